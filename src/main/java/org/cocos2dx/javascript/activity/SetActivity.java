/*
 * Shows the activity_set layout with three click targets. The back image finishes this Activity.
 * The yinsi_btn and yonghu_btn rows start PrivacyStatementActivity and UserDealActivity on top of
 * it, so leaving either of those returns here.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.world.workdog.R;

/**
 * @name SetActivity
 */
public class SetActivity extends Activity {

    ImageView back_btn;

    LinearLayout yinsi_btn;

    LinearLayout yonghu_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        // The lookups must come after setContentView; done earlier they would return null and the
        // listener setup below would throw.
        back_btn = findViewById(R.id.btn_back);
        yinsi_btn = findViewById(R.id.yinsi_btn);
        yonghu_btn = findViewById(R.id.yonghu_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        yinsi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetActivity.this, PrivacyStatementActivity.class));
            }
        });

        yonghu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetActivity.this, UserDealActivity.class));
            }
        });
    }

    /**
     * onResume and onPause only forward to the superclass and add no behaviour.
     */
    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
