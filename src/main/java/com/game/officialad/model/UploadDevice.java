/*
 * Posts device parameters as JSON to the device URL, retries once on the backup device URL after a
 * failure, and hands success or the second failure to the caller. The single instance's
 * requestCount holds the failure count and is reset on each send.
 */
package com.game.officialad.model;

import com.game.officialad.callback.GCDataCallbackInterface;
import com.game.officialad.callback.GCHttpResultCallback;
import com.game.officialad.network.ApiUrls;
import com.game.officialad.network.HttpClientManager;
import com.game.officialad.utils.GCAdLogUtil;

import org.json.JSONObject;

/**
 * 发送设备端的接口
 * 
 */

public class UploadDevice {
	private static UploadDevice instance = null;
	private int requestCount = 0;

	public static synchronized UploadDevice getInstance() {
		if (instance == null) {
			synchronized (UploadDevice.class) {
				if (instance == null) {
					instance = new UploadDevice();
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
		HttpClientManager.getInstance().postAsync(ApiUrls.primaryDeviceUrl, sendParams.toString(), "", false, new GCHttpResultCallback() {
			@Override
			public void onFailed(String result) {
				requestCount++;
				if (requestCount < 2) {
					// The body is serialized again from the same sendParams, and this is reused so
					// a second failure reaches the caller.
					HttpClientManager.getInstance().postAsync(ApiUrls.backupDeviceUrl, sendParams.toString(), "", false, this);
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
