package com.game.officialad.impl;

import com.game.officialad.callback.GCDataCallbackInterface;
import com.game.officialad.channel.SdkConfig;
import com.game.officialad.model.UploadTotal;
import com.game.officialad.network.DeviceIdManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends ad events to the count endpoint: 0 source switched, 1 and 3 shown, 2 error, 4 click.
 * Events are sent only when the init response's "IsTotal" is 1.
 */
public class AdEventReporter {

    private static AdEventReporter instance = null;

    /**
     * The method is synchronized, so only one thread at a time can create the instance.
     */
    public static synchronized AdEventReporter getInstance() {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Reports one event for the slot stored in SdkConfig (platform, position type and code). The
     * fields of data, a JSON object text or null, are sent along. The result is ignored.
     *
     * @param type event code
     * @param data extra fields as JSON object text, or null
     */
    public void report(int type, String data) {
        // Checked before anything is built, so with IsTotal off no JSON is made and no device ID
        // is read.
        if (SdkConfig.getInstance().getIsTotal() != 1) {
            return;
        }

        JSONObject sendParams;
        try {
            // Data that is not valid JSON object text drops the whole event through the catch
            // below.
            sendParams = data == null ? new JSONObject() : new JSONObject(data);
            // These keys are put after data is parsed, so they overwrite fields of the same names
            // in data.
            sendParams.put("MediumCode", SdkConfig.getInstance().getAppId());
            sendParams.put("UserCode", DeviceIdManager.getDeviceId());
            sendParams.put("AdPlatform", SdkConfig.getInstance().getAdPlatform());
            sendParams.put("PositionType", SdkConfig.getInstance().getPositionType());
            sendParams.put("PositionCode", SdkConfig.getInstance().getPositionCode());
            sendParams.put("Type", type);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The result is dropped, so each event is sent once and not retried.
        UploadTotal.getInstance().sendRequest(sendParams, new GCDataCallbackInterface() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(String result) {

            }
        });
    }
}
