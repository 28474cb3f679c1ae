/*
 * Builds a login panel from an inflated layout: a check box gates the login button, which starts a
 * WeChat authorization request, and two more buttons open the agreement and privacy activities.
 * show attaches the panel to a container and the static onDismiss detaches it. Both work through
 * static fields, so they act on the panel built by the most recent constructor call.
 */
package org.cocos2dx.javascript.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.world.workdog.R;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.activity.PrivacyStatementActivity;
import org.cocos2dx.javascript.activity.UserDealActivity;

public class LoadView {

    /**
     * Static so onDismiss can run without an instance; set by show and overwritten by each later
     * show call.
     */
    static ViewGroup viewGroup;
    /**
     * Replaced on every construction, so onDismiss removes only the newest panel.
     */
    static View contentView;
    ImageView loadBtn;
    ImageButton xiyiBtn, zhenceBtn;
    CheckBox checkBox;
    Context mContext;

    public LoadView(Context context) {
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_load, null, false);
        loadBtn = contentView.findViewById(R.id.user_load_btn);
        xiyiBtn = contentView.findViewById(R.id.user_xieyi_btn);
        zhenceBtn = contentView.findViewById(R.id.user_zhence_btn);
        checkBox = contentView.findViewById(R.id.agree_check_box);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking swaps the button background and enables clicks; unchecking reverses
                // both, so login needs the box checked.
                if (isChecked) {
                    loadBtn.setBackground(mContext.getResources().getDrawable(R.mipmap.button_selected));
                    loadBtn.setClickable(true);
                } else {
                    loadBtn.setBackground(mContext.getResources().getDrawable(R.mipmap.button_unselected));
                    loadBtn.setClickable(false);

                }
            }
        });

        //微信登录
        loadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The API object is created and registered again on each click and stored in
                // BaseApplication for other code to reuse.
                BaseApplication.mWXapi = WXAPIFactory.createWXAPI(context, BaseApplication.WX_APP_ID, false);
                BaseApplication.mWXapi.registerApp(BaseApplication.WX_APP_ID);
                // Without the client installed the request cannot be sent, so a toast is shown and
                // nothing is requested.
                if (!BaseApplication.mWXapi.isWXAppInstalled()) {
                    Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }

                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_wx_load";
                // Only sends the request; the authorization response is not handled in this class.
                BaseApplication.mWXapi.sendReq(req);
            }
        });

        //跳转用户协议
        xiyiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserDealActivity.class);
                mContext.startActivity(intent);
            }
        });

        //跳转隐私政策
        zhenceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PrivacyStatementActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


    public void show(ViewGroup container) {
        viewGroup = container;
        // addView throws if contentView already has a parent, so show must not be called again
        // before onDismiss.
        viewGroup.addView(contentView);
    }


    public static void onDismiss() {
        // Does nothing if show was never called.
        if (viewGroup != null) {
            viewGroup.removeView(contentView);
        }
    }
}
