/*
 * Shows a shuffled grid of twenty bundled pictures and opens the tapped one in the
 * ColorImageViewSDK colouring screen. When ADSDK.isCheck is false, a tap has a one-in-three chance
 * of showing an ad first, and colouring starts after it either way. A finished picture reaches
 * Save directly, or after a confirm dialog when isCheck is true. Save stores a 涂鸦板 history row,
 * writes an image file, sets the static SPUtils fields and opens DrawActivity. The title-bar menu
 * opens HistoryDrawActivity for the same 涂鸦板 type.
 */
package com.brabevel.drawing.DrawFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brabevel.drawing.DrawAD.ADSDK;
import com.brabevel.drawing.DrawBean.HistortyDrawBean;
import com.brabevel.drawing.DrawBean.HistortyDrawBeanSqlUtil;
import com.brabevel.drawing.DrawBean.PictureBean;
import com.brabevel.drawing.DrawUtils.HandlerUtil;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.DrawUtils.TimeUtils;
import com.brabevel.drawing.MainActivity.DrawActivity;
import com.brabevel.drawing.MainActivity.HistoryDrawActivity;
import com.brabevel.drawing.R;
import com.brabevel.drawsdklibrary.SDK.ColorImageViewSDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FillFragment extends Fragment {
    private Activity mActivity;//Activity

    /**
     * 控件
     */

    GridView mIdGridview;
    /**
     * Bound in onCreateView, and only its menu click does anything.
     */
    TitleBarView mIdTitleBar;


    private Context mContext;

    /**
     * The adapter and SDK calls depend on mContext. onAttach sets it to the host activity, so a
     * fragment the system recreates through the no-arg constructor has it too.
     */
    public FillFragment(Context context) {
        mContext = context;

    }

    public FillFragment() {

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
        View view = inflater.inflate(R.layout.fragment_fill, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                Intent mIntent = new Intent(mContext, HistoryDrawActivity.class);
                // This type value equals the tag Save stores rows under.
                mIntent.putExtra("type", "涂鸦板");
                startActivity(mIntent);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        // Twenty drawable ids are listed in fixed order, then shuffled.
        List<PictureBean>pictureBeanList=new ArrayList<>();
        pictureBeanList.add(new PictureBean(R.drawable.img1));
        pictureBeanList.add(new PictureBean(R.drawable.img2));
        pictureBeanList.add(new PictureBean(R.drawable.img3));
        pictureBeanList.add(new PictureBean(R.drawable.img4));
        pictureBeanList.add(new PictureBean(R.drawable.img5));
        pictureBeanList.add(new PictureBean(R.drawable.img6));
        pictureBeanList.add(new PictureBean(R.drawable.img7));
        pictureBeanList.add(new PictureBean(R.drawable.img8));
        pictureBeanList.add(new PictureBean(R.drawable.img9));
        pictureBeanList.add(new PictureBean(R.drawable.img10));
        pictureBeanList.add(new PictureBean(R.drawable.img11));
        pictureBeanList.add(new PictureBean(R.drawable.img12));
        pictureBeanList.add(new PictureBean(R.drawable.img13));
        pictureBeanList.add(new PictureBean(R.drawable.img14));
        pictureBeanList.add(new PictureBean(R.drawable.img15));
        pictureBeanList.add(new PictureBean(R.drawable.img16));
        pictureBeanList.add(new PictureBean(R.drawable.img17));
        pictureBeanList.add(new PictureBean(R.drawable.img18));
        pictureBeanList.add(new PictureBean(R.drawable.img19));
        pictureBeanList.add(new PictureBean(R.drawable.img20));

        // The shuffle runs each time onCreateView builds the view, so the grid order changes
        // whenever the view is recreated.
        Collections.shuffle(pictureBeanList);
        MyAdapter adapter = new MyAdapter(pictureBeanList);
        mIdGridview.setAdapter(adapter);





        return view;
    }

    /**
     * getItem and getItemId return null and 0, so click handling uses the drawable id captured in
     * getView.
     */
    private class MyAdapter extends BaseAdapter{
        List<PictureBean>pictureBeanList;

        public MyAdapter(List<PictureBean> pictureBeanList) {
            this.pictureBeanList = pictureBeanList;
        }

        @Override
        public int getCount() {
            return pictureBeanList.size();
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
            View view=View.inflate(mContext, R.layout.item_picture,null);
            PictureBean pictureBean=pictureBeanList.get(i);
            ImageView imageView= view.findViewById(R.id.id_img);
            // Final so the click listener can hand this drawable to Drawing.
            final int id=pictureBean.getImg();
            imageView.setImageResource(id);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When isCheck is true, the ad step is skipped entirely.
                    if (ADSDK.isCheck) {
                        Drawing(id);
                    } else {
                        // Math.random()*3+1 lies in [1, 4), and the int cast gives 1, 2 or 3 about
                        // equally often. For example, 0.7*3+1 = 3.1 becomes 3, which triggers the
                        // ad, so roughly one tap in three does.
                        int i = (int) (Math.random() * 3 + 1);
                        if (i == 3) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告后马上回来！");
                            // After the HandlerUtil wait of 1000, the ad is shown. Drawing runs
                            // when its listener fires, whatever isFinish reports.
                            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                @Override
                                public void result(boolean b) {
                                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isFinish) {
                                            Drawing(id);
                                        }
                                    });
                                }
                            });
                        } else {
                            Drawing(id);
                        }
                    }
                }
            });


            return view;
        }
    }

    private void Drawing(int id){
        // Reads the drawable's raw bytes and decodes them into a Bitmap. The stream is closed
        // right after decoding, and a close failure is only logged.
        InputStream in = getResources().openRawResource(id);
        Bitmap drawing = BitmapFactory.decodeStream(in);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ColorImageViewSDK.getInstance().startDraw(mContext, drawing, new ColorImageViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isSuccess, final Bitmap resultBitmap) {
                if (isSuccess) {
                    // When isCheck is true, the user must confirm before saving, and cancelling
                    // discards the coloured picture. Otherwise Save runs at once.
                    if(ADSDK.isCheck) {
                        YYSDK.getInstance().showSure(mContext, "温馨提示", "保存图片，需要申请存储权限，是否继续？", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Save(resultBitmap);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                    }else {
                        Save(resultBitmap);
                    }
                }

            }
        });
    }

    private void Save(Bitmap resultBitmap){
        // The database row is written before the file save, so the picture is kept in history even
        // if the file save fails.
        String string = ImgUtils.bitmapToString(resultBitmap, 64);
        // The 涂鸦板 tag matches the type the title-bar menu passes to HistoryDrawActivity.
        HistortyDrawBean bean = new HistortyDrawBean(null, TimeUtils.createID(), "涂鸦板", TimeUtils.getTimeThree()+"", string);
        HistortyDrawBeanSqlUtil.getInstance().add(bean);

        // DrawActivity is started only after this bitmap and the path from the save callback are
        // both set.
        SPUtils.resultBitmap=resultBitmap;
        //保存图片
        ImgUtils.saveBitmap(SPUtils.resultBitmap, TimeUtils.getTimeThree(), new ImgUtils.OnSaveListener() {
            @Override
            public void result(boolean b, String s) {
                if (b) {
                    SPUtils.resultPath = s;
                    YYSDK.toast(YYSDK.YToastEnum.success, "保存成功");

                    Intent mIntent = new Intent(mContext, DrawActivity.class);
                    mIntent.putExtra("type", "涂鸦板");
                    startActivity(mIntent);

                } else {
                    // On failure only this toast is shown and DrawActivity is not opened.
                    YYSDK.toast(YYSDK.YToastEnum.err, "还没同意权限！");
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
