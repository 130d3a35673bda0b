/*
 * Picks the Chinese or English message set once, from the device's default locale, and lets
 * callers read any message from that set by field name.
 */
package com.game.officialad.channel;

import android.os.Build;
import android.os.LocaleList;

import java.lang.reflect.Field;
import java.util.Locale;

public abstract class LocaleStrings {
    
    private static LocaleStrings instance;
    /**
     * On API 24 and later it reads the first entry of the default LocaleList; before that it uses
     * Locale.getDefault(). Language zh selects ChineseStrings and anything else selects
     * EnglishStrings, and the choice is kept for the process.
     */
    public static final synchronized LocaleStrings getInstance() {
        if(instance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = LocaleList.getDefault();
                Locale currentLocale = localeList.get(0);
                String language = currentLocale.getLanguage();
                if("zh".equals(language)) {
                    instance = new ChineseStrings();
                } else {
                    instance = new EnglishStrings();
                }
            } else {
                Locale currentLocale = Locale.getDefault();
                String language = currentLocale.getLanguage();
                if ("zh".equals(language)) {
                    instance = new ChineseStrings();
                } else {
                    instance = new EnglishStrings();
                }
            }
        }
        return instance;
    }
    
    /**
     * getInstance must have run first. If instance is null, or the name is unknown, the exception
     * is printed and "" is returned.
     */
    public static String getFieldValue(String fieldName) {
        try {
            Field field = instance.getClass().getDeclaredField(fieldName);
            // 设置对象的访问权限，保证对private的属性的访问
            field.setAccessible(true);
            return (String) field.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
