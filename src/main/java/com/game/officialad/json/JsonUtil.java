package com.game.officialad.json;

/**
 * Json序列化反序列化辅助类
 *
 */
public class JsonUtil {
	/**
	 * 从Json字符串解析到对象
	 * 
	 * @param <T>
	 * @param data 数据
	 * @param typeClass 类型
	 * @return 类型对象
	 */
	public static <T> T fromJson(String data, Class<T> typeClass) {
		// Any decode failure is printed and swallowed, so callers get null rather than an
		// exception; a null or non-object input ends up here too.
		Object result = null;
		try {
			result = new JsonDecoder().decode(data,typeClass);
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}

		return (T) result;
	}

	/**
	 * 序列化为Json字符串
	 * 
	 * @param obj 源对象
	 * @return 已序列化的 json 字符串
	 */
	public static String toJson(Object obj) {
		// As with fromJson, encoding errors are printed and null is returned instead of a JSON
		// string.
		String json = null;
		try {
			json = new JsonEncoder().encode(obj);
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
		return json;
	}
}
