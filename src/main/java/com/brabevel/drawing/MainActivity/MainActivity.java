/*
 * Bottom-tab host: four TextView tabs map by index to four fragments that are built once in
 * onCreate. A click becomes select(index), which recolours every tab and replaces the fragment
 * shown in R.id.id_content. mCurrent remembers the shown index, so tapping the current tab again
 * does nothing.
 */
package com.brabevel.drawing.MainActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brabevel.drawing.DrawFragment.DrawFragment;
import com.brabevel.drawing.DrawFragment.FillFragment;
import com.brabevel.drawing.DrawFragment.MyFragment;
import com.brabevel.drawing.DrawFragment.ThoughtFragment;
import com.brabevel.drawing.R;

/**
 * 主界面：底部四个标签（绘画、填色、构思、我的）切换内容区的 Fragment
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int COLOR_SELECTED = Color.parseColor("#FF4081");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    TextView mIdTabDraw;
    TextView mIdTabFill;
    TextView mIdTabThought;
    TextView mIdTabMy;

    private TextView[] mTabs;
    private Fragment[] mFragments;
    /**
     * -1 means nothing is shown yet, so the first select(0) in onCreate is never skipped.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // The fragments read mContext, so they are built with the Context constructor.
        mFragments = new Fragment[]{new DrawFragment(this), new FillFragment(this),
                new ThoughtFragment(this), new MyFragment(this)};
        select(0);
    }

    private void initView() {
        mIdTabDraw = findViewById(R.id.id_tab_draw);
        mIdTabFill = findViewById(R.id.id_tab_fill);
        mIdTabThought = findViewById(R.id.id_tab_thought);
        mIdTabMy = findViewById(R.id.id_tab_my);
        // This order must match mFragments and the indexes used in onClick: 0 draw, 1 fill, 2
        // thought, 3 my.
        mTabs = new TextView[]{mIdTabDraw, mIdTabFill, mIdTabThought, mIdTabMy};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_draw:
                select(0);
                break;
            case R.id.id_tab_fill:
                select(1);
                break;
            case R.id.id_tab_thought:
                select(2);
                break;
            case R.id.id_tab_my:
                select(3);
                break;
        }
    }

    /**
     * 显示第 index 个标签的 Fragment，并标出选中的标签
     */
    private void select(int index) {
        // Stops a fragment from being replaced with itself when its own tab is tapped again.
        if (index == mCurrent) {
            return;
        }
        mCurrent = index;
        // Every tab is recoloured, not just the old and new ones, so exactly one tab shows
        // COLOR_SELECTED.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // replace swaps out whatever is in the container. The same fragment instances from
        // mFragments are shown again on later switches rather than being rebuilt.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_content, mFragments[index])
                .commit();
    }
}
