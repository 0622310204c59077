/*
 * Helpers for screens drawn under the status bar. getStatusBarHeight looks up the system dimension
 * by name, and setPadding puts that height into a view's top padding.
 */
package com.brabevel.drawing.DrawUtils;

import android.app.Activity;
import android.view.View;

/**
 * 给沉浸式界面留出状态栏的高度
 */
public class StateBarUtil {

    /**
     * 把 view 的上边距设为状态栏高度，其它边距不变
     */
    public static void setPadding(Activity activity, View view) {
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 状态栏高度，取不到时为0
     */
    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the framework has no dimen named "status_bar_height", which
        // is why only a positive id is resolved.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
