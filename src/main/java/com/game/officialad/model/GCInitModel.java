/*
 * Requests the medium data with a GET that carries the medium code, a device id and the current
 * time in milliseconds, tries the backup URL once when the primary fails, and passes the outcome
 * to the caller's callback. One shared instance is kept, and its requestCount counts failures
 * across both attempts.
 */
package com.game.officialad.model;

import com.game.officialad.callback.GCDataCallbackInterface;
import com.game.officialad.callback.GCHttpResultCallback;
import com.game.officialad.network.ApiUrls;
import com.game.officialad.network.DeviceIdManager;
import com.game.officialad.network.HttpClientManager;
import com.game.officialad.utils.GCAdLogUtil;

/**
 * 获取公共参数model
 * 
 */

public class GCInitModel {
	private static GCInitModel instance = null;
	private int requestCount = 0;

	public static synchronized GCInitModel getInstance() {
		if (instance == null) {
			synchronized (GCInitModel.class) {
				if (instance == null) {
					instance = new GCInitModel();
				}
			}
		}
		return instance;
	}

	/**
	 * 发送请求，失败时改用备用地址重试一次
	 * 
	 * @param mediumCode
	 */
	public void sendRequest(String mediumCode, final GCDataCallbackInterface gcDataCallbackInterface) {
		GCAdLogUtil.log(mediumCode);
		final String url = ApiUrls.primaryMediumUrl + "?MediumCode=" + mediumCode + "&serial_no="
				+ DeviceIdManager.getDeviceId() + "&t=" + System.currentTimeMillis();
		System.out.println("url:" + url);
		// The counter is reset per call but lives on the single instance, so requests in flight at
		// once share it.
		requestCount = 0;
		HttpClientManager.getInstance().getAsync(url, new GCHttpResultCallback() {
			@Override
			public void onFailed(String result) {
				requestCount++;
				if (requestCount < 2) {
					final String url = ApiUrls.backupMediumUrl + "?MediumCode=" + mediumCode + "&serial_no="
							+ DeviceIdManager.getDeviceId() + "&t=" + System.currentTimeMillis();
					System.out.println("url:" + url);
					// Reusing this as the callback sends a second failure back into this method
					// with the count at 2.
					HttpClientManager.getInstance().getAsync(url, this);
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
