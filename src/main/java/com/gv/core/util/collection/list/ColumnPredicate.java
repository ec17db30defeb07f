/*
 * Matches a bean or map when the values that PropertyUtils reads for the named properties, taken
 * in order, equal the expected values position by position. A reflection failure is logged and
 * counts as no match, so the object is left out of a CollectionUtils.select result.
 */
package com.gv.core.util.collection.list;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ColumnPredicate implements Predicate {
	private static final Log logger = LogFactory.getLog(ColumnPredicate.class);
	Object[] objArray;
	String[] properties;

	public ColumnPredicate(Object[] objArray, String[] properties) {
		this.objArray = objArray;
		this.properties = properties;
	}

	public boolean evaluate(Object object) {
		Object[] tempArray = new Object[properties.length];
		try {
			for (int i = 0; i < properties.length; i++) {
				tempArray[i] = PropertyUtils.getProperty(object, properties[i]);
			}
			// Arrays.equals also checks the lengths, so objArray needs one value per property, and
			// a null matches only a null; with properties {"a","b"} and objArray {1,"x"}, an
			// object with a=1 and b="x" passes.
			if (!Arrays.equals(objArray, tempArray)) {
				return false;
			}
		} catch (IllegalAccessException e) {
			logger.error(e.getMessage());
			return false;
		} catch (InvocationTargetException e) {
			logger.error(e.getMessage());
			return false;
		} catch (NoSuchMethodException e) {
			logger.error(e.getMessage());
			return false;
		}
		return true;
	}

}
