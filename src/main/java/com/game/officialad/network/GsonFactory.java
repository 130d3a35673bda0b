package com.game.officialad.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the JSON instance shared by the network layer.
 */
public class GsonFactory {

    public static Gson create() {
        // 创建 Gson 实例
        return new GsonBuilder()
                .enableComplexMapKeySerialization() // 支持序列化 Map 的复杂 Key
                .serializeNulls()                   // 序列化 null 值
                .setLenient()                       // 宽松的 JSON 解析规则（允许非法 JSON 格式）
                .disableHtmlEscaping()               // 禁用 HTML 转义
                .registerTypeAdapter(String.class, new StringJsonAdapter())
                .create();
    }
}
