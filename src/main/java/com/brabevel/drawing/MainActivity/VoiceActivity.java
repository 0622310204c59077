/*
 * Sound board. Each of three buttons plays one raw sound resource through the static MediaUtils,
 * and the stop button and leaving the screen both call MediaUtils.stop. This activity holds no
 * player of its own, so any playback state lives in MediaUtils.
 */
package com.brabevel.drawing.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.brabevel.drawing.DrawUtils.MediaUtils;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * 声音 界面：掌声、欢呼、口哨
 */
public class VoiceActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    Button mIdApplause;
    Button mIdCheer;
    Button mIdWhistle;
    Button mIdStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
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
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdApplause = findViewById(R.id.id_applause);
        mIdCheer = findViewById(R.id.id_cheer);
        mIdWhistle = findViewById(R.id.id_whistle);
        mIdStop = findViewById(R.id.id_stop);
        // All four buttons share this activity as their listener; onClick tells them apart by id.
        mIdApplause.setOnClickListener(this);
        mIdCheer.setOnClickListener(this);
        mIdWhistle.setOnClickListener(this);
        mIdStop.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No sound keeps playing once the screen is left.
        MediaUtils.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_applause://掌声
                // Each case passes the activity as the Context and its own raw resource id; the
                // two other sound buttons differ only in the id.
                MediaUtils.startOne(this, R.raw.applause);
                break;
            case R.id.id_cheer://欢呼
                MediaUtils.startOne(this, R.raw.cheer);
                break;
            case R.id.id_whistle://口哨
                MediaUtils.startOne(this, R.raw.whistle);
                break;
            case R.id.id_stop://停止
                // Same call as in onPause, so the stop button and leaving the screen act alike.
                MediaUtils.stop();
                break;
        }
    }
}
