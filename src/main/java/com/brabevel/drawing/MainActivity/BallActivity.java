/*
 * Full-screen screen that tints a ball image through seven colours. A Handler runnable advances
 * the colour index, applies the colour filter and posts itself again; onResume starts this loop
 * and onPause removes it.
 */
package com.brabevel.drawing.MainActivity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.brabevel.drawing.R;
import com.brabevel.drawing.StatusBar;

/**
 * 水晶球：每半秒换一种颜色
 */
public class BallActivity extends AppCompatActivity {

    private static final int PERIOD = 500;

    ImageView mIdBall;

    private int[] colors = {0xffff0000, 0xff0001fc, 0xffffff01, 0xffff01ff, 0xff00fe00, 0xfff354ac, 0xff00fefe};
    private int num = 0;
    private Handler mHandler = new Handler();

    private Runnable mTwinkle = new Runnable() {
        @Override
        public void run() {
            // Wraps around. With 7 colours num runs 0, 1, …, 6 and then (6 + 1) % 7 = 0.
            num = (num + 1) % colors.length;
            mIdBall.setColorFilter(colors[num]);
            mHandler.postDelayed(this, PERIOD);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏代码
        new StatusBar(this).hide();
        setContentView(R.layout.activity_ball);
        initView();
        // The first colour is shown at once; the runnable only changes it PERIOD ms after
        // onResume.
        mIdBall.setColorFilter(colors[num]);
    }

    private void initView() {
        mIdBall = findViewById(R.id.id_ball);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before posting ensures a resume never leaves two copies of the loop queued,
        // which would change colours twice as often.
        mHandler.removeCallbacks(mTwinkle);
        mHandler.postDelayed(mTwinkle, PERIOD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The colour cycle only runs while the screen is shown.
        mHandler.removeCallbacks(mTwinkle);
    }
}
