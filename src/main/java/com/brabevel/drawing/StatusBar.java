/*
 * Wraps one Activity's window to change its status bar: background colour from API 21, dark or
 * light icons from API 23, and hiding it with the fullscreen flag on any version. On versions
 * below those checks, setColor and setTextColor do nothing.
 */
package com.brabevel.drawing;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏工具：颜色、隐藏、图标深浅
 */
public class StatusBar {
    private Activity mActivity;

    public StatusBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置状态栏颜色（5.0及以上）
     *
     * @param colorRes 颜色资源id
     */
    public void setColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor has effect only when the window draws the system bar backgrounds,
            // so that flag is added before the colour is set.
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
        }
    }

    /**
     * 隐藏状态栏
     */
    public void hide() {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 状态栏图标颜色（6.0及以上）
     *
     * @param dark true 深色图标，false 浅色图标
     */
    public void setTextColor(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = mActivity.getWindow().getDecorView();
            // The current visibility bits are read first so that only the light-status-bar bit
            // changes and every other bit is kept.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                // The light-status-bar flag asks for dark icons, so dark=true sets it and
                // dark=false clears it.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
