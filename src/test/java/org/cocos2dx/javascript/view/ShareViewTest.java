/*
 * Provides the share checks that ShareActivityTest reuses and runs them on the overlay opened
 * through ClientFunction. The checks cover each card's texts, its QR image decoded back to the
 * share link with the invite code, the scroll-driven choice between the two cards, and the WeChat
 * image message each button sends. It also renders CircularImageView at fixed sizes to check where
 * it clips its corners.
 */
package org.cocos2dx.javascript.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.world.workdog.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.TestApp;
import org.cocos2dx.javascript.utils.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ShareViewTest {

    /**
     * Ids in the order assertCard reads them: invite-code text, nickname text, QR image.
     */
    public static final int[] ONE = {R.id.yqm_txt_one, R.id.nick_name_txt_one, R.id.twm_one};
    public static final int[] TWO = {R.id.yqm_txt_two, R.id.nick_name_txt_two, R.id.twm_two};

    /** The card's texts, and its QR image decoded back to the share link. */
    public static void assertCard(View card, int[] ids, String yqm, String nick) throws Exception {
        assertEquals("我的邀请码：" + yqm, ((TextView) card.findViewById(ids[0])).getText().toString());
        assertEquals("Hi,我是" + nick + ":", ((TextView) card.findViewById(ids[1])).getText().toString());
        // Decoding the image checks its content rather than its pixel size; for invite code ABC123
        // the text must be SHARE_URL followed by ?yqm=ABC123.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(ids[2])).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        assertEquals(Constant.SHARE_URL + "?yqm=" + yqm,
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    /** The next Intent to WeChat carries an image message for the given scene. */
    public static void assertShared(int scene) {
        Intent intent = TestApp.nextWeChatIntent();
        assertNotNull(intent);
        // The request is rebuilt from the Intent extras, so the scene and the media type are read
        // as WeChat would parse them.
        SendMessageToWX.Req req = new SendMessageToWX.Req(intent.getExtras());
        assertEquals(scene, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }

    /** Scrolls right, then back, and checks that the boxes follow the chosen card. */
    public static void assertScrollChoosesCard(View root) {
        // Idles the main looper so that posted work finishes before the scroll offsets are set.
        shadowOf(Looper.getMainLooper()).idle();
        MyScrollView scroll = root.findViewById(R.id.scroll);
        CheckBox one = root.findViewById(R.id.agree_check1_box);
        CheckBox two = root.findViewById(R.id.agree_check2_box);
        // Each scrollTo that moves the view reaches MyScrollView's listener; 200 must select card
        // two and 100 card one, so the switch point lies between them.
        scroll.scrollTo(200, 0);
        assertFalse(one.isChecked());
        assertTrue(two.isChecked());
        scroll.scrollTo(100, 0);
        assertTrue(one.isChecked());
        assertFalse(two.isChecked());
    }

    @Test
    public void overlayShowsBothCardsAndTheirOffScreenCopies() throws Exception {
        AppActivity activity = TestApp.launch();
        ClientFunction.showSahreView("ABC123", "Tom");
        ShareView share = ClientFunction.shareView;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is a static view added straight to the activity's content frame; both cards
        // are read from it and from the layout copies.
        assertSame(content, ShareView.contentView.getParent());
        assertCard(ShareView.contentView, ONE, "ABC123", "Tom");
        assertCard(ShareView.contentView, TWO, "ABC123", "Tom");
        assertCard(share.layout_one, ONE, "ABC123", "Tom");
        assertCard(share.layout_two, TWO, "ABC123", "Tom");

        View overlay = ShareView.contentView;
        // The overlay is held in a local first, so the removed view can still be checked after
        // closing.
        overlay.findViewById(R.id.close_btn).performClick();
        assertNull(overlay.getParent());
    }

    @Test
    public void scrollingChoosesTheCardAndButtonsShareIt() throws Exception {
        TestApp.launch();
        // WeChat is installed before the overlay opens, so both buttons send rather than toast.
        TestApp.installWeChat();
        ClientFunction.showSahreView("ABC123", "Tom");
        View overlay = ShareView.contentView;
        assertScrollChoosesCard(overlay);
        overlay.findViewById(R.id.wx_share_btn).performClick();
        assertShared(SendMessageToWX.Req.WXSceneSession);
        overlay.findViewById(R.id.wxcircle_share_btn).performClick();
        assertShared(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circularImageClipsItsCornersOnlyBeyond18px() {
        Bitmap wide = drawn(100, 60);
        // At 100x60 the corner pixel is transparent while the centre and the left edge stay red;
        // at 18x18 even the corner stays red, so clipping starts only above that size.
        assertEquals(Color.TRANSPARENT, wide.getPixel(0, 0));
        assertEquals(Color.RED, wide.getPixel(50, 30));
        assertEquals(Color.RED, wide.getPixel(0, 30));
        assertEquals(Color.RED, drawn(18, 18).getPixel(0, 0));
    }

    private static Bitmap drawn(int width, int height) {
        CircularImageView view = new CircularImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // Measured and laid out at an exact size, since a view that is never attached has no size
        // until this is done.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
