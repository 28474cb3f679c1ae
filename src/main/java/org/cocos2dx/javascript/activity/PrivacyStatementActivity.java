/*
 * Shows the privacy statement layout; the consent dialog, the login overlay and the settings
 * screen each link here.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.os.Bundle;

import com.world.workdog.R;

public class PrivacyStatementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_statement);
    }
}
