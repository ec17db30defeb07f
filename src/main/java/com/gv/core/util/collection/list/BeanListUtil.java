package com.gv.core.util.collection.list;

import com.gv.core.util.BeanUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that read bean or map properties by name through commons-beanutils, then sort,
 * filter, join or group lists of them.
 */
public class BeanListUtil {
	private static final Log logger = LogFactory.getLog(BeanListUtil.class);

	/**
	 * get the property value list of each object 
	 *@purpose: get the property value list of the comment property in objectList
	 * @param objectList
	 * @param property
	 * @return
	 * @throws Exception
	 */
	public static List<Object> getPropertyValueList(List<Object> objectList,String property)throws Exception {
		// Gives one value per element, in the same order as the input; null property values are
		// kept as nulls.
		List<Object> returnList = new ArrayList<Object>();
		for (int i = 0; i < objectList.size(); i++) {
			Object value = PropertyUtils.getProperty(objectList.get(i), property);
			returnList.add(value);
		}
		return returnList;
	}

	/**
	 * Sorts the given list in place and returns that same list. Any value other than "desc" sorts
	 * ascending, and a null sortRegular throws NullPointerException.
	 */
	public static List sortList(List rows, String[] sortBy, String sortRegular) {
		Comparator comparator = null;
		if (sortRegular.equals("desc")) {
			comparator = new ComparatorUtil(rows, sortBy, ComparatorUtil.SORT_DESC_);
		} else {
			comparator = new ComparatorUtil(rows, sortBy, ComparatorUtil.SORT_ASC_);
		}
		// sort rows
		Collections.sort(rows, comparator);
		return rows;
	}
	
	/**
	 * 
	 * @purpose:sort the object list according to specified order list.
	 * @param list
	 * @param orderIdList:order id list
	 * @param sortBy:property in object
	 * @return
	 */
	public static List<Map<String,Object>> sortList(List<Map<String,Object>> list,List<String> orderIdList,String sortBy){
		// Keeps only maps whose id appears in orderIdList, in that list's order. Ids with no
		// matching map are skipped, and an id listed twice adds the same map twice.
		List<Map<String,Object>> returnList = new ArrayList<Map<String,Object>>();
		Map<String,Object> orderMap = new HashMap<String,Object>();
		for (Map<String,Object> object : list) {
			// The sortBy value must be an Integer. When two maps share an id, the later one
			// replaces the earlier one.
			Integer id = (Integer)object.get(sortBy);
			orderMap.put(id.toString(), object);
		}
		for (String tvid : orderIdList) {
			if(orderMap.containsKey(tvid)){
				returnList.add((Map) orderMap.get(tvid));
			}
		}
		return returnList;
	}

	/**
	 * search condition,key-value equal
	 * 
	 * @param rows
	 * @param searchIn
	 * @param conditionValueArray
	 * @return
	 */
	public static List searchFromListWithEual(Collection rows, String[] searchIn, Object[] conditionValueArray) {
		// Keeps the rows whose searchIn property values equal conditionValueArray position by
		// position, in the rows' iteration order.
		ColumnPredicate predicate = new ColumnPredicate(conditionValueArray, searchIn);
		ArrayList tempList = new ArrayList();
		CollectionUtils.select(rows, predicate, tempList);// get the search
															// result
		return tempList;
	}

	/**
	 * @param mainList
	 *            list A
	 * @param combinList
	 *            list B
	 * @param property1:
	 *            attribution in A
	 * @param property2:
	 *            attribution in B
	 * */
	@SuppressWarnings("unused")
	public static List<Map<String,Object>> leftJoinList(List mainList, List combinList, String property1, String property2) throws Exception {
		// A null or empty main list is returned as is, with nothing joined.
		List returnList = mainList;
		if (returnList == null || returnList.size() < 1) {
			return returnList;
		}
		// Only the first element is checked. If it is a Map, the caller's maps are changed in
		// place. Otherwise copies are made and mainList is left untouched.
		if(!(returnList.get(0) instanceof Map)){
			returnList = converToMapList(mainList);
		}
		for (int i = 0; i < returnList.size(); i++) {
			Map map = (Map)returnList.get(i);
			for (int j = 0; j < combinList.size(); j++) {
				Object value1 = PropertyUtils.getProperty(map, property1);
				Object value2 = PropertyUtils.getProperty(combinList.get(j), property2);
				// A null property1 value throws NullPointerException.
				if (value1.equals(value2)) {
					if(combinList.get(j) instanceof Map){
						// Entries from the B row overwrite keys that are already in the A row.
						map.putAll((Map) combinList.get(j));
					}else{
						Map mapTemp = BeanUtils.convertToMap(combinList.get(j));
						map.putAll(mapTemp);
					}
					// Only the first matching B row is merged into each A row.
					break;
				}
			}
		}
		return returnList;
	}
	
	/**
	 * change the object list to Map list
	 * */
	public static List<Map<String,Object>> converToMapList(List list){
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Object o = list.get(i);
				String[] keyArray = BeanUtils.getKeyArray(o);
				Map<String,Object> map = new HashMap<String,Object>();
				for (int j = 0; j < keyArray.length; j ++) {
					// Skips "class", which beanutils reports as a property because of getClass().
					if (!keyArray[j].equals("class")) {
						try {
							map.put(keyArray[j], PropertyUtils.getProperty(o, keyArray[j]));
						} catch (IllegalAccessException e) {
							logger.error(e.getMessage());
						} catch (InvocationTargetException e) {
							logger.error(e.getMessage());
						} catch (NoSuchMethodException e) {
							logger.error(e.getMessage());
						}
					}
				}
				mapList.add(map);
			}
		}
		return mapList;
	}
	/*
	 * group the list owing to the first two characters of the property in the object 
	 * @param list:specifies the need-group object list
	 * @param properties:the property in the object 
	 * 
	 */
	public static List groupList(List list,String properties) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		List returnList = new ArrayList();
		// For null or empty input, the result is a one-element list that holds the input itself.
		if (list == null || list.size() == 0 || properties == null) {
			returnList.add(list);
			return returnList;
		}
		Map map = new HashMap();
		for (int num = 0; num < list.size(); num++) {
			Object obj = list.get(num);
			Object propertyValue = PropertyUtils.getProperty(obj, properties);
			// The key is the first two characters. A null value throws NullPointerException, and a
			// value shorter than two characters throws StringIndexOutOfBoundsException.
			if (map.containsKey(propertyValue.toString().substring(0, 2))) {
				List listTemp = (List) map.get(propertyValue.toString().substring(0, 2));
				listTemp.add(obj);
			} else {
				List listTemp = new ArrayList();
				listTemp.add(obj);
				map.put(propertyValue.toString().substring(0, 2), listTemp);
			}
		}
		// Groups come out in HashMap order, not in first-seen order. Inside each group the input
		// order is kept.
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object value = entry.getValue();
			returnList.add(value);
		}
		return returnList;
	}

}
