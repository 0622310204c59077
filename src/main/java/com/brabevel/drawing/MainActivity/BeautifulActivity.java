/*
 * The touch listener passes ACTION_DOWN positions to addPoint. addPoint creates a white bitmap the
 * size of the ImageView on the first tap, draws on it through one shared Canvas and records each
 * point in pointList. save requires at least one point and writes the bitmap through ImgUtils
 * under a key from TimeUtils.createID. The database records are stored only in the success
 * callback, all linked by that key, and then HistoryActivity is opened.
 */
package com.brabevel.drawing.MainActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brabevel.drawing.DrawBean.CaseBean;
import com.brabevel.drawing.DrawBean.CaseBeanSqlUtil;
import com.brabevel.drawing.DrawBean.PointBean;
import com.brabevel.drawing.DrawBean.PointBeanSqlUtil;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.TimeUtils;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a case: every tap on the white area adds a point, joined by a line to the previous one.
 * 保存 stores the picture, the CaseBean and one PointBean per point, which HistoryModelActivity replays.
 */
public class BeautifulActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    ImageView mIdImg;

    private Paint mPaint;
    private Canvas canvas;
    private Bitmap baseBitmap;
    /**
     * Points in tap order; the line segments and the stored PointBeans follow this order. The list
     * is final and nothing here clears it.
     */
    private final List<PointF> pointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautiful);
        initView();

        // The same paint as the replay in HistoryModelActivity.
        mPaint = new Paint();
        mPaint.setStrokeWidth(10f);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mIdImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event adds a point, so a drag adds one point, not a trail;
                // returning true consumes the whole gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    addPoint(event.getX(), event.getY());
                }
                return true;
            }
        });

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                save();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdImg = findViewById(R.id.id_img);
    }

    private void addPoint(float x, float y) {
        // The bitmap is made on the first tap, when the area has its size; coordinates are the
        // area's pixels, as the replay draws them on a bitmap of its own ImageView's size.
        if (baseBitmap == null) {
            // Before layout the width or height is 0, and Bitmap.createBitmap rejects a zero size,
            // so such a tap is dropped.
            if (mIdImg.getWidth() <= 0 || mIdImg.getHeight() <= 0) {
                return;
            }
            baseBitmap = Bitmap.createBitmap(mIdImg.getWidth(), mIdImg.getHeight(), Bitmap.Config.ARGB_8888);
            baseBitmap.eraseColor(Color.WHITE);
            canvas = new Canvas(baseBitmap);
            mIdImg.setImageBitmap(baseBitmap);
        }
        // Example: taps at (10,10) and then (50,40) draw a dot at (10,10), then a line from
        // (10,10) to (50,40) and a dot at (50,40).
        if (!pointList.isEmpty()) {
            PointF last = pointList.get(pointList.size() - 1);
            canvas.drawLine(last.x, last.y, x, y, mPaint);
        }
        canvas.drawPoint(x, y, mPaint);
        pointList.add(new PointF(x, y));
        // The ImageView displays this same Bitmap object, so invalidating it is enough to show the
        // new strokes.
        mIdImg.invalidate();
    }

    private void save() {
        // A non-empty pointList implies baseBitmap exists, because points are added only after the
        // bitmap is made.
        if (pointList.isEmpty()) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请先点击画布添加点！");
            return;
        }
        // This key names the picture and the CaseBean, and every PointBean carries it as the link
        // to its case. Each PointBean also gets its own createID key, which differs from the
        // others even within one millisecond.
        final String mainTime = TimeUtils.createID();
        ImgUtils.saveBitmap(baseBitmap, mainTime, new ImgUtils.OnSaveListener() {
            @Override
            public void result(boolean isOk, String path) {
                if (isOk) {
                    // pointList.size() is stored as the point count. For example, three taps give
                    // a CaseBean with 3 and three PointBeans.
                    CaseBeanSqlUtil.getInstance().add(new CaseBean(null, mainTime, path, pointList.size()));
                    for (PointF point : pointList) {
                        PointBeanSqlUtil.getInstance().add(new PointBean(null, mainTime, TimeUtils.createID(), point.x, point.y));
                    }
                    YYSDK.toast(YYSDK.YToastEnum.success, "保存成功");
                    startActivity(new Intent(BeautifulActivity.this, HistoryActivity.class));
                    finish();
                } else {
                    // A failed save stores no records and keeps the screen open, so the user can
                    // try again.
                    YYSDK.toast(YYSDK.YToastEnum.err, "还没同意权限！");
                }
            }
        });
    }
}
