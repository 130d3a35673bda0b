/*
 * Turns JSON text into Java objects by reflection: decode wraps the text in a JSONObject and hands
 * it to decodeValue, which converts simple values by a substring match on the target type name and
 * otherwise builds an instance and calls its one-argument public setters. For each setter it
 * rebuilds the parameter's generic type as text and takes the element type with
 * extractTypeArgument. It then fills a new HashMap, Hashtable, ArrayList or Vector through fillMap
 * or fillList, which call decodeValue again for every entry. Nested beans recurse the same way, so
 * decoding goes as deep as the JSON does.
 */
package com.game.officialad.json;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解码器
 * 
 */
public final class JsonDecoder {

	    /**
	     * 将json值解析成Object对象
	     * 1：原始类型或者原始类型的包装类型
	     * 2：java.lang.String
	     * 3：通过public set方法填充的对象
	     *
	     * @param jsonVal json值
	     * @param cls 类型
	     * @return 对象
	     * @throws ClassNotFoundException
	     * @throws IllegalAccessException
	     * @throws InstantiationException
	     * @throws InvocationTargetException
	     * @throws JSONException
	     */
	    Object decodeValue(Object jsonVal, String cls) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, JSONException{
	        // A Java null becomes null before any type test; JSONObject.NULL is not Java null and
	        // goes on to the checks below, where its text is "null".
	        if (null == jsonVal)
	            return null;

	        // The type is matched by substring of the lower-cased name, so both int and
	        // java.lang.Integer reach the int branch, and the first branch that matches wins; the
	        // order of the tests below is part of the behaviour.
	        final String clazz = cls.toLowerCase();
	        final String value = jsonVal.toString();

	        //int类型
	        if (clazz.contains("int")) {
	            // JSON null text yields null rather than a number; text that is not a valid
	            // integer makes Integer.valueOf throw NumberFormatException, e.g. "12" gives 12
	            // but "12.5" throws.
	            return value.equalsIgnoreCase("null") ? null : Integer.valueOf(value);
	        }

	        //long类型
	        if (clazz.contains("long")) {
	            return value.equalsIgnoreCase("null") ? null : Long.valueOf(value);
	        }

	        //Float类型
	        if (clazz.contains("float")) {
	            return value.equalsIgnoreCase("null") ? null : Float.valueOf(value);
	        }

	        //double类型
	        if (clazz.contains("double")) {
	            return value.equalsIgnoreCase("null") ? null : Double.valueOf(value);
	        }

	        //String
	        if (clazz.contains("string")) {
	            // Strings keep the text as given, including the four letters "null" for a JSON
	            // null.
	            return value;
	        }

	        //boolean
	        if (clazz.contains("boolean")) {
	            // Boolean.valueOf does not throw: "true" in any letter case gives true, every
	            // other text gives false.
	            return value.equalsIgnoreCase("null") ? null : Boolean.valueOf(value);
	        }

	        // Reached by java.lang types that none of the substrings above match, e.g.
	        // java.lang.Short.
	        if (clazz.startsWith("java.lang.")) {
	            throw new IllegalArgumentException("!!!Unsupported java type: " + cls);//其余java类别暂不支持
	        }

	        // From here cls names a bean class, so the value must be a JSON object; an array or
	        // plain text for a bean type ends here.
	        if (!(jsonVal instanceof JSONObject)) {
	            throw new IllegalArgumentException("!!!Unsupported object type: " + cls);
	        }

	        final JSONObject jsonObj = (JSONObject) jsonVal;
	        // Class.forName needs the binary name that getName returns, and newInstance needs a
	        // public no-argument constructor.
	        final Class<?> typeClass = Class.forName(cls);
	        final Object result = typeClass.newInstance();
	        for (Method m : typeClass.getMethods()) {
	            String mname = m.getName();
	            // Only methods whose modifiers equal exactly public qualify, so a setter that is
	            // also final, static or synchronized is skipped.
	            if (mname.startsWith("set") && m.getModifiers() == Modifier.PUBLIC) {
	                Class<?> retType = m.getReturnType();
	                Type[] argTypes = m.getGenericParameterTypes();
	                // Both void.class and Void.class are accepted as the return type; setters that
	                // return a value are skipped.
	                if((retType.equals(Void.class) || retType.equals(Void.TYPE)) && argTypes.length == 1){
	                    //取得泛型类型
	                    String tps = null;
	                    Type genArgType = argTypes[0];

	                    // tps becomes the full parameter type as text: a plain class gives its
	                    // name, e.g. java.lang.String, while List<Item> gives java.util.List<…>
	                    // with Item's full name inside, built from the raw type and each argument.
	                    if (genArgType instanceof Class) {
	                        tps = ((Class) genArgType).getName();
	                    } else if (genArgType instanceof ParameterizedType) {
	                        final ParameterizedType aType = (ParameterizedType) genArgType;
	                        final StringBuffer parametersTypeName = new StringBuffer();
	                        parametersTypeName.append("<");
	                        final Type[] parameterArgTypes = aType.getActualTypeArguments();
	                        boolean firstArg = true;
	                        for (Type argType : parameterArgTypes) {

	                            if (firstArg) {
	                                firstArg = false;
	                            } else {
	                                parametersTypeName.append(", ");
	                            }

	                            parametersTypeName.append(typeName(argType));
	                        }
	                        parametersTypeName.append(">");
	                        tps = typeName(aType.getRawType()) + parametersTypeName.toString();
	                    }else{
	                    	tps = genArgType.toString();
	                    }


	                    // For java.util.Map<java.lang.String, Item> this yields Item's name, the
	                    // argument after the last comma; for a non-generic parameter it is null.
	                    String parType = extractTypeArgument(tps);

	                    //获取属性名
	                    final char[] charArray = mname.toCharArray();
	                    charArray[3] += 32;
	                    mname = new StringBuffer().append(charArray[3]).append(mname.substring(4)).toString();
	                    Object arg = null;

	                    // A key absent from the JSON leaves the property at whatever the
	                    // constructor set.
	                    if (jsonObj.has(mname)) {

	                        final Object entry = jsonObj.get(mname);
	                        
	                        // An explicit null leaves the property unset, as a missing key does; a
	                        // String keeps the text "null".
	                        if (JSONObject.NULL.equals(entry) && !tps.equals(String.class.getName())) {
	                            continue;
	                        }
	                        
	                        //Map
	                        if (tps.toLowerCase().contains("map")) {
	                            Map map = new HashMap(); //无序HashMap
	                            fillMap(map, jsonObj.getJSONObject(mname), parType);
	                            arg = map;
	                        } 
	                      //Hashtable
	                        else if(tps.toLowerCase().contains("hashtable")) {
	                            Hashtable map = new Hashtable(); //无序Hashtable
	                            fillMap(map, jsonObj.getJSONObject(mname), parType);
	                            arg = map;
	                        } 
	                        //list
	                        else if (tps.toLowerCase().contains("list")) {
	                        	 List list = new ArrayList();
	                            fillList(list, jsonObj.getJSONArray(mname), parType);
	                            arg = list;
	                        } 
	                        //Vector
	                        else if (tps.toLowerCase().contains("vector")) {
	                        	  Vector list = new Vector();
	                              fillList(list, jsonObj.getJSONArray(mname), parType);
	                              arg = list;
	                        } 
	                        //一般object
	                        else {
	                            // Any other type, simple or bean, goes back through decodeValue; a
	                            // null result skips the setter so the field keeps its default, and
	                            // continue avoids the shared invoke below.
	                            arg = decodeValue(entry, tps);
	                            if (null != arg) {
	                                m.invoke(result, arg);
	                            }
	                            continue;
	                        }

	                        // The collection reaches the setter only after it has been filled.
	                        m.invoke(result, arg);
	                    }
	                }
	            }
	        }

	        return result;
	    }

