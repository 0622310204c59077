/*
 * Offers twenty built-in drawable pictures in shuffled order for colouring and saves each finished
 * picture under the "涂鸦板" label. A tapped cell passes its resource id to Drawing, sometimes after
 * a delayed ad for non-members. Drawing decodes the resource and opens the colouring SDK. Save
 * then stores the result as a string row, writes a file, fills SPUtils' static resultBitmap and
 * resultPath, and starts DrawActivity. The title-bar menu opens HistoryDrawActivity for the same
 * label, so this fragment never lists saved work itself.
 */
package com.brabevel.drawing.Fragment;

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
import com.brabevel.drawing.MainActivity.DrawActivity;
import com.brabevel.drawing.MainActivity.HistoryDrawActivity;
import com.brabevel.drawing.R;
import com.brabevel.drawing.DrawUtils.HandlerUtil;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.DrawUtils.TimeUtils;
import com.brabevel.drawsdklibrary.SDK.ColorImageViewSDK;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of twenty built-in pictures to colour; each result is saved under the "涂鸦板" label. Every
 * view and SDK call here reads mContext, which onAttach sets to the host activity.
 */
public class FillFragment extends Fragment {

    /**
     * Set by the one-argument constructor or by onAttach. The adapter, both SDKs, the ad call and
     * the intents all need it non-null.
     */
    private Context mContext;
    private Activity mActivity;
    TitleBarView mIdTitleBar;
    GridView mIdGridview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent leaves the root without layout params from container; the fragment manager
        // attaches the view.
        View view = inflater.inflate(R.layout.fragment_fill, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {

            }

            // The "type" extra below selects which label's history HistoryDrawActivity shows.
            @Override
            public void onMenuClick(View view) {

                Intent intent = new Intent(mContext, HistoryDrawActivity.class);
                intent.putExtra("type", "涂鸦板");
                startActivity(intent);
            }
        });

        // The list is rebuilt and shuffled on every onCreateView, so the grid order changes
        // whenever the view is re-created, not on each onStart.
        List<PictureBean> pictureBeanList = new ArrayList<>();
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
        Collections.shuffle(pictureBeanList);

        MyAdapter adapter = new MyAdapter(pictureBeanList);
        mIdGridview.setAdapter(adapter);

        return view;
    }

    /**
     * openRawResource reads the drawable's bytes by id. If they cannot be decoded, bitmap is null
     * and is still passed on to the SDK.
     */
    private void Drawing(int img) {
        InputStream in = getResources().openRawResource(img);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        // The stream is closed once decodeStream has consumed it; a failure to close is only
        // logged.
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ColorImageViewSDK.getInstance().startDraw(mContext, bitmap, new ColorImageViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isSave, Bitmap bitmap) {
                // A false isSave discards the coloured bitmap without saving.
                if (isSave) {
                    Save(bitmap);
                }
            }
        });
    }

    private void Save(Bitmap bitmap) {
        String bitmapStr = ImgUtils.bitmapToString(bitmap, 64);
        // The fourth argument is getTimeThree() turned into a String by concatenation, where
        // DrawFragment passes a second createID(). The row is added before the file write, so it
        // stays even if saveBitmap fails.
        HistortyDrawBean histortyDrawBean = new HistortyDrawBean(null, TimeUtils.createID(), "涂鸦板", TimeUtils.getTimeThree() + "", bitmapStr);
        HistortyDrawBeanSqlUtil.getInstance().add(histortyDrawBean);

        SPUtils.resultBitmap = bitmap;
        // getTimeThree() is called again here, separately from the call used for the row.
        ImgUtils.saveBitmap(SPUtils.resultBitmap, TimeUtils.getTimeThree(), new ImgUtils.OnSaveListener() {
            @Override
            public void result(boolean isSave, String path) {
                if (isSave) {
                    // resultPath and resultBitmap are set before the intent is sent. On failure
                    // only the permission toast appears and DrawActivity is not started.
                    SPUtils.resultPath = path;
                    YYSDK.toast(YYSDK.YToastEnum.success, "保存成功");

                    Intent intent = new Intent(mContext, DrawActivity.class);
                    intent.putExtra("type", "涂鸦板");
                    startActivity(intent);
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "还没同意权限！");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Required by Android to re-create the fragment; mContext stays null until onAttach.
     */
    public FillFragment() {

    }

    public FillFragment(Context context) {
        mContext = context;
    }

    /**
     * From here on both fields hold the host activity, replacing any constructor context.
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

    private class MyAdapter extends BaseAdapter {
        List<PictureBean> pictureBeanList;

        public MyAdapter(List<PictureBean> pictureBeanList) {
            this.pictureBeanList = pictureBeanList;
        }

        @Override
        public int getCount() {
            return pictureBeanList.size();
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
            // A new view is inflated for every position; convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_picture, null);
            PictureBean pictureBean = pictureBeanList.get(position);
            ImageView img = view.findViewById(R.id.id_img);


            // Final so the click listener can capture the resource id for Drawing.
            final int pictureBeanImg = pictureBean.getImg();
            img.setImageResource(pictureBeanImg);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When ADSDK.isCheck is true, the picture opens at once with no ad.
                    if (ADSDK.isCheck) {
                        Drawing(pictureBeanImg);
                    } else {
                        // Math.random() * 3 lies in [0, 3); the cast gives 0, 1 or 2, and adding 1
                        // gives 1 to 3, so the ad branch runs about one tap in three. For example,
                        // 0.7 gives 2.1, then 2, then 3, which shows the ad; 0.5 gives 1.5, then
                        // 1, then 2, which opens directly.
                        if (((int) (Math.random() * 3) + 1) == 3) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告后马上回来！");
                            // The ad is shown after HandlerUtil's 1000 delay; isStart is not
                            // checked.
                            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                @Override
                                public void result(boolean isStart) {
                                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isOK) {
                                            // Drawing runs whatever isOK says, so colouring opens
                                            // even when the ad did not finish successfully.
                                            Drawing(pictureBeanImg);
                                        }
                                    });
                                }
                            });

                        } else {
                            Drawing(pictureBeanImg);
                        }
                    }
                }
            });

            return view;
        }
    }
}
