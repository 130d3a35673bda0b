package com.game.officialad.channel;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/**
 * Process-wide holder for SDK state: ids, URLs, session data and flags. Every field is plain
 * mutable state with no locking, so concurrent writers can interleave.
 */
public class SdkConfig {
	private static SdkConfig instance;

    private JSONObject jsonData;
    /** 服务器列表 */
    private JsonArray serverList;

    /** 游戏APPID */
    private String appId = null;
    /** 游戏CHANNELID */
    private String channelId = null;
    /** 请求用户ID */
    private String userId = null;
    /**
     * The URL, token and session fields start null. Only getters are shown for them, so callers
     * must handle null.
     */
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
    private JsonObject extraInfo = null;
    /** 重试次数 */
    private int retryCount = 0;
    /**
     * The singleton keeps whatever Context is stored for the life of the process.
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
    /** 超时时间 */
    private int timeout = 30 * 1000;
    /** 重试间隔时间 */
    private int retryInterval = 0;
    /**
     * Defaults: mode starts at 1, state at 0.
     */
    private int mode = 1;
    private int state = 0;
    /** 返回报错的消息内容 */
    private String message = "";
    /** 用户昵称 */
    private String nickname = "";
    /** 支持控制台日志输出 */
    private boolean enableLog = false;
    private String signature = "";
    /** 生成签名后的token */
    private String accessToken = "";

    /**
     * The whole method is synchronized, so at most one instance is ever created. The inner check
     * repeats that guard under the class lock.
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
    

    public int getRetryCount() {
        return retryCount;
    }
    

    public int getMode() {
        return mode;
    }
    

    public int getState() {
        return state;
    }
    

    public String getMessage() {
        return message;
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
     * 设置超时时间
     * 
     * @param timeout
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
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
        // Accepts null. See the note on the loggedIn field.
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
     * 设置是否支持控制台日志输出
     * @param enableLog
     */
    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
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
     * 设置重试间隔时间
     * 
     * @param retryInterval
     */
    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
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
     * 设置重试次数
     * 
     * @param retryCount
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    

    /**
     * 设置请求的签名
     * 
     * @param signature
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }
    

    /**
     * 获取渠道ID
     * 
     * @return
     */
    public String getChannelId() {
        return channelId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置生成签名后的token
     * 
     * @param accessToken
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    

    /**
     * 获取服务器地址
     * 
     * @return
     */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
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
    
    public String getServerId() {
        return serverId;
    }

    public JsonObject getExtraInfo() {
        return extraInfo;
    }
    
    /**
     * May return null if null was stored. Compare with Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getLoggedIn() {
        return loggedIn;
    }

    public JsonArray getServerList() {
        return serverList;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getRegion() {
        return region;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public String getSignature() {
        return signature;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryInterval() {
        return retryInterval;
    }
}
