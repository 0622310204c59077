/*
 * Converts bitmaps to and from Base64 text and saves them as PNG files. saveBitmap first asks
 * YYPerUtils.sd for permission. Inside that callback it creates the "多功能画板" folder on external
 * storage, writes pngName.png, broadcasts a media-scan request through MyApp's context and reports
 * the absolute path. bitmapToString and StringToBitmap are the inverse steps used to keep images
 * as strings.
 */
package com.brabevel.drawing.DrawUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.brabevel.drawing.DrawApp.MyApp;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    public interface OnSaveListener {
        void result(boolean isOk, String path);
    }

    /**
     * Writes only after the storage permission check passes. A denied permission or a failed write
     * reports false with an empty path.
     */
    public static void saveBitmap(final Bitmap bmp, final String pngName, final OnSaveListener onSaveListener) {
        YYPerUtils.sd(new OnPerListener() {
            @Override
            public void result(boolean isOk, String msg) {
                if (isOk) {
                    File file = null;
                    FileOutputStream fos = null;
                    try {
                        // mkdirs results are not checked; a folder that could not be made shows up
                        // later as an exception from createNewFile or the stream.
                        File filePath = new File(Environment.getExternalStorageDirectory() + "/多功能画板");
                        if (!filePath.exists()) {
                            filePath.mkdirs();
                        }

                        // An existing file with the same name is overwritten, because
                        // FileOutputStream truncates it on open.
                        file = new File(Environment.getExternalStorageDirectory() + "/多功能画板", pngName + ".png");
                        if (!file.exists()) {
                            File fileParent = new File(file.getParent());
                            fileParent.mkdirs();
                            file.createNewFile();
                        }
                        fos = new FileOutputStream(file);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);//把位图的压缩信息写入到一个指定的输出流中
                        fos.flush();
                        // The scan broadcast makes the new image visible to gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath())));
                        MyApp.getContext().sendBroadcast(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clearing file is how failure reaches the listener: any exception above
                        // ends in false with an empty path.
                        file = null;
                    } finally {
                        try {
                            if (fos != null) {
                                fos.close();//关闭输出流
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (onSaveListener != null) {
                        onSaveListener.result(file != null, file != null ? file.getAbsolutePath() : "");
                    }
                } else {
                    if (onSaveListener != null) {
                        onSaveListener.result(false, "");
                    }
                }
            }
        });
    }

    // 将Bitmap转Base64
    public static String bitmapToString(Bitmap bitmap, int size) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // size is passed as the compress quality; the output is PNG bytes, and Base64.DEFAULT
        // wraps the string with line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, size, output);
        byte[] bytes = output.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //将Base64转成Bitmap
    public static Bitmap StringToBitmap(String st) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught and returned as
            // null; bytes that are not an image make decodeByteArray return null too.
            byte[] bitmapArray = Base64.decode(st, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            return null;
        }
    }
}
