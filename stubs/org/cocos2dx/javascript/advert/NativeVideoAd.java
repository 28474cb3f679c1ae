/*
 * Stand-in for the rewarded-video ad network, which is not part of this project. It plays no video
 * and reports the outcome to the game through ClientFunction.sendVideoSeeState.
 * State value: 0 = no video was shown, the only outcome that this stand-in can report.
 */
package org.cocos2dx.javascript.advert;

import android.util.Log;

import org.cocos2dx.javascript.ClientFunction;

public class NativeVideoAd {

    public static final int STATE_NOT_SHOWN = 0;

    public static void showVideoAd(int id) {
        Log.i("NativeVideoAd", "no ad network: video " + id + " not shown");
        ClientFunction.sendVideoSeeState(STATE_NOT_SHOWN);
    }
}
