/*
 * Checks the ClientFunction calls that push script into the game. Each script is read back, in
 * call order, as the text the engine bridge logged under its tag. The tests also cover toasts, the
 * video ad, the rank list, and calls made before any activity is set.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.world.workdog.R;

import org.cocos2dx.javascript.activity.RankActivity;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /** The scripts handed to the engine so far. */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // Each evalString call logs its script under this tag, so the log order is the call order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void callsIntoTheGameReachTheEngine() throws Exception {
        TestApp.launch();
        ClientFunction.sendLoadCallBack(42);
        ClientFunction.sendSplashLoadState();
        ClientFunction.sendVideoSeeState(2);
        // The expected list has no entry from this call when no user is stored, unlike the next
        // test, where the stored id 7 is sent.
        ClientFunction.cocosInitEnd();
        assertEquals(List.of("AndroidPull.wxLoadCallback(42);", "AndroidPull.setSpalshState();",
                "AndroidPull.getVideoSeeState('2');"), scripts());
    }

    @Test
    public void cocosInitEndSendsTheStoredUser() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "USER_ID", 7);
        TestApp.launch();
        ClientFunction.cocosInitEnd();
        assertEquals(List.of("AndroidPull.wxLoadCallback(7);"), scripts());
    }

    @Test
    public void toastAndVideoAdReachTheUserAndTheGame() throws Exception {
        TestApp.launch();
        ClientFunction.androidToast("金币不足");
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        // No video is shown, so NativeVideoAd reports state 0, and the one script expected is
        // getVideoSeeState('0') rather than one naming ad 3.
        ClientFunction.showVideoAd(3);
        assertEquals(List.of("AndroidPull.getVideoSeeState('0');"), scripts());
    }

    @Test
    public void rankScreenFindsItsList() {
        // Built directly, not through the launcher, so only its own layout is checked.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        assertTrue(rank.findViewById(R.id.rank_ryv) instanceof RecyclerView);
    }

    @Test
    public void callsBeforeSetmActivityDoNothing() {
        // With a null activity, every call below must return quietly, logging no script and
        // showing no toast.
        ClientFunction.setmActivity(null);
        ClientFunction.sendWxLoad();
        ClientFunction.showLoadView();
        ClientFunction.closeLoadView();
        ClientFunction.showSahreView("A", "B");
        ClientFunction.closeShareView();
        ClientFunction.sendLoadCallBack(1);
        ClientFunction.androidToast("x");
        ClientFunction.showVideoAd(1);
        ClientFunction.sendSplashLoadState();
        ClientFunction.sendVideoSeeState(1);
        assertTrue(scripts().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }
}
