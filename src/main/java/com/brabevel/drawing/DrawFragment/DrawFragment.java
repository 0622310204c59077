/*
 * Shows a grid of saved drawings stored under the 绘画板 tag and lets the user start a new drawing
 * from the two buttons or the title-bar menu. A finished drawing from the magic or free drawing
 * SDK follows three steps: ImgUtils.bitmapToString encodes it into a HistortyDrawBean row, the
 * bitmap is saved as an image file, and DrawActivity opens after the static SPUtils.resultBitmap
 * and resultPath fields are set. onStart rebuilds the grid from the database each time it runs,
 * and a confirmed delete calls onStart again. Tapping a saved item decodes its stored string back
 * to a Bitmap, saves it to a file and opens DrawActivity the same way.
 */
package com.brabevel.drawing.DrawFragment;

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
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brabevel.drawing.DrawBean.HistortyDrawBean;
import com.brabevel.drawing.DrawBean.HistortyDrawBeanSqlUtil;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.DrawUtils.TimeUtils;
import com.brabevel.drawing.MainActivity.BeautifulActivity;
import com.brabevel.drawing.MainActivity.DrawActivity;
import com.brabevel.drawing.R;
import com.brabevel.drawsdklibrary.SDK.DrawViewSDK;
import com.brabevel.yymagicdrawlibrary.SDK.YYMagicDrawSDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

