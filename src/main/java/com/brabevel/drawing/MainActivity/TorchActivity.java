/*
 * Torch screen. FlashUtils controls the light, and showState reads flashUtils.getState() after
 * every change to set the switch text and the image tint. A tap calls converse to flip the light,
 * and onPause closes it.
 */
package com.brabevel.drawing.MainActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.drawing.DrawUtils.FlashUtils;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * 火炬：手电筒开关
 */
public class TorchActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    ImageView mIdImg;
    TextView mIdSwitch;

    private FlashUtils flashUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torch);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // Must exist before showState, which calls getState on it to draw the first state.
        flashUtils = new FlashUtils(this);
        showState();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdImg = findViewById(R.id.id_img);
        mIdSwitch = findViewById(R.id.id_switch);
        mIdSwitch.setOnClickListener(this);
    }

    /**
     * The switch names the next action; the torch is lit yellow while the light is on.
     */
    private void showState() {
        if (flashUtils.getState()) {
            mIdSwitch.setText("关闭");
            mIdImg.setColorFilter(Color.YELLOW);
        } else {
            mIdSwitch.setText("打开");
            mIdImg.setColorFilter(Color.GRAY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The light never stays on once the screen is left.
        flashUtils.close();
        // Refreshes the label and tint so they read off when the screen comes back.
        showState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_switch://开关
                // After converse flips the light, the UI is read back from getState instead of
                // being assumed, so the label follows the state FlashUtils reports.
                flashUtils.converse();
                showState();
                break;
        }
    }
}
