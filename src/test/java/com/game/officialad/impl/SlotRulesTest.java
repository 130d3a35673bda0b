/*
 * Exercises the SDK's slot choice against a local AdServer. Each case sets the server's settings
 * and ad-list JSON, runs initAd on one shared AdSdkImpl, then shows banners and reads either the
 * code left in AdCodes.platform2BannerCode or the events a Recorder collected. A case may call
 * init again on the same SDK to load new settings, and its later asserts rely on that second init
 * replacing the old lists.
 */
package com.game.officialad.impl;

import static com.game.officialad.AdTestSupport.SETTINGS;
import static com.game.officialad.AdTestSupport.adType;
import static com.game.officialad.AdTestSupport.await;
import static com.game.officialad.AdTestSupport.resetInstance;
import static com.game.officialad.AdTestSupport.slot;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.game.officialad.AdTestSupport.AdServer;
import com.game.officialad.AdTestSupport.Recorder;
import com.game.officialad.channel.AdCodes;
import com.game.officialad.channel.SdkConfig;
import com.game.officialad.model.ADModelManager;
import com.game.officialad.model.GCInitModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Slot picking and event reports, seen through platform-2 banner slots: they only store their
 * code in AdCodes.platform2BannerCode and show nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotRulesTest {

    private AdServer server;
    private Activity activity;
    private final AdSdkImpl sdk = new AdSdkImpl();

    @Before
    public void setUp() throws Exception {
        // Reset so that config and ad lists loaded by an earlier test cannot leak into this one.
        for (Class<?> type : new Class<?>[] {SdkConfig.class, GCInitModel.class, ADModelManager.class,
                AdDisplayManager.class}) {
            resetInstance(type);
        }
        // A static field outlives each test; it is cleared so that a show which stores nothing
        // reads as null, not as a stale code.
        AdCodes.platform2BannerCode = null;
        server = new AdServer().start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void init(String settings, String... slots) {
        initLists(settings, "[" + adType(0, slots) + "]");
    }

    /**
     * The responses are set before initAd asks the server for them. Waiting for the first init
     * event keeps a show from running before the lists are in.
     */
    private void initLists(String settings, String adLists) {
        server.settings = settings;
        server.adLists = adLists;
        Recorder init = new Recorder();
        sdk.initAd(activity, "medium-1", init);
        await(() -> !init.events.isEmpty());
    }

    private Recorder showBanner(String group) {
        Recorder recorder = new Recorder();
        sdk.showBannerAd(activity, group, new FrameLayout(activity), recorder);
        return recorder;
    }

    private List<String> bannerCodes(int shows) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < shows; i++) {
            showBanner("GroupIndex");
            // Read straight after each call, so the test depends on the code being stored before
            // showBannerAd returns.
            codes.add(AdCodes.platform2BannerCode);
        }
        return codes;
    }

    @Test
    public void weightedRotationAndPricePriority() {
        // With A's last slot argument 2 and B's 1, four shows run a, a, b, a.
        init(SETTINGS, slot(2, 10, "A", 1, 1, 2), slot(2, 10, "B", 1, 1, 1));
        assertEquals(List.of("a", "a", "b", "a"), bannerCodes(4));

        // With IsPricePriority set to 1 and equal slots, every show picks the first slot, A.
        init(SETTINGS.replace("\"IsPricePriority\":0", "\"IsPricePriority\":1"),
                slot(2, 10, "A", 1, 1, 1), slot(2, 10, "B", 1, 1, 1));
        assertEquals(List.of("a", "a", "a"), bannerCodes(3));
    }

    /** The rotation index is shared by the groups: past a smaller group's end it starts at its first slot. */
    @Test
    public void rotationPastASmallerGroupStartsAtItsFirstSlot() {
        initLists(SETTINGS, "[{\"AdType\":0,\"Data\":{\"GroupIndex\":[" + slot(2, 10, "A", 1, 1, 1) + ","
                + slot(2, 10, "B", 1, 1, 1) + "],\"Small\":[" + slot(2, 10, "S", 1, 1, 1) + "]}}]");
        // After a and b the shared index stands at 2, past Small's single slot, so the next Small
        // show still gets S.
        assertEquals(List.of("a", "b"), bannerCodes(2));
        // A successful platform-2 show reports no event at all, so an empty list is the success
        // case.
        assertEquals(List.of(), showBanner("Small").events);
        assertEquals("s", AdCodes.platform2BannerCode);
    }

    @Test
    public void unknownGroupNotLoadableSlotAndDisabledAds() {
        init(SETTINGS, slot(2, 10, "A", 0, 1, 1));
        // A group the lists lack reports only completed, with no error.
        assertEquals(List.of("completed"), showBanner("NoSuchGroup").events);
        // A's fourth slot argument is 0 here, and the show ends in a load failure with code 1.
        assertEquals(List.of("loadFail:1:服务端广告加载失败"), showBanner("GroupIndex").events);

        // No slots are passed, and with Enabled false the show reports error code 0.
        init(SETTINGS.replace("\"Enabled\":true", "\"Enabled\":false"));
        assertEquals(List.of("error:0:广告关闭"), showBanner("GroupIndex").events);
    }

    @Test
    public void eventsReachTheTotalEndpointOnlyWhenIsTotalIs1() throws Exception {
        // The first show runs with IsTotal 0 and position type 10, the second with IsTotal 1 and
        // type 12. The type in the one report therefore tells which show sent it.
        init(SETTINGS.replace("\"IsTotal\":1", "\"IsTotal\":0"), slot(2, 10, "Off", 1, 1, 1));
        showBanner("GroupIndex");
        init(SETTINGS, slot(2, 12, "On", 1, 1, 1));
        showBanner("GroupIndex");
        await(() -> !server.to("/primary/api/Total").isEmpty());
        Thread.sleep(200); // room for a stray report of the IsTotal 0 show to arrive

        List<RecordedRequest> totals = server.to("/primary/api/Total");
        // Exactly one report arrives, so the IsTotal 0 show sent none.
        assertEquals(1, totals.size());
        JSONObject sent = new JSONObject(totals.get(0).getBody().readUtf8());
        // Index 1 is the medium request of the second init. Its serial_no query value is the
        // device id that the report must carry as UserCode.
        String deviceId = server.to("/primary/api/V5_Medium?").get(1).getRequestUrl().queryParameter("serial_no");
        assertEquals("medium-1", sent.getString("MediumCode"));
        assertEquals(deviceId, sent.getString("UserCode"));
        assertEquals(2, sent.getInt("AdPlatform"));
        assertEquals(12, sent.getInt("PositionType"));
        assertEquals("on", sent.getString("PositionCode"));
        assertEquals(0, sent.getInt("Type"));
    }
}
