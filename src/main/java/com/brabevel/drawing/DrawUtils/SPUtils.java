/*
 * Holds static values handed between screens and one persisted boolean. resultBitmap and
 * resultPath live only as long as the process. setBooleanData and getBooleanData write and read
 * the key "setBooleanData" in the private "DataUtil_1" preferences file, and a key never written
 * reads as false.
 */
package com.brabevel.drawing.DrawUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

public class SPUtils {
    public static Boolean value=true;
    /**
     * 普通变量
     */
    public static Bitmap resultBitmap = null;
    /**
     * 图片地址
     */
    public static String resultPath = null;

    /**
     * 写数据
     */
    public static void setBooleanData(Context context, boolean boolValue) {
        // commit writes synchronously before returning.
        SharedPreferences settings = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        settings.edit().putBoolean("setBooleanData", boolValue).commit();
    }

    /**
     * 读数据
     */
    public static boolean getBooleanData(Context context) {
        SharedPreferences settings = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return settings.getBoolean("setBooleanData", false);
    }
}
