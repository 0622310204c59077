// Stand-in for the maker's drawing kit (not served by any registry): the colouring board. Shows a
// copy of the picture in a full-screen dialog; a tap flood-fills the tapped region with the chosen
// swatch colour. 保存 -> result(true, coloured copy), 取消 or back -> result(false, null).
package com.brabevel.drawsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ColorImageViewSDK {
    private static ColorImageViewSDK sInstance;
    private static final String[] SWATCH_NAMES = {"红", "黄", "蓝", "绿"};
    private static final int[] SWATCH_COLORS = {Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN};
    private static final int[] LABEL_COLORS = {Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK};

    public interface OnBitmapListener {
        void result(boolean isOk, Bitmap bitmap);
    }

    public static synchronized ColorImageViewSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ColorImageViewSDK();
        }
        return sInstance;
    }

    public void startDraw(Context context, Bitmap picture, final OnBitmapListener listener) {
        if (picture == null) {
            listener.result(false, null);
            return;
        }
        final FillView fillView = new FillView(context, picture.copy(Bitmap.Config.ARGB_8888, true));
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);

        LinearLayout swatches = new LinearLayout(context);
        final Button[] buttons = new Button[SWATCH_NAMES.length];
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons[i] = new Button(context);
            buttons[i].setText(SWATCH_NAMES[i]);
            buttons[i].setTextColor(LABEL_COLORS[i]);
            markSwatch(buttons[i], i, i == 0);
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fillView.color = SWATCH_COLORS[index];
                    for (int j = 0; j < buttons.length; j++) {
                        markSwatch(buttons[j], j, j == index);
                    }
                }
            });
            swatches.addView(buttons[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        body.addView(swatches);
        body.addView(fillView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        DrawBoardView.showDialog(context, body, new Runnable() {
            @Override
            public void run() {
                listener.result(true, fillView.bitmap);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.result(false, null);
            }
        });
    }

    /** Each swatch shows its colour in full; the chosen one is framed in white. */
    private static void markSwatch(Button button, int index, boolean chosen) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(SWATCH_COLORS[index]);
        if (chosen) {
            background.setStroke(8, Color.WHITE);
        }
        button.setBackground(background);
    }

    /** Shows the picture scaled to fit and centred; taps are mapped back to bitmap pixels. */
    private static class FillView extends View {
        final Bitmap bitmap;
        int color = SWATCH_COLORS[0];
        private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final RectF mDst = new RectF();
        private float mScale = 1f;

        FillView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            mScale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            float left = (w - bitmap.getWidth() * mScale) / 2f;
            float top = (h - bitmap.getHeight() * mScale) / 2f;
            mDst.set(left, top, left + bitmap.getWidth() * mScale, top + bitmap.getHeight() * mScale);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_DOWN || mScale <= 0) {
                return super.onTouchEvent(event);
            }
            int x = (int) ((event.getX() - mDst.left) / mScale);
            int y = (int) ((event.getY() - mDst.top) / mScale);
            if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                floodFill(x, y);
                invalidate();
            }
            return true;
        }

        /** Recolours the 4-connected region of (x, y)'s colour; each pixel is pushed at most once. */
        private void floodFill(int x, int y) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            int target = px[y * w + x];
            if (target == color) {
                return;
            }
            int[] stack = new int[w * h];
            int top = 0;
            stack[top++] = y * w + x;
            px[y * w + x] = color;
            while (top > 0) {
                int p = stack[--top];
                int px0 = p % w;
                int py0 = p / w;
                if (px0 > 0 && px[p - 1] == target) { px[p - 1] = color; stack[top++] = p - 1; }
                if (px0 < w - 1 && px[p + 1] == target) { px[p + 1] = color; stack[top++] = p + 1; }
                if (py0 > 0 && px[p - w] == target) { px[p - w] = color; stack[top++] = p - w; }
                if (py0 < h - 1 && px[p + w] == target) { px[p + w] = color; stack[top++] = p + w; }
            }
            bitmap.setPixels(px, 0, w, 0, 0, w, h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, mDst, mPaint);
        }
    }
}
