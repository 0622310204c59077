/*
 * Displays a picture that is handed over in the static SPUtils.resultBitmap rather than through
 * the Intent. The title comes from the "type" extra, with "我的作品" when it is absent. Of the title
 * bar actions, only back does anything.
 */
package com.brabevel.drawing.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * 作品展示：显示刚保存的图片（SPUtils.resultBitmap），标题取自 "type"
 */
public class DrawActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    ImageView mIdImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        initView();

        String type = getIntent().getStringExtra("type");
        mIdTitleBar.setTitle(type == null ? "我的作品" : type);
        // When no bitmap has been set, the ImageView keeps whatever its layout gives it.
        if (SPUtils.resultBitmap != null) {
            mIdImg.setImageBitmap(SPUtils.resultBitmap);
        }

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
        mIdImg = findViewById(R.id.id_img);
    }
}
