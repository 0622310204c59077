/*
 * Runs a 3x3 sliding-tile puzzle: nine GameBean cells hold the strings "1" to "8" plus "0" as the
 * blank, in row-major order, and a GridView shows them through the inner adapter. onCreate builds
 * the solved board and binds it. The start button shuffles that board until its inversion count is
 * even, then rebinds it. Tapping a cell checks whether the blank sits directly above, below, left
 * or right of it. If so, a copied list with the two values swapped becomes the board; otherwise an
 * error toast appears and the current board is redrawn. The field newList always names the board
 * on screen, and each change is shown by binding a fresh adapter rather than updating the old one.
 */
package com.brabevel.drawing.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevel.drawing.DrawBean.GameBean;
import com.brabevel.drawing.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements View.OnClickListener so the start button can report straight to this activity's
 * onClick, which does the shuffle.
 */
public class TestActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Title bar taken from the layout in initView; its tap callbacks are registered in onCreate.
     */
    TitleBarView mIdTitleBar;
    /**
     * Nine-cell grid. It receives a brand-new adapter after every shuffle, move or refused move,
     * and that is how the board gets redrawn.
     */
    GridView mIdGridview;
    /**
     * Start button; initView routes its taps to onClick of this activity.
     */
    TextView mIdStart;
    /**
     * The board on screen in row-major order, so cell index = row*3 + column. A successful tap
     * replaces it with a new list, and the start button shuffles it in place. A refused tap
     * rebinds it unchanged.
     */
    private List<GameBean> newList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because findViewById only finds views in the inflated layout;
        // called earlier it would leave the fields null and the listener calls would throw.
        setContentView(R.layout.activity_test);
        //初始化控件
        initView();
        //标题的点击监听
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
            }
            @Override
            public void onTitleClick(View v) {
            }
            @Override
            public void onMenuClick(View v) {
            }
        });
        //准备容器装数据
        List<GameBean> gameBeanList = new ArrayList<>();
        //给数据源赋值每个都不一样的值0-8
        GameBean gameBean1 = new GameBean("1");
        GameBean gameBean2 = new GameBean("2");
        GameBean gameBean3 = new GameBean("3");
        GameBean gameBean4 = new GameBean("4");
        GameBean gameBean5 = new GameBean("5");
        GameBean gameBean6 = new GameBean("6");
        GameBean gameBean7 = new GameBean("7");
        GameBean gameBean8 = new GameBean("8");
        // Added last so the blank starts at index 8, the bottom-right cell; "1" to "8" fill
        // indices 0 to 7, giving the solved layout.
        GameBean gameBean9 = new GameBean("0");
        //把数据放进容器
        gameBeanList.add(gameBean1);
        gameBeanList.add(gameBean2);
        gameBeanList.add(gameBean3);
        gameBeanList.add(gameBean4);
        gameBeanList.add(gameBean5);
        gameBeanList.add(gameBean6);
        gameBeanList.add(gameBean7);
        gameBeanList.add(gameBean8);
        gameBeanList.add(gameBean9);
        // newList and the first adapter share this one list object, so the first shuffle in
        // onClick reorders the very list that adapter holds, and the grid only shows the new order
        // once setAdapter runs.
        newList = gameBeanList;//把初始数据给newList
        //创建适配器
        MyAdapter adapter = new MyAdapter(gameBeanList);
        //9装上九宫格
        mIdGridview.setAdapter(adapter);
    }


    //初始化控件的
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdStart = findViewById(R.id.id_start);
        // The activity itself is the listener, so a tap on the start button runs the shuffle in
        // onClick below.
        mIdStart.setOnClickListener(this);
    }

    /**
     * Start button: shuffles newList in place until it can be solved, then binds a new adapter so
     * the GridView redraws all nine cells.
     */
    @Override
    public void onClick(View v) {
        //给乱序数组洗牌
        // A 3x3 board can be solved only when its tiles, read in order without the blank, hold an
        // even number of inversions; half of all shuffles do not.
        int inversions;
        // A do-while runs at least once, so every press of the start button reshuffles, even when
        // the current board would already pass the parity test.
        do {
            // Shuffles in place, so the list object stays the same and only the order of its nine
            // beans changes; the value multiset, with exactly one "0", is kept.
            Collections.shuffle(newList);
            // Reset on every attempt, so a rejected shuffle's count never leaks into the next
            // test.
            inversions = 0;
            for (int i = 0; i < newList.size(); i++) {
                // Pairs with i < j cover all 36 pairs of the nine cells. String compareTo gives
                // numeric order here only because every value is a single digit.
                for (int j = i + 1; j < newList.size(); j++) {
                    // "0" sorts before every tile, so only a blank at j needs leaving out.
                    if (!newList.get(j).getNum().equals("0")
                            && newList.get(i).getNum().compareTo(newList.get(j).getNum()) > 0) {
                        // Example: ["2","1","3","4","5","6","7","8","0"] counts one inversion (2
                        // before 1), which is odd, so it is shuffled again.
                        // ["3","1","2","4","5","6","7","8","0"] counts two (3 before 1, 3 before
                        // 2), which is even, so it is kept.
                        inversions++;
                    }
                }
            }
        } while (inversions % 2 != 0);
        //创建适配器
        MyAdapter adapter = new MyAdapter(newList);
        //9装上九宫格
        mIdGridview.setAdapter(adapter);

    }

    /**
     * Adapter over one nine-cell board list. getCount and getView read that list live, and the tap
     * handlers rely on indices 0 to 8 existing; a shorter list would make the get calls throw
     * IndexOutOfBoundsException.
     */
    private class MyAdapter extends BaseAdapter {
        List<GameBean> gameBeanList;
        public MyAdapter(List<GameBean> list) {
            // Keeps the given reference rather than a copy, so the list passed in is the list
            // drawn and tested by taps.
            gameBeanList = list;
        }
        @Override
        public int getCount() {
            // Nine for every board this activity builds, so the grid shows one cell per bean.
            return gameBeanList.size();
        }
        @Override
        public Object getItem(int position) {
            // No item object is returned; getView reads gameBeanList by position directly.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        /**
         * Inflates a fresh item_game1 view on each call and ignores convertView. That matters
         * because the blank never gets setText: a recycled view could still show an old number in
         * the blank cell. The attached listener captures this cell's index and this adapter's
         * list.
         */
        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            //拿到view
            View inflate = View.inflate(TestActivity.this, R.layout.item_game1, null);
            //拿到传进来的GameBean
            GameBean gameBean = gameBeanList.get(index);
            //拿到控件
            TextView mIdWord = inflate.findViewById(R.id.id_word);
            //拿到数字
            String num = gameBean.getNum();
            //0 为空格，不显示文字
            if (!num.equals("0")) {
                //填充文字
                mIdWord.setText(num);
            }
            //给view设置点击事件
            inflate.setOnClickListener(new View.OnClickListener() {
                // Handles a tap on cell index, at row index/3 and column index%3. Each branch
                // lists that cell's orthogonal neighbours and checks whether one holds "0".
                // Tapping the blank itself always gets the error toast, since the board's only "0"
                // is then not in any neighbour.
                @Override
                public void onClick(View v) {
                    // Top-left corner: the only neighbours are index 1 to the right and index 3
                    // below.
                    if (index == 0) {
                        // The non-short-circuit | evaluates every equals call. Because each board
                        // holds exactly one "0", at most one neighbour matches, and the inner
                        // if/else picks that single swap.
                        if (gameBeanList.get(1).getNum().equals("0") | gameBeanList.get(3).getNum().equals("0")) {
                            // A new list of new GameBean objects is built, and the bound list is
                            // not edited. newList is then pointed at it before rebinding, so a
                            // later refused tap or shuffle works on the board as it now stands.
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(1).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    // Example: the board ["1","0","2",…] tapped at 0 gives i=0 the
                                    // value "0" from index 1 and i=1 the value "1" from index 0.
                                    // That yields ["0","1","2",…].
                                    if (i == 0) {
                                        //相邻的右序号1
                                        gameBeanList1.add(new GameBean(gameBeanList.get(1).getNum()));
                                    } else if (i == 1) {
                                        //自己序号0
                                        gameBeanList1.add(new GameBean(gameBeanList.get(0).getNum()));
                                    } else {
                                        // Every cell other than the two swapped ones is copied by
                                        // value into a new GameBean, in the same position.
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // Reached only when index 1 is not blank, so the guard above
                                // leaves index 3 as the blank's place.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 0) {
                                        //相邻下序号3
                                        gameBeanList1.add(new GameBean(gameBeanList.get(3).getNum()));
                                    } else if (i == 3) {
                                        //自己序号0
                                        gameBeanList1.add(new GameBean(gameBeanList.get(0).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {
                            // Neither neighbour is blank, for example when the blank sits at 4 or
                            // 8. The board is rebound from newList unchanged, so the grid redraws
                            // the same values.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        }
                    } else if (index == 1) {
                        // Top-middle cell: neighbours are 0 on the left, 2 on the right and 4
                        // below.
                        if (gameBeanList.get(0).getNum().equals("0") | gameBeanList.get(2).getNum().equals("0") | gameBeanList.get(4).getNum().equals("0")) {
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(0).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 1) {
                                        //相邻的左序号0
                                        gameBeanList1.add(new GameBean(gameBeanList.get(0).getNum()));
                                    } else if (i == 0) {
                                        //自己序号1
                                        gameBeanList1.add(new GameBean(gameBeanList.get(1).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else if (gameBeanList.get(2).getNum().equals("0")) {
                                // Blank at 2: for ["1","2","0",…] a tap on 1 gives
                                // ["1","0","2",…], moving "2" right into the gap.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 1) {
                                        //相邻右序号2
                                        gameBeanList1.add(new GameBean(gameBeanList.get(2).getNum()));
                                    } else if (i == 2) {
                                        //自己序号1
                                        gameBeanList1.add(new GameBean(gameBeanList.get(1).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // By elimination the blank is at 4: the guard found a "0" among 0,
                                // 2 and 4, and the two earlier tests ruled out 0 and 2.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 1) {
                                        //相邻下序号4
                                        gameBeanList1.add(new GameBean(gameBeanList.get(4).getNum()));
                                    } else if (i == 4) {
                                        //自己序号1
                                        gameBeanList1.add(new GameBean(gameBeanList.get(1).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {

                            // Here the blank lies in one of cells 3, 5, 6, 7 or 8, or on the
                            // tapped cell itself; none of these touches cell 1.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //移动不成功，用上一次成功的值设置适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //将得到的乱序随机数填入还原后的九宫格
                            mIdGridview.setAdapter(adapter);
                        }
                    } else if (index == 2) {
                        // Top-right corner: neighbours are 1 on the left and 5 below. Column 2 is
                        // the last column, so index 3 is not adjacent even though it is the next
                        // number.
                        if (gameBeanList.get(1).getNum().equals("0") | gameBeanList.get(5).getNum().equals("0")) {
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(1).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 2) {
                                        //相邻的左序号1
                                        gameBeanList1.add(new GameBean(gameBeanList.get(1).getNum()));
                                    } else if (i == 1) {
                                        //自己序号2
                                        gameBeanList1.add(new GameBean(gameBeanList.get(2).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // Blank at 5 by elimination. For example, […,"3","4","5","0",…]
                                // with "3" at index 2 ends with "0" at index 2 and "3" at index 5.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 2) {
                                        //相邻下序号5
                                        gameBeanList1.add(new GameBean(gameBeanList.get(5).getNum()));
                                    } else if (i == 5) {
                                        //自己序号2
                                        gameBeanList1.add(new GameBean(gameBeanList.get(2).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {
                            // Refused: the blank lies in one of cells 0, 3, 4, 6, 7 or 8, or is
                            // the tapped cell.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //移动不成功，用上一次成功的值设置适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //将得到的乱序随机数填入还原后的九宫格
                            mIdGridview.setAdapter(adapter);
                        }
                    } else if (index == 3) {
                        // Middle-left cell: neighbours are 0 above, 4 on the right and 6 below.
                        // Index 2 ends the row above, so it is not to the left of 3.
                        if (gameBeanList.get(0).getNum().equals("0") | gameBeanList.get(4).getNum().equals("0") | gameBeanList.get(6).getNum().equals("0")) {
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(0).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 3) {
                                        //相邻上序号0
                                        gameBeanList1.add(new GameBean(gameBeanList.get(0).getNum()));
                                    } else if (i == 0) {
                                        //自己序号3
                                        gameBeanList1.add(new GameBean(gameBeanList.get(3).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else if (gameBeanList.get(4).getNum().equals("0")) {
                                // Blank at 4: the values at 3 and 4 trade places, so the tile
                                // slides right.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 3) {
                                        //相邻右序号4
                                        gameBeanList1.add(new GameBean(gameBeanList.get(4).getNum()));
                                    } else if (i == 4) {
                                        //自己序号3
                                        gameBeanList1.add(new GameBean(gameBeanList.get(3).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // Blank at 6 by elimination, after 0 and 4 were ruled out; the
                                // tile at 3 slides down.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 3) {
                                        //相邻下序号6
                                        gameBeanList1.add(new GameBean(gameBeanList.get(6).getNum()));
                                    } else if (i == 6) {
                                        //自己序号3
                                        gameBeanList1.add(new GameBean(gameBeanList.get(3).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {
                            // Refused: the blank is in cell 1, 2, 5, 7 or 8, or on the tapped
                            // cell.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //移动不成功，用上一次成功的值设置适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //将得到的乱序随机数填入还原后的九宫格
                            mIdGridview.setAdapter(adapter);
                        }
                    } else if (index == 4) {
                        // The centre has four neighbours, 1, 3, 5 and 7. A tap here is refused
                        // only when the blank is in a corner (0, 2, 6 or 8) or on the centre
                        // itself.
                        if (gameBeanList.get(1).getNum().equals("0") | gameBeanList.get(3).getNum().equals("0") | gameBeanList.get(5).getNum().equals("0") | gameBeanList.get(7).getNum().equals("0")) {
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(1).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 4) {
                                        //相邻上序号1
                                        gameBeanList1.add(new GameBean(gameBeanList.get(1).getNum()));
                                    } else if (i == 1) {
                                        //自己序号4
                                        gameBeanList1.add(new GameBean(gameBeanList.get(4).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else if (gameBeanList.get(3).getNum().equals("0")) {
                                // Blank at 3: the centre value moves left, and "0" takes index 4.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 4) {
                                        //相邻左序号3
                                        gameBeanList1.add(new GameBean(gameBeanList.get(3).getNum()));
                                    } else if (i == 3) {
                                        //自己序号4
                                        gameBeanList1.add(new GameBean(gameBeanList.get(4).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else if (gameBeanList.get(5).getNum().equals("0")) {
                                // Blank at 5: the centre value moves right, and "0" takes index 4.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 4) {
                                        //相邻右序号5
                                        gameBeanList1.add(new GameBean(gameBeanList.get(5).getNum()));
                                    } else if (i == 5) {
                                        //自己序号4
                                        gameBeanList1.add(new GameBean(gameBeanList.get(4).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // Blank at 7 by elimination. Example:
                                // ["1","2","3","4","5","6","7","0","8"] tapped at 4 gives index 4
                                // the value "0" and index 7 the value "5", which yields
                                // ["1","2","3","4","0","6","7","5","8"].
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 4) {
                                        //相邻下序号7
                                        gameBeanList1.add(new GameBean(gameBeanList.get(7).getNum()));
                                    } else if (i == 7) {
                                        //自己序号4
                                        gameBeanList1.add(new GameBean(gameBeanList.get(4).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {
                            // Refused: the blank is in a corner or on the centre cell itself.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //移动不成功，用上一次成功的值设置适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //将得到的乱序随机数填入还原后的九宫格
                            mIdGridview.setAdapter(adapter);
                        }
                    } else if (index == 5) {
                        // Middle-right cell: neighbours are 2 above, 4 on the left and 8 below.
                        // Index 6 begins the next row, so it is not adjacent.
                        if (gameBeanList.get(2).getNum().equals("0") | gameBeanList.get(4).getNum().equals("0") | gameBeanList.get(8).getNum().equals("0")) {
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(2).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 5) {
                                        //相邻上序号2
                                        gameBeanList1.add(new GameBean(gameBeanList.get(2).getNum()));
                                    } else if (i == 2) {
                                        //自己序号5
                                        gameBeanList1.add(new GameBean(gameBeanList.get(5).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else if (gameBeanList.get(4).getNum().equals("0")) {
                                // Blank at 4: the tile at 5 slides left into the centre.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 5) {
                                        //相邻左序号4
                                        gameBeanList1.add(new GameBean(gameBeanList.get(4).getNum()));
                                    } else if (i == 4) {
                                        //自己序号5
                                        gameBeanList1.add(new GameBean(gameBeanList.get(5).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // Blank at 8 by elimination; the tile at 5 slides down into the
                                // bottom-right corner.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 5) {
                                        //相邻下序号8
                                        gameBeanList1.add(new GameBean(gameBeanList.get(8).getNum()));
                                    } else if (i == 8) {
                                        //自己序号5
                                        gameBeanList1.add(new GameBean(gameBeanList.get(5).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {
                            // Refused: the blank is in cell 0, 1, 3, 6 or 7, or on the tapped
                            // cell.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //移动不成功，用上一次成功的值设置适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //将得到的乱序随机数填入还原后的九宫格
                            mIdGridview.setAdapter(adapter);
                        }
                    } else if (index == 6) {
                        // Bottom-left corner: neighbours are 3 above and 7 on the right. Index 5
                        // ends the row above, so it is not adjacent.
                        if (gameBeanList.get(3).getNum().equals("0") | gameBeanList.get(7).getNum().equals("0")) {
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(3).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 6) {
                                        //相邻上序号3
                                        gameBeanList1.add(new GameBean(gameBeanList.get(3).getNum()));
                                    } else if (i == 3) {
                                        //自己序号6
                                        gameBeanList1.add(new GameBean(gameBeanList.get(6).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // Blank at 7 by elimination; the tile at 6 slides right.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 6) {
                                        //相邻右序号7
                                        gameBeanList1.add(new GameBean(gameBeanList.get(7).getNum()));
                                    } else if (i == 7) {
                                        //自己序号6
                                        gameBeanList1.add(new GameBean(gameBeanList.get(6).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {
                            // Refused: the blank is in cell 0, 1, 2, 4, 5 or 8, or on the tapped
                            // cell.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //移动不成功，用上一次成功的值设置适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //将得到的乱序随机数填入还原后的九宫格
                            mIdGridview.setAdapter(adapter);
                        }
                    } else if (index == 7) {
                        // Bottom-middle cell: neighbours are 4 above, 6 on the left and 8 on the
                        // right.
                        if (gameBeanList.get(4).getNum().equals("0") | gameBeanList.get(6).getNum().equals("0") | gameBeanList.get(8).getNum().equals("0")) {
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(4).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 7) {
                                        //相邻上序号4
                                        gameBeanList1.add(new GameBean(gameBeanList.get(4).getNum()));
                                    } else if (i == 4) {
                                        //自己序号7
                                        gameBeanList1.add(new GameBean(gameBeanList.get(7).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else if (gameBeanList.get(6).getNum().equals("0")) {
                                // Blank at 6: the tile at 7 slides left.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 7) {
                                        //相邻左序号6
                                        gameBeanList1.add(new GameBean(gameBeanList.get(6).getNum()));
                                    } else if (i == 6) {
                                        //自己序号7
                                        gameBeanList1.add(new GameBean(gameBeanList.get(7).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // Blank at 8 by elimination; the tile at 7 slides right into the
                                // bottom-right corner.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 7) {
                                        //相邻右序号8
                                        gameBeanList1.add(new GameBean(gameBeanList.get(8).getNum()));
                                    } else if (i == 8) {
                                        //自己序号7
                                        gameBeanList1.add(new GameBean(gameBeanList.get(7).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {
                            // Refused: the blank is in cell 0, 1, 2, 3 or 5, or on the tapped
                            // cell.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //移动不成功，用上一次成功的值设置适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //将得到的乱序随机数填入还原后的九宫格
                            mIdGridview.setAdapter(adapter);
                        }
                    } else if (index == 8) {
                        // Bottom-right corner: neighbours are 5 above and 7 on the left.
                        if (gameBeanList.get(5).getNum().equals("0") | gameBeanList.get(7).getNum().equals("0")) {
                            List<GameBean> gameBeanList1 = new ArrayList<>();
                            if (gameBeanList.get(5).getNum().equals("0")) {
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 8) {
                                        //相邻上序号5
                                        gameBeanList1.add(new GameBean(gameBeanList.get(5).getNum()));
                                    } else if (i == 5) {
                                        //自己序号8
                                        gameBeanList1.add(new GameBean(gameBeanList.get(8).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            } else {
                                // Blank at 7 by elimination. Example:
                                // ["1","2","3","4","5","6","7","0","8"] tapped at 8 gives
                                // ["1","2","3","4","5","6","7","8","0"], the same order onCreate
                                // builds.
                                for (int i = 0; i < gameBeanList.size(); i++) {
                                    if (i == 8) {
                                        //相邻左序号7
                                        gameBeanList1.add(new GameBean(gameBeanList.get(7).getNum()));
                                    } else if (i == 7) {
                                        //自己序号8
                                        gameBeanList1.add(new GameBean(gameBeanList.get(8).getNum()));
                                    } else {
                                        gameBeanList1.add(new GameBean(gameBeanList.get(i).getNum()));
                                    }
                                }
                            }
                            //把点击后的数据赋值给newList
                            newList = gameBeanList1;
                            //创建适配器
                            MyAdapter adapter = new MyAdapter(gameBeanList1);
                            //对容器预设
                            mIdGridview.setAdapter(adapter);
                        } else {
                            // Refused: the blank is in cell 0, 1, 2, 3, 4 or 6, or on the tapped
                            // cell.
                            YYSDK.toast( YYSDK.YToastEnum.err,"此处不可移动哦！");
                            //移动不成功，用上一次成功的值设置适配器
                            MyAdapter adapter = new MyAdapter(newList);
                            //将得到的乱序随机数填入还原后的九宫格
                            mIdGridview.setAdapter(adapter);
                        }
                    }
                }
            });
            // The listener sits on the whole inflated item view, so a tap anywhere in the cell
            // counts, and the blank cell is tappable too.
            return inflate;
        }
    }
}
