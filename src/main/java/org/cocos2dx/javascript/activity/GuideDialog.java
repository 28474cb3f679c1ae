/*
 * Shows a modal dialog over the given Activity with two text links and two buttons. The links
 * start PrivacyStatementActivity and UserDealActivity on top of the host. Declining finishes the
 * host Activity. Agreeing calls ClientFunction.sendWxLoad, stores ISFIRST as false through
 * SPUtils, and then closes the dialog. The back key closes the dialog, but a tap outside it does
 * nothing.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.world.workdog.R;

import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.utils.SPUtils;

/**
 * 封装的Dialog
 */

public class GuideDialog extends Dialog {


    /**
     * Kept as an Activity rather than a plain Context so the decline button can finish it and the
     * links can start activities from it.
     */
    private Activity mContext;

    View contentView;

    private TextView tv_privacy;
    private TextView tv_deal;
    private TextView tv_unagree;
    private TextView tv_agree;

    public GuideDialog(Activity context) {
        super(context);
        mContext =context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_guide, null);
        setContentView(contentView);

        // Clears the window's default background so only what the inflated dialog_guide layout
        // draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps one back press from being handled twice, once
                // for down and once for up; returning true consumes the key so nothing else reacts
                // to it.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    GuideDialog.this.dismiss();
                    return true;
                }

                return false;
            }
        });

        // With outside touches ignored, the dialog ends only through the back key or one of the
        // two buttons.
        setCanceledOnTouchOutside(false);

        tv_privacy = contentView.findViewById(R.id.tv_privacy);
        tv_deal = contentView.findViewById(R.id.tv_deal);
        tv_unagree = contentView.findViewById(R.id.tv_unagree);
        tv_agree = contentView.findViewById(R.id.tv_agree);

        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PrivacyStatementActivity.class));
            }
        });

        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, UserDealActivity.class));
            }
        });

        tv_unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the host Activity itself, not just this dialog.
                mContext.finish();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClientFunction.sendWxLoad();
                // ISFIRST is written as false before dismiss, so any code that reads it through
                // SPUtils after the dialog closes already sees the new value.
                SPUtils.put(mContext, "ISFIRST", false);
                GuideDialog.this.dismiss();
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
    }

}
