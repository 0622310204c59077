/*
 * Lists saved cases in a grid and lets the user open or delete each one. onResume reloads every
 * CaseBean from CaseBeanSqlUtil, reverses the order and installs a fresh MyAdapter, so the grid is
 * rebuilt each time the screen comes back to the foreground and after each delete. Tapping a row
 * sends the case's mainTime to HistoryModelActivity as the "getTime" extra. The delete icon asks
 * for confirmation, then removes the case and every PointBean stored under that same mainTime.
 */
package com.brabevel.drawing.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.drawing.DrawBean.CaseBean;
import com.brabevel.drawing.DrawBean.CaseBeanSqlUtil;
import com.brabevel.drawing.DrawBean.PointBean;
import com.brabevel.drawing.DrawBean.PointBeanSqlUtil;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Collections;
import java.util.List;

public class HistoryActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Views are looked up here, before mIdTitleBar gets its click listener below; otherwise
        // that call would hit a null field.
        initView();

        // Hides the status bar and asks for a hidden navigation bar in immersive mode; the helper
        // then changes how the status bar is drawn.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attr);
        setStatusBarTranslucent(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
    }

    /**
     * 透明状态栏
     *
     * @param activity
     */
    public static void setStatusBarTranslucent(Activity activity) {
        // On API 21 and later the layout extends under a transparent status bar; on API 19 and 20
        // only the translucent-status window flag is set; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume, so coming back from HistoryModelActivity or deleting a case
        // shows current data; the list is reversed in place before the adapter takes it.
        List<CaseBean> caseBeanList = CaseBeanSqlUtil.getInstance().searchAll();
        Collections.reverse(caseBeanList);
        MyAdapter myAdapter = new MyAdapter(caseBeanList);
        mIdGridview.setAdapter(myAdapter);
    }

    private class MyAdapter extends BaseAdapter{

        List<CaseBean> caseBeanList;
        public MyAdapter(List<CaseBean> caseBeanList) {
            this.caseBeanList = caseBeanList;
        }

        @Override
        public int getCount() {
            return caseBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each row gets
            // listeners bound to its own caseBean.
            convertView = View.inflate(HistoryActivity.this, R.layout.item_case, null);
            final CaseBean caseBean = caseBeanList.get(position);

            TextView mIdTime = convertView.findViewById(R.id.id_time);
            TextView mIdNum = convertView.findViewById(R.id.id_num);
            ImageView mIdImg = convertView.findViewById(R.id.id_img);
            View mIdDel = convertView.findViewById(R.id.id_del);

            // mainTime must have at least 8 characters or substring throws
            // StringIndexOutOfBoundsException. The first 8 are split into four year digits, two
            // month digits and two day digits, shown with 年, 月 and 日 after each part.
            String time = caseBean.getMainTime().substring(0,8);
            int num = caseBean.getNum();
            String img = caseBean.getImgPath();

            mIdTime.setText(time.substring(0,4)+"年"+time.substring(4,6)+"月"+time.substring(6,8)+"日");

            // Concatenating with an empty string turns the int into text; passing the int straight
            // to setText would be treated as a string resource id.
            mIdNum.setText(""+num);

            Glide.with(HistoryActivity.this).load(img).into(mIdImg);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =  new Intent(HistoryActivity.this, HistoryModelActivity.class);
                    intent.putExtra("getTime",caseBean.getMainTime());
                    startActivity(intent);
                }
            });

            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(HistoryActivity.this, "确定要删除吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The case and its points share mainTime as the key: the case is
                            // deleted by it, then each point found under it is deleted one at a
                            // time by its own pointTime.
                            CaseBeanSqlUtil.getInstance().delByID(caseBean.getMainTime());
                            List<PointBean> pointBeanList = PointBeanSqlUtil.getInstance().searchList(caseBean.getMainTime());
                            for (int j = 0; j <pointBeanList.size() ; j++) {
                                PointBeanSqlUtil.getInstance().delByID(pointBeanList.get(j).pointTime);
                            }

                            // Calling onResume directly reloads the list and swaps in a new
                            // adapter, so the deleted row disappears from the grid.
                            onResume();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return convertView;
        }
    }

}
