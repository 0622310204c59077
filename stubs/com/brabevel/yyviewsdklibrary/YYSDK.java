// Stand-in for the maker's view kit (not served by any registry): toasts, pick lists, yes/no
// dialogs and a large-image viewer built from plain Android views and dialogs.
package com.brabevel.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.ContextCompat;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    private static YYSDK sInstance;
    private static Context sAppContext;

    public enum YToastEnum { success, err, warn }

    public static synchronized YYSDK getInstance() {
        if (sInstance == null) {
            sInstance = new YYSDK();
        }
        return sInstance;
    }

    public void init(Application application) {
        sAppContext = application.getApplicationContext() != null ? application.getApplicationContext() : application;
    }

    public static void toast(YToastEnum type, String text) {
        if (sAppContext != null) {
            Toast.makeText(sAppContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Pick list; the anchor is not used, the list shows as a dialog. */
    public void showPopup(Context context, String[] items, int[] icons, View anchor, OnSelectListener listener) {
        showList(context, null, items, icons, listener);
    }

    public void showBottomListMenu(Context context, String title, String[] items, OnSelectListener listener) {
        showList(context, title, items, null, listener);
    }

    private void showList(final Context context, String title, final String[] items, final int[] icons,
                          final OnSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onSelect(which, items[which]);
            }
        };
        if (icons == null) {
            builder.setItems(items, click);
        } else {
            final int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            builder.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    Drawable icon = position < icons.length ? ContextCompat.getDrawable(context, icons[position]) : null;
                    if (icon != null) {
                        icon.setBounds(0, 0, size, size);
                    }
                    tv.setCompoundDrawables(icon, null, null, null);
                    tv.setCompoundDrawablePadding(size / 3);
                    return tv;
                }
            }, click);
        }
        builder.show();
    }

    /** Negative button = cancelText -> onCancel(), positive button = confirmText -> onConfirm(). */
    public void showSure(Context context, String title, String content, String cancelText, String confirmText,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         final OnConfirmListener confirmListener, final OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    /** Full-screen view of the picture stored at path (the thumbnail's image if it cannot be read). */
    public void showBigImg(Context context, ImageView thumb, String path, boolean tapToClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView big = new ImageView(context);
        big.setBackgroundColor(Color.BLACK);
        big.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            big.setImageBitmap(bitmap);
        } else if (thumb != null) {
            big.setImageDrawable(thumb.getDrawable());
        }
        if (tapToClose) {
            big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(big, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
