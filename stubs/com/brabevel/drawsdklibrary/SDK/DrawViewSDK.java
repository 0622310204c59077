// Stand-in for the maker's drawing kit (not served by any registry): the free drawing board
// (black strokes on white) in a full-screen dialog with 取消 / 保存.
package com.brabevel.drawsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;

public class DrawViewSDK {
    private static DrawViewSDK sInstance;

    public interface OnBitmapListener {
        void result(boolean isOk, Bitmap bitmap);
    }

    public static synchronized DrawViewSDK getInstance() {
        if (sInstance == null) {
            sInstance = new DrawViewSDK();
        }
        return sInstance;
    }

    public void startDraw(Context context, OnBitmapListener listener) {
        DrawBoardView.show(context, false, listener);
    }
}
