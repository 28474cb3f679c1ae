/*
 * Stand-in for the Cocos2d-x engine's activity, which this project does not ship. The real one
 * hosts the GL surface that runs the JavaScript game; this one is a plain Activity with no GL
 * thread, so runOnGLThread runs the task at once on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
