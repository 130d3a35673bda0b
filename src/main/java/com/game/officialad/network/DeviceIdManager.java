/*
 * Supplies a per-install device identifier and caches it in a static field. On first use it reads
 * the identifier from a hidden file under the app's files directory. If that file is absent, it
 * derives one from the Android ID and saves it there when the path is writable. Later calls return
 * the cached value without touching the disk.
 */
package com.game.officialad.network;

import android.annotation.SuppressLint;

import com.game.officialad.channel.SdkConfig;
import com.game.officialad.utils.GCFileUtil;
import com.game.officialad.utils.GCLogUtil;
import com.game.officialad.utils.FallbackIdProvider;
import com.game.officialad.utils.AndroidIdUtil;
import com.game.officialad.utils.FileWritableUtil;
import com.game.officialad.utils.TextFileUtil;

public class DeviceIdManager {

    /**
     * The empty string means the value is not loaded yet; once set, it lasts for the life of the
     * process.
     */
    private static String deviceId = "";


    @SuppressLint("MissingPermission")
    public static String getDeviceId() {

        if ("".equals(deviceId)) {

            // This resolves to the app's files directory followed by "/data/.d".
            String file = SdkConfig.getInstance().getContext().getFilesDir().toString() + "/data" + "/" + ".d";

            if (GCFileUtil.isFileExists(file)) {

                deviceId = TextFileUtil.readFile(file);

            } else {

                deviceId = generateDeviceId();

                // If the file cannot be written, the generated value is still cached in memory. It
                // is generated again only in a new process.
                if (FileWritableUtil.canWrite(file)) {
                    TextFileUtil.writeFile(file, deviceId);
                }
            }
            GCLogUtil.debug(deviceId);
            return deviceId;
        } else {
            return deviceId;
        }
    }


    public static String generateDeviceId() {

        String androidId = AndroidIdUtil.getAndroidId();

        // 如果 Android ID 无效，改用备用 ID
        if ("9774d56d682e549c".equals(androidId) || androidId == null) {
            // Falls back when the Android ID is null or equals the one hard-coded value; the
            // literal-first equals is null-safe. The provider is initialized with the SDK context
            // before getId is read.
            FallbackIdProvider.getInstance(SdkConfig.getInstance().getContext()).init();
            androidId = FallbackIdProvider.getId();
        }
        return androidId;
    }


}
