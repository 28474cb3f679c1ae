/*
 * Bridges the Cocos2d-x JavaScript game layer and Android through static methods. Each posts its
 * work either to the UI thread (views, toasts, WeChat login, video ads) or to the GL thread, where
 * it evaluates a call on the script-side AndroidPull object. Every method relies on mActivity,
 * which setmActivity must set first; all except openSet do nothing while it is null. Show and
 * close pairs share the loadView and shareView fields, so a close dismisses whichever instance the
 * latest show created.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.advert.NativeVideoAd;
import org.cocos2dx.javascript.view.LoadView;
import org.cocos2dx.javascript.view.ShareView;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ClientFunction {
    /**
     * Single activity used for thread posting, view lookup and toasts; shared by every method
     * below.
     */
    private static Cocos2dxActivity mActivity;

    public static LoadView loadView;
    public static ShareView shareView;

    private static boolean bannerLock;
    private static boolean infoLock;
    public static boolean interLock;

    public static void setmActivity(Cocos2dxActivity activity) {
        mActivity = activity;
    }
    /**
     * Unlike the other methods, this does not check mActivity for null before posting.
     */
    public static void openSet() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof AppActivity) {
                    ((AppActivity) mActivity).toSetView();
                }
            }
        });
    }

    /**
     * Starts a WeChat OAuth login on the UI thread; the result arrives through the WeChat SDK's
     * response path, not as a return value here.
     */
    public static void sendWxLoad() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity instanceof AppActivity) {
                        Log.d("xxx","sendWxLoad");
                        // The API object is recreated and registered on every call and stored in
                        // BaseApplication, where other code can reach the same instance.
                        BaseApplication.mWXapi = WXAPIFactory.createWXAPI(mActivity, BaseApplication.WX_APP_ID, false);
                        BaseApplication.mWXapi.registerApp(BaseApplication.WX_APP_ID);
                        // send oauth request
                        if (!BaseApplication.mWXapi.isWXAppInstalled()) {
                            Toast.makeText(mActivity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // The WeChat SDK echoes this state value back in the auth response, so a
                        // handler can tell this login request apart from others.
                        req.state = "wechat_sdk_wx_load";
                        BaseApplication.mWXapi.sendReq(req);
                    }
                }
            });
        }
    }

    public static void showLoadView() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup decorView= mActivity.findViewById(android.R.id.content);
                    // A new LoadView replaces the field on each call, so a second show leaves the
                    // earlier view referenced nowhere here.
                    loadView= new LoadView(mActivity);
                    loadView.show(decorView);

                }
            });
        }
    }

    public static void closeLoadView() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dismisses the instance stored by the most recent showLoadView.
                    loadView.onDismiss();
                }
            });
        }
    }

    public static void showSahreView(final String yqm, final String nick_name) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup decorView= mActivity.findViewById(android.R.id.content);
                    // Stores the view so closeShareView can dismiss this same instance later.
                    shareView = new ShareView(mActivity,yqm,nick_name);
                    shareView.show(decorView);
                }
            });
        }
    }

    public static void closeShareView() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareView.onDismiss();
                }
            });
        }
    }

    public static void sendLoadCallBack(final int userId) {
        if (mActivity != null) {
            Log.d("xxx sendLoadCallBack",""+userId);
            // JavaScript must run on the GL thread, so this call is posted there rather than to
            // the UI thread.
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The id is spliced in as a number: userId 42 yields
                    // AndroidPull.wxLoadCallback(42);.
                    Cocos2dxJavascriptJavaBridge.evalString("AndroidPull.wxLoadCallback(" + userId + ");");
                }
            });
        }
    }

    public static void androidToast(final String str) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showVideoAd(final int id) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("xxxxx","显示视频广告");
                    // Runs on the UI thread because the ad code shows views.
                    NativeVideoAd.showVideoAd(id);
                }
            });
        }
    }

    public static void sendSplashLoadState() {
        if (mActivity != null) {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("AndroidPull.setSpalshState();");
                }
            });
        }
    }

    /**
     * Reports the video-watch state back to the script side.
     */
    public static void sendVideoSeeState(final int seeState) {
        if (mActivity != null) {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The state is wrapped in quotes, so the script receives a string: seeState 1
                    // yields AndroidPull.getVideoSeeState('1');.
                    Cocos2dxJavascriptJavaBridge.evalString("AndroidPull.getVideoSeeState('" + seeState+"');");
                }
            });
        }
    }

    /**
     * Called once the script side is ready, so a user id obtained earlier can be delivered to it.
     */
    public static void cocosInitEnd() {
        // A zero id counts as no logged-in user, and then no callback is sent.
        if (AppActivity.USER_ID != 0) {
            ClientFunction.sendLoadCallBack(AppActivity.USER_ID);
        }
    }

}
