/*
 * Builds an invite image that carries a QR code for Constant.SHARE_URL with the yqm extra
 * appended. The user picks one of two card designs by scrolling, and the chosen card is sent as an
 * image through the WeChat open SDK. Each card exists twice: a visible copy in view_share, and an
 * off-screen copy inflated from view_item_share_one or view_item_share_two that
 * Utils.getViewBitmap renders at share time. The scroll listener sets choseType, and the two share
 * buttons read it to pick the off-screen card. WXsharePic then posts that bitmap either to a chat
 * or to the timeline.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.world.workdog.R;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.QRCodeUtil;
import org.cocos2dx.javascript.utils.Utils;
import org.cocos2dx.javascript.view.MyScrollView;

public class ShareActivity extends Activity {

    ImageView iv_bigpic_one;

    ImageView iv_bigpic_two;

    CheckBox agree_check1_box;

    TextView nick_1_tv;

    TextView yqm_1_tv;

    TextView yqm_2_tv;

    View layout_one;

    View layout_two;

    CheckBox agree_check2_box;

    TextView nick_2_tv;

    ImageView close_btn;

    MyScrollView scrollView;

    ImageView wxShareBtn;

    ImageView wxCirclebtn;

    Activity mActivity;

    /**
     * A value of 0 selects the first card and 1 the second. It starts at 0, so sharing before any
     * scroll sends the first card.
     */
    int choseType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_share);

        mActivity = this;

        Intent intent = getIntent();
        // Either extra may be absent; getStringExtra then returns null, and the string
        // concatenation below writes it as "null" into the texts and into the QR URL.
        String yqm = intent.getStringExtra("yqm");
        String name = intent.getStringExtra("name");

        // The API object is a static on BaseApplication. It is created and registered only when no
        // earlier code has set it, and WXsharePic relies on it being non-null by the time a share
        // button is tapped.
        if (BaseApplication.mWXapi == null) {
            BaseApplication.mWXapi = WXAPIFactory.createWXAPI(mActivity, BaseApplication.WX_APP_ID, false);
            BaseApplication.mWXapi.registerApp(BaseApplication.WX_APP_ID);
        }

        // For example, yqm "AB12" encodes SHARE_URL + "?yqm=AB12" at size 500. This single bitmap
        // is set on all four QR image views below.
        Bitmap bitmapQr = QRCodeUtil.createQRCodeBitmap(Constant.SHARE_URL + "?yqm=" + yqm, 500);

        // Inflated with a null parent and never added to this window, this copy is the one turned
        // into the shared bitmap. It therefore has to receive the same texts and QR as the visible
        // card.
        layout_one = LayoutInflater.from(this).inflate(R.layout.view_item_share_one, null, false).findViewById(R.id.rely_check_one);
        ImageView twm_one = layout_one.findViewById(R.id.twm_one);
        TextView yqm_txt_one = layout_one.findViewById(R.id.yqm_txt_one);
        TextView nick_name_txt_one = layout_one.findViewById(R.id.nick_name_txt_one);

        layout_two = LayoutInflater.from(this).inflate(R.layout.view_item_share_two, null, false).findViewById(R.id.rely_check_two);
        ImageView twm_two = layout_two.findViewById(R.id.twm_two);
        TextView yqm_txt_two = layout_two.findViewById(R.id.yqm_txt_two);
        TextView nick_name_txt_two = layout_two.findViewById(R.id.nick_name_txt_two);


        // These use the same IDs as the off-screen copies but are looked up in view_share, so they
        // are the cards the user actually sees.
        iv_bigpic_one = findViewById(R.id.twm_one);
        agree_check1_box = findViewById(R.id.agree_check1_box);
        yqm_1_tv = findViewById(R.id.yqm_txt_one);
        nick_1_tv = findViewById(R.id.nick_name_txt_one);

        iv_bigpic_two = findViewById(R.id.twm_two);
        agree_check2_box = findViewById(R.id.agree_check2_box);
        yqm_2_tv = findViewById(R.id.yqm_txt_two);
        nick_2_tv = findViewById(R.id.nick_name_txt_two);

        close_btn = findViewById(R.id.close_btn);
        wxShareBtn = findViewById(R.id.wx_share_btn);
        wxCirclebtn = findViewById(R.id.wxcircle_share_btn);

        yqm_1_tv.setText("我的邀请码：" + yqm);
        yqm_2_tv.setText("我的邀请码：" + yqm);

        nick_1_tv.setText("Hi,我是" + name + ":");
        nick_2_tv.setText("Hi,我是" + name + ":");

        iv_bigpic_one.setImageBitmap(bitmapQr);
        iv_bigpic_two.setImageBitmap(bitmapQr);

        yqm_txt_one.setText("我的邀请码：" + yqm);
        yqm_txt_two.setText("我的邀请码：" + yqm);

        nick_name_txt_one.setText("Hi,我是" + name + ":");
        nick_name_txt_two.setText("Hi,我是" + name + ":");

        twm_one.setImageBitmap(bitmapQr);
        twm_two.setImageBitmap(bitmapQr);


        scrollView = findViewById(R.id.scroll);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int oldl) {

                // Snap to whichever card the scroll moved toward
                if (oldl > l) {
                    // Moving left (oldl > l) returns to x 0 and selects card 0. Every other
                    // change, including equal positions, goes to the else branch and selects card
                    // 1.
                    scrollView.smoothScrollTo(0, 0);
                    choseType = 0;
                    agree_check1_box.setChecked(true);
                    agree_check2_box.setChecked(false);
                } else {
                    // Each branch updates choseType and both checkboxes together, so the checked
                    // box always marks the card the share buttons will send.
                    scrollView.smoothScrollTo(820, 0);
                    choseType = 1;
                    agree_check1_box.setChecked(false);
                    agree_check2_box.setChecked(true);
                }


            }
        });


        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wxShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new bitmap of the selected off-screen card is made on every click; passing
                // true sends it to a chat.
                Bitmap bitmap;
                if (choseType == 0) {
                    bitmap = Utils.getViewBitmap(layout_one, mActivity);
                } else {
                    bitmap = Utils.getViewBitmap(layout_two, mActivity);
                }

                WXsharePic(true, bitmap);

            }
        });

        wxCirclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap bitmap;
                if (choseType == 0) {
                    bitmap = Utils.getViewBitmap(layout_one, mActivity);
                } else {
                    bitmap = Utils.getViewBitmap(layout_two, mActivity);
                }

                // Passing false sends the same kind of bitmap to the timeline instead of a chat.
                WXsharePic(false, bitmap);

            }
        });

    }


    /**
     * Returns early with a toast when the WeChat app is not installed. Otherwise it wraps bmp as
     * the full image, attaches a JPEG thumbnail, tags the request with a time-based transaction id
     * and sends it.
     */
    public void WXsharePic(boolean isShareToFriend, Bitmap bmp) {

        //判断是否安装微信客户端
        if (!BaseApplication.mWXapi.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        //初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(bmp);
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        msg.thumbData = baos.toByteArray();

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标示一个请求
        req.message = msg;
        // true maps to WXSceneSession, a chat, and false maps to WXSceneTimeline.
        req.scene = isShareToFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口发送数据到微信
        BaseApplication.mWXapi.sendReq(req);

    }


}
