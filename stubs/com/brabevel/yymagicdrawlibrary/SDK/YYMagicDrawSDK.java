// Stand-in for the maker's magic drawing kit (not served by any registry): the drawing board with
// every stroke also drawn mirrored about the vertical centre line.
package com.brabevel.yymagicdrawlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;

import com.brabevel.drawsdklibrary.SDK.DrawBoardView;
import com.brabevel.drawsdklibrary.SDK.DrawViewSDK;

public class YYMagicDrawSDK {
    private static YYMagicDrawSDK sInstance;

    public interface OnDrawListener {
        void result(boolean isOk, Bitmap bitmap);
    }

    public static synchronized YYMagicDrawSDK getInstance() {
        if (sInstance == null) {
            sInstance = new YYMagicDrawSDK();
        }
        return sInstance;
    }

    public void startDraw(Context context, final OnDrawListener listener) {
        DrawBoardView.show(context, true, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isOk, Bitmap bitmap) {
                listener.result(isOk, bitmap);
            }
        });
    }
}
