package com.brabevel.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.brabevel.drawing.DrawAD.ADSDK;
import com.brabevel.drawing.MainActivity.MainActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /** Records the ad calls, then reports back like the stand-in. */
    private static class AdSpy extends ADSDK {
        final List<Boolean> splashFlags = new ArrayList<>();

        @Override
        public void showAD(Context context, boolean splash, OnADFinishListener listener) {
            splashFlags.add(splash);
            super.showAD(context, splash, listener);
        }
    }

    @After
    public void reset() {
        ADSDK.isCheck = false;
        ReflectionHelpers.setStaticField(ADSDK.class, "sInstance", null);
        Beta.initProcessName = null;
        Beta.upgradeStateListener = null;
    }

    private static MainActivity myTab() {
        AppFlow.grantStorage();
        MainActivity main = AppFlow.startMain();
        AppFlow.click(main, "我的");
        return main;
    }

    /** The version label: now_version + the manifest's versionName. */
    @Test
    public void versionLabel() {
        MainActivity main = myTab();
        TextView label = main.findViewById(R.id.id_version);
        assertEquals(main.getString(R.string.now_version) + "1.0.0", label.getText().toString());
    }

    /** Thank-you toast, then the ad 1 s later. */
    @Test
    public void supportShowsToastThenAd() {
        MainActivity main = myTab();
        AdSpy ad = new AdSpy();
        ReflectionHelpers.setStaticField(ADSDK.class, "sInstance", ad);
        AppFlow.click(main, "支持");
        assertEquals("感谢您的支持！广告后马上回来！", ShadowToast.getTextOfLatestToast());
        AppFlow.advance(999);
        assertTrue(ad.splashFlags.isEmpty());
        AppFlow.advance(1);
        assertEquals(1, ad.splashFlags.size());
        assertFalse(ad.splashFlags.get(0));
    }

    /** With isCheck only the thanks, no ad. */
    @Test
    public void supportWhenCheckedShowsNoAd() {
        MainActivity main = myTab();
        AdSpy ad = new AdSpy();
        ReflectionHelpers.setStaticField(ADSDK.class, "sInstance", ad);
        ADSDK.isCheck = true;
        AppFlow.click(main, "支持");
        assertEquals("感谢您的支持！", ShadowToast.getTextOfLatestToast());
        AppFlow.advance(2000);
        assertTrue(ad.splashFlags.isEmpty());
    }

    /** A dialog with the contact text. */
    @Test
    public void feedbackShowsContact() {
        MainActivity main = myTab();
        AppFlow.click(main, "反馈");
        Dialog dialog = AppFlow.latestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("微信：demo_wechat"));
    }

    /** Records the manual upgrade checks that Beta reports as started (posted to the main looper). */
    private static class UpgradeSpy implements UpgradeStateListener {
        int manualChecks;

        @Override
        public void onUpgrading(boolean isManual) {
            if (isManual) {
                manualChecks++;
            }
        }

        @Override
        public void onUpgradeFailed(boolean isManual) {
        }

        @Override
        public void onUpgradeSuccess(boolean isManual) {
        }

        @Override
        public void onUpgradeNoVersion(boolean isManual) {
        }

        @Override
        public void onDownloadCompleted(boolean isManual) {
        }
    }

    /**
     * 检查更新 starts Bugly's upgrade check (Beta set up for Robolectric's process "0").
     * Checked through Beta's own state listener: Bugly shows its toasts through one shared Toast, which its
     * request thread may re-text to "no new version" before the test looks.
     */
    @Test
    public void checkUpdateRunsBeta() {
        Beta.initProcessName = "0";
        MainActivity main = myTab();
        Beta.init(AppFlow.app(), false); // Bugly.init runs once per sandbox: Beta may have been skipped before
        UpgradeSpy spy = new UpgradeSpy();
        Beta.upgradeStateListener = spy;
        AppFlow.click(main, "检查更新");
        assertEquals(1, spy.manualChecks);
    }

    /** 服务协议 / 隐私政策 open WebViewActivity with the asset page / the privacy URL and the title. */
    @Test
    public void agreementLinksOpenWebView() {
        MainActivity main = myTab();
        AppFlow.click(main, "服务协议");
        AppFlow.assertWeb(main, "《服务协议》", "file:///android_asset/server.html");
        AppFlow.click(main, "隐私政策");
        AppFlow.assertWeb(main, "《隐私政策》", "https://www.app.example/download/drawing/private_new.html");
    }
}
