/*
 * Drives the 填色 tab. A tap on the first of its 20 pictures opens a colouring board dialog, and a
 * tap in the middle of its FillView colours the picture there with the chosen colour. 保存 then
 * stores a 涂鸦板 history row holding the picture as a string, writes a file and opens DrawActivity.
 * Without the storage grant, saving only shows the refusal toast. The history test seeds rows
 * straight through the database helper, then checks HistoryDrawActivity's order, a deletion, and a
 * recolour that overwrites the same row.
 */
package com.brabevel.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.drawing.DrawBean.HistortyDrawBean;
import com.brabevel.drawing.DrawBean.HistortyDrawBeanSqlUtil;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.DrawUtils.TimeUtils;
import com.brabevel.drawing.MainActivity.DrawActivity;
import com.brabevel.drawing.MainActivity.HistoryDrawActivity;
import com.brabevel.drawing.MainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** 填色 tab: colouring a picture and the colouring history. */
@RunWith(RobolectricTestRunner.class)
public class FillTabTest {

    @Test
    public void colouredPictureIsSavedAndShown() {
        AppFlow.grantStorage();
        MainActivity main = openFillTab();
        Dialog board = openPicture(main);
        View decor = board.getWindow().getDecorView();
        // The 蓝 swatch is chosen before the tap, so the centre of the stored image must be blue.
        AppFlow.click(decor, "蓝");
        tapCentre(board);
        AppFlow.click(decor, "保存");

        List<HistortyDrawBean> rows = HistortyDrawBeanSqlUtil.getInstance().searchList("涂鸦板");
        assertEquals(1, rows.size());
        // The row's img string is turned back into a bitmap by ImgUtils to read its centre pixel.
        assertEquals(Color.BLUE, centre(ImgUtils.StringToBitmap(rows.get(0).getImg())));
        assertTrue(new File(SPUtils.resultPath).isFile());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        DrawActivity shown = AppFlow.follow(main, DrawActivity.class);
        assertEquals(Color.BLUE, centre(shown.findViewById(R.id.id_img)));
        assertEquals("涂鸦板", ((TextView) shown.findViewById(R.id.title_bar_title)).getText().toString());
    }

    @Test
    public void savingWithoutStoragePermissionIsRefused() {
        // Storage is not granted here, unlike in the other two tests.
        MainActivity main = openFillTab();
        Dialog board = openPicture(main);
        tapCentre(board);
        AppFlow.click(board.getWindow().getDecorView(), "保存");
        assertEquals("还没同意权限！", ShadowToast.getTextOfLatestToast());
        // A refused save starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void historyListsNewestFirstRecoloursInPlaceAndDeletes() {
        AppFlow.grantStorage();
        MainActivity main = openFillTab();
        HistortyDrawBeanSqlUtil db = HistortyDrawBeanSqlUtil.getInstance();
        db.add(row("涂鸦板", Color.GREEN));
        db.add(row("绘画板", Color.BLACK));
        db.add(row("涂鸦板", Color.WHITE));
        // Of the two 涂鸦板 rows, index 1 is taken as the white one added last, and the history grid
        // is expected to list it first.
        Long newest = db.searchList("涂鸦板").get(1).getId();

        AppFlow.click(main, "历史");
        HistoryDrawActivity history = AppFlow.follow(main, HistoryDrawActivity.class);
        GridView grid = history.findViewById(R.id.id_gridview);
        // Only the two 涂鸦板 rows are listed; the 绘画板 row is left out.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Color.WHITE, centre(grid.getChildAt(0).findViewById(R.id.id_img)));

        // delete the older one
        grid.getChildAt(1).findViewById(R.id.id_del).performClick();
        AppFlow.idle();
        // Confirming with the positive button deletes the row from both the grid and the database.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(1, db.searchList("涂鸦板").size());

        // re-colour the newest one: stored back into the same row
        grid.getChildAt(0).performClick();
        AppFlow.idle();
        Dialog board = AppFlow.latestDialog();
        // No colour is picked before this tap, and the stored centre is expected to turn red.
        tapCentre(board);
        AppFlow.click(board.getWindow().getDecorView(), "保存");
        List<HistortyDrawBean> rows = db.searchList("涂鸦板");
        assertEquals(1, rows.size());
        // The same id as before shows that the recolour replaced the row instead of adding a new
        // one.
        assertEquals(newest, rows.get(0).getId());
        assertEquals(Color.RED, centre(ImgUtils.StringToBitmap(rows.get(0).getImg())));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // HistoryDrawActivity, not main, started this DrawActivity, so the intent is taken from
        // it.
        DrawActivity shown = AppFlow.follow(history, DrawActivity.class);
        assertEquals("涂鸦板", ((TextView) shown.findViewById(R.id.title_bar_title)).getText().toString());
    }

    private static MainActivity openFillTab() {
        MainActivity main = AppFlow.startMain();
        AppFlow.click(main, "填色");
        return main;
    }

    /** Taps the first picture; advance(1000) runs the 1-in-3 ad path's delay if it was taken. */
    private static Dialog openPicture(Activity main) {
        GridView grid = main.findViewById(R.id.id_gridview);
        // The tab's grid holds 20 pictures, and the first child is tapped.
        assertEquals(20, grid.getAdapter().getCount());
        grid.getChildAt(0).performClick();
        AppFlow.advance(1000);
        return AppFlow.latestDialog();
    }

    /** Taps the middle of the colouring board's picture. */
    private static void tapCentre(Dialog board) {
        View decor = board.getWindow().getDecorView();
        // Idling first lets the dialog lay out, so the FillView has its size and position.
        AppFlow.idle();
        View fill = AppFlow.find(decor, "FillView");
        assertNotNull("no colouring board", fill);
        int[] at = new int[2];
        fill.getLocationInWindow(at);
        // Half the view's width and height plus its window offset gives its centre in decor
        // coordinates, sent as a single down and up.
        AppFlow.touch(decor, at[0] + fill.getWidth() / 2f, at[1] + fill.getHeight() / 2f);
    }

    private static HistortyDrawBean row(String type, int colour) {
        // A single-colour bitmap makes its centre pixel identify the row, and createID gives each
        // row a distinct time.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return new HistortyDrawBean(null, TimeUtils.createID(), type, TimeUtils.getTimeThree(),
                ImgUtils.bitmapToString(bitmap, 64));
    }

    private static int centre(ImageView view) {
        return centre(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private static int centre(Bitmap bitmap) {
        // Integer halves pick the centre pixel; for a 40x40 bitmap that is (20, 20).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
