/*
 * Gson adapter that converts String values to and from JSON, substituting the empty string where a
 * value is null or cannot be read as a string. GsonFactory registers it for String.class.
 */
package com.game.officialad.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringJsonAdapter implements JsonDeserializer<String>, JsonSerializer<String> {
    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        // A null value is written as "" rather than as JSON null.
        if (src == null) {
            // 如果是 null，返回空字符串
            return new JsonPrimitive("");
        }
        // 否则返回字符串本身
        return new JsonPrimitive(src);
    }

    /**
     * Example: the JSON number 12 yields "12" and true yields "true". An object such as {"a":1}
     * makes getAsString throw, so the result is "".
     */
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Returns the element's string value, falling back to "" if that conversion throws.
        try {
            // 将 JSON 元素转换为字符串形式
            return json.getAsString();
        } catch (Exception e) {
            // 如果转换失败，返回空字符串
            return "";
        }
    }
}
