/*
 * Opens each item of the 构思 tab from MainActivity and follows the started intent into its
 * activity. Behaviour is then checked through Robolectric shadows for MediaPlayer, the camera
 * torch, alert dialogs and toasts. setUp records every MediaPlayer created, so lastPlayer can
 * reach the one the app made most recently, and tearDown removes that hook. The helpers open,
 * pick, clickSure and drawAndSave each act on the latest started intent or latest dialog, so they
 * must run right after the click that produces it.
 */
package com.brabevel.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.brabevel.drawing.DrawBean.WordBean;
import com.brabevel.drawing.DrawBean.WordBeanSqlUtil;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.MainActivity.BallActivity;
import com.brabevel.drawing.MainActivity.LEDActivity;
import com.brabevel.drawing.MainActivity.MainActivity;
import com.brabevel.drawing.MainActivity.PictureActivity;
import com.brabevel.drawing.MainActivity.TorchActivity;
import com.brabevel.drawing.MainActivity.VoiceActivity;
import com.brabevel.drawing.MainActivity.WordActivity;
import com.brabevel.drawing.MainActivity.WordHistoryActivity;
import com.brabevel.marqueeviewsdklibrary.Core.SuperMarqueeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The 构思 tab's items, each opened from the tab as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ThoughtTabTest {
    /**
     * Filled in creation order by the ShadowMediaPlayer create listener; the last entry is the
     * newest player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() {
        // The listener is static shadow state, so it must be set before any screen creates a
        // player and cleared in tearDown so it does not keep adding to this instance's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        main = AppFlow.startMain();
        AppFlow.click(main, "构思");
    }

    @After
    public void tearDown() {
        // Clears the static hook so later tests no longer write into this test's list.
        ShadowMediaPlayer.setCreateListener(null);
    }

    @Test
    public void ledShowsTypedTextAndRefusesEmptyInput() {
        main.findViewById(R.id.id_light_view).performClick();
        LEDActivity led = AppFlow.follow(main, LEDActivity.class);
        SuperMarqueeView marquee = led.findViewById(R.id.id_marquee);
        EditText edit = led.findViewById(R.id.id_edit);

        edit.setText("生日快乐");
        AppFlow.click(led, "发送");
        assertEquals("生日快乐", marquee.getText());

        // Whitespace-only text counts as empty: the error toast appears and the marquee keeps the
        // previous text.
        edit.setText("  ");
        AppFlow.click(led, "发送");
        assertEquals("请输入文字！", ShadowToast.getTextOfLatestToast());
        assertEquals("生日快乐", marquee.getText());
    }

    @Test
    public void voicePlaysSoundAndStops() {
        // MediaPlayer.create(context, resId) is keyed as android.resource://<package>/<resId>.
        DataSource applause = DataSource.toDataSource(
                "android.resource://" + AppFlow.app().getPackageName() + "/" + R.raw.applause);
        // Registers the source with a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(applause, new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppFlow.click(main, "声音");
        VoiceActivity voice = AppFlow.follow(main, VoiceActivity.class);

        AppFlow.click(voice, "掌声");
        MediaPlayer player = lastPlayer();
        assertEquals(applause, shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        AppFlow.click(voice, "停止");
        // 停止 leaves the player in STOPPED rather than releasing it.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
    }

    @Test
    public void wordIsDrawnStoredScrolledAndManagedInHistory() {
        // No saved words: the board opens at once.
        AppFlow.click(main, "荧光字");
        drawAndSave();
        assertEquals(1, WordBeanSqlUtil.getInstance().searchAll().size());
        // Saving starts WordActivity, which must show SPUtils.resultBitmap containing the stroke.
        assertShowsResult(AppFlow.follow(main, WordActivity.class));

        // With words: 创建新荧光字 (negative) draws another one.
        AppFlow.click(main, "荧光字");
        // Once a word exists, the click shows a choice dialog instead; its negative button leads
        // back to the board.
        clickSure(AlertDialog.BUTTON_NEGATIVE, "创建新荧光字");
        drawAndSave();
        AppFlow.follow(main, WordActivity.class);
        List<WordBean> words = WordBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, words.size());

        // 打开历史记录 (positive) opens the history, newest first; tap shows, delete removes one.
        AppFlow.click(main, "荧光字");
        clickSure(AlertDialog.BUTTON_POSITIVE, "打开历史记录");
        WordHistoryActivity history = AppFlow.follow(main, WordHistoryActivity.class);
        GridView grid = history.findViewById(R.id.id_gridview);
        assertEquals(2, grid.getAdapter().getCount());

        // Clearing the bitmap makes the next assertShowsResult prove that the grid tap itself sets
        // it again.
        SPUtils.resultBitmap = null;
        grid.getChildAt(0).performClick();
        assertShowsResult(AppFlow.follow(history, WordActivity.class));

        grid.getChildAt(0).findViewById(R.id.id_del).performClick();
        // Idling lets the delete confirmation dialog appear before clickSure looks for it.
        AppFlow.idle();
        clickSure(AlertDialog.BUTTON_POSITIVE, "确定");
        List<WordBean> left = WordBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, left.size());
        // The surviving row is the first one searchAll returned, so grid cell 0, the newest, held
        // the other word.
        assertEquals(words.get(0).getTime(), left.get(0).getTime());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void rodChangesCharacterPlaysServerMusicAndHidesBars() throws InterruptedException {
        String server = AppFlow.app().getString(R.string.music_server);
        assertFalse(server.contains("203.0.113.10"));
        // Both tracks get a 100000 ms duration, so playback is still running during the 4000 ms
        // advance below.
        DataSource start = music(server + "music4.mp3");
        DataSource track = music(server + "music9.mp3");
        AppFlow.click(main, "权杖");
        ActivityController<PictureActivity> ctl = open(main, PictureActivity.class);
        PictureActivity rod = ctl.get();
        // Opening the screen already plays music4 before the user chooses anything.
        assertEquals(start, shadowOf(lastPlayer()).getDataSource());

        AppFlow.click(rod, "人物");
        pick("老虎");
        ImageView img = rod.findViewById(R.id.id_img);
        // getCreatedFromResId confirms the image now comes from R.drawable.tiger.
        assertEquals(R.drawable.tiger, shadowOf(img.getDrawable()).getCreatedFromResId());

        rod.findViewById(R.id.id_music).performClick();
        // Idling lets the music list dialog show before pick reads it.
        AppFlow.idle();
        pick("电音部落");
        assertEquals(track, shadowOf(lastPlayer()).getDataSource());
        assertTrue(lastPlayer().isPlaying());

        View bottomBar = rod.findViewById(R.id.id_bottom_bar);
        // After 4000 ms without input both bars are hidden; tapping the background colour control
        // brings them back.
        AppFlow.advance(4000);
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(View.GONE, rod.findViewById(R.id.id_menu).getVisibility());
        rod.findViewById(R.id.id_background_color).performClick();
        AppFlow.idle();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(View.VISIBLE, rod.findViewById(R.id.id_menu).getVisibility());

        // Leaving the screen pauses the music and the colours; coming back carries both on.
        ctl.pause();
        assertFalse(lastPlayer().isPlaying());
        AppFlow.idle();
        // The colour filter is recorded while paused, so the loop below can detect that changes
        // resume.
        Object paused = img.getColorFilter();
        ctl.resume();
        // Waits in real time, up to 200 rounds of 10 ms (2 s), idling the looper each round, and
        // stops as soon as the filter differs.
        for (int i = 0; i < 200 && paused.equals(img.getColorFilter()); i++) {
            Thread.sleep(10);
            AppFlow.idle();
        }
        assertNotEquals(paused, img.getColorFilter());
        assertTrue(lastPlayer().isPlaying());
        // Music the user stopped stays stopped.
        rod.findViewById(R.id.id_music).performClick();
        AppFlow.idle();
        pick("停止播放");
        // A pause and resume after the user chose 停止播放 must not restart the music.
        ctl.pause().resume();
        assertFalse(lastPlayer().isPlaying());
        // Finishes the lifecycle so the screen's player and timers are stopped before the next
        // test.
        ctl.pause().stop().destroy();
    }

    @Test
    public void torchTogglesFlashlightAndTurnsOffOnLeaving() {
        CameraManager camera = (CameraManager) AppFlow.app().getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" so torch calls have a camera to act on and getTorchMode can report
        // it.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        AppFlow.click(main, "火炬");
        ActivityController<TorchActivity> ctl = open(main, TorchActivity.class);
        TorchActivity torch = ctl.get();

        AppFlow.click(torch, "打开");
        assertTrue(shadowOf(camera).getTorchMode("0"));
        AppFlow.click(torch, "关闭");
        assertFalse(shadowOf(camera).getTorchMode("0"));
        AppFlow.click(torch, "打开");
        assertTrue(shadowOf(camera).getTorchMode("0"));

        ctl.pause();
        // Pausing switches the torch off, and the button text returns to 打开.
        assertFalse(shadowOf(camera).getTorchMode("0"));
        assertFalse(AppFlow.withText(torch.getWindow().getDecorView(), "打开").isEmpty());
        ctl.stop().destroy();
    }

    @Test
    public void ballChangesColourOverTime() {
        AppFlow.click(main, "水晶球");
        BallActivity ball = AppFlow.follow(main, BallActivity.class);
        ImageView view = ball.findViewById(R.id.id_ball);
        // May be null at first; after 500 ms a filter must be set and differ from it.
        Object before = view.getColorFilter();
        AppFlow.advance(500);
        assertNotNull(view.getColorFilter());
        assertNotEquals(before, view.getColorFilter());
    }

    private MediaPlayer lastPlayer() {
        assertFalse("no player created", players.isEmpty());
        return players.get(players.size() - 1);
    }

    private static DataSource music(String url) {
        // Built from the same context and URI form the app plays, so it equals the player's data
        // source in the assertions.
        DataSource source = DataSource.toDataSource(AppFlow.app(), Uri.parse(url));
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(100000, 0));
        return source;
    }

    /** Like AppFlow.follow, but keeps the controller so the test can pause the screen. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Reads the next started intent, checks its target class, then builds the activity with
        // that intent so its extras arrive. setup() runs it up to resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> ctl = Robolectric.buildActivity(type, intent).setup();
        AppFlow.idle();
        return ctl;
    }

    /** Chooses the entry with this text in the latest list dialog (showPopup / showBottomListMenu). */
    private static void pick(String item) {
        // Items are compared through String.valueOf because the adapter may hold any object; the
        // search fails with an AssertionError when no entry matches.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no list dialog", dialog);
        ListAdapter adapter = dialog.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                shadowOf(dialog).clickOnItem(i);
                AppFlow.idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static void clickSure(int which, String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        // Checks the button's label first, so a different dialog fails clearly instead of being
        // clicked.
        assertEquals(label, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        AppFlow.idle();
    }

    /** Draws one stroke on the latest drawing board and taps 保存. */
    private static void drawAndSave() {
        View decor = AppFlow.latestDialog().getWindow().getDecorView();
        // Idling lets the board finish layout before the touch gesture is sent.
        AppFlow.idle();
        AppFlow.touch(decor, 60, 200, 120, 260, 200, 300);
        AppFlow.click(decor, "保存");
    }

    private static void assertShowsResult(WordActivity word) {
        // The image must hold a BitmapDrawable whose bitmap is exactly SPUtils.resultBitmap. The
        // loops sample every second pixel in both directions and stop at the first non-white one;
        // a 100 by 100 bitmap needs at most 2500 samples.
        Bitmap shown = ((BitmapDrawable) ((ImageView) word.findViewById(R.id.id_img)).getDrawable()).getBitmap();
        assertSame(SPUtils.resultBitmap, shown);
        boolean ink = false;
        for (int x = 0; x < shown.getWidth() && !ink; x += 2) {
            for (int y = 0; y < shown.getHeight() && !ink; y += 2) {
                ink = shown.getPixel(x, y) != Color.WHITE;
            }
        }
        assertTrue("the drawn stroke is missing", ink);
    }
}
