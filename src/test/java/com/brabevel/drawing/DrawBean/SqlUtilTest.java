/*
 * Checks the three database helpers and the ID generator directly, without any screens. History
 * rows are filtered by type, replaced when added again with an existing id, and deleted by their
 * time. A case's points come back in insertion order and are deleted by point time. A case added
 * with an existing mainTime replaces the earlier row, and two createID calls give different
 * strings that begin with today's yyyyMMdd. Each helper is a singleton that needs initDbHelp with
 * a Context before use, and the @Before method does this.
 */
package com.brabevel.drawing.DrawBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brabevel.drawing.DrawUtils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The SqlUtils as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class SqlUtilTest {

    @Before
    public void openDatabases() {
        Context app = RuntimeEnvironment.getApplication();
        // Runs before every test, so all three singletons are bound to this test's application
        // before any add or search.
        HistortyDrawBeanSqlUtil.getInstance().initDbHelp(app);
        PointBeanSqlUtil.getInstance().initDbHelp(app);
        CaseBeanSqlUtil.getInstance().initDbHelp(app);
    }

    @Test
    public void historyRowsAreFoundByTypeReplacedByIdAndDeletedByTime() {
        HistortyDrawBeanSqlUtil util = HistortyDrawBeanSqlUtil.getInstance();
        util.add(new HistortyDrawBean(null, "t1", "绘画板", "n1", "img1"));
        util.add(new HistortyDrawBean(null, "t2", "涂鸦板", "n2", "img2"));

        List<HistortyDrawBean> fill = util.searchList("涂鸦板");
        assertEquals(1, fill.size());
        assertEquals("t2", fill.get(0).time);

        // HistoryDrawActivity stores a re-coloured picture back under the old id.
        HistortyDrawBean old = fill.get(0);
        // Passing the old id instead of null makes add overwrite that row, which is why the count
        // below stays at 1.
        util.add(new HistortyDrawBean(old.getId(), old.time, old.type, old.name, "img2b"));
        fill = util.searchList("涂鸦板");
        assertEquals(1, fill.size());
        assertEquals("img2b", fill.get(0).img);

        // delByID takes the time field ("t2"), not the numeric id, and leaves the 绘画板 row alone.
        util.delByID("t2");
        assertTrue(util.searchList("涂鸦板").isEmpty());
        assertEquals(1, util.searchList("绘画板").size());
    }

    @Test
    public void pointsOfOneCaseComeBackInOrderAndOneIsDeletedByItsTime() {
        PointBeanSqlUtil util = PointBeanSqlUtil.getInstance();
        util.add(new PointBean(null, "caseA", "p1", 1f, 10f));
        // caseB's point sits between caseA's points to show that searchList filters by case and
        // still keeps caseA's order p1, p2, p3.
        util.add(new PointBean(null, "caseB", "q1", 9f, 90f));
        util.add(new PointBean(null, "caseA", "p2", 2f, 20f));
        util.add(new PointBean(null, "caseA", "p3", 3f, 30f));

        List<PointBean> points = util.searchList("caseA");
        assertEquals(3, points.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("p" + (i + 1), points.get(i).pointTime);
            // The y of point i is (i+1)*10, so p2 gives 20f; the delta of 0 asks for an exact
            // match.
            assertEquals((i + 1) * 10f, points.get(i).y, 0f);
        }

        util.delByID("p2");
        points = util.searchList("caseA");
        assertEquals(2, points.size());
        assertEquals("p1", points.get(0).pointTime);
        assertEquals("p3", points.get(1).pointTime);
        assertEquals(1, util.searchList("caseB").size());
    }

    @Test
    public void caseWithAnExistingMainTimeReplacesTheOldOne() {
        CaseBeanSqlUtil util = CaseBeanSqlUtil.getInstance();
        util.add(new CaseBean(null, "m1", "/old.png", 2));
        util.add(new CaseBean(null, "m2", "/other.png", 5));
        // This uses the same mainTime m1 as the first row, so the count stays 2 and searchOne
        // returns the newer path and num.
        util.add(new CaseBean(null, "m1", "/new.png", 4));

        assertEquals(2, util.searchAll().size());
        CaseBean m1 = util.searchOne("m1");
        assertEquals("/new.png", m1.imgPath);
        assertEquals(4, m1.getNum());
    }

    @Test
    public void createIdIsUniqueAndStartsWithToday() {
        String first = TimeUtils.createID();
        // Two calls made back to back must still differ.
        String second = TimeUtils.createID();
        assertNotEquals(first, second);
        // Locale.US keeps the digits ASCII whatever the default locale is.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        assertTrue(first, first.startsWith(today));
        assertTrue(second, second.startsWith(today));
    }
}
