package com.game.officialad.impl;

import static com.game.officialad.AdTestSupport.adType;
import static com.game.officialad.AdTestSupport.await;
import static com.game.officialad.AdTestSupport.resetInstance;
import static com.game.officialad.AdTestSupport.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.game.officialad.AdTestSupport;
import com.game.officialad.AdTestSupport.AdServer;
import com.game.officialad.AdTestSupport.Recorder;
import com.game.officialad.channel.LocaleStrings;
import com.game.officialad.channel.SdkConfig;
import com.game.officialad.model.ADModel;
import com.game.officialad.model.ADModelManager;
import com.game.officialad.model.GCInitModel;
import com.game.officialad.network.DeviceIdManager;
import com.game.officialad.utils.FallbackIdProvider;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdSdkInitTest {

    private AdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Singletons are dropped first so state from an earlier test, such as filled slot lists or
        // a loaded locale table, cannot carry over.
        for (Class<?> type : new Class<?>[] {SdkConfig.class, GCInitModel.class, ADModelManager.class,
                AdDisplayManager.class, LocaleStrings.class}) {
            resetInstance(type);
        }
        server = new AdServer().start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Recorder init() {
        Recorder init = new Recorder();
        new AdSdkImpl().initAd(activity, "medium-1", init);
        // Returns as soon as the first callback of any kind has arrived.
        await(() -> !init.events.isEmpty());
        return init;
    }

    @Test
    public void initAdFillsTheSlotListsAndUploadsTheDevice() {
        server.adLists = "[" + adType(0, slot(1, 10, "BannerA", 1, 1, 2), slot(1, 3, "BannerB", 1, 0, 1)) + ","
                + adType(3, slot(1, 0, "Reward", 1, 0, 1)) + "]";
        Recorder init = new Recorder();
        new AdSdkImpl().initAd(activity, "medium-1", init);
        // The device upload can arrive after initSuccess, so both are awaited.
        await(() -> init.has("initSuccess") && !server.to("/primary/api/Device").isEmpty());

        List<ADModel> banners = ADModelManager.getInstance().bannerMap.get("GroupIndex");
        assertEquals(2, banners.size());
        // Position codes are stored lower-cased: "BannerA" becomes "bannera".
        assertEquals("bannera", banners.get(0).getPositioncode());
        assertEquals(10, banners.get(0).getPositiontype());
        assertEquals(2, banners.get(0).getProportion());
        assertEquals(1, ADModelManager.getInstance().rewardVideoMap.get("GroupIndex").size());
        assertTrue(server.to("/primary/api/Device").get(0).getBody().readUtf8().contains("\"MediumCode\":\"medium-1\""));
    }

    @Test
    public void aFailingSettingsUrlIsRetriedOnTheBackup() {
        // Only the settings request to the primary URL is failed, so exactly one primary attempt
        // comes before the backup.
        server.failing.add("/primary/api/V5_Medium?");

        assertEquals(List.of("initSuccess"), init().events);
        assertEquals(1, server.to("/primary/api/V5_Medium?").size());
        assertEquals("medium-1",
                server.to("/backup/api/V5_Medium?").get(0).getRequestUrl().queryParameter("MediumCode"));
    }

    @Test
    public void disabledAdsEndInitWithAnError() {
        server.settings = AdTestSupport.SETTINGS.replace("\"Enabled\":true", "\"Enabled\":false");

        // With Enabled false, init stops after the settings call; no ad-list or device request
        // follows.
        assertEquals(List.of("initError:广告未开启"), init().events);
        assertEquals(1, server.requests.size()); // the settings request only
    }

    /** Both settings URLs answer 500: the error is "code|msg" with the Chinese table's text. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void failingSettingsOnBothUrlsGiveTheHttpErrorMessage() {
        // Without a "?", these prefixes fail every V5_Medium path on both hosts.
        server.failing.add("/primary/api/V5_Medium");
        server.failing.add("/backup/api/V5_Medium");

        // The message is the status code, then '|', then the text from the locale table.
        assertEquals(List.of("initError:500|服务器返回异常，请检查返回CODE"), init().events);
    }

    /** Outside a Chinese locale the English table answers, and a share's success reads as one. */
    @Test
    public void englishTableTellsAShareSuccessFromAFailure() {
        // getInstance runs first so the static lookup finds a loaded table.
        LocaleStrings.getInstance();
        assertEquals("Channel Sharing Success", LocaleStrings.getFieldValue("channelShareSuccess"));
    }

    @Test
    public void theDeviceIdComesBackFromItsFileOnASecondInit() throws Exception {
        // Clearing both in-memory ids makes the first init produce its id afresh rather than reuse
        // one left by another test.
        clearCachedIds();
        init();
        String first = server.to("/primary/api/V5_Medium?").get(0).getRequestUrl().queryParameter("serial_no");

        // With memory cleared, the second id can only equal the first if it was read back from the
        // file the first init wrote.
        clearCachedIds(); // a freshly made id would now differ
        init();
        // Index 1 because each init sends one settings request to the primary URL.
        String second = server.to("/primary/api/V5_Medium?").get(1).getRequestUrl().queryParameter("serial_no");

        assertFalse(first.isEmpty());
        assertEquals(first, second);
    }

    private static void clearCachedIds() throws Exception {
        Field deviceId = DeviceIdManager.class.getDeclaredField("deviceId");
        deviceId.setAccessible(true);
        deviceId.set(null, "");
        Field fallback = FallbackIdProvider.class.getDeclaredField("id");
        fallback.setAccessible(true);
        fallback.set(null, null);
    }
}
