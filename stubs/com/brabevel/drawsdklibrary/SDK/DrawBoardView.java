// Stand-in for the maker's drawing kit (not served by any registry): a white board that records
// finger strokes in black on its own bitmap; with mirror on, each stroke is also drawn reflected
// about the vertical centre line. Also builds the full-screen 取消/保存 dialog around a board.
package com.brabevel.drawsdklibrary.SDK;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class DrawBoardView extends View {
    private final boolean mMirror;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mMirrorPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;

    public DrawBoardView(Context context, boolean mirror) {
        super(context);
        mMirror = mirror;
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        setBackgroundColor(Color.WHITE);
    }

    /** The drawing so far, or null if the board was never laid out. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        mCanvas = new Canvas(bitmap);
        if (mBitmap != null) {
            mCanvas.drawBitmap(mBitmap, 0, 0, null); // keep what was drawn before the resize
        }
        mBitmap = bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float mx = getWidth() - x;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mMirrorPath.reset();
                mMirrorPath.moveTo(mx, y);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mMirrorPath.lineTo(mx, y);
                // opaque black, so drawing the growing path again is harmless
                mCanvas.drawPath(mPath, mPaint);
                if (mMirror) {
                    mCanvas.drawPath(mMirrorPath, mPaint);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    /** Full-screen dialog: 取消 / 保存 above a board. 保存 -> result(true, drawing), 取消 or back -> result(false, null). */
    public static void show(Context context, boolean mirror, final DrawViewSDK.OnBitmapListener listener) {
        final DrawBoardView board = new DrawBoardView(context, mirror);
        showDialog(context, board, new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = board.getBitmap();
                listener.result(bitmap != null, bitmap);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.result(false, null);
            }
        });
    }

    /** Full-screen dialog with 取消 / 保存 above body, which fills the rest. 保存 runs onSave; 取消 or back runs onCancel. */
    static void showDialog(Context context, View body, final Runnable onSave, final Runnable onCancel) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button save = new Button(context);
        save.setText("保存");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onCancel.run();
            }
        });
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSave.run();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onCancel.run();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
