// Stand-in for the maker's marquee view (not served by any registry): scrolls one line of text
// from right to left across the view, endlessly, while the view is attached.
package com.brabevel.marqueeviewsdklibrary.Core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SuperMarqueeView extends View {
    private static final long FRAME_MS = 30;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mOffset;
    private boolean mStarted;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            float textWidth = mPaint.measureText(mText);
            mOffset -= getResources().getDisplayMetrics().density * 3;
            if (mOffset < -textWidth) {
                mOffset = getWidth(); // left the view: start again from the right edge
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public SuperMarqueeView(Context context) {
        this(context, null);
    }

    public SuperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(0xFF, 0xEB, 0x3B));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                getResources().getDisplayMetrics()));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            setText(a.getString(0));
            a.recycle();
        }
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mStarted) {
            mStarted = true;
            mOffset = getWidth();
            postDelayed(mTick, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        mStarted = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = (getHeight() - fm.ascent - fm.descent) / 2f;
        canvas.drawText(mText, mOffset, baseline, mPaint);
    }
}
