/*
 * Builds the profile screen: a version label plus five clickable rows handled by one onClick
 * switch on view id. The fragment itself is the listener for every row, so a new row has to be
 * registered in onCreateView and given a case in the switch. The rows open a contact dialog, thank
 * the user (adding a delayed ad for non-members), start a Bugly upgrade check, or open the service
 * and privacy pages in WebViewActivity.
 */
package com.brabevel.drawing.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.brabevel.drawing.DrawAD.ADSDK;
import com.brabevel.drawing.MainActivity.WebViewActivity;
import com.brabevel.drawing.R;
import com.brabevel.drawing.DrawUtils.HandlerUtil;
import com.brabevel.drawing.DrawUtils.StateBarUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by the constructor or onAttach. onCreateView casts it to Activity, and getVersion, the
     * dialog, the ad and the intents all read it.
     */
    private Context mContext;
    private Activity mActivity;
    RoundedImageView mImgUserLogo;
    LinearLayout mIdBtZan;
    LinearLayout mIdBtQuetion;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    TextView mIdServerText;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    ScrollView mIdRemain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root gets no layout params from container; the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_my, null);
        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdBtZan = view.findViewById(R.id.id_bt_zan);
        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdVersion = view.findViewById(R.id.id_version);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdServerText = view.findViewById(R.id.id_server_text);
        mIdServer = view.findViewById(R.id.id_server);
        mIdServerLine = view.findViewById(R.id.id_server_line);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdRemain = view.findViewById(R.id.id_remain);

        // Only these five rows are wired; a click on any other id falls through the switch doing
        // nothing.
        mIdBtZan.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);

        // This cast requires mContext to be an Activity; onAttach sets it to the host activity.
        StateBarUtil.setPadding((Activity) mContext, mIdRemain);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart, so the label is refreshed whenever the screen becomes visible. If
        // getVersion fails, only the prefix string is shown.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
    }



    /**
     * 获取版本号名称
     */
    private String getVersion() {

        PackageManager manager;
        PackageInfo info = null;
        // Starting from an empty string means any failure below returns "" instead of null.
        String versionName = "";

        // Any exception, including a missing package entry or a null mContext, is caught and
        // logged, leaving versionName empty.
        try {
            manager = mContext.getPackageManager();
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Android needs this public no-argument constructor to re-create the fragment; mContext is
     * then null until onAttach.
     */
    public MyFragment() {

    }

    public MyFragment(Context context) {
        mContext = context;
    }

    /**
     * Both fields point to the host activity from here on, replacing any constructor context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * 自定义公共方法，调用的时候，获取本地的 activity
     */
    public Activity getMyActivity() {
        return mActivity;
    }





    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_bt_quetion:
                // The positive button's listener is empty; the button only closes the dialog,
                // which AlertDialog does by default.
                AlertDialog.Builder normalDia = new AlertDialog.Builder(mContext);
                normalDia.setMessage("软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n微信：example_wechat\nQQ：" + "100000000");
                normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                normalDia.create().show();
                break;
            case R.id.id_bt_zan:
                // When ADSDK.isCheck is true, a thank-you toast is all that happens.
                if (ADSDK.isCheck) {
                    YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持！");
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持！广告后马上回来！");
                    // After HandlerUtil's 1000 delay the ad is shown. Its isOK result and isStart
                    // are both ignored, so nothing follows the ad.
                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean isStart) {
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isOK) {

                                }
                            });
                        }
                    });
                }
                break;
            case R.id.id_bt_update:
                // 手动检查更新
                Beta.checkUpgrade();
                break;
            case R.id.id_server:
                // The service agreement is loaded from a local asset page, so it needs no network.
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                intent2.putExtra("title", "《服务协议》");
                intent2.putExtra("url", "file:///android_asset/server.html");
                startActivity(intent2);
                break;
            case R.id.id_private:
                // The privacy page address is built from ADSDK.appFlag, so each flag value loads
                // its own remote page.
                Intent intent3 = new Intent(mContext, WebViewActivity.class);
                intent3.putExtra("title", "《隐私政策》");
                intent3.putExtra("url", "https://www.app-host.example/download/" + ADSDK.appFlag + "/private_new.html");
                startActivity(intent3);
                break;
        }
    }
}
