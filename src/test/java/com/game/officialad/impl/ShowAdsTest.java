package com.game.officialad.impl;

import static com.game.officialad.AdTestSupport.SETTINGS;
import static com.game.officialad.AdTestSupport.adType;
import static com.game.officialad.AdTestSupport.await;
import static com.game.officialad.AdTestSupport.resetInstance;
import static com.game.officialad.AdTestSupport.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.officialad.AdTestSupport.AdServer;
import com.game.officialad.AdTestSupport.Recorder;
import com.game.officialad.R;
import com.game.officialad.activity.ActivityAdManager;
import com.game.officialad.activity.FullScreenVideoHelper;
import com.game.officialad.activity.GDTNativeSplashActivity;
import com.game.officialad.activity.GDTSplashActivity;
import com.game.officialad.activity.InterstitialAdHelper;
import com.game.officialad.activity.NativeBannerAd;
import com.game.officialad.activity.NativeFeedAd;
import com.game.officialad.activity.NativeFeedAdManager;
import com.game.officialad.activity.RewardVideoAdManager;
import com.game.officialad.activity.RewardVideoHelper;
import com.game.officialad.channel.AdCodes;
import com.game.officialad.model.ADModelManager;
import com.qq.e.comm.managers.GDTAdSdk;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each show job through new AdSdkImpl(), one test per dispatch branch, on the GDT stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShowAdsTest {

    private AdServer server;
    private Activity activity;
    private FrameLayout container;
    private final Recorder ad = new Recorder();

    @Before
    public void setUp() throws Exception {
        // Each helper keeps its ad in a singleton. Dropping them all stops one test's loaded or
        // cached ad from appearing in the next.
        for (Class<?> type : new Class<?>[] {AdDisplayManager.class, AdDispatcher.class, ADModelManager.class,
                ActivityAdManager.class, NativeBannerAd.class, NativeFeedAd.class, NativeFeedAdManager.class,
                InterstitialAdHelper.class, FullScreenVideoHelper.class, RewardVideoAdManager.class,
                RewardVideoHelper.class}) {
            resetInstance(type);
        }
        server = new AdServer().start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Making the container the content view lets added views be laid out and found by id or
        // tag.
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Blocks until init succeeds, so the slot lists are filled before any show call.
     */
    private AdSdkImpl initWith(String settings, String... adTypes) {
        server.settings = settings;
        server.adLists = "[" + String.join(",", adTypes) + "]";
        Recorder init = new Recorder();
        AdSdkImpl sdk = new AdSdkImpl();
        sdk.initAd(activity, "medium-1", init);
        await(() -> init.has("initSuccess"));
        return sdk;
    }

    private AdSdkImpl init(String... adTypes) {
        return initWith(SETTINGS, adTypes);
    }

    private void expect(String... events) {
        // Waits only until enough events have arrived, then compares the whole list. Events
        // already present beyond that count fail the assertion; later ones go unseen.
        await(() -> ad.events.size() >= events.length);
        assertEquals(Arrays.asList(events), ad.events);
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
    }

    /** Clicks the placeholder "Ad" view that sits beside the stand-in's close view. */
    private static void clickAd(View root) {
        // Assumes the ad view is the first child of the close view's parent.
        click(((ViewGroup) root.findViewWithTag("gdt_close").getParent()).getChildAt(0));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private <T extends Activity> T startedActivity(Class<T> type) {
        // The show call only records the start. Robolectric does not launch the activity, so the
        // test builds it from the recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void splashType2ShowsGDTSplashActivityUntilDismissed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // PositionType 2 leads to GDTSplashActivity; PositionType 0 in the next test leads to
        // GDTNativeSplashActivity.
        init(adType(1, slot(1, 2, "Splash", 1, 0, 1))).showSplashAd(activity, "GroupIndex", ad);
        GDTSplashActivity splash = startedActivity(GDTSplashActivity.class);
        expect("loaded", "shown");
        click(((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0));
        expect("loaded", "shown", "clicked");
        // Advancing the paused looper by four seconds lets the splash run to its end without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        expect("loaded", "shown", "clicked", "completed");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOtherTypeShowsGDTNativeSplashActivityUntilClosed() {
        init(adType(1, slot(1, 0, "Splash", 1, 0, 1))).showSplashAd(activity, "GroupIndex", ad);
        GDTNativeSplashActivity splash = startedActivity(GDTNativeSplashActivity.class);
        expect("loaded", "shown");
        View root = splash.findViewById(R.id.splash_container);
        clickAd(root);
        expect("loaded", "shown", "clicked");
        click(root.findViewWithTag("gdt_close"));
        expect("loaded", "shown", "clicked", "completed");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerType10ShowsNativeBannerAdWithItsCloseButton() {
        // IsShowClose 1 shows the close button; the next test passes 0 and expects it hidden.
        init(adType(0, slot(1, 10, "Banner", 1, 1, 1))).showBannerAd(activity, "GroupIndex", container, ad);
        expect("shown");
        View close = container.findViewById(R.id.close_button);
        assertEquals(View.VISIBLE, close.getVisibility());
        click(container.findViewById(R.id.btn_download));
        expect("shown", "clicked");
        click(close);
        expect("shown", "clicked", "completed");
        // Closing hides the whole container, not just the ad view.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerType10WithoutCloseFlagHidesTheCloseButton() {
        init(adType(0, slot(1, 10, "Banner", 1, 0, 1))).showBannerAd(activity, "GroupIndex", container, ad);
        expect("shown");
        assertEquals(View.GONE, container.findViewById(R.id.close_button).getVisibility());
    }

    @Test
    public void bannerOtherTypeShowsActivityAdManagerBanner() {
        init(adType(0, slot(1, 3, "Banner", 1, 0, 1))).showBannerAd(activity, "GroupIndex", container, ad);
        expect("loaded", "shown");
        clickAd(container);
        expect("loaded", "shown", "clicked");
        click(container.findViewWithTag("gdt_close"));
        // This banner path reports "close", whereas the type-10 path reports "completed".
        expect("loaded", "shown", "clicked", "close");
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void feedType5ShowsNativeFeedAdManagerAd() {
        init(adType(4, slot(1, 5, "Feed", 1, 0, 1))).showFeedAd(activity, "GroupIndex", container, 600, 300, ad);
        expect("loaded", "shown");
        click(container.findViewById(R.id.btn_download));
        expect("loaded", "shown", "clicked");
        click(container.findViewById(R.id.img_native_dislike_close));
        expect("loaded", "shown", "clicked", "close");
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void feedOtherTypeShowsNativeFeedAd() {
        init(adType(4, slot(1, 0, "Feed", 1, 0, 1))).showFeedAd(activity, "GroupIndex", container, 600, 300, ad);
        expect("loaded", "shown");
        clickAd(container);
        expect("loaded", "shown", "clicked");
        click(container.findViewWithTag("gdt_close"));
        expect("loaded", "shown", "clicked", "completed");
        // This feed path removes the ad view rather than hiding the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        init(adType(2, slot(1, 0, "Inter", 1, 0, 1))).showInterstitialAd(activity, "GroupIndex", ad);
        expect("loaded", "shown");
        View content = activity.findViewById(android.R.id.content);
        clickAd(content);
        expect("loaded", "shown", "clicked");
        click(content.findViewWithTag("gdt_close"));
        expect("loaded", "shown", "clicked", "close");
    }

    @Test
    public void fullScreenType12ShowsFullScreenVideoHelperAd() {
        init(adType(5, slot(1, 12, "Full", 1, 0, 1))).showFullScreenVideoAd(activity, "GroupIndex", ad);
        expect("loaded", "shown");
        View content = activity.findViewById(android.R.id.content);
        clickAd(content);
        expect("loaded", "shown", "clicked");
        click(content.findViewWithTag("gdt_close"));
        expect("loaded", "shown", "clicked", "close");
    }

    @Test
    public void fullScreenOtherTypeShowsARewardVideo() throws Exception {
        // With the configured code cleared, the posId checked below can only have come from the
        // slot.
        AdCodes.platform1RewardVideoCode = null;
        // PositionType 8 is not 12, so the full-screen job falls through to a reward video.
        init(adType(5, slot(1, 8, "FSX", 1, 0, 1))).showFullScreenVideoAd(activity, "GroupIndex", ad);
        expect("loaded", "shown", "rewarded", "completed", "close");
        // the ad list is lower-cased before it is mapped onto ADModel
        assertEquals("fsx", field(field(RewardVideoHelper.getInstance(), "rewardVideoAd"), "posId"));
    }

    @Test
    public void rewardVideoLoadsAndShowsAVideo() {
        init(adType(3, slot(1, 0, "Reward", 1, 0, 1))).showRewardVideoAd(activity, "GroupIndex", ad);
        expect("loaded", "shown", "rewarded", "completed", "close");
    }

    @Test
    public void preLoadThenShowRewardVideoAdShowsThePreloadedVideo() throws Exception {
        AdSdkImpl sdk = init(adType(3, slot(1, 0, "Reward", 1, 0, 1)));
        sdk.preLoad(activity, "GroupIndex");
        // Idling runs the preload work posted to the main looper, so the video is cached before
        // the show.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((boolean) field(RewardVideoAdManager.getInstance(), "videoCached"));
        Object preloaded = field(RewardVideoAdManager.getInstance(), "rewardVideoAd");
        sdk.showRewardVideoAd(activity, "GroupIndex", ad);
        // no "loaded": nothing new is loaded, the preloaded video plays
        expect("shown", "rewarded", "completed", "close");
        // The same object means the show used the cached ad instead of loading a new one.
        assertSame(preloaded, field(RewardVideoAdManager.getInstance(), "rewardVideoAd"));
    }

    /** A show before the preload has cached loads its own video and plays it once. */
    @Test
    public void showBeforeThePreloadCachesPlaysOneVideo() {
        AdSdkImpl sdk = init(adType(3, slot(1, 0, "Reward", 1, 0, 1)));
        // There is no idle between preload and show, so the show runs before the preload has
        // cached anything.
        sdk.preLoad(activity, "GroupIndex");
        sdk.showRewardVideoAd(activity, "GroupIndex", ad);
        expect("loaded", "shown", "rewarded", "completed", "close");
    }

    @Test
    public void preLoadFullScreenVideoAdShowsAFullScreenAd() {
        init(adType(5, slot(1, 12, "Full", 1, 0, 1))).preLoadFullScreenVideoAd(activity, "GroupIndex");
        View content = activity.findViewById(android.R.id.content);
        await(() -> content.findViewWithTag("gdt_close") != null);
        ViewGroup overlay = (ViewGroup) content.findViewWithTag("gdt_close").getParent();
        // The full-screen ad view takes the full height of the content view.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void firstEntryModeFallsBackFromAnEmptyCodeToTheSecondSlot() throws Exception {
        // IsPricePriority 1 selects first-entry mode. The first slot's empty code is skipped in
        // favour of the second.
        initWith(SETTINGS.replace("\"IsPricePriority\":0", "\"IsPricePriority\":1"),
                adType(2, slot(1, 0, "", 1, 0, 1), slot(1, 0, "Second", 1, 0, 1)))
                .showInterstitialAd(activity, "GroupIndex", ad);
        expect("loaded", "shown");
        Object gdtAd = field(InterstitialAdHelper.getInstance(), "interstitialAd");
        // Lower-cased, like every code in the ad list.
        assertEquals("second", field(gdtAd, "posId"));
    }

    @Test
    public void showOpenOrInstallAppDialogAsksTheInitialisedGdtSdk() throws Exception {
        Field initialised = GDTAdSdk.class.getDeclaredField("initialised");
        initialised.setAccessible(true);
        // Reset so that only the init below can have set the flag.
        initialised.setBoolean(null, false);
        AdSdkImpl sdk = initWith(SETTINGS);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The dialog result is only printed, so stdout is captured to check it. It is restored in
        // finally even if the call throws.
        System.setOut(new PrintStream(printed, true));
        try {
            sdk.showOpenOrInstallAppDialog();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("result:0"));
        // The dispatcher's own call returns the same result, 0.
        assertEquals(0, AdDispatcher.getInstance().showAppDialog());
    }
}
