/*
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge, which this project does not ship.
 * There is no script engine here: evalString logs the script it is handed under the tag
 * "Cocos2dxJavascriptJavaBridge", so a run shows what the game would evaluate.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
