/*
 * Drives the app's first screens through Robolectric with the shared AppFlow helpers.
 * SplashActivity shows a privacy dialog, and agreeing with the tick set stores the consent flag in
 * SPUtils and creates the app's databases. The main screen is started only after a 1000 ms delay,
 * and a later start reuses the stored consent instead of asking again. The last two tests switch
 * the bottom tabs of MainActivity and check which fragment sits in R.id.id_content, both directly
 * and after the activity is recreated.
 */
package com.brabevel.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brabevel.drawing.DrawFragment.DrawFragment;
import com.brabevel.drawing.DrawFragment.FillFragment;
import com.brabevel.drawing.DrawFragment.MyFragment;
import com.brabevel.drawing.DrawFragment.ThoughtFragment;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.MainActivity.MainActivity;
import com.brabevel.drawing.MainActivity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * setup() runs create, start and resume, and the idle afterwards lets posted work run, such as
     * showing the dialog, before a test inspects it.
     */
    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppFlow.idle();
        return splash;
    }

    /** Agree to the privacy dialog, MyApp.init(), main screen after 1 s; the next start skips the dialog. */
    @Test
    public void firstStartAgreesThenNextStartSkipsDialog() {
        SplashActivity splash = splash();
        Dialog dialog = AppFlow.latestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // The tick must be set before 同意; without it the error toast of the next test appears
        // instead.
        root.findViewById(R.id.id_radiobutton).performClick();
        AppFlow.click(root, "同意");

        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getBooleanData(AppFlow.app()));
        // Each of these seven databases must exist once consent is given; the name is passed as
        // the assertion message so a failure names the missing one.
        List<String> dbs = Arrays.asList(AppFlow.app().databaseList());
        for (String db : new String[]{"HistortyDrawBean_db", "WordBean_db", "LineBean_db", "PointBean_db",
                "CaseBean_db", "ScoreBean_db", "TextBean_db"}) {
            assertTrue(db, dbs.contains(db));
        }
        // Nothing starts at once: the switch to MainActivity waits for the 1000 ms advanced on the
        // next line.
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppFlow.advance(1000);
        AppFlow.follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        SplashActivity again = splash();
        // The latest dialog is still the first one, so the second start showed no new dialog
        // because consent was already stored.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        AppFlow.advance(1000);
        AppFlow.follow(again, MainActivity.class);
    }

    /** Error path: agreeing without the tick keeps the dialog and stores nothing. */
    @Test
    public void agreeWithoutTickShowsErrorAndKeepsDialog() {
        SplashActivity splash = splash();
        Dialog dialog = AppFlow.latestDialog();
        AppFlow.click(dialog.getWindow().getDecorView(), "同意");

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先阅读并勾选"));
        assertTrue(dialog.isShowing());
        // Consent stays false, and even after the same 1000 ms nothing is started.
        assertFalse(SPUtils.getBooleanData(AppFlow.app()));
        AppFlow.advance(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The dialog's two links open WebViewActivity with the bundled agreement / the privacy URL. */
    @Test
    public void dialogLinksOpenWebView() {
        SplashActivity splash = splash();
        View root = AppFlow.latestDialog().getWindow().getDecorView();
        AppFlow.click(root, "《服务协议》");
        AppFlow.assertWeb(splash, "《服务协议》", "file:///android_asset/server.html");
        AppFlow.click(root, "《隐私政策》");
        AppFlow.assertWeb(splash, "《隐私政策》", "https://www.privacy-host.example/download/drawing/private_new.html");
    }

    /** Each tab shows its fragment. */
    @Test
    public void tabsShowTheirFragments() {
        AppFlow.grantStorage();
        MainActivity main = AppFlow.startMain();
        assertEquals(DrawFragment.class, shown(main));
        // The list ends with 绘画, so the loop also checks returning to the starting tab.
        String[] tabs = {"填色", "构思", "我的", "绘画"};
        Class<?>[] pages = {FillFragment.class, ThoughtFragment.class, MyFragment.class, DrawFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppFlow.click(main, tabs[i]);
            // The tab label is the failure message, so a wrong page names the tab that broke.
            assertEquals(tabs[i], pages[i], shown(main));
        }
    }

    /** The system recreates the main screen (rotation) on any tab; its fragments come back. */
    @Test
    public void mainScreenSurvivesRecreationOnEveryTab() {
        AppFlow.startMain();
        // A second MainActivity is built through a controller because recreate() is only reachable
        // through it.
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        for (String tab : new String[]{"填色", "构思", "我的", "绘画"}) {
            AppFlow.click(ctl.get(), tab);
            ctl.recreate();
            AppFlow.idle();
            // Whichever tab was chosen before recreation, the rebuilt activity shows DrawFragment
            // in the content container.
            assertEquals(tab, DrawFragment.class, shown(ctl.get()));
        }
    }

    /**
     * Fails if the fragment in R.id.id_content is not visible, and throws if there is none, since
     * findFragmentById then gives null.
     */
    private static Class<?> shown(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.id_content);
        assertTrue(fragment.isVisible());
        return fragment.getClass();
    }
}
