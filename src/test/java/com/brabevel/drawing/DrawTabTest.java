/*
 * Drives the 绘画 tab through the UI, from launch onward. Each test starts MainActivity through
 * AppFlow with storage granted and opens a drawing board dialog from a button or the 更多 menu.
 * stroke() then draws one horizontal line on it, and the test taps 保存 or 取消. A save is checked end
 * to end: one 绘画板 history row, a PNG under 多功能画板 on external storage with the stroke's pixel, the
 * 保存成功 toast, and a DrawActivity that shows the same bitmap. The pixel at width-40 on row 100
 * tells the boards apart: the symmetric board paints the mirror of the stroke there, and the free
 * board leaves it white.
 */
package com.brabevel.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.drawing.DrawBean.HistortyDrawBeanSqlUtil;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.MainActivity.DrawActivity;
import com.brabevel.drawing.MainActivity.MainActivity;
import com.brabevel.drawsdklibrary.SDK.DrawBoardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/** 绘画 tab: free and symmetric drawing and the saved-drawings grid. */
@RunWith(RobolectricTestRunner.class)
public class DrawTabTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = AppFlow.startMain();
        // Storage is granted so that 保存 can write the picture file.
        AppFlow.grantStorage();
    }

    @Test
    public void freeDrawingIsSavedAndShown() throws IOException {
        AppFlow.click(main, "自由绘图");
        Bitmap drawn = stroke();
        // The stroke covers x 20..60 at y 100, so its mirror about the vertical centre includes x
        // = width-40; free drawing leaves that pixel white.
        assertEquals(Color.WHITE, drawn.getPixel(drawn.getWidth() - 40, 100));
        saveAndCheck(drawn);
    }

    @Test
    public void symmetricDrawingMirrorsStrokesAndIsSaved() throws IOException {
        AppFlow.click(main, "对称画");
        Bitmap drawn = stroke();
        // The symmetric board also paints the mirrored point at width-40.
        assertEquals(Color.BLACK, drawn.getPixel(drawn.getWidth() - 40, 100));
        saveAndCheck(drawn);
    }

    /** A picture that cannot be written (a file takes the folder's name) is not reported as saved. */
    @Test
    public void failedWriteIsNotReportedAsSaved() throws IOException {
        // A plain file with the save folder's name takes that folder's place, so writing the
        // picture into it fails.
        File folder = new File(Environment.getExternalStorageDirectory(), "多功能画板");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        AppFlow.click(main, "自由绘图");
        stroke();
        AppFlow.click(AppFlow.latestDialog().getWindow().getDecorView(), "保存");
        // A failed write must give neither the success toast nor a started DrawActivity.
        assertNotEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The title menu's items open the board they name; 取消 stores nothing and opens nothing. */
    @Test
    public void menuItemsOpenTheirBoardAndCancelStoresNothing() {
        String[] items = {"对称画", "自由绘图"};
        int[] mirrored = {Color.BLACK, Color.WHITE};
        for (int i = 0; i < items.length; i++) {
            AppFlow.click(main, "更多");
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            // Each item is found by its label rather than by its position, so the order of the
            // menu does not matter.
            shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf(items[i]));
            AppFlow.idle();
            Bitmap drawn = stroke();
            // mirrored[i] is the colour expected at the mirror point for items[i]: black for 对称画
            // and white for 自由绘图.
            assertEquals(items[i], mirrored[i], drawn.getPixel(drawn.getWidth() - 40, 100));
            // Each board is closed with 取消, so afterwards there must be no 绘画板 row and no started
            // activity.
            AppFlow.click(AppFlow.latestDialog().getWindow().getDecorView(), "取消");
        }
        assertTrue(HistortyDrawBeanSqlUtil.getInstance().searchList("绘画板").isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void savedDrawingIsListedOpenedAndDeleted() {
        AppFlow.click(main, "自由绘图");
        stroke();
        AppFlow.click(AppFlow.latestDialog().getWindow().getDecorView(), "保存");
        // This consumes the DrawActivity intent from the save, so the follow below sees the intent
        // started by tapping the grid cell.
        shadowOf(main).getNextStartedActivity();
        // back on the tab (the fragment starts again): the grid reads the database
        AppFlow.click(main, "填色");
        AppFlow.click(main, "绘画");
        GridView grid = main.findViewById(R.id.id_gridview);
        assertEquals(1, grid.getAdapter().getCount());
        // The picture and the delete button of the first cell must both be laid out with a
        // non-zero size.
        AppFlow.assertShownWithSize(grid.getChildAt(0), R.id.id_img, R.id.id_del);

        // Clearing the shared bitmap means the black pixel checked below has to come from the
        // opened history entry.
        SPUtils.resultBitmap = null;
        grid.getChildAt(0).performClick();
        AppFlow.idle();
        DrawActivity shown = AppFlow.follow(main, DrawActivity.class);
        // The point (40, 100) lies on the stroke, which is black.
        assertEquals(Color.BLACK, shownBitmap(shown).getPixel(40, 100));

        // The negative button keeps the row, and the positive one deletes it and empties the
        // grid's adapter.
        delete(grid, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, HistortyDrawBeanSqlUtil.getInstance().searchList("绘画板").size());
        delete(grid, DialogInterface.BUTTON_POSITIVE);
        assertTrue(HistortyDrawBeanSqlUtil.getInstance().searchList("绘画板").isEmpty());
        assertEquals(0, grid.getAdapter().getCount());
    }

    /** Draws a stroke over board points (20..60, 100) through the dialog; returns the board's bitmap. */
    private Bitmap stroke() {
        View decor = AppFlow.latestDialog().getWindow().getDecorView();
        // Idling lets the dialog lay out, so the board has a real position in the window.
        AppFlow.idle();
        DrawBoardView board = (DrawBoardView) AppFlow.find(decor, "DrawBoardView");
        assertNotNull("no board", board);
        int[] at = new int[2];
        board.getLocationInWindow(at);
        // Touches go to the dialog's decor view, so the board-relative points are shifted by the
        // board's window offset: down at +20, move at +40, up at +60, all at +100 in y.
        AppFlow.touch(decor, at[0] + 20, at[1] + 100, at[0] + 40, at[1] + 100, at[0] + 60, at[1] + 100);
        return board.getBitmap();
    }

    private void saveAndCheck(Bitmap drawn) throws IOException {
        AppFlow.click(AppFlow.latestDialog().getWindow().getDecorView(), "保存");
        assertEquals(1, HistortyDrawBeanSqlUtil.getInstance().searchList("绘画板").size());
        // SPUtils.resultPath holds the path of the file that was just written.
        File file = new File(SPUtils.resultPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "多功能画板"), file.getParentFile());
        assertEquals(Color.BLACK, decode(file).getPixel(40, 100));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        DrawActivity shown = AppFlow.follow(main, DrawActivity.class);
        // assertSame requires DrawActivity to show the very bitmap object the board drew, not a
        // decoded equal.
        assertSame(drawn, shownBitmap(shown));
        assertEquals("绘画板", ((TextView) shown.findViewById(R.id.title_bar_title)).getText().toString());
    }

    /** Taps the first cell's delete and answers the question with this button. */
    private static void delete(GridView grid, int button) {
        grid.getChildAt(0).findViewById(R.id.id_del).performClick();
        AppFlow.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppFlow.idle();
    }

    private static Bitmap decode(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // try-with-resources closes the stream once the bitmap is decoded.
            return BitmapFactory.decodeStream(in);
        }
    }

    private static Bitmap shownBitmap(DrawActivity shown) {
        // The cast expects the ImageView to hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.id_img)).getDrawable()).getBitmap();
    }
}
