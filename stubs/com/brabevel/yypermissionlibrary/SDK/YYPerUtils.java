// Stand-in for the maker's permission kit (not served by any registry): reports whether the app
// holds the external-storage write permission.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class YYPerUtils {
    private static Context sContext;

    public static void initContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void sd(OnPerListener listener) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        boolean granted = sContext != null
                && sContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        listener.result(granted, permission);
    }
}
