/*
 * Runs the standalone share screen with an invite code and a name in its extras, reusing
 * ShareViewTest's checks. Both cards must show the code, the name and a QR code that decodes to
 * the share link. The share buttons must need WeChat and send an image for the chat or timeline
 * scene.
 */
package org.cocos2dx.javascript.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.world.workdog.R;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.TestApp;
import org.cocos2dx.javascript.view.ShareViewTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity activity;

    @Before
    public void start() {
        // Cleared so the screen starts without a WeChat client held from an earlier test.
        BaseApplication.mWXapi = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("yqm", "XY77").putExtra("name", "Ann");
        activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void screenShowsBothCardsAndClosing() throws Exception {
        // The on-screen view is checked with card one's ids; card two is checked only through its
        // detached copy, layout_two.
        ShareViewTest.assertCard(activity.findViewById(android.R.id.content), ShareViewTest.ONE, "XY77", "Ann");
        ShareViewTest.assertCard(activity.layout_two, ShareViewTest.TWO, "XY77", "Ann");
        assertNull("card two is shared from its off-screen copy", activity.layout_two.getParent());
        ShareViewTest.assertCard(activity.layout_one, ShareViewTest.ONE, "XY77", "Ann");
        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharingNeedsWeChatAndSendsTheChosenScene() {
        // Before WeChat is installed, the click only toasts.
        activity.findViewById(R.id.wx_share_btn).performClick();
        assertEquals(TestApp.NO_WECHAT, ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.nextWeChatIntent());

        TestApp.installWeChat();
        // The scroll check ends with box one checked after scrolling back, so the two shares below
        // follow that choice.
        ShareViewTest.assertScrollChoosesCard(activity.findViewById(android.R.id.content));
        activity.findViewById(R.id.wx_share_btn).performClick();
        ShareViewTest.assertShared(SendMessageToWX.Req.WXSceneSession);
        activity.findViewById(R.id.wxcircle_share_btn).performClick();
        ShareViewTest.assertShared(SendMessageToWX.Req.WXSceneTimeline);
    }
}
