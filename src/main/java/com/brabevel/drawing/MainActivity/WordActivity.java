/*
 * Full-screen scroller for the bitmap in SPUtils.resultBitmap. A Handler runnable moves the
 * ImageView left by STEP pixels every PERIOD ms through setTranslationX and posts itself again;
 * onDestroy removes it.
 */
package com.brabevel.drawing.MainActivity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.R;
import com.brabevel.drawing.StatusBar;

/**
 * 荧光字滚动：SPUtils.resultBitmap 从右向左循环滚动
 */
public class WordActivity extends AppCompatActivity {

    /**
     * Pixels moved per step, and the step period in ms.
     */
    private static final int STEP = 6;
    private static final int PERIOD = 20;

    RelativeLayout mIdBg;
    ImageView mIdImg;

    private Handler mHandler = new Handler();
    /**
     * Current horizontal translation in pixels; 0 is the image's laid-out position.
     */
    private float mX = 0;

    private Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            // 6 px every 20 ms is about 300 px per second.
            mX -= STEP;
            // Once the word has left on the left side it comes in again from the right edge.
            if (mX < -mIdImg.getWidth()) {
                // Example: with a 400 px wide image and a 1080 px wide background, mX stops at
                // -402, the first multiple of 6 below -400, and then jumps to 1080, just past the
                // right edge.
                mX = mIdBg.getWidth();
            }
            mIdImg.setTranslationX(mX);
            mHandler.postDelayed(this, PERIOD);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏代码
        new StatusBar(this).hide();
        setContentView(R.layout.activity_word);
        initView();
        mIdImg.setImageBitmap(SPUtils.resultBitmap);
        // The first step runs PERIOD ms after onCreate, and the runnable then keeps posting itself
        // until onDestroy removes it.
        mHandler.postDelayed(mScroll, PERIOD);
    }

    private void initView() {
        mIdBg = findViewById(R.id.id_bg);
        mIdImg = findViewById(R.id.id_img);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mScroll);
    }
}
