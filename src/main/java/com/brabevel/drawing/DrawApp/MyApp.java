/*
 * Holds process-wide state for the app. onCreate publishes the application context and this
 * instance through static fields, then sets up the view and permission helpers. init, which
 * onCreate does not call, sets up the Bugly and UMeng SDKs and the ads, then opens the seven
 * entity databases. Until init has run, CaseBeanSqlUtil's DAO field stays null. addActivity keeps
 * activities in a list on this instance through weak references.
 */
package com.brabevel.drawing.DrawApp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.brabevel.drawing.DrawAD.ADSDK;
import com.brabevel.drawing.DrawBean.CaseBeanSqlUtil;
import com.brabevel.drawing.DrawBean.HistortyDrawBeanSqlUtil;
import com.brabevel.drawing.DrawBean.LineBeanSqlUtil;
import com.brabevel.drawing.DrawBean.PointBeanSqlUtil;
import com.brabevel.drawing.DrawBean.ScoreBeanSqlUtil;
import com.brabevel.drawing.DrawBean.TextBeanSqlUtil;
import com.brabevel.drawing.DrawBean.WordBeanSqlUtil;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * 全局变量管理器
 */

public class MyApp extends Application {
    /**
     * Set in onCreate and null before then, so static callers must not run earlier.
     */
    public static Context context;
    public static MyApp myApp;
    private List<WeakReference<Activity>> activityList = new LinkedList<>();

    public static MyApp getInstance() {
        return myApp;
    }

    public static Context getContext() {
        return context;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are assigned before the SDK calls below, so the static getters return
        // non-null from here on.
        context = getApplicationContext();
        myApp = this;
        YYSDK.getInstance().init(this);
        YYPerUtils.initContext(MyApp.this);

    }

    /**
     * Each initDbHelp opens its own database file; for example, CaseBeanSqlUtil opens CaseBean_db.
     * Calling init again replaces each DAO with one from a new helper.
     */
    public void init() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UMConfigure.init(MyApp.this, "YOUR_UMENG_APP_KEY", "Umeng_channel", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        initAD();

        // Repeats the permission helper setup from onCreate, this time passing the stored static
        // application context.
        YYPerUtils.initContext(context);
        HistortyDrawBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        WordBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        LineBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        PointBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        CaseBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        ScoreBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
        TextBeanSqlUtil.getInstance().initDbHelp(MyApp.this);
    }

    public void addActivity(Activity mActivity) {

        // Duplicates are appended too. The references are weak, so a destroyed activity and its
        // views can still be collected.
        activityList.add(new WeakReference<>(mActivity));
    }

    /**
     * Exceptions from the ad SDK setup are printed and swallowed, so a failure there does not stop
     * init from opening the databases afterwards.
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(MyApp.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
