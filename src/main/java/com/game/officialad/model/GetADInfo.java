/*
 * Posts the given JSON parameters to the ad-info URL, falls back to the backup URL once when that
 * fails, and relays the result to the caller's callback. getInstance holds one shared instance
 * whose requestCount tracks the failures of the current request.
 */
package com.game.officialad.model;

import com.game.officialad.callback.GCDataCallbackInterface;
import com.game.officialad.callback.GCHttpResultCallback;
import com.game.officialad.network.ApiUrls;
import com.game.officialad.network.HttpClientManager;
import com.game.officialad.utils.GCAdLogUtil;

import org.json.JSONObject;

/**
 * 获取广告信息的接口
 * 
 */

public class GetADInfo {
	private static GetADInfo instance = null;
	private int requestCount = 0;

	public static synchronized GetADInfo getInstance() {
		if (instance == null) {
			synchronized (GetADInfo.class) {
				if (instance == null) {
					instance = new GetADInfo();
				}
			}
		}
		return instance;
	}

	/**
	 * 发送请求，失败时改用备用地址重试一次
	 * 
	 * @param sendParams
	 */
	public void sendRequest(final JSONObject sendParams, final GCDataCallbackInterface gcDataCallbackInterface) {
		GCAdLogUtil.log(sendParams);
		// Reset at each call; since the field belongs to the single instance, overlapping calls
		// read and write the same count.
		requestCount = 0;
		HttpClientManager.getInstance().postAsync(ApiUrls.primaryAdInfoUrl, sendParams.toString(), "", false, new GCHttpResultCallback() {
			@Override
			public void onFailed(String result) {
				requestCount++;
				// First failure retries once against backupAdInfoUrl with the same body; a
				// second failure goes to the caller with its result.
				if (requestCount < 2) {
					// Passing this keeps the same callback, so its counter reaches 2 on the next
					// failure.
					HttpClientManager.getInstance().postAsync(ApiUrls.backupAdInfoUrl, sendParams.toString(), "", false, this);
				} else {
					gcDataCallbackInterface.onFailed(result);
				}
			}

			@Override
			public void onSuccess(String result) {
				gcDataCallbackInterface.onSuccess(result);
			}

		});
	}
}
