/*
 * Runs one delayed callback at a time through a shared static Handler. start cancels whatever was
 * pending, replaces the Handler and posts the callback after time milliseconds, and stop cancels
 * it. A new Handler binds to the calling thread's Looper, and the callback always receives true.
 */
package com.brabevel.drawing.DrawUtils;

import android.os.Handler;

public class HandlerUtil {

    private static Handler handler = new Handler();

    public interface OnTimeResult {
        void result(boolean isOk);
    }

    public static void start(int time, OnTimeResult onTimeResult) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (onTimeResult != null) {
                    onTimeResult.result(true);
                }
            }
        };
        handler.postDelayed(runnable, time);
    }

    public static void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