	    /**
	     * 将Json字符串解析成制定类型的对象
	     * @param jsonTxt  Json文本
	     * @param typeClass 类型
	     * @return 特定类型对象
	     * @throws ClassNotFoundException 类没有找到
	     * @throws IllegalAccessException 非法访问
	     * @throws InstantiationException 实例化
	     * @throws InvocationTargetException 调目标
	     * @throws JSONException json异常 
	     */
	    public Object decode(String jsonTxt, Class typeClass) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {           
	        // The text must hold a JSON object at top level; a JSON array or bare value makes the
	        // JSONObject constructor throw JSONException.
	        return decodeValue(new JSONObject(jsonTxt), typeClass.getName());
	    }

	    /**
	     * 获取到泛型类型
	     * @param type 类型
	     * @return 参数类型
	     */
	    String extractTypeArgument(String type) {
	        // Reads the first <...> pair of the type text; when its content has commas only the
	        // part after the last comma is kept and trimmed, so a Map's value type is returned and
	        // its key type dropped.
	        String parameterType = null;
	        int begIndex = type.indexOf("<"), endIndex;
	        if (begIndex != -1) {
	        	begIndex += 1;
	            endIndex = type.indexOf(">", begIndex);
	            if (endIndex != -1) {
	                parameterType = type.substring(begIndex, endIndex);
	                if (parameterType.contains(",")) {
	                    parameterType = parameterType.substring(parameterType.lastIndexOf(",") + 1).trim();
	                }
	            }
	        }
	        return parameterType;
	    }

