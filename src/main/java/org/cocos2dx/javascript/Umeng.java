/*
 * Wraps Umeng analytics around one context that preInit stores and every other method reuses, so
 * preInit must run before init, the pause and resume hooks, or event tracking. preInit reads the
 * app key and channel from the manifest meta-data. addTrackEvent parses a JSON object string into
 * string pairs and reports them as one event.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Umeng {


    private static Context m_ctx;
    public static void addTrackEvent(String eventId,String map) throws JSONException {
        Log.i("onEvent----",eventId);

        HashMap<String, String> eventParams = jsonStringToMap(map);
        if (eventParams.isEmpty()){
            // An event with no parameters is still sent, with a single "null" to "null" pair.
            eventParams.put("null","null");
        }
        MobclickAgent.onEvent(m_ctx, eventId,eventParams);
    }




    public static String getMetaData(String key) {
        String metaData = null;
        try {
            PackageManager packageManager = m_ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(m_ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Any failure here, such as no meta-data bundle, is swallowed, and the method returns
            // null, as it does for an absent key.
            metaData = applicationInfo.metaData.getString(key);
        } catch (Exception e) {
        }
        return metaData;
    }

    public static void init() {
        UMConfigure.init(m_ctx, UMConfigure.DEVICE_TYPE_PHONE, null);

        MobclickAgent.setDebugMode(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void onPause() {
        MobclickAgent.onPause(m_ctx);
    }

    public static void onResume() {
        MobclickAgent.onResume(m_ctx);
    }

    public static void preInit(Context ctx){
        m_ctx = ctx;
        UMConfigure.setLogEnabled(true);

        UMConfigure.preInit(m_ctx, getMetaData("UMENG_APPKEY"), getMetaData("UMENG_CHANNEL"));
    }

    public static HashMap<String, String> jsonStringToMap( String jsonStr) throws JSONException {
        // Throws JSONException unless the string is a JSON object; each value becomes its toString
        // text, so {"a":1,"b":[2]} gives a to "1" and b to "[2]".
        JSONObject jsonobject = new JSONObject(jsonStr);
        HashMap<String, String> valueMap = new HashMap<String, String>();
        Iterator<String> iterator = jsonobject.keys();
        String key = null;
        String value = null;
        while (iterator.hasNext()) {
            key = iterator.next();
            if(jsonobject.get(key) == null){
                value = "null";
            }else{
                value = jsonobject.get(key).toString();
            }
            Log.i("key----",key);
            Log.i("value----",value);
            valueMap.put(key, value);

        }
        return valueMap;
    }
}
