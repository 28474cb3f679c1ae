/*
 * Builds a share panel with two invite cards side by side in a horizontal scroll view, each
 * showing the nickname, the yqm text and one QR code made from Constant.SHARE_URL plus a yqm
 * parameter. Scrolling snaps to one card and records it in choseType. Sharing renders a separate,
 * never-attached copy of the chosen card to a bitmap and sends it through the WeChat API held in
 * BaseApplication, either to a chat or to the timeline. show and the static onDismiss attach and
 * detach the panel through static fields, so they act on the newest instance.
 */
package org.cocos2dx.javascript.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.world.workdog.R;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.QRCodeUtil;
import org.cocos2dx.javascript.utils.Utils;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 分享弹出页
 */
public class ShareView {

    /**
     * Off-screen copies of the two cards, inflated from their own layouts and never added to the
     * panel; Utils.getViewBitmap turns the chosen one into the shared image.
     */
    View layout_one, layout_two;
    ImageView wxShareBtn, wxCirclebtn, close_btn;
    static ViewGroup viewGroup;
    static View contentView;
    ImageView iv_bigpic_one, iv_bigpic_two;
    MyScrollView scrollView;
    CheckBox agree_check1_box, agree_check2_box;
    /**
     * 0 selects layout_one and 1 selects layout_two; starts at 0 and changes only in the scroll
     * listener.
     */
    int choseType = 0;
    Cocos2dxActivity mActivity;
    TextView nick_1_tv, nick_2_tv, yqm_1_tv, yqm_2_tv;

    public ShareView(Cocos2dxActivity context, String yqm, String nick_name) {
        this.mActivity = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_share, null, false);
        // Creates and registers the API only if no earlier code has, so an instance made at login
        // is reused.
        if (BaseApplication.mWXapi == null) {
            BaseApplication.mWXapi = WXAPIFactory.createWXAPI(context, BaseApplication.WX_APP_ID, false);
            BaseApplication.mWXapi.registerApp(BaseApplication.WX_APP_ID);
        }
        // One QR bitmap of size 500 is shared by all four image views; e.g. yqm "AB12" encodes
        // SHARE_URL + "?yqm=AB12".
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(Constant.SHARE_URL + "?yqm=" + yqm, 500);
        iv_bigpic_one = contentView.findViewById(R.id.twm_one);
        agree_check1_box = contentView.findViewById(R.id.agree_check1_box);
        yqm_1_tv = contentView.findViewById(R.id.yqm_txt_one);
        nick_1_tv = contentView.findViewById(R.id.nick_name_txt_one);
        iv_bigpic_two = contentView.findViewById(R.id.twm_two);
        agree_check2_box = contentView.findViewById(R.id.agree_check2_box);

        yqm_2_tv = contentView.findViewById(R.id.yqm_txt_two);
        nick_2_tv = contentView.findViewById(R.id.nick_name_txt_two);

        close_btn = contentView.findViewById(R.id.close_btn);
        wxShareBtn = contentView.findViewById(R.id.wx_share_btn);
        wxCirclebtn = contentView.findViewById(R.id.wxcircle_share_btn);

        yqm_1_tv.setText("我的邀请码：" + yqm);
        yqm_2_tv.setText("我的邀请码：" + yqm);
        nick_1_tv.setText("Hi,我是" + nick_name+":");
        nick_2_tv.setText("Hi,我是" + nick_name+":");

        // The copies get the same text and QR bitmap as the visible cards, so the shared image
        // matches what the user sees.
        layout_one = LayoutInflater.from(mActivity).inflate(R.layout.view_item_share_one, null, false).findViewById(R.id.rely_check_one);
        ImageView iv_one = layout_one.findViewById(R.id.twm_one);
        TextView yqm_one= layout_one.findViewById(R.id.yqm_txt_one);
        TextView nick_one= layout_one.findViewById(R.id.nick_name_txt_one);

        layout_two = LayoutInflater.from(mActivity).inflate(R.layout.view_item_share_two, null, false).findViewById(R.id.rely_check_two);
        ImageView iv_two = layout_two.findViewById(R.id.twm_two);
        TextView yqm_two= layout_two.findViewById(R.id.yqm_txt_two);
        TextView nick_two= layout_two.findViewById(R.id.nick_name_txt_two);

        yqm_one.setText("我的邀请码：" + yqm);
        yqm_two.setText("我的邀请码：" + yqm);
        nick_one.setText("Hi,我是" + nick_name+":");
        nick_two.setText("Hi,我是" + nick_name+":");

        iv_one.setImageBitmap(bitmap);
        iv_two.setImageBitmap(bitmap);

        scrollView = contentView.findViewById(R.id.scroll);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int oldl) {
                // Direction picks the card: a move to the left (e.g. l=300 after oldl=350) snaps
                // to x=0 and card one, while any other move, including l equal to oldl, snaps to
                // x=820 and card two.
                if (oldl > l) {
                    scrollView.smoothScrollTo(0, 0);
                    choseType = 0;
                    // The check boxes only mirror the selection and are set as a pair, so exactly
                    // one stays checked.
                    agree_check1_box.setChecked(true);
                    agree_check2_box.setChecked(false);
                } else {
                    scrollView.smoothScrollTo(820, 0);
                    choseType = 1;
                    agree_check1_box.setChecked(false);
                    agree_check2_box.setChecked(true);
                }
            }
        });
        iv_bigpic_one.setImageBitmap(bitmap);
        iv_bigpic_two.setImageBitmap(bitmap);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClientFunction.closeShareView();
            }
        });

        wxShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bitmap is rendered on each click, and WXsharePic recycles it after use.
                Bitmap contentBitmap;
                if (choseType==0){
                    contentBitmap = Utils.getViewBitmap(layout_one, mActivity);
                }else{
                    contentBitmap = Utils.getViewBitmap(layout_two, mActivity);
                }
                WXsharePic(true,contentBitmap);
            }
        });
        wxCirclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap contentBitmap;
                if (choseType==0){
                    contentBitmap = Utils.getViewBitmap(layout_one, mActivity);
                }else{
                    contentBitmap = Utils.getViewBitmap(layout_two, mActivity);
                }
                WXsharePic(false,contentBitmap);
            }
        });
    }


    /**
     * wx分享图片
     *
     * @param isShareToFriend true 分享给好友，false 分享到朋友圈
     * @param bitmap 分享图片
     */
    public void WXsharePic(boolean isShareToFriend,Bitmap bitmap) {

        // The caller hands over the bitmap: it is recycled inside, so it must not be used after
        // this call.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        // Both the image object and the thumbnail are taken from bitmap before this line, since a
        // recycled bitmap can no longer be read.
        bitmap.recycle();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The 200x200 thumbnail is JPEG-encoded at quality 100 into thumbData.
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        msg.thumbData = output.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isShareToFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        BaseApplication.mWXapi.sendReq(req);

    }


    public void show(ViewGroup container) {
        viewGroup = container;
        // addView throws if contentView still has a parent, so call onDismiss before showing
        // again.
        viewGroup.addView(contentView);
    }


    public static void onDismiss() {
        // Does nothing until show has stored a container.
        if (viewGroup != null) {
            viewGroup.removeView(contentView);
        }
    }
}
