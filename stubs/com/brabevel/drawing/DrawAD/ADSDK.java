// Stand-in for the ad service (not rebuilt): shows no ad and reports success straight away.
package com.brabevel.drawing.DrawAD;

import android.app.Application;
import android.content.Context;

public class ADSDK {
    /** Member/review flag: the stand-in answers "not a member". */
    public static boolean isCheck = false;
    /** The app's name as used in the privacy-page URL. */
    public static String appFlag = "drawing";

    private static ADSDK sInstance;
    private Application mApplication;

    public static synchronized ADSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ADSDK();
        }
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public void showAD(Context context, boolean splash, OnADFinishListener listener) {
        if (listener != null) {
            listener.result(true);
        }
    }

    public interface OnADFinishListener {
        void result(boolean isOk);
    }
}
