package com.gv.core.util;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Reads the readable properties of a bean through commons-beanutils.
 */
public class BeanUtils {

	/**
	 * @return the names of the bean's readable properties, "class" among them
	 */
	public static String[] getKeyArray(Object bean) {
		List<String> keys = new ArrayList<String>();
		for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(bean)) {
			if (descriptor.getReadMethod() != null) {
				keys.add(descriptor.getName());
			}
		}
		return keys.toArray(new String[keys.size()]);
	}

	/**
	 * @return the bean's readable properties by name, without "class"
	 */
	public static Map<String, Object> convertToMap(Object bean) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		for (String key : getKeyArray(bean)) {
			if (!key.equals("class")) {
				map.put(key, PropertyUtils.getProperty(bean, key));
			}
		}
		return map;
	}
}
