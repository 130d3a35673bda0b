/*
 * Writes an object as JSON text by reflection: encode prints null, strings and other java.lang
 * values directly and otherwise collects the values of public no-argument getters into a map,
 * which encodeEntries writes as comma-separated key/value pairs. encodeEntries calls encode for
 * list, set and plain values and itself for nested maps, so the two methods recurse through the
 * object graph.
 */
package com.game.officialad.json;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Json编码器
 *
 */
public final class JsonEncoder {

	/**
	 * 解析实体对象为Json字符串
	 * 
	 * @param obj 对象
	 * @return JSON字符串
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public String encode(Object obj)
			throws IllegalAccessException, InvocationTargetException  {
		if (null == obj)
			return "null";
		String typeName = obj.getClass().getName();

		if (obj instanceof String || obj instanceof Character) { //当作String类型处理
			// Quotes, backslashes and control characters such as newlines are escaped.
			return JSONObject.quote(obj.toString());
		} else if (typeName.startsWith("java.lang.")) {
			// Numbers and booleans are written bare.
			return String.format("%s", obj.toString());
		}

		// 将对象内的属性转换成一个Map
		Class clazz = obj.getClass();

		StringBuffer jstr = new StringBuffer();

		Map map = new HashMap();
		// getMethods returns methods in no fixed order and the map is a HashMap, so key order in
		// the output is unspecified; getClass is dropped by the exact-public test because it is
		// also final and native.
		for (Method m : clazz.getMethods()) {
			String mname = m.getName();
			if (!(mname.startsWith("get") || mname.startsWith("is"))) {//搜索get方法和is方法
				continue;
			}
			if (m.getModifiers() != Modifier.PUBLIC) {//没有public
				continue;
			}

			Class[] argTypes = m.getParameterTypes();//获取参数
			if (null != argTypes && argTypes.length > 0) {//有参数则跳过
				continue;
			}
			// getName starts after 3 letters and isActive after 2; adding 32 lowers an ASCII
			// capital, giving name and active.
			int beginIndex = mname.startsWith("get") ? 3 : 2;
			final char[] charArray = mname.toCharArray();
			charArray[beginIndex] += 32; //首字母转小写
			
			// 获取属性名
			mname = new StringBuffer().append(charArray[beginIndex]).append(mname.substring(beginIndex + 1)).toString();
			Object entry = m.invoke(obj);
			// Properties that return null are left out of the output entirely rather than written
			// as null.
			if (null != entry)//空对象不添加
				map.put(mname, entry);
		}
		String jmapStr = encodeEntries(map);
		
		jstr.append(String.format("{%s}", jmapStr));
		return jstr.toString();
	}

	/**
	 * 转换Map成JSON格式
	 *
	 * @param map 映射对象
	 * @return JSON字符串
	 */
	String encodeEntries(Map map) throws IllegalAccessException, InvocationTargetException {
		
		StringBuffer strB = new StringBuffer();
		boolean first = true;
		// A comma is written only before the second and later non-null entries, so skipped nulls
		// never leave a stray comma.
		for (Object entryObj : map.keySet()) {
			String key = entryObj.toString();
			Object val = map.get(entryObj);
			if (null == val)
				continue;

			Class clazzType = val.getClass();
			String typeName = clazzType.getName();

			if (first) { //第一项前不加逗号
				first = false;
			}
			else{
				strB.append(","); //分隔逗号
			} 

			// Map
			if (val instanceof Map) { 
				strB.append(String.format("\"%s\":{%s}", key, encodeEntries((Map) val)));
			} 
			//list,Vector
			else if (val instanceof List) { 
				List list = (List) val;
				strB.append(String.format("\"%s\":[", key));
				boolean firstItem = true;
				// Each element goes through encode, so a null element is written as null and a
				// bean element as a nested object.
				for (Object value : list) {
					if (firstItem) {
						firstItem = false;
					} else {
						strB.append(",");
					}
					strB.append(encode(value));
				}
				strB.append("]");
			}
			//HashSet,TreeSet
			else if (val instanceof Set) { 
				Set set = (Set) val;
				strB.append(String.format("\"%s\":[", key));
				boolean firstItem = true;
				for (Object value : set) {
					if (firstItem) {
						firstItem = false;
					} else {
						strB.append(",");
					}
					strB.append(encode(value));
				}
				strB.append("]");
			} 
			//一般类型
			else {
				// JSONObject and BigInteger values are written with their own toString, not
				// through encode.
				if (val instanceof JSONObject) {
					strB.append(String.format("\"%s\":%s", key, val));
				} else if (val instanceof BigInteger) {
					strB.append(String.format("\"%s\":%s", key, val));
				} else
					strB.append(String.format("\"%s\":%s", key, encode(val)));
			}
		}

		return strB.toString();
	}
}