public class DrawFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onAttach, and null before the fragment is attached.
     */
    private Activity mActivity;//Activity

    /**
     * 控件
     */

    GridView mIdGridview;
    TitleBarView mIdTitleBar;
    private LinearLayout mIdDuichen;
    private LinearLayout mIdFree;

    private Context mContext;

    /**
     * Adapters, popups and SDK calls all use mContext. onAttach sets it to the host activity, so a
     * fragment the system recreates through the no-arg constructor has it too.
     */
    public DrawFragment(Context context) {
        mContext = context;

    }

    public DrawFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;

    }


    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_draw, null);
        initView(view);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // Positions map to the switch below: 0 runs magicDraw, 1 runs tuYaMethod, and 2
                // opens BeautifulActivity. Reordering this array means changing the cases too.
                String[] communityNames = {"对称画", "自由绘图", "几何"};
                //弹出
                YYSDK.getInstance().showPopup(mContext, communityNames, null, mIdTitleBar, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0:
                                magicDraw();
                                break;
                            case 1:
                                tuYaMethod();
                                break;
                            case 2:
                                Intent mIntent = new Intent();
                                mIntent.setClass(mContext, BeautifulActivity.class);
                                startActivity(mIntent);
                                break;

                        }
                    }
                });

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These two buttons start the same flows as menu positions 0 and 1.
            case R.id.id_duichen:
                magicDraw();
                break;
            case R.id.id_free:
                tuYaMethod();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so a fresh adapter is built each time the fragment becomes
        // visible and after each delete. The 绘画板 string is the same one both drawing flows store
        // their rows with.
        List<HistortyDrawBean> histortyDrawBeanList = HistortyDrawBeanSqlUtil.getInstance().searchList("绘画板");
        MyAdapter adapter = new MyAdapter(histortyDrawBeanList);
        mIdGridview.setAdapter(adapter);
    }

    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdDuichen = view.findViewById(R.id.id_duichen);
        mIdFree = view.findViewById(R.id.id_free);
        mIdDuichen.setOnClickListener(this);
        mIdFree.setOnClickListener(this);
    }

    /**
     * Shows one thumbnail and a delete button per history row. getItem and getItemId return null
     * and 0, so rows are reached only by position into the list.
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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view1, ViewGroup viewGroup) {
            // A new item view is inflated on every call, and view1 is not used.
            View view = View.inflate(mContext, R.layout.item_draw, null);
            HistortyDrawBean histortyDrawBean = histortyDrawBeanList.get(i);
            ImageView imageView = view.findViewById(R.id.id_img);
            ImageView id_del = view.findViewById(R.id.id_del);
            // Captured for the delete handler, which removes rows through delByID with this Time.
            final String Time = histortyDrawBean.getTime();
            // StringToBitmap yields null for an undecodable string, and that null is then passed
            // to Glide and, on tap, to saveBitmap.
            final Bitmap bitmap = StringToBitmap(histortyDrawBean.getImg());
            Glide.with(mContext).load(bitmap).into(imageView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored image is written again under a new name from getTimeThree.
                    // DrawActivity opens only after the save reports success, once both SPUtils
                    // fields are set.
                    ImgUtils.saveBitmap(bitmap, TimeUtils.getTimeThree(), new ImgUtils.OnSaveListener() {
                        @Override
                        public void result(boolean isSuccess, String path) {
                            if (isSuccess) {
                                SPUtils.resultBitmap = bitmap;
                                SPUtils.resultPath = path;
                                Intent mIntent = new Intent(mContext, DrawActivity.class);
                                startActivity(mIntent);
                            }

                        }
                    });
                }
            });

            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is deleted only on confirm, and cancelling does nothing.
                    YYSDK.getInstance().showSure(mContext, "", "确定要删除这张图片吗？", "取消","确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            HistortyDrawBeanSqlUtil.getInstance().delByID(Time);
                            YYSDK.toast(YYSDK.YToastEnum.success, "删除成功成功！");
                            // Calling onStart directly reloads the list and replaces the adapter,
                            // so the deleted item leaves the grid at once.
                            onStart();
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

    /**
     * 魔法绘画板
     */
    private void magicDraw() {
        //开始魔幻绘画
        YYMagicDrawSDK.getInstance().startDraw(mContext, new YYMagicDrawSDK.OnDrawListener() {
            @Override
            public void result(boolean b, Bitmap bitmap) {
                if (b) {
                    // The database row is written before the file save, so it exists even when
                    // saving the file fails and DrawActivity never opens.
                    String string = ImgUtils.bitmapToString(bitmap, 64);
                    // The 绘画板 tag matches the one onStart queries, so this drawing appears in the
                    // grid the next time onStart runs.
                    HistortyDrawBean bean = new HistortyDrawBean(null, TimeUtils.createID(), "绘画板", TimeUtils.createID(), string);
                    HistortyDrawBeanSqlUtil.getInstance().add(bean);

                    // Shared static state: this bitmap and the path set in the callback are both
                    // assigned before DrawActivity starts.
                    SPUtils.resultBitmap = bitmap;
                    //保存图片
                    ImgUtils.saveBitmap(SPUtils.resultBitmap, TimeUtils.getTimeThree(), new ImgUtils.OnSaveListener() {
                        @Override
                        public void result(boolean b, String s) {
                            if (b) {
                                SPUtils.resultPath = s;
                                YYSDK.toast(YYSDK.YToastEnum.success, "保存成功");

                                Intent mIntent = new Intent(mContext, DrawActivity.class);
                                mIntent.putExtra("type", "绘画板");
                                startActivity(mIntent);

                            } else {
                                // A failed save only shows this toast and stays on the fragment,
                                // but the history row above is already stored.
                                YYSDK.toast(YYSDK.YToastEnum.err, "还没同意权限！");
                            }

                        }
                    });
                }
            }
        });

    }

    /**
     * 涂鸦
     */
    private void tuYaMethod() {

        // Same store, save and open sequence as magicDraw, using the free-drawing SDK result
        // instead.
        DrawViewSDK.getInstance().startDraw(mContext, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean b, Bitmap bitmap) {
                if (b) {
                    String string = ImgUtils.bitmapToString(bitmap, 64);
                    HistortyDrawBean bean = new HistortyDrawBean(null, TimeUtils.createID(), "绘画板", TimeUtils.createID(), string);
                    HistortyDrawBeanSqlUtil.getInstance().add(bean);

                    SPUtils.resultBitmap = bitmap;
                    //保存图片
                    ImgUtils.saveBitmap(SPUtils.resultBitmap, TimeUtils.getTimeThree(), new ImgUtils.OnSaveListener() {
                        @Override
                        public void result(boolean b, String s) {
                            if (b) {
                                SPUtils.resultPath = s;
                                YYSDK.toast(YYSDK.YToastEnum.success, "保存成功");

                                Intent mIntent = new Intent(mContext, DrawActivity.class);
                                mIntent.putExtra("type", "绘画板");
                                startActivity(mIntent);

                            } else {
                                YYSDK.toast(YYSDK.YToastEnum.err, "还没同意权限！");
                            }

                        }
                    });
                }
            }
        });

    }


    /**
     * Base64.decode with DEFAULT flags throws IllegalArgumentException on malformed input, which
     * is caught and turned into null. BitmapFactory also returns null for bytes that are not an
     * image.
     */
    public static Bitmap StringToBitmap(String st) {
        try {
            byte[] bitmapArray = Base64.decode(st, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            return null;
        }
    }


}
