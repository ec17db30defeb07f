/*
 * Exercises BeanListUtil's sorting, filtering, joining, conversion and grouping on lists of a
 * two-property Row bean and of plain maps. Rows are written compactly as "a/b" text, so each
 * expected result is a short string.
 */
package com.gv.core.util.collection.list;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** BeanListUtil on small beans and maps. */
public class BeanListUtilTest {

	public static class Row {
		private String a;
		private String b;

		public Row(String a, String b) {
			this.a = a;
			this.b = b;
		}

		public String getA() {
			return a;
		}

		public String getB() {
			return b;
		}
	}

	/** Rows from "a/b" pairs, "-" standing for null. */
	private static List<Object> rows(String... pairs) {
		List<Object> rows = new ArrayList<Object>();
		for (String pair : pairs) {
			String[] ab = pair.split("/");
			// A "-" in the a slot becomes null, so the tests can see how nulls sort and filter.
			rows.add(new Row(ab[0].equals("-") ? null : ab[0], ab[1]));
		}
		return rows;
	}

	private static String pairs(List<?> rows) {
		StringBuilder text = new StringBuilder();
		for (Object row : rows) {
			// Reads the fields directly and prints a null a as "-", the inverse of rows().
			text.append(' ').append(((Row) row).a == null ? "-" : ((Row) row).a).append('/').append(((Row) row).b);
		}
		return text.toString().trim();
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	@Test
	public void sortsByEachPropertyInTurn() {
		List<Object> rows = rows("-/z", "x/b", "-/a", "x/a", "-/m");
		String[] by = { "a", "b" };
		// Sorts ascending by a, then by b. Null a sorts before "x", and rows that tie on a are
		// ordered by b, so -/a -/m -/z come first.
		assertEquals("-/a -/m -/z x/a x/b", pairs(BeanListUtil.sortList(rows, by, "asc")));
		// Descending gives the exact reverse of the ascending order, nulls last.
		assertEquals("x/b x/a -/z -/m -/a", pairs(BeanListUtil.sortList(rows, by, "desc")));
	}

	@Test
	public void ordersMapsByIdList() {
		Map<String, Object> one = map("id", 1), two = map("id", 2), three = map("id", 3);
		// The result follows the order of the id list, matching the strings "3" and "1" against
		// integer ids. "9" has no map and two is not listed, so both are absent.
		List<Map<String, Object>> sorted = BeanListUtil.sortList(Arrays.asList(one, two, three),
				Arrays.asList("3", "9", "1"), "id");
		assertEquals(Arrays.asList(three, one), sorted);
	}

	@Test
	public void filtersOnEqualValues() {
		// Keeps only rows whose a equals "x" and whose b equals "a"; x/b and the null-a row with b
		// "a" are dropped.
		assertEquals("x/a", pairs(BeanListUtil.searchFromListWithEual(rows("x/b", "x/a", "-/a"),
				new String[] { "a", "b" }, new Object[] { "x", "a" })));
	}

	@Test
	public void leftJoinsMapsOrBeans() throws Exception {
		// Left join on row.b equals map.key: every left row becomes a map, and only a match adds
		// the right side's entries, so x/b keeps just its own two properties.
		List<Map<String, Object>> joined = BeanListUtil.leftJoinList(rows("x/b", "y/c"),
				Arrays.asList(map("key", "c", "extra", 1)), "b", "key");
		assertEquals(map("a", "x", "b", "b"), joined.get(0));
		assertEquals(map("a", "y", "b", "c", "key", "c", "extra", 1), joined.get(1));

		// With beans on both sides, the right row's properties replace the same-named left ones,
		// so y/c joined to z/c yields a = z.
		joined = BeanListUtil.leftJoinList(rows("x/b", "y/c"), rows("z/c"), "b", "b");
		assertEquals(map("a", "z", "b", "c"), joined.get(1));
	}

	@Test
	public void convertsBeansToMaps() {
		assertEquals(Arrays.asList(map("a", "x", "b", "b")), BeanListUtil.converToMapList(rows("x/b")));
	}

	@Test
	public void listsPropertyValues() throws Exception {
		// Null property values are kept in their place in the list, not skipped.
		assertEquals(Arrays.asList("x", null), BeanListUtil.getPropertyValueList(rows("x/b", "-/c"), "a"));
	}

	@Test
	public void groupsOnFirstTwoCharacters() throws Exception {
		// The group key is the first two characters of b, so ab1 and ab2 share a group; the test
		// accepts the ab group at either index.
		List<Object> rows = rows("x/ab1", "y/cd1", "z/ab2");
		List<?> groups = BeanListUtil.groupList(rows, "b");
		assertEquals(2, groups.size());
		List<?> ab = (List<?>) groups.get(((List<?>) groups.get(0)).contains(rows.get(0)) ? 0 : 1);
		assertEquals(Arrays.asList(rows.get(0), rows.get(2)), ab);
	}
}
