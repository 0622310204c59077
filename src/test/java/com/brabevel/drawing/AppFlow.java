package com.brabevel.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.MainActivity.MainActivity;
import com.brabevel.drawing.MainActivity.SplashActivity;
import com.brabevel.drawing.MainActivity.WebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: drives the app from its launcher the way a user does. */
public final class AppFlow {
    private AppFlow() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the launcher with the privacy flag already stored and follows it to the main screen. */
    public static MainActivity startMain() {
        SPUtils.setBooleanData(app(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(1000);
        return follow(splash, MainActivity.class);
    }

    /** Builds and shows the activity that was started last, after checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The visible views under root that show exactly this text. */
    public static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(withText(group.getChildAt(i), text));
            }
        }
        return found;
    }

    /** Taps the first visible view showing this text, or the clickable parent that holds it. */
    public static void click(View root, String text) {
        List<View> found = withText(root, text);
        assertEquals("views showing " + text, false, found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Sends one touch gesture through the points given as x0, y0, x1, y1, ... */
    public static void touch(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The first view under root whose class has this simple name, or null. */
    public static View find(View root, String simpleName) {
        if (root.getClass().getSimpleName().equals(simpleName)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), simpleName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Checks that each of these views in a laid-out grid cell shows with a width and a height. */
    public static void assertShownWithSize(View cell, int... ids) {
        for (int id : ids) {
            View view = cell.findViewById(id);
            String name = view.getResources().getResourceEntryName(id);
            assertTrue(name + " shown", view.isShown());
            assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    /** Follows to WebViewActivity and checks the page it loads and its title. */
    public static void assertWeb(Activity from, String title, String url) {
        WebViewActivity web = follow(from, WebViewActivity.class);
        WebView view = web.findViewById(R.id.id_webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(title, ((TextView) web.findViewById(R.id.title_bar_title)).getText().toString());
    }
}
