/*
 * Gates the app behind a privacy-policy consent dialog, then shows a splash advert and moves on to
 * MainActivity. onCreate reads a stored flag through SPUtils; if the flag is unset, it shows a
 * dialog that cannot be cancelled. The dialog's links open WebViewActivity with a title and a url
 * extra. Agreeing with the checkbox ticked stores the flag and continues, while quitting ends the
 * process. jumpMain initialises MyApp, shows the advert and, one second after it finishes, starts
 * MainActivity and finishes this screen; onKeyDown consumes Back meanwhile.
 */
package com.brabevel.drawing.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevel.drawing.DrawAD.ADSDK;
import com.brabevel.drawing.DrawApp.MyApp;
import com.brabevel.drawing.DrawUtils.HandlerUtil;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.R;
import com.brabevel.drawing.StatusBar;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * 隐私协议和开屏广告界面
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    /**
     * Reused by the link handlers and jumpMain; each assignment builds a new Intent just before
     * startActivity.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏
        StatusBar statusBar = new StatusBar(SplashActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.hide();
        statusBar.setTextColor(false);
        setContentView(R.layout.ad_splash);
        //判断是否已同意隐私政策
        if (!SPUtils.getBooleanData(SplashActivity.this)) {//还没有同意隐私政策
            showDialog();
        } else {//进行一些初始化的操作
            jumpMain();
        }
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        View view = LayoutInflater.
                from(SplashActivity.this).
                inflate(R.layout.dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this).
                setView(view)
                .create();
        // Back and taps outside cannot dismiss the dialog; the agree and quit buttons are the only
        // ways out.
        dialog.setCancelable(false);
        TextView id_server = view.findViewById(R.id.id_server);
        TextView id_private = view.findViewById(R.id.id_private);
        TextView id_agreement = view.findViewById(R.id.id_agreement);
        TextView id_quit = view.findViewById(R.id.id_quit);
        final CheckBox checkBox = view.findViewById(R.id.id_radiobutton);
        id_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebViewActivity receives the page title and address through the "title" and
                // "url" extras; this page is loaded from the app's assets.
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                intent.putExtra("url", "file:///android_asset/server.html");
                startActivity(intent);
            }
        });
        id_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                // The policy address includes ADSDK.appFlag, so the page shown depends on that
                // value.
                intent.putExtra("url", "https://www.privacy-host.example/download/" + ADSDK.appFlag + "/private_new.html");
                startActivity(intent);
            }
        });
        id_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored only when the box is ticked; otherwise the dialog stays open
                // and a toast asks the user to tick it.
                if (checkBox.isChecked()) {
                    SPUtils.setBooleanData(SplashActivity.this, true);
                    dialog.dismiss();
                    jumpMain();
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先阅读并勾选《服务协议》和《隐私政策》");
                }
            }
        });
        id_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process with status 0 instead of just finishing this activity.
                System.exit(0);
            }
        });
        dialog.show();
    }

    /**
     * 跳转主界面
     */
    private void jumpMain() {
        //初始化一些必要操作
        //这里进行一些初始化操作
        MyApp.getInstance().init();
        //这是开屏广告
        ADSDK.getInstance().showAD(SplashActivity.this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isOk) {
                // Waits one second after the advert reports it is done, whatever isOk is, before
                // opening MainActivity.
                HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean isOk) {
                        intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the splash from the back stack, so Back in
                        // MainActivity does not return here.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot leave the consent dialog or the advert.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置状态栏透明
     */
    public static void setStatusBarTranslucent(Activity activity) {
        // From Lollipop on, the layout extends under the status bar and the bar colour is set to
        // transparent. On KitKat, only the translucent-status flag is available. Older versions
        // are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
