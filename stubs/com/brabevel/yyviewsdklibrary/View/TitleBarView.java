// Stand-in for the maker's view kit (not served by any registry): a title bar with a back
// button (返回), a centred title and a menu text, set from app:titleText / app:menuText or code.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.drawing.R;

public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;

    public interface onItemClickListener {
        void onBackClick(View v);

        void onMenuClick(View v);

        void onTitleClick(View v);
    }

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x1A, 0x3A, 0x6E));
        setMinimumHeight(dp(48));

        mBack = addText(R.id.title_bar_back, 0);
        mBack.setText("返回");
        mTitle = addText(R.id.title_bar_title, 1);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        mMenu = addText(R.id.title_bar_menu, 0);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
            setTitle(a.getString(R.styleable.TitleBarView_titleText));
            setMenu(a.getString(R.styleable.TitleBarView_menuText));
            a.recycle();
        }
    }

    private TextView addText(int id, float weight) {
        TextView tv = new TextView(getContext());
        tv.setId(id);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams lp = new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, dp(48), weight);
        addView(tv, lp);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        mTitle.setText(title == null ? "" : title);
    }

    public void setMenu(String menu) {
        mMenu.setText(menu == null ? "" : menu);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(v);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(v);
            }
        });
    }
}
