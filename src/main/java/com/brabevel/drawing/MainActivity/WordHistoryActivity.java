/*
 * Grid of saved WordBeans. onResume reads every row through WordBeanSqlUtil, reverses the list and
 * sets a new MyAdapter; each cell decodes the stored Base64 image. Tapping a cell puts the decoded
 * bitmap into SPUtils.resultBitmap and opens WordActivity. The delete icon asks for confirmation,
 * deletes by the time key and then calls onResume again to reload.
 */
package com.brabevel.drawing.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brabevel.drawing.DrawBean.WordBean;
import com.brabevel.drawing.DrawBean.WordBeanSqlUtil;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Collections;
import java.util.List;

/**
 * 荧光字历史记录，新的在前。点击打开滚动，删除前确认。
 */
public class WordHistoryActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_history);
        initView();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a delete shows at once.
        List<WordBean> wordBeanList = WordBeanSqlUtil.getInstance().searchAll();
        // Reverses the list in place, so the last row searchAll returns is shown first.
        Collections.reverse(wordBeanList);
        // A new adapter replaces the old one rather than updating it, so the grid starts over from
        // the fresh list.
        mIdGridview.setAdapter(new MyAdapter(wordBeanList));
    }

    /**
     * Inner class, so it can use WordHistoryActivity.this to inflate cells and start activities;
     * it keeps the list it is given without copying it.
     */
    private class MyAdapter extends BaseAdapter {

        List<WordBean> wordBeanList;

        public MyAdapter(List<WordBean> wordBeanList) {
            this.wordBeanList = wordBeanList;
        }

        @Override
        public int getCount() {
            return wordBeanList.size();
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
            // A new cell is inflated on every call, so the listeners below are bound to this
            // position's bean only.
            convertView = View.inflate(WordHistoryActivity.this, R.layout.item_gridview_history, null);
            // final so the two click listeners below capture this row's bean.
            final WordBean wordBean = wordBeanList.get(position);
            ImageView mIdImg = convertView.findViewById(R.id.id_img);
            ImageView mIdDel = convertView.findViewById(R.id.id_del);
            // The img field holds a Base64 string and is decoded to a Bitmap here for the
            // thumbnail; a tap decodes it again for WordActivity.
            mIdImg.setImageBitmap(ImgUtils.StringToBitmap(wordBean.getImg()));
            mIdDel.setImageResource(R.drawable.del);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WordActivity reads the word from this static field.
                    SPUtils.resultBitmap = ImgUtils.StringToBitmap(wordBean.getImg());
                    startActivity(new Intent(WordHistoryActivity.this, WordActivity.class));
                }
            });
            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is deleted only in onConfirm; the cancel listener does nothing.
                    YYSDK.getInstance().showSure(WordHistoryActivity.this, "", "确定要删除吗？", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The row is removed by its time string, the key WordBean is looked up
                            // by here, not by its numeric id.
                            WordBeanSqlUtil.getInstance().delByID(wordBean.getTime());
                            // Rebuilds the grid from the database straight after the delete.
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
