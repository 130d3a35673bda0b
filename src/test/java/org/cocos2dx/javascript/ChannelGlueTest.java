/*
 * Checks the app's glue to the channel SDKs: the exit dialog that the back button opens on
 * AppActivity, and Umeng.addTrackEvent turning a JSON object into a MobclickAgent event. It also
 * checks the Vivo pay signature, rebuilt here from its sorted fields with a local MD5.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.cocos2dx.javascript.vivo.VivoSign;
import org.cocos2dx.javascript.vivo.bean.OrderBean;
import org.cocos2dx.javascript.vivo.bean.RoleInfoBean;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelGlueTest {

    /**
     * Each call builds a new AppActivity, so the two clicks in one test never share a dialog.
     * Idling the main looper runs any work the click posted before isFinishing is read.
     */
    private static boolean backPressThenClick(int button) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.isFinishing();
    }

    @Test
    public void backPressOpensTheExitDialogWhoseExitFinishesAndCancelKeeps() {
        // The positive button finishes the activity; the negative one leaves it running.
        assertTrue(backPressThenClick(AlertDialog.BUTTON_POSITIVE));
        assertFalse(backPressThenClick(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void addTrackEventSendsTheEventWithEachEntry() throws Exception {
        Umeng.addTrackEvent("level_end", "{\"level\":3,\"win\":true}");
        Umeng.addTrackEvent("empty", "{}");

        List<String> sent = AppStartTest.messages("MobclickAgent");
        // Drops the "onEvent level_end " prefix and parses the rest. Every value arrives as a
        // string, so 3 and true read back as "3" and "true".
        JSONObject levelEnd = new JSONObject(sent.get(0).substring("onEvent level_end ".length()));
        assertEquals(2, levelEnd.length());
        assertEquals("3", levelEnd.getString("level"));
        assertEquals("true", levelEnd.getString("win"));
        // An empty object is sent as a single "null" key and value, not as {}.
        assertEquals("onEvent empty {\"null\":\"null\"}", sent.get(1));
    }

    @Test(expected = JSONException.class)
    public void addTrackEventRejectsTextThatIsNotJson() throws Exception {
        // Text that isn't JSON makes addTrackEvent throw JSONException.
        Umeng.addTrackEvent("level_end", "level 3");
    }

    @Test
    public void payInfoCarriesTheSignatureOfTheSortedFilledFieldsAndTheKey() throws Exception {
        // The second argument is empty and so has no key=value pair in the signed text.
        OrderBean order = new OrderBean("order-7", "", "https://game.example/notify", "600", "60 gems", "Gems",
                new RoleInfoBean("10", "2", "35", "Blue", "role-9", "Hero", "S1"));
        // Worked form: the filled fields are sorted by key and written as key=value joined by &,
        // followed by a trailing & and the MD5 hex of the app key. Balance 10, vip 2 and level 35
        // come from the role bean.
        String expected = md5("appId=YOUR_VIVO_APP_ID&balance=10&cpOrderNumber=order-7&level=35"
                + "&notifyUrl=https://game.example/notify&orderAmount=600&party=Blue&productDesc=60 gems"
                + "&productName=Gems&roleId=role-9&roleName=Hero&serverName=S1&vip=2&" + md5("YOUR_VIVO_APP_KEY"));

        assertEquals(expected, VivoSign.getSignature(order));
        VivoPayInfo payInfo = VivoSign.createPayInfo("user-1", order);
        // createPayInfo must carry the same signature that getSignature gives.
        assertEquals(expected, payInfo.getVivoSignature());
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // %02x keeps two lowercase digits per byte, so 0x0a gives 0a and -1 gives ff.
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
