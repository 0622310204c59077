/*
 * Builds the "my" screen: onCreateView inflates the layout, binds the views and routes five rows
 * to onClick, while onStart fills in the installed version name. onAttach stores the host activity
 * in both mActivity and mContext, and onCreateView, getVersion and every click branch read
 * mContext, so they expect the fragment to be attached first. onClick dispatches by view id to a
 * thank-you toast with an optional delayed ad, a feedback dialog, an upgrade check, and two
 * WebViewActivity launches that each pass a title and url extra.
 */
package com.brabevel.drawing.DrawFragment;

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
import com.brabevel.drawing.DrawUtils.HandlerUtil;
import com.brabevel.drawing.DrawUtils.StateBarUtil;
import com.brabevel.drawing.MainActivity.WebViewActivity;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * 我的 界面
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by the Context constructor and overwritten by onAttach; every Context-taking call in
     * this class reads it.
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
        // With a null root, the layout params declared on the layout's root element are not
        // applied; the fragment manager attaches the returned view itself.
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

        mIdBtZan.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        // Relies on mContext being an Activity; onAttach sets it to the host activity.
        StateBarUtil.setPadding((Activity) mContext, mIdRemain);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the label is rebuilt each time the fragment becomes visible; if
        // getVersion fails, the label shows only the prefix string.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
    }

    /**
     * 版本号.
     */
    private String getVersion() {
        // Looks up this app's own package with flags 0; any failure is printed and turned into an
        // empty string instead of propagating.
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The framework uses this no-argument constructor when it recreates the fragment; mContext
     * then stays null until onAttach runs.
     */
    public MyFragment() {
    }

    /**
     * Sets mContext early, but onAttach replaces it with the host activity anyway.
     */
    public MyFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * Returns null before onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_zan://支持
                // When ADSDK.isCheck is true, only the toast shows. Otherwise, after a 1000 ms
                // HandlerUtil delay, ADSDK's showAD runs with mContext, and its finish callback
                // ignores the result.
                if (ADSDK.isCheck) {
                    YYSDK.toast(YYSDK.YToastEnum.success,"感谢您的支持！");
                }else{
                    YYSDK.toast(YYSDK.YToastEnum.success,"感谢您的支持！广告后马上回来！");
                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean isOk) {
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isOk) {
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.id_bt_quetion://反馈
                // A plain message dialog whose only button closes it with no further action.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n微信：demo_wechat\nQQ：123456789");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.id_bt_update://更新
                // Hands the upgrade check to the Beta library; nothing here waits for its outcome.
                Beta.checkUpgrade();
                break;
            case R.id.id_server://服务协议
                // Both agreement rows open WebViewActivity with the same "title" and "url" extras;
                // this one points at a bundled asset page, and the next builds a remote address
                // from ADSDK.appFlag.
                Intent intentServer = new Intent(mContext, WebViewActivity.class);
                intentServer.putExtra("title", "《服务协议》");
                intentServer.putExtra("url", "file:///android_asset/server.html");
                startActivity(intentServer);
                break;
            case R.id.id_private://隐私政策
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                intent.putExtra("url", "https://www.app.example/download/" + ADSDK.appFlag + "/private_new.html");
                startActivity(intent);
                break;
        }
    }
}
