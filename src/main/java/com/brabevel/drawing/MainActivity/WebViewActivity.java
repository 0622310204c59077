/*
 * Shows one web page. The "url" extra is loaded into the WebView, and the "title" extra, when
 * present, replaces the title bar text. Both extras are checked for null, so a missing one leaves
 * the layout's default instead of failing.
 */
package com.brabevel.drawing.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * 网页界面（服务协议、隐私政策）：标题取自 "title"，地址取自 "url"
 */
public class WebViewActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    WebView mIdWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();

        String title = getIntent().getStringExtra("title");
        if (title != null) {
            // Without a "title" extra the title bar keeps the text set in the layout.
            mIdTitleBar.setTitle(title);
        }
        // Links open inside this WebView instead of an external browser.
        mIdWebview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            // Without a "url" extra nothing is loaded and the WebView stays blank.
            mIdWebview.loadUrl(url);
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
        mIdWebview = findViewById(R.id.id_webview);
    }
}
