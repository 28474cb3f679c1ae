package org.cocos2dx.javascript;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class BaseApplication extends Application {

    /**
     * The app's id as registered with WeChat's open platform.
     */
    public static final String WX_APP_ID = "wx5d3c7f0e9a1b2c4d";

    public static IWXAPI mWXapi;
}
