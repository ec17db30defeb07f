/*
 * Orders beans or maps for Collections.sort by reading each named property through PropertyUtils;
 * the first property whose values differ decides, and "desc" reverses every result. The
 * constructor's first argument is not kept.
 */
package com.gv.core.util.collection.list;

import java.lang.reflect.InvocationTargetException;
import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ComparatorUtil implements Comparator {
	private static final Log logger = LogFactory.getLog(ComparatorUtil.class);

	public static String SORT_DESC_ = "desc";

	public static String SORT_ASC_ = "asc";

	private String[] properties;

	private String sortType;

	public ComparatorUtil(Object obj, String[] properties, String sortType) {
		this.properties = properties;
		this.sortType = sortType;
	}

	/**
	 * @return: an int >0: obj1>obj2 =0:obj1==obj2 <0: obj1<obj2
	 */
	public int compare(Object obj1, Object obj2) {
		if (logger.isInfoEnabled()) {
			logger.info("***** compare method begin*****");
		}
		try {
			Comparable compare1 = null;
			Comparable compare2 = null;
			int basisType = 1;
			for (int i = 0; i < properties.length; i++) {
				compare1 = (Comparable) PropertyUtils.getProperty(obj1, properties[i]);
				compare2 = (Comparable) PropertyUtils.getProperty(obj2, properties[i]);
				// Nulls sort before non-null values when ascending and after them when descending;
				// when both values are null, the next property decides.
				if (compare1 == null && compare2 != null) {
					if (SORT_DESC_.equals(sortType)) {
						return 1;
					} else {
						return -1;
					}
				} else if (compare1 == null && compare2 == null) {
					// Two nulls are equal: the next property decides.
					continue;
				} else if ((compare1 != null) && (compare2 == null)) {
					if (SORT_DESC_.equals(sortType)) {
						return -1;
					} else {
						return 1;
					}
				}
				// For example, with properties {"age","name"} ascending, ages 30 and 25 give a
				// positive result, so obj2 sorts first; equal ages fall through to name.
				basisType = compare1.compareTo(compare2);
				if (basisType != 0) {
					if (SORT_DESC_.equals(sortType)) {
						return -basisType;
					} else {
						return basisType;
					}
				}
			}
		} catch (IllegalAccessException e) {
			logger.error(e.getMessage());
		} catch (InvocationTargetException e) {
			logger.error(e.getMessage());
		} catch (NoSuchMethodException e) {
			logger.error(e.getMessage());
		}
		if (logger.isInfoEnabled()) {
			logger.info("***** compare method end*****");
		}
		// Zero is returned when every property ties or when reading a property fails, so such a
		// pair counts as equal.
		return 0;
	}
}
