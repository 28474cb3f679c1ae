package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.activity.GuideDialog;
import org.cocos2dx.javascript.activity.SetActivity;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity that hosts the game. It hands itself to ClientFunction, reads the stored
 * user id, and asks for consent on the first run.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * The stored user id; 0 means no stored user.
     */
    public static int USER_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClientFunction.setmActivity(this);
        USER_ID = (Integer) SPUtils.get(this, "USER_ID", 0);
        if ((Boolean) SPUtils.get(this, "ISFIRST", true)) {
            new GuideDialog(this).show();
        }
    }

    public void toSetView() {
        startActivity(new Intent(this, SetActivity.class));
    }
}
