/*
 * Covers the geometry screens and the sliding puzzle through their activities. The third item of
 * the 更多 menu opens BeautifulActivity, where taps on the canvas become points and 保存 stores a
 * CaseBean with a PNG plus one PointBean per tap, keyed by the case's mainTime. addCase seeds such
 * a case directly, so HistoryActivity's grid, deletion and the HistoryModelActivity replay can be
 * checked without the canvas. The puzzle test reads TestActivity's 3x3 grid through board(); it
 * checks that dealt boards are solvable and that only a neighbour of the blank moves.
 */
package com.brabevel.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.drawing.DrawBean.CaseBean;
import com.brabevel.drawing.DrawBean.CaseBeanSqlUtil;
import com.brabevel.drawing.DrawBean.PointBean;
import com.brabevel.drawing.DrawBean.PointBeanSqlUtil;
import com.brabevel.drawing.MainActivity.BeautifulActivity;
import com.brabevel.drawing.MainActivity.HistoryActivity;
import com.brabevel.drawing.MainActivity.HistoryModelActivity;
import com.brabevel.drawing.MainActivity.MainActivity;
import com.brabevel.drawing.MainActivity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Geometry cases, their history and replay, and the sliding puzzle. */
@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
    /**
     * These mainTime keys are in createID's format; NEW sorts after OLD, and a history cell shows
     * the date part of its key.
     */
    private static final String OLD = "20230405101010000000";
    private static final String NEW = "20240115090909000000";

    @Test
    public void geometryTapsAreSavedAsACaseWithItsPoints() throws Exception {
        AppFlow.grantStorage();
        MainActivity main = AppFlow.startMain();
        AppFlow.click(main, "更多");
        // Index 2 is the third entry of the 更多 menu, which leads to BeautifulActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppFlow.idle();
        BeautifulActivity geometry = AppFlow.follow(main, BeautifulActivity.class);

        // Saving before any tap is refused with a toast and stores no case.
        AppFlow.click(geometry, "保存");
        assertEquals("请先点击画布添加点！", ShadowToast.getTextOfLatestToast());
        assertTrue(CaseBeanSqlUtil.getInstance().searchAll().isEmpty());

        View area = geometry.findViewById(R.id.id_img);
        float[][] taps = {{40, 50}, {200, 50}, {200, 250}};
        for (float[] p : taps) {
            // A down and an up at the same point make one tap on the canvas.
            AppFlow.touch(area, p[0], p[1], p[0], p[1]);
        }
        AppFlow.click(geometry, "保存");

        List<CaseBean> cases = CaseBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, cases.size());
        CaseBean saved = cases.get(0);
        assertEquals(3, saved.getNum());
        List<PointBean> points = PointBeanSqlUtil.getInstance().searchList(saved.getMainTime());
        assertEquals(3, points.size());
        for (int i = 0; i < 3; i++) {
            // The stored points must match the taps in tap order, within half a pixel.
            assertEquals(taps[i][0], points.get(i).x, 0.5f);
            assertEquals(taps[i][1], points.get(i).y, 0.5f);
        }
        // The picture joins the first two points (decodeFile would need --add-opens java.base/java.io).
        byte[] png = Files.readAllBytes(new File(saved.getImgPath()).toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // (120, 50) is halfway between the first two taps (40,50) and (200,50), so the red line
        // that joins them passes there.
        assertEquals(Color.RED, picture.getPixel(120, 50));
        // A successful save moves on to HistoryActivity and finishes the geometry screen.
        AppFlow.follow(geometry, HistoryActivity.class);
        assertTrue(geometry.isFinishing());
    }

    @Test
    public void historyListsCasesNewestFirstAndDeletesOneWithItsPoints() throws Exception {
        AppFlow.startMain();
        // OLD gets two points and NEW three, so the num column and the point counts tell the cases
        // apart.
        addCase(OLD, 2);
        addCase(NEW, 3);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AppFlow.idle();

        GridView grid = history.findViewById(R.id.id_gridview);
        View newest = grid.getChildAt(0);
        // The newest case, NEW, fills the first cell, and its num shows as "3".
        assertEquals("2024年01月15日", text(newest, R.id.id_time));
        assertEquals("3", text(newest, R.id.id_num));
        assertEquals("2023年04月05日", text(grid.getChildAt(1), R.id.id_time));
        // Every part of the cell must be shown and laid out with a non-zero size.
        AppFlow.assertShownWithSize(newest, R.id.id_time, R.id.id_img, R.id.id_num, R.id.id_del);

        newest.performClick();
        Intent replay = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryModelActivity.class.getName(), replay.getComponent().getClassName());
        // The replay intent carries the case's mainTime under the key getTime.
        assertEquals(NEW, replay.getStringExtra("getTime"));

        newest.findViewById(R.id.id_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        // Deleting NEW removes its case row and all its points, but leaves OLD's two points alone.
        assertEquals(null, CaseBeanSqlUtil.getInstance().searchOne(NEW));
        assertTrue(PointBeanSqlUtil.getInstance().searchList(NEW).isEmpty());
        assertEquals(2, PointBeanSqlUtil.getInstance().searchList(OLD).size());
        // The remaining OLD case moves up to the first cell.
        assertEquals("2023年04月05日", text(grid.getChildAt(0), R.id.id_time));
    }

    @Test
    public void replayShowsEachStepAndDrawsInRed() throws Exception {
        AppFlow.startMain();
        addCase(NEW, 3);
        // The activity is built straight from an intent with the getTime extra, just as the
        // history grid sends it.
        Intent intent = new Intent(AppFlow.app(), HistoryModelActivity.class).putExtra("getTime", NEW);
        HistoryModelActivity replay = Robolectric.buildActivity(HistoryModelActivity.class, intent).setup().get();
        AppFlow.idle();
        TextView step = replay.findViewById(R.id.id_num);
        ImageView img = replay.findViewById(R.id.id_img);
        // Glide shows the saved picture from a worker thread; let it land before playing.
        for (int i = 0; i < 200 && img.getDrawable() == null; i++) {
            // The loop waits up to 200 times 10 ms, about two seconds, and idles after each wait
            // so that work posted to the main thread runs.
            Thread.sleep(10);
            AppFlow.idle();
        }
        assertNotNull("saved picture not shown", img.getDrawable());

        AppFlow.click(replay, "播放");
        // After 500 ms, step 1 is shown and the first point, 20,20, is red.
        AppFlow.advance(500);
        assertEquals("步骤：1", step.getText().toString());
        assertEquals(Color.RED, pixel(img, 20, 20));
        // At 2000 ms in all, step 2 draws toward 100,20, and (40,20) lies on that segment.
        AppFlow.advance(1500);
        assertEquals("步骤：2", step.getText().toString());
        assertEquals(Color.RED, pixel(img, 40, 20));
        // At 4000 ms in all, step 3 is shown; (60,20) lies on the first segment, and (80,60) is
        // the midpoint of 100,20 to 60,100.
        AppFlow.advance(2000);
        assertEquals("步骤：3", step.getText().toString());
        assertEquals(Color.RED, pixel(img, 60, 20));
        assertEquals(Color.RED, pixel(img, 80, 60));
        // Exactly one visible view reads 播放 once the replay ends.
        assertEquals(1, AppFlow.withText(replay.getWindow().getDecorView(), "播放").size());
    }

    @Test
    public void puzzleShufflesAndMovesOnlyTilesBesideTheBlank() {
        TestActivity puzzle = Robolectric.buildActivity(TestActivity.class).setup().get();
        AppFlow.idle();
        GridView grid = puzzle.findViewById(R.id.id_gridview);

        // Every board dealt can be solved: its tiles hold an even number of inversions.
        for (int deal = 0; deal < 20; deal++) {
            AppFlow.click(puzzle, "开始");
            List<String> tiles = board(grid);
            tiles.remove("");
            int inversions = 0;
            for (int i = 0; i < tiles.size(); i++) {
                for (int j = i + 1; j < tiles.size(); j++) {
                    // The tiles are the single digits 1..8, so string order equals number order.
                    inversions += tiles.get(i).compareTo(tiles.get(j)) > 0 ? 1 : 0;
                }
            }
            assertEquals(tiles.toString(), 0, inversions % 2);
        }
        List<String> board = board(grid);
        // The last deal must hold the blank and each of the tiles 1 to 8.
        assertTrue(board.containsAll(Arrays.asList("", "1", "2", "3", "4", "5", "6", "7", "8")));

        // A tile two cells away from the blank (or farther) cannot move.
        int blank = board.indexOf("");
        // The first cell more than one step from the blank is taken; for example, with the blank
        // at 0, far becomes 2.
        int far = -1;
        for (int i = 0; i < 9 && far < 0; i++) {
            if (distance(i, blank) > 1) {
                far = i;
            }
        }
        // Tapping that far tile must leave the board unchanged and show the refusal toast.
        grid.getChildAt(far).performClick();
        AppFlow.idle();
        assertEquals("此处不可移动哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(board, board(grid));

        // A tile beside the blank swaps with it.
        int near = blank % 3 < 2 ? blank + 1 : blank - 1;
        // near is the right neighbour, or the left one when the blank is in the last column; for
        // example, blank 5 gives 4.
        String tile = board.get(near);
        grid.getChildAt(near).performClick();
        AppFlow.idle();
        // The expected board has the tile and the blank trade places.
        board.set(blank, tile);
        board.set(near, "");
        assertEquals(board, board(grid));
    }

    private static void addCase(String mainTime, int num) throws Exception {
        // The PNG goes in the cache directory and is named after mainTime, so cases do not share a
        // file.
        File png = new File(AppFlow.app().getCacheDir(), mainTime + ".png");
        Bitmap white = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CaseBeanSqlUtil.getInstance().add(new CaseBean(null, mainTime, png.getPath(), num));
        // Points 20,20 -> 100,20 -> 60,100 (replay coordinates on the picture).
        float[][] xy = {{20, 20}, {100, 20}, {60, 100}};
        // num must be at most 3, the length of xy, and each point's time is mainTime followed by
        // its index.
        for (int i = 0; i < num; i++) {
            PointBeanSqlUtil.getInstance().add(new PointBean(null, mainTime, mainTime + i, xy[i][0], xy[i][1]));
        }
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private static int pixel(ImageView img, int x, int y) {
        return ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(x, y);
    }

    private static int distance(int a, int b) {
        // The Manhattan distance between two cells of a 3x3 grid uses row a/3 and column a%3;
        // cells 0 and 5 are 3 apart.
        return Math.abs(a / 3 - b / 3) + Math.abs(a % 3 - b % 3);
    }

    /** The nine cells' texts in grid order, "" for the blank. */
    private static List<String> board(GridView grid) {
        // Idling first lets the grid lay out its children after a click.
        AppFlow.idle();
        // All nine cells must exist as laid-out children for their texts to be read.
        assertEquals(9, grid.getChildCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            texts.add(text(grid.getChildAt(i), R.id.id_word));
        }
        return texts;
    }
}
