/*
 * Drives the consent and login UI: the first-run dialog, the login overlay and the settings
 * screen. Each is checked for the screens its links start, what it stores, and whether it reaches
 * WeChat. A WeChat request is detected as the next started Intent aimed at the WeChat package, so
 * tests install that package before expecting one. Without that package, agreeing shows the
 * not-installed toast instead.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.world.workdog.R;

import org.cocos2dx.javascript.activity.PrivacyStatementActivity;
import org.cocos2dx.javascript.activity.SetActivity;
import org.cocos2dx.javascript.activity.UserDealActivity;
import org.cocos2dx.javascript.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentLoginTest {

    /**
     * Clicks the link, then reads the next Intent started from the given activity, so each call
     * consumes one started Intent; a link that starts nothing fails on the null Intent.
     */
    private static void assertOpens(Activity from, View link, Class<?> screen) {
        link.performClick();
        assertEquals(screen.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertAuthRequestSent() {
        Intent intent = TestApp.nextWeChatIntent();
        assertNotNull(intent);
        // Both extras are read from the Intent WeChat would receive, pinning the scope and state
        // the auth request was built with.
        assertEquals("snsapi_userinfo", intent.getStringExtra("_wxapi_sendauth_req_scope"));
        assertEquals("wechat_sdk_wx_load", intent.getStringExtra("_wxapi_sendauth_req_state"));
    }

    @Test
    public void consentLinksOpenTheirScreensAndBackCloses() throws Exception {
        AppActivity activity = TestApp.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertOpens(activity, dialog.findViewById(R.id.tv_privacy), PrivacyStatementActivity.class);
        assertOpens(activity, dialog.findViewById(R.id.tv_deal), UserDealActivity.class);
        // Both down and up are sent because a dialog's back handling completes on the key release.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Closing with back leaves ISFIRST unset, so the dialog appears again on the next launch.
        assertTrue((Boolean) SPUtils.get(activity, "ISFIRST", true));
    }

    @Test
    public void refusingFinishesTheGameAndSavesNothing() throws Exception {
        AppActivity activity = TestApp.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unagree).performClick();
        assertTrue(activity.isFinishing());
        // Using contains rather than get proves that refusing wrote no key at all.
        assertFalse(activity.getSharedPreferences(SPUtils.FILE_NAME, 0).contains("ISFIRST"));
    }

    @Test
    public void agreeingSavesConsentAndLogsInOrToastsWithoutWeChat() throws Exception {
        AppActivity activity = TestApp.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        // No WeChat package exists yet, so agreeing only toasts, but ISFIRST is still saved as
        // false.
        assertEquals(TestApp.NO_WECHAT, ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.nextWeChatIntent());
        assertFalse((Boolean) SPUtils.get(activity, "ISFIRST", true));
        assertFalse(dialog.isShowing());

        // Once WeChat is installed, a later sendWxLoad sends the auth request without going
        // through the dialog.
        TestApp.installWeChat();
        ClientFunction.sendWxLoad();
        assertAuthRequestSent();
    }

    @Test
    public void loginOverlayFollowsTheAgreementBox() throws Exception {
        AppActivity activity = TestApp.launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ClientFunction.showLoadView();
        // The overlay is taken as the newest child of the content view, so it must be the last
        // view added.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        View login = overlay.findViewById(R.id.user_load_btn);
        CheckBox box = overlay.findViewById(R.id.agree_check_box);

        // Checking the box makes the login button clickable and swaps in the selected image;
        // unchecking reverses both.
        box.setChecked(true);
        assertTrue(login.isClickable());
        assertEquals(R.mipmap.button_selected, shadowOf(login.getBackground()).getCreatedFromResId());
        box.setChecked(false);
        assertFalse(login.isClickable());
        assertEquals(R.mipmap.button_unselected, shadowOf(login.getBackground()).getCreatedFromResId());

        // Checked again so the login button accepts the click.
        box.setChecked(true);
        TestApp.installWeChat();
        login.performClick();
        assertAuthRequestSent();
        assertOpens(activity, overlay.findViewById(R.id.user_xieyi_btn), UserDealActivity.class);
        assertOpens(activity, overlay.findViewById(R.id.user_zhence_btn), PrivacyStatementActivity.class);

        ClientFunction.closeLoadView();
        // Closing detaches the overlay from the content view.
        assertNull(overlay.getParent());
    }

    @Test
    public void settingsOpenTheTwoScreensAndGoBack() throws Exception {
        AppActivity game = TestApp.launch();
        // openSet starts SetActivity from the game activity; that same Intent is then used to
        // build the settings screen.
        ClientFunction.openSet();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), intent.getComponent().getClassName());
        SetActivity set = Robolectric.buildActivity(SetActivity.class, intent).setup().get();
        assertOpens(set, set.findViewById(R.id.yinsi_btn), PrivacyStatementActivity.class);
        assertOpens(set, set.findViewById(R.id.yonghu_btn), UserDealActivity.class);
        set.findViewById(R.id.btn_back).performClick();
        assertTrue(set.isFinishing());
    }

    @Test
    public void privacyAndAgreementScreensShowTheirOwnText() {
        assertShows(PrivacyStatementActivity.class, R.string.privacy_statement);
        assertShows(UserDealActivity.class, R.string.user_deal);
    }

    private static void assertShows(Class<? extends Activity> screen, int text) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The screen's text view is expected as the first child of the root view inside the
        // content frame.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(text),
                ((TextView) root.getChildAt(0)).getText().toString());
    }
}
