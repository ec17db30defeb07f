/*
 * Round-trips a workbook through a temporary folder. ExcelWriter.create writes each list of
 * String[] rows to its own sheet, and JXL reads it back directly. ExcelReader then parses it by
 * row, by column, and through a URL whose stream the test watches for closing.
 */
package com.gv.core.util.excel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An .xls written by ExcelWriter and read back by ExcelReader. */
public class ExcelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String write() throws Exception {
		String path = new File(folder.getRoot(), "book.xls").getPath();
		// Two lists give two sheets: the first with rows a1,b1 and a2,b2, the second with the
		// single cell c1.
		assertTrue(new ExcelWriter().create(path,
				Arrays.asList(new String[] { "a1", "b1" }, new String[] { "a2", "b2" }),
				Collections.singletonList(new String[] { "c1" })));
		return path;
	}

	@Test
	public void writesOneSheetPerListInArgumentOrder() throws Exception {
		Workbook book = Workbook.getWorkbook(new File(write()));
		assertArrayEquals(new String[] { "sheet1", "sheet2" }, book.getSheetNames());
		// JXL's getCell takes the column first, then the row, so (1, 1) is b2.
		assertEquals("b2", book.getSheet(0).getCell(1, 1).getContents());
		assertEquals("c1", book.getSheet(1).getCell(0, 0).getContents());
		book.close();
	}

	@Test
	public void readsByRowByColumnAndFromUrl() throws Exception {
		String path = write();
		ExcelReader reader = new ExcelReader();
		assertTrue(reader.parseExcel(path));
		// The row count spans all sheets: two rows from the first plus one from the second.
		assertEquals(3, reader.getCount());
		assertArrayEquals(new String[] { "a1", "b1" }, reader.getRecord());
		assertArrayEquals(new String[] { "a2", "b2" }, reader.getRecord());
		assertArrayEquals(new String[] { "c1" }, reader.getRecord());
		// getRecord hands out rows one at a time across sheets and returns null once they run out.
		assertNull(reader.getRecord());

		assertTrue(reader.parseExcel(path, ExcelReader.BY_COL));
		// In column mode each entry is a column; the count of 3 is two columns in the first sheet
		// plus one in the second.
		assertArrayEquals(new String[] { "a1", "a2" }, reader.getList().get(0));
		assertArrayEquals(new String[] { "b1", "b2" }, reader.getList().get(1));
		assertEquals(3, reader.getCount());

		boolean[] closed = new boolean[1];
		// A custom protocol handler wraps the file stream so the test can tell whether
		// parseExcel(URL) closes it.
		URL url = new URL(null, "tracked:book.xls", new URLStreamHandler() {
			protected URLConnection openConnection(URL u) {
				return new URLConnection(u) {
					public void connect() {
					}

					public InputStream getInputStream() throws IOException {
						return new FileInputStream(path) {
							public void close() throws IOException {
								closed[0] = true;
								super.close();
							}
						};
					}
				};
			}
		});
		assertTrue(reader.parseExcel(url));
		assertEquals(3, reader.getCount());
		assertTrue("the URL's stream is closed", closed[0]);
	}

	@Test
	public void missingOrBrokenFileGivesFalse() throws Exception {
		ExcelReader reader = new ExcelReader();
		File broken = folder.newFile("broken.xls");
		Files.write(broken.toPath(), "not a workbook".getBytes());
		// A missing file, non-workbook content and a missing file given as a URL each return false
		// rather than throw, and the count stays 0.
		assertFalse(reader.parseExcel(new File(folder.getRoot(), "missing.xls").getPath()));
		assertFalse(reader.parseExcel(broken.getPath(), ExcelReader.BY_COL));
		assertFalse(reader.parseExcel(new File(folder.getRoot(), "missing.xls").toURI().toURL()));
		assertEquals(0, reader.getCount());
	}
}
