/*
 * Wraps one shared OkHttpClient with fixed timeouts, per-host cookie memory and dispatcher limits.
 * It offers a blocking GET, plain-callback GET and POST, and two asynchronous helpers that report
 * through GCHttpResultCallback. The async helpers store an attempt counter in each request's tag
 * and resend after an I/O failure up to maxRetries times. Only then do they report an error string
 * built from a result code and a localized message. A 200 response with a non-empty body goes to
 * onSuccess; every other outcome goes to onFailed.
 */
package com.game.officialad.network;

import com.game.officialad.callback.GCHttpResultCallback;
import com.game.officialad.channel.LocaleStrings;
import com.game.officialad.channel.MessageKeys;
import com.game.officialad.channel.ResultCodes;
import com.game.officialad.utils.GCAdLogUtil;
import com.game.officialad.utils.ErrorMessageUtil;
import com.gamecomb.gcframewroklib.GCLibSaveDataUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientManager {

    // 单例实例
    private static HttpClientManager instance;

    /**
     * Counts resends after the first attempt; with 2, a request is tried up to three times (tags
     * 0, 1, 2) before failing.
     */
    private int maxRetries = 2;
    private OkHttpClient httpClient;

    /**
     * Builds the client once, so the timeouts, cookie jar and dispatcher limits apply to every
     * call made through this instance.
     */
    HttpClientManager() {
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // Keyed by host name only, so cookies are shared across all ports and paths of
                    // a host. Each save replaces that host's previous list entirely.
                    HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // Returns an empty list instead of null when the host has no stored
                        // cookies, because OkHttp expects a non-null list.
                        return cookies == null ? new ArrayList<>() : cookies;
                    }

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url.host(), cookies);
                        // Mirrors the whole live map, not only the new cookies, after every save.
                        GCLibSaveDataUtils.setSaveCookieData(cookieStore);
                    }
                })
                .build();

        // Dispatcher 配置
        this.httpClient.dispatcher().setMaxRequestsPerHost(10);
        // These limits govern enqueued calls only: at most 64 in flight overall and 10 per host.
        // Calls made with execute() bypass the dispatcher queue.
        this.httpClient.dispatcher().setMaxRequests(64);
    }

    // 获取单例实例
    public static synchronized HttpClientManager getInstance() {

        // Creates the instance lazily on the first call; every later call returns that same
        // object.
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }


    /**
     * Runs the request on the calling thread. It returns "" when execute throws IOException, so an
     * empty result can mean either a failure or an empty body.
     */
    public String getBody(String url) {
        String responseBody = "";
        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = httpClient.newCall(request);
        try {
            // The body is returned whatever the status code, because no status check is made here.
            responseBody = call.execute().body().string();
        } catch (IOException e) {
            GCAdLogUtil.error(e);
        }
        return responseBody;
    }

    /**
     * Always posts the empty JSON object "{}". The caller's Callback receives the raw response on
     * OkHttp's worker thread, with no retry or status handling.
     */
    public void postWithCallback(String url, Callback callback) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, "{}");
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Passes the raw response to the caller's Callback, with no retry or status handling.
     */
    public void getWithCallback(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Tags the first attempt with 0; onFailure reads this tag back as the attempt number.
     */
    public void getAsync(String url, GCHttpResultCallback callback) {

        Request request = new Request.Builder()
                .url(url)
                .tag(0)
                .build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Example: a first failure has tag 0, and 0 < 2, so the request is resent with tag
                // 1. The next failure resends with tag 2. A third failure has tag 2, which is not
                // < 2, so NETWORK_ERROR is reported.
                int retryCount = (Integer) call.request().tag();

                if (retryCount < maxRetries) {
                    Request newRequest = new Request.Builder()
                            .url(url)
                            .tag(retryCount + 1)
                            .build();
                    // Enqueues with this same anonymous callback, so the retried call's outcome
                    // returns through these same two methods.
                    httpClient.newCall(newRequest).enqueue(this);
                } else {
                    // The caller hears of a network failure only after retries are exhausted;
                    // earlier failures are silent.
                    callback.onFailed(ErrorMessageUtil.build(ResultCodes.NETWORK_ERROR, LocaleStrings.getInstance().getFieldValue(MessageKeys.NETWORK_ERROR)));
                    GCAdLogUtil.error(e);
                    System.out.println(ResultCodes.NETWORK_ERROR + ErrorMessageUtil.toMessage(e) + "|" + LocaleStrings.getInstance().getFieldValue(MessageKeys.NETWORK_ERROR) + "|" + url);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // 记录响应日志
                GCAdLogUtil.debug(response);

                // Only exactly 200 counts as success. Other statuses, including other 2xx codes
                // such as 204, go to the failure branch.
                if (response.code() == 200) {
                    String responseBody;
                    try {
                        // string() reads the body fully and closes it, so this path needs no
                        // separate response.close().
                        responseBody = response.body().string();
                    } catch (IOException e) {
                        GCAdLogUtil.error(e);
                        callback.onFailed(ErrorMessageUtil.build(ResultCodes.RESPONSE_READ_ERROR, LocaleStrings.getInstance().getFieldValue(MessageKeys.RESPONSE_READ_ERROR)));
                        System.out.println(ErrorMessageUtil.toMessage(e) + "|" + LocaleStrings.getInstance().getFieldValue(MessageKeys.NETWORK_ERROR) + "|" + url);
                        return;
                    }
                    // The length check is what rejects an empty body, because != compares string
                    // references.
                    if (responseBody != "" && responseBody.length() > 0) {
                        try {
                            // An exception thrown inside the caller's onSuccess is caught here and
                            // turned into onFailed. The caller can therefore receive both
                            // onSuccess and onFailed for one request.
                            callback.onSuccess(responseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed(ErrorMessageUtil.build(ResultCodes.RESPONSE_READ_ERROR, "asyncGetJsonData" + LocaleStrings.getInstance().getFieldValue(MessageKeys.RESPONSE_READ_ERROR)));
                            System.out.println("asyncGetJsonData:responseBody:" + responseBody + "|" + url);
                        }
                    } else {
                        callback.onFailed(ErrorMessageUtil.build(ResultCodes.EMPTY_RESPONSE, LocaleStrings.getInstance().getFieldValue(MessageKeys.EMPTY_RESPONSE)));
                        System.out.println(ResultCodes.EMPTY_RESPONSE_LOG + LocaleStrings.getInstance().getFieldValue(MessageKeys.EMPTY_RESPONSE) + "|" + url);
                    }
                } else {
                    // Example key: "404|Not Found|" followed by the URL.
                    String key = response.code() + "|" + response.message() + "|" + url;
                    GCAdLogUtil.warn(key);
                    // The HTTP status itself becomes the result code, rather than a fixed
                    // constant.
                    callback.onFailed(ErrorMessageUtil.build(response.code(), LocaleStrings.getInstance().getFieldValue(MessageKeys.HTTP_STATUS_ERROR)));
                    System.out.println(ResultCodes.HTTP_STATUS_ERROR + key);
                    // Closes the unread body so the connection is released.
                    response.close();
                }
            }
        });
    }


    /**
     * Rejects an empty URL first, then posts bodyContent as application/json. It uses the same
     * tag-based retry and result mapping as getAsync.
     */
    public void postAsync(String url, String bodyContent, String postParameterName, boolean enableRetry, GCHttpResultCallback callback) {


        // A null or empty URL fails synchronously on the caller's thread, before any request is
        // built.
        if (url == null || url.length() == 0) {
            callback.onFailed(ErrorMessageUtil.build(ResultCodes.URL_EMPTY, LocaleStrings.getInstance().getFieldValue(MessageKeys.URL_EMPTY)));
            GCAdLogUtil.error(LocaleStrings.getInstance().getFieldValue(MessageKeys.URL_EMPTY));
            return;
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Built once and reused by every retry; a string-backed body can be written again for each
        // attempt.
        RequestBody requestBody = RequestBody.create(JSON, bodyContent);
        Call call;

        // Request.Builder.url throws IllegalArgumentException for a malformed URL. That is caught
        // here and reported synchronously as NETWORK_ERROR.
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .tag(0)
                    .post(requestBody)
                    .build();
            call = httpClient.newCall(request);
        } catch (Exception ex) {
            callback.onFailed(ErrorMessageUtil.build(ResultCodes.NETWORK_ERROR, LocaleStrings.getInstance().getFieldValue(MessageKeys.NETWORK_ERROR)));
            GCAdLogUtil.debug(ex);
            System.out.println(ErrorMessageUtil.toMessage(ex) + "|" + LocaleStrings.getInstance().getFieldValue(MessageKeys.NETWORK_ERROR) + "|" + url);
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                int retryCount = (Integer) call.request().tag();
                if (retryCount < maxRetries) {
                    Request newRequest = new Request.Builder()
                            .url(url)
                            .tag(retryCount + 1)
                            .post(requestBody)
                            .build();
                    // Resends with the same body and this same callback, one attempt number
                    // higher.
                    httpClient.newCall(newRequest).enqueue(this);
                } else {
                    callback.onFailed(ErrorMessageUtil.build(ResultCodes.NETWORK_ERROR, LocaleStrings.getInstance().getFieldValue(MessageKeys.NETWORK_ERROR)));
                    GCAdLogUtil.error(e);
                    System.out.println(ResultCodes.NETWORK_ERROR + ErrorMessageUtil.toMessage(e) + "|" + LocaleStrings.getInstance().getFieldValue(MessageKeys.NETWORK_ERROR) + "|" + url);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String key;
                if (response.code() == 200) {
                    String responseBody;
                    try {
                        // Catches any Exception here, wider than the IOException that getAsync
                        // catches.
                        responseBody = response.body().string();
                    } catch (Exception ex) {
                        GCAdLogUtil.error(ex);
                        callback.onFailed(ErrorMessageUtil.build(ResultCodes.RESPONSE_READ_ERROR, LocaleStrings.getInstance().getFieldValue(MessageKeys.RESPONSE_READ_ERROR)));
                        System.out.println(ErrorMessageUtil.toMessage(ex) + "|" + LocaleStrings.getInstance().getFieldValue(MessageKeys.NETWORK_ERROR) + "|" + url);
                        return;
                    }
                    if (responseBody != "" && responseBody.length() > 0) {
                        try {
                            // Logs the URL and body before handing the body to the caller.
                            GCAdLogUtil.debug(url, responseBody);
                            callback.onSuccess(responseBody);
                        } catch (Exception ex) {
                            callback.onFailed(ErrorMessageUtil.build(ResultCodes.RESPONSE_READ_ERROR, LocaleStrings.getInstance().getFieldValue(MessageKeys.RESPONSE_READ_ERROR)));
                            ex.printStackTrace();
                            System.out.println(ErrorMessageUtil.toMessage(ex) + "|responseBody:" + responseBody + "|" + url);
                        }
                    } else {
                        // The localized text is wrapped with the EMPTY_RESPONSE code, and key is
                        // reused to hold the result.
                        key = LocaleStrings.getInstance().getFieldValue(MessageKeys.EMPTY_RESPONSE);
                        key = ErrorMessageUtil.build(ResultCodes.EMPTY_RESPONSE, key);
                        callback.onFailed(key);
                        System.out.println(ResultCodes.EMPTY_RESPONSE_LOG + key + "|" + url);
                    }
                } else {
                    // The message joins status, reason and URL with "|", as in getAsync.
                    key = response.code() + "|" + response.message() + "|" + url;
                    GCAdLogUtil.warn(key);
                    callback.onFailed(ErrorMessageUtil.build(response.code(), LocaleStrings.getInstance().getFieldValue(MessageKeys.HTTP_STATUS_ERROR)));
                    System.out.println(ResultCodes.HTTP_STATUS_ERROR + key);
                    response.close();
                }
            }
        });
    }

}
