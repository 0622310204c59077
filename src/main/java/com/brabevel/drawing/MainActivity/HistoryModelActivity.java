/*
 * Replays a saved case one point at a time. onCreate reads the case key from the "getTime" extra,
 * loads that case's PointBean list and shows the case image with Glide. Pressing the 播放 menu
 * resets the shared Path and schedules one Handler task per point, two seconds apart. Each task
 * draws on a new bitmap the size of mIdImg, extends the path to its point and shows the step
 * number. The menu label is cleared during playback and put back when the last step is due.
 */
package com.brabevel.drawing.MainActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.drawing.DrawBean.CaseBean;
import com.brabevel.drawing.DrawBean.CaseBeanSqlUtil;
import com.brabevel.drawing.DrawBean.PointBean;
import com.brabevel.drawing.DrawBean.PointBeanSqlUtil;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class HistoryModelActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    ImageView mIdImg;
    TextView mIdNum;

    /**
     * Drawing state shared by all scheduled steps: path builds up point by point across steps,
     * while canvas and baseBitmap are replaced at the start of each step.
     */
    private Paint mPaint;
    private Path path;
    private Canvas canvas;
    private Bitmap baseBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historymodel);
        initView();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attr);
        setStatusBarTranslucent(this);


        path = new Path();
        path.reset();
        mPaint = new Paint();
        canvas = new Canvas();
        // A 10-pixel red anti-aliased stroke with round joins and caps, used for both the path and
        // single points.
        mPaint.setStrokeWidth(10f);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // mainTime is the case key passed from HistoryActivity. searchOne must find a case for it,
        // because caseBean is used without a null check.
        mainTime = getIntent().getStringExtra("getTime");

        // Points are loaded once; the list is final because the delayed playback tasks capture it.
        final List<PointBean> pointBeanList = PointBeanSqlUtil.getInstance().searchList(mainTime);
        CaseBean caseBean = CaseBeanSqlUtil.getInstance().searchOne(mainTime);
        Glide.with(HistoryModelActivity.this).load(caseBean.imgPath).into(mIdImg);

        mIdTitleBar.setMenu("播放");
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                mIdTitleBar.setMenu("");
                // Puts the label back when the last step's task is due: with 3 points, steps run
                // at 0, 2000 and 4000 ms and the label returns at (3 − 1) × 2000 = 4000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIdTitleBar.setMenu("播放");
                    }
                }, (pointBeanList.size()-1) * 2000);
                // Reset so a new replay starts from an empty stroke instead of continuing the
                // previous one.
                path.reset();

                for (int i = 0; i < pointBeanList.size() ; i++) {
                    final int finalI = i;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           // Each step starts from a new blank bitmap the size of mIdImg, which
                           // replaces the Glide image; mIdImg must already have a non-zero width
                           // and height, or createBitmap throws.
                           baseBitmap = Bitmap.createBitmap(mIdImg.getWidth(), mIdImg.getHeight(), Bitmap.Config.ARGB_8888);
                            canvas = new Canvas(baseBitmap);
                            mIdImg.setImageBitmap(baseBitmap);

                            // The first point is drawn after an extra 500 ms, so step 1 appears at
                            // 500 ms. moveTo starts the path, and drawPoint marks the point
                            // because a lone moveTo draws nothing.
                            if (finalI ==0){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIdNum.setText("步骤："+(1));
                                        path.moveTo(pointBeanList.get(0).x,pointBeanList.get(0).y);
                                        canvas.drawPath(path,mPaint);
                                        canvas.drawPoint(pointBeanList.get(0).x,pointBeanList.get(0).y,mPaint);
                                        mIdImg.setImageBitmap(baseBitmap);
                                    }
                                }, 500);

                            }
                            else if(finalI ==1){
                                // Step 2 draws the first segment twice: once through the path and
                                // once with an explicit drawLine between points 0 and 1.
                                mIdNum.setText("步骤："+(2));
                                path.lineTo(pointBeanList.get(1).x,pointBeanList.get(1).y);
                                canvas.drawPath(path,mPaint);
                                canvas.drawLine(pointBeanList.get(0).x,pointBeanList.get(0).y,pointBeanList.get(1).x,pointBeanList.get(1).y,mPaint);
                                mIdImg.setImageBitmap(baseBitmap);
                            }
                            else if(finalI >1){
                                // From the third point on, the whole built-up path is redrawn on
                                // the fresh bitmap so earlier segments stay visible, and the
                                // starting point is marked again.
                                mIdNum.setText("步骤："+(finalI+1));
                                path.lineTo(pointBeanList.get(finalI).x,pointBeanList.get(finalI).y);
                                canvas.drawPoint(pointBeanList.get(0).x,pointBeanList.get(0).y,mPaint);
                                canvas.drawPath(path,mPaint);
                                mIdImg.setImageBitmap(baseBitmap);

                            }
                        }
                    }, i * 2000);
                }
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    /**
     * Case key from the intent, used for both the point query and the case query.
     */
    private String mainTime;

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdImg = findViewById(R.id.id_img);
        mIdNum = findViewById(R.id.id_num);
    }

    /**
     * 透明状态栏
     * @param activity
     */
    public static void setStatusBarTranslucent(Activity activity) {
        // On API 21 and later the layout extends under a transparent status bar; on API 19 and 20
        // the translucent-status flag is set; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }


}
