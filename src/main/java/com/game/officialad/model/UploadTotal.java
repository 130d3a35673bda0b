/*
 * Posts the given parameters as JSON to the total URL; after one failure it posts the same body to
 * the backup total URL, and a second failure or any success goes to the caller's callback.
 * requestCount on the single shared instance counts those failures and is reset by each send.
 */
package com.game.officialad.model;

import com.game.officialad.callback.GCDataCallbackInterface;
import com.game.officialad.callback.GCHttpResultCallback;
import com.game.officialad.network.ApiUrls;
import com.game.officialad.network.HttpClientManager;
import com.game.officialad.utils.GCAdLogUtil;

import org.json.JSONObject;

/**
 * 发送算量端的接口
 * 
 */

public class UploadTotal {
	private static UploadTotal instance = null;
	private int requestCount = 0;

	public static synchronized UploadTotal getInstance() {
		if (instance == null) {
			synchronized (UploadTotal.class) {
				if (instance == null) {
					instance = new UploadTotal();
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
		requestCount = 0;
		HttpClientManager.getInstance().postAsync(ApiUrls.primaryTotalUrl, sendParams.toString(), "", false, new GCHttpResultCallback() {
			@Override
			public void onFailed(String result) {
				requestCount++;
				if (requestCount < 2) {
					// this is reused as the callback, so the counter reaches 2 on a second failure
					// and no further retry is made.
					HttpClientManager.getInstance().postAsync(ApiUrls.backupTotalUrl, sendParams.toString(), "", false, this);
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
