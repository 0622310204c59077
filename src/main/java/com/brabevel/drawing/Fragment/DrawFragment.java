/*
 * Reloads the drawings stored under the "绘画板" label and lets the user view, delete or add to them.
 * onStart queries HistortyDrawBeanSqlUtil every time the fragment becomes visible, so the grid
 * reflects the table as it is then. tuYaMethod runs a chain of callbacks. The draw SDK returns a
 * bitmap, which is stored as a string row, written out through ImgUtils.saveBitmap, and placed in
 * SPUtils' static resultBitmap and resultPath before DrawActivity starts. Each grid cell decodes
 * its row's string with StringToBitmap and passes the row's getTime() value to both the file save
 * and the delete.
 */
package com.brabevel.drawing.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brabevel.drawing.DrawBean.HistortyDrawBean;
import com.brabevel.drawing.DrawBean.HistortyDrawBeanSqlUtil;
import com.brabevel.drawing.MainActivity.DrawActivity;
import com.brabevel.drawing.R;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.DrawUtils.TimeUtils;
import com.brabevel.drawsdklibrary.SDK.DrawViewSDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * Grid of drawings saved under the "绘画板" label, with a title-bar menu that starts a new drawing.
 * Inflation, the draw SDK and the adapter all read mContext, which onAttach sets to the host
 * activity.
 */
public class DrawFragment extends Fragment {

    /**
     * Set by the one-argument constructor or by onAttach. Inflation in the adapter, the draw SDK,
     * Glide, dialogs and intents all read it, so it must be non-null before the grid renders or
     * the menu is tapped.
     */
    private Context mContext;
    /**
     * Assigned only in onAttach and handed out by getMyActivity.
     */
    private Activity mActivity;
    TitleBarView mIdTitleBar;
    GridView mIdGridview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root gets no layout params from container.
        // The fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_draw, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);

        // Only the menu button does anything here; title and back clicks are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                tuYaMethod();
            }
        });


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Querying in onStart rather than onCreateView rebuilds the grid each time the user comes
        // back, for example from DrawActivity. The result must not be null, because size() is
        // called on it at once.
        List<HistortyDrawBean> list = HistortyDrawBeanSqlUtil.getInstance().searchList("绘画板");
        // An empty list still gets an adapter below, which clears the grid; the toast is only a
        // hint.
        if (list.size() == 0) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "您还未创作过作品！");
        }
        MyAdapter adapter = new MyAdapter(list);
        mIdGridview.setAdapter(adapter);
    }

    private void tuYaMethod() {
        DrawViewSDK.getInstance().startDraw(mContext, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isSave, Bitmap bitmap) {
                // When isSave is false the bitmap is dropped and nothing is stored or opened.
                if (isSave) {
                    // This string is what StringToBitmap later decodes as Base64 when the grid is
                    // rebuilt.
                    String bitmapStr = ImgUtils.bitmapToString(bitmap, 64);
                    HistortyDrawBean histortyDrawBean = new HistortyDrawBean(null, TimeUtils.createID(), "绘画板", TimeUtils.createID(), bitmapStr);
                    // The row is added before the file write, so it stays in the table even if
                    // saveBitmap later reports failure.
                    HistortyDrawBeanSqlUtil.getInstance().add(histortyDrawBean);

                    // This static hand-off is shared with FillFragment.Save, which writes the same
                    // SPUtils fields.
                    SPUtils.resultBitmap = bitmap;
                    ImgUtils.saveBitmap(SPUtils.resultBitmap, TimeUtils.getTimeThree(), new ImgUtils.OnSaveListener() {
                        @Override
                        public void result(boolean isSave, String path) {
                            if (isSave) {
                                // Both SPUtils fields are filled before the intent is sent. The
                                // "type" extra tells DrawActivity which label the picture belongs
                                // to.
                                SPUtils.resultPath = path;
                                YYSDK.toast(YYSDK.YToastEnum.success, "保存成功");
                                Intent intent = new Intent(mContext, DrawActivity.class);
                                intent.putExtra("type", "绘画板");
                                startActivity(intent);
                            } else {
                                // A false isSave from saveBitmap is reported as missing
                                // permission, and DrawActivity is not started.
                                YYSDK.toast(YYSDK.YToastEnum.err, "还没同意权限！");
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Android needs a public no-argument constructor to re-create the fragment. mContext stays
     * null on this path until onAttach runs.
     */
    public DrawFragment() {

    }

    public DrawFragment(Context context) {
        mContext = context;
    }

    /**
     * Both fields point to the host activity from here on, and this overrides any context given to
     * the constructor.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * 自定义公共方法，调用的时候，获取本地的 activity
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Cells are read from the list by position; getCount is the list size.
     */
    private class MyAdapter extends BaseAdapter {
        List<HistortyDrawBean> histortyDrawBeanList;

        public MyAdapter(List<HistortyDrawBean> histortyDrawBeanList) {
            this.histortyDrawBeanList = histortyDrawBeanList;
        }


        @Override
        public int getCount() {
            return histortyDrawBeanList.size();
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
            // A fresh view is inflated for every position and convertView is ignored. Hiding one
            // cell after a delete therefore never carries over to another position.
            final View view = View.inflate(mContext, R.layout.item_draw, null);
            HistortyDrawBean histortyDrawBean = histortyDrawBeanList.get(position);
            ImageView img = view.findViewById(R.id.id_img);
            ImageView del = view.findViewById(R.id.id_del);


            // time and bitmap are final so the click listeners below can capture them. bitmap is
            // null when the stored string cannot be decoded.
            final String time = histortyDrawBean.getTime();
            final Bitmap bitmap = StringToBitmap(histortyDrawBean.getImg());
            Glide.with(mContext).load(bitmap).into(img);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a cell writes the decoded bitmap with the row's time value, then
                    // shows the written file full size, anchored on this cell's image.
                    ImgUtils.saveBitmap(bitmap, time, new ImgUtils.OnSaveListener() {
                        @Override
                        public void result(boolean isSave, String path) {
                            if (isSave) {
                                YYSDK.getInstance().showBigImg(mContext, img, path, true);
                            } else {
                                YYSDK.toast(YYSDK.YToastEnum.err, "还没同意权限！");
                            }
                        }
                    });
                }
            });

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion happens only on confirm; cancel leaves everything unchanged.
                    YYSDK.getInstance().showSure(mContext, "", "确定要删除这张图片吗？", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The row is removed by its getTime() value, the same value captured
                            // for the file save above.
                            HistortyDrawBeanSqlUtil.getInstance().delByID(time);
                            YYSDK.toast(YYSDK.YToastEnum.success, "删除成功成功！");
                            // The cell is only hidden. histortyDrawBeanList and getCount keep the
                            // deleted row until onStart builds a new adapter.
                            view.setVisibility(View.GONE);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });

            return view;
        }
    }


    //Base64字符串转Bitmap对象
    public static Bitmap StringToBitmap(String string) {
        // Any exception while decoding is caught and turned into null, and BitmapFactory also
        // returns null for bytes that are not an image, so callers must accept a null result.
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            return null;
        }
    }
}