	    /**
	     * 获取到类型名
	     * @param type 类型
	     * @return 类型名
	     */
	    String typeName(Type type) {
	        // Classes use getName so the result can be fed to Class.forName; other Type kinds,
	        // such as a nested parameterized type, fall back to toString.
	        String typeName = null;
	        if (type instanceof Class) {
	            typeName = ((Class) type).getName();
	        } else {
	            typeName = type.toString();
	        }
	        return typeName;
	    }

	    /**
	     * 将JSONArray填充到List
	     * @param list 列表
	     * @param jsonArr 数据
	     * @param dataType 数据类型
	     * @throws ClassNotFoundException 类未找到异常
	     * @throws IllegalAccessException 非法访问
	     * @throws InstantiationException 实例化异常
	     * @throws InvocationTargetException 调用目标异常
	     * @throws JSONException json解析异常
	     */
	    void fillList(List list, JSONArray jsonArr, String dataType) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, JSONException{
	        // Elements are added in array order, each decoded as dataType; a JSON null element in
	        // a numeric list becomes a null entry.
	        for (int i = 0; i < jsonArr.length(); i++) {
	            Object arrEntry = jsonArr.get(i);
	            list.add(decodeValue(arrEntry, dataType));
	        }
	    }

	    /**
	     * 将JSONObject填充到Map(Map<String,Class>)
	     *
	     * @param map 映射对象
	     * @param jsonObj Json对象
	     * @param elementType 元素类型
	     * @throws ClassNotFoundException 类没有找到
	     * @throws IllegalAccessException 非法访问
	     * @throws InstantiationException 实例化
	     * @throws InvocationTargetException 调目标
	     * @throws JSONException json异常
	     */

	    void fillMap(Map map, JSONObject jsonObj, String elementType) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, JSONException{
	        // Every JSON key becomes a map key holding its value decoded as elementType; a
	        // Hashtable rejects null values, so a null-decoded entry throws NullPointerException
	        // there while a HashMap stores it.
	        Iterator iterator = jsonObj.keys();
	        while (iterator.hasNext()) {
	            String nextKey = iterator.next().toString();
	            Object nextValue = jsonObj.get(nextKey);
	            Object entryObj = decodeValue(nextValue, elementType);
	            map.put(nextKey, entryObj);
	        }
	    }
	}
