/*
 * Full-screen marquee screen. The send button takes the text from the input field and gives it to
 * SuperMarqueeView, which scrolls it. The activity is its own click listener and handles only
 * R.id.id_send.
 */
package com.brabevel.drawing.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brabevel.drawing.R;
import com.brabevel.drawing.StatusBar;
import com.brabevel.marqueeviewsdklibrary.Core.SuperMarqueeView;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * LED 滚动字幕
 */
public class LEDActivity extends AppCompatActivity implements View.OnClickListener {

    SuperMarqueeView mIdMarquee;
    EditText mIdEdit;
    Button mIdSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏代码
        new StatusBar(this).hide();
        setContentView(R.layout.activity_led);
        initView();
    }

    private void initView() {
        mIdMarquee = findViewById(R.id.id_marquee);
        mIdEdit = findViewById(R.id.id_edit);
        mIdSend = findViewById(R.id.id_send);
        // onClick tells clicks apart by view id, so any view registered here needs a case there.
        mIdSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_send://设置滚动文字
                // trim removes leading and trailing whitespace, so an input of only spaces counts
                // as empty.
                String text = mIdEdit.getText().toString().trim();
                // An empty input keeps the text that is scrolling now.
                if (text.isEmpty()) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请输入文字！");
                } else {
                    mIdMarquee.setText(text);
                }
                break;
        }
    }
}
