/*
 * Switches the device flashlight on and off and tracks the requested state in status. On API 23
 * and up it uses CameraManager torch mode on camera id "0". Below that it opens the legacy Camera,
 * sets torch flash mode and starts a preview, keeping the Camera in mCamera until close releases
 * it. open and close return early when status already matches, and converse toggles between them.
 */
package com.brabevel.drawing.DrawUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * 手电筒（闪光灯）控制
 */
public class FlashUtils {
    private Context context;
    /**
     * Obtained only on API 21 and up, and read only on the API 23+ paths.
     */
    private CameraManager manager;
    private Camera mCamera = null;
    private boolean status = false; //记录状态

    public FlashUtils(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    /**
     * 打开手电
     */
    @SuppressLint("NewApi")
    public void open() {
        // status becomes true even when setTorchMode throws or no flash feature is found, so
        // getState reports the requested state, not a confirmed one.
        if (status) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android M (6.0) 以上操作逻辑
            try {
                //0表示后置闪光灯
                manager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Android M (6.0) 以下操作逻辑
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
            // The legacy camera is opened only when the flash feature appears in the system
            // feature list.
            for (FeatureInfo info : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(info.name)) { // 判断设备是否支持闪光灯
                    if (null == mCamera) {
                        mCamera = Camera.open();
                    }
                    Parameters parameters = mCamera.getParameters();

                    parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);

                    mCamera.startPreview();
                }
            }
        }
        status = true;
    }

    /**
     * 关闭手电
     */
    public void close() {
        if (!status) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android M (6.0) 以上操作逻辑
            try {
                //0表示后置闪光灯
                manager.setTorchMode("0", false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            // Releasing here frees the Camera; the next open re-acquires it through Camera.open.
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
        status = false;
    }

    /**
     * 状态变换
     */
    public void converse() {
        if (status) {
            close();
        } else {
            open();
        }
    }

    public boolean getState() {
        return status;
    }
}
