/*
 * Holds SDK state in one shared object for the whole process: app, channel and user ids, session
 * and order data, server addresses, the Android Context, login status, and ad settings such as the
 * ad app ids, the interval and the chosen ad slot. Callers reach it through getInstance, then read
 * and write fields through plain getters and setters that store and return references as given,
 * with no validation or copying. A value set by one caller is therefore seen by every later
 * reader.
 */
package com.game.officialad.channel;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public class SdkConfig {
	private static SdkConfig instance;

    /**
     * Set and returned as the same JSONObject reference, so edits made through getJsonData are
     * seen by every other reader.
     */
    private JSONObject jsonData;
    /** 服务器列表 */
    private JsonArray serverList;

    /** 游戏APPID */
    private String appId = null;
    /** 游戏CHANNELID */
    private String channelId = null;
    /** 请求用户ID */
    private String userId = null;
    private String serverUrl = null;
    private String loginUrl = null;
    private String payUrl = null;
    private String noticeUrl = null;
    private String logUrl = null;
    private String token = null;
    private String sessionId = null;
    /** 订单NO */
    private String orderId = null;
    /** 产品ID */
    private String productId = null;
    /** 角色ID */
    private String roleId = null;
    /** 服务器ID */
    private String serverId = "0";
    /**
     * Uses Gson's JsonObject, unlike jsonData, which is an org.json JSONObject; the two types do
     * not convert into each other automatically.
     */
    private JsonObject extraInfo = null;
    /** 是否价格优先（IsPricePriority），为1时只取第一个广告位 */
    private int isPricePriority = 0;
    /**
     * The Context stays referenced by this process-wide object until setContext replaces it, so it
     * lives as long as the singleton does.
     */
    private Context context = null;
    /** 是否登录 */
    private Boolean loggedIn = false;
    /** 是否调试模式 */
    private boolean debugMode = false;
    /** SDK所属区域，默认为国内 */
    private String region = "domestic";
    /** 长连接是否开启 */
    private boolean keepAlive = true;
    /** 广告间隔（Interval） */
    private int interval = 30 * 1000;
    /** 是否上报算量（IsTotal），为1时上报 */
    private int isTotal = 0;
    /**
     * The slot chosen last: platform, position type and position code. Defaults: platform 1,
     * position type 0.
     */
    private int adPlatform = 1;
    private int positionType = 0;
    private String positionCode = "";
    /** 用户昵称 */
    private String nickname = "";
    /** 是否开启广告（Enabled） */
    private boolean adEnabled = false;
    /** 广告平台的APPID（AppID） */
    private String adAppId = "";
    /** 广告平台的第二个APPID（AppID1） */
    private String adAppId1 = "";

    /**
     * The first call creates the single instance and later calls return it. The method is
     * synchronized, so concurrent first calls still create only one.
     */
    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }
    

    public JSONObject getJsonData() {
        return jsonData;
    }
    

    public int getIsPricePriority() {
        return isPricePriority;
    }
    

    public int getAdPlatform() {
        return adPlatform;
    }
    

    public int getPositionType() {
        return positionType;
    }
    

    public String getPositionCode() {
        return positionCode;
    }
    
    /**
     * 获取上下文对象
     * 
     * @return
     */
    public Context getContext() {
        return context;
    }
    

    /**
     * 设置广告间隔
     * 
     * @param interval
     */
    public void setInterval(int interval) {
        // Stored as given, with no range check. The default is 30 * 1000 = 30000, and 0 or a
        // negative value is kept as is.
        this.interval = interval;
    }
    

    /**
     * 添加上下文对象
     * 
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }
    

    /**
     * 设置是否登录
     * 
     * @param loggedIn
     */
    public void setLoggedIn(Boolean loggedIn) {
        // Takes a boxed Boolean, so null can be stored. getLoggedIn then returns null, and
        // unboxing that into a boolean throws NullPointerException.
        this.loggedIn = loggedIn;
    }
    
    /**
     * 设置游戏APPID
     * 
     * @param appId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }
    

    
    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }
    
    /**
     * 设置是否开启广告
     * @param adEnabled
     */
    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    /**
     * 获取游戏APPID
     * 
     * @return
     */
    public String getAppId() {
        return appId;
    }
    

    /**
     * 设置是否上报算量
     * 
     * @param isTotal
     */
    public void setIsTotal(int isTotal) {
        this.isTotal = isTotal;
    }

    
    /**
     * 设置用户昵称
     * 
     * @param nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    
    /**
     * 获取用户ID
     * 
     * @return
     */
    public String getUserId() {
        return userId;
    }
    

    /**
     * 设置是否价格优先
     * 
     * @param isPricePriority
     */
    public void setIsPricePriority(int isPricePriority) {
        this.isPricePriority = isPricePriority;
    }
    

    /**
     * 设置广告平台的APPID
     * 
     * @param adAppId
     */
    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }
    

    /**
     * 获取渠道ID
     * 
     * @return
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * Has no check against known platform values; the default 1 remains until this is called.
     */
    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    /**
     * 设置广告平台的第二个APPID
     * 
     * @param adAppId1
     */
    public void setAdAppId1(String adAppId1) {
        this.adAppId1 = adAppId1;
    }
    

    /**
     * 获取服务器地址
     * 
     * @return
     */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    /**
     * A null argument replaces the empty-string default, so getPositionCode can then return null.
     */
    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }
    
    public String getLoginUrl() {
        return loginUrl;
    }
    
    public String getPayUrl() {
        return payUrl;
    }
    
    public String getLogUrl() {
        return logUrl;
    }
    
    public String getNoticeUrl() {
        return noticeUrl;
    }
    
    public String getToken() {
        return token;
    }
    
    public String getSessionId() {
        return sessionId;
    }
    
    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
    
    public String getRoleId() {
        return roleId;
    }
    
    /**
     * Returns "0" by default, whereas the other id getters return null, and this class never
     * changes it.
     */
    public String getServerId() {
        return serverId;
    }

    public JsonObject getExtraInfo() {
        return extraInfo;
    }
    
    public Boolean getLoggedIn() {
        return loggedIn;
    }

    public JsonArray getServerList() {
        return serverList;
    }

    /**
     * debugMode and region have no setter in this class, so they stay false and "domestic".
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    public String getRegion() {
        return region;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdAppId1() {
        return adAppId1;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Returns the value from setIsTotal exactly as stored; values other than 1 are not treated
     * specially here.
     */
    public int getIsTotal() {
        return isTotal;
    }
}
