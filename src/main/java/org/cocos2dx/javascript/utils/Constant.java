package org.cocos2dx.javascript.utils;

public class Constant {

    /**
     * The share page; the invite code is added as "?yqm=...".
     */
    public static final String SHARE_URL = "http://share.example/android/533566.html";
}
