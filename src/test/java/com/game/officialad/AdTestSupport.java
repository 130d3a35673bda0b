package com.game.officialad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.officialad.callback.ADCallback;
import com.game.officialad.callback.ADInitCallback;
import com.game.officialad.network.ApiUrls;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The ad server for tests: an okhttp3 MockWebServer that ApiUrls points at, serving the settings
 * and ad lists a test gives, plus recorders for the SDK's callbacks.
 */
public final class AdTestSupport {

    private AdTestSupport() {
    }

    /** Settings (GET V5_Medium) with ads on, rotation mode and event counting on. */
    public static final String SETTINGS =
            "{\"Enabled\":true,\"AppID\":\"gdt-app\",\"AppID1\":\"gdt-app-1\",\"Interval\":30,\"IsTotal\":1,\"IsPricePriority\":0}";

    /** One slot object of an ad list. */
    public static String slot(int platform, int positionType, String code, int isLoad, int isShowClose, int proportion) {
        // Values are joined without escaping, so code must not contain a quote or a backslash.
        return "{\"AdPlatform\":" + platform + ",\"PositionType\":" + positionType + ",\"PositionCode\":\"" + code
                + "\",\"IsLoad\":" + isLoad + ",\"IsShowClose\":" + isShowClose + ",\"Proportion\":" + proportion + "}";
    }

    /** One ad-list element: an AdType with the slots of group GroupIndex. */
    public static String adType(int adType, String... slots) {
        // The slots sit under the literal key "GroupIndex". Tests pass this same name to the show
        // calls and read it back from the model maps.
        return "{\"AdType\":" + adType + ",\"Data\":{\"GroupIndex\":[" + String.join(",", slots) + "]}}";
    }

    /** Serves /primary/api/... and /backup/api/...; a path under a failing prefix answers 500. */
    public static class AdServer extends Dispatcher {
        public final MockWebServer server = new MockWebServer();
        /**
         * volatile because tests write these on the test thread while dispatch reads them on the
         * server's thread.
         */
        public volatile String settings = SETTINGS;
        public volatile String adLists = "[]";
        /**
         * A plain set: dispatch reads it under its own lock, and tests fill it before any request
         * is made.
         */
        public final Set<String> failing = new HashSet<>();
        public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

        public AdServer start() throws Exception {
            server.setDispatcher(this);
            server.start();
            // The medium and ad-info URLs share one path. Dispatch tells them apart by method: GET
            // gets the settings, anything else gets the ad lists.
            ApiUrls.primaryMediumUrl = url("/primary/api/V5_Medium");
            ApiUrls.primaryAdInfoUrl = url("/primary/api/V5_Medium");
            ApiUrls.primaryDeviceUrl = url("/primary/api/Device");
            ApiUrls.primaryTotalUrl = url("/primary/api/Total");
            ApiUrls.backupMediumUrl = url("/backup/api/V5_Medium");
            ApiUrls.backupAdInfoUrl = url("/backup/api/V5_Medium");
            ApiUrls.backupDeviceUrl = url("/backup/api/Device");
            ApiUrls.backupTotalUrl = url("/backup/api/Total");
            return this;
        }

        private String url(String path) {
            return server.url(path).toString();
        }

        public void stop() throws Exception {
            server.shutdown();
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            requests.add(request);
            String path = request.getPath();
            // Prefixes are matched against the path including its query. "/primary/api/V5_Medium?"
            // therefore fails only the requests that have a query right after V5_Medium.
            synchronized (failing) {
                for (String prefix : failing) {
                    if (path.startsWith(prefix)) {
                        return new MockResponse().setResponseCode(500);
                    }
                }
            }
            if (path.contains("/V5_Medium")) {
                return new MockResponse().setBody("GET".equals(request.getMethod()) ? settings : adLists);
            }
            // Device and Total uploads get an empty JSON object.
            return new MockResponse().setBody("{}");
        }

        /** The requests whose path starts with prefix, e.g. "/primary/api/Total". */
        public List<RecordedRequest> to(String prefix) {
            // A snapshot: requests that arrive later are missing from it, so tests call to() again
            // inside await.
            List<RecordedRequest> found = new CopyOnWriteArrayList<>();
            for (RecordedRequest request : requests) {
                if (request.getPath().startsWith(prefix)) {
                    found.add(request);
                }
            }
            return found;
        }
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        // Uses a wall-clock deadline because the server answers on real threads, not on the paused
        // looper.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Robolectric pauses the main looper. Without this idle, anything posted to it would
            // never run, and the condition could never become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws, so a timed-out wait ends the test here.
        fail("condition not met in time");
    }

    /** Drops a lazily made singleton (its static field "instance"), so the next use starts anew. */
    public static void resetInstance(Class<?> type) throws Exception {
        // Throws NoSuchFieldException if the class keeps its singleton under any other field name.
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Records every ADCallback and ADInitCallback call as a short event string. */
    public static class Recorder implements ADCallback, ADInitCallback {
        /**
         * Events are kept in call order. Tests compare whole lists, so an extra or repeated
         * callback makes them fail.
         */
        public final List<String> events = new CopyOnWriteArrayList<>();

        public boolean has(String event) {
            return events.contains(event);
        }

        @Override public void onAdSuccess() { events.add("initSuccess"); }
        /**
         * The one-argument error is recorded as "initError:", the two-argument one as "error:",
         * keeping init errors apart from ad errors.
         */
        @Override public void onAdError(String msg) { events.add("initError:" + msg); }
        @Override public void onAdError(int code, String msg) { events.add("error:" + code + ":" + msg); }
        @Override public void onAdShown() { events.add("shown"); }
        @Override public void onRewarded() { events.add("rewarded"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdLoadFail(int code, String msg) { events.add("loadFail:" + code + ":" + msg); }
        @Override public void onAdLoadSuccess() { events.add("loaded"); }
        @Override public void onAdCompleted() { events.add("completed"); }
        @Override public void onAdVideoNoCompleteClosed() { events.add("noCompleteClosed"); }
    }
}
