/*
 * Shows saved drawings of one type in a grid and lets the user delete them or reopen them for
 * recoloring. The type comes from the "type" extra in onCreate and is the key onResume passes to
 * HistortyDrawBeanSqlUtil.searchList; a null result shows a toast saying no work exists and closes
 * the screen. Tapping a row records it in oldBean and requests storage permission. colorfulDraw
 * then writes the stored image to a file and decodes it, and setDrawMethod hands a mutable copy to
 * ColorImageViewSDK. When editing succeeds, a bean with oldBean's id, time, type and name and the
 * new image is added, the bitmap is saved to a file, SPUtils gets the result bitmap and path, and
 * DrawActivity opens.
 */
package com.brabevel.drawing.MainActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brabevel.drawing.DrawBean.HistortyDrawBean;
import com.brabevel.drawing.DrawBean.HistortyDrawBeanSqlUtil;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.DrawUtils.TimeUtils;
import com.brabevel.drawing.R;
import com.brabevel.drawsdklibrary.SDK.ColorImageViewSDK;
import com.brabevel.drawsdklibrary.SDK.DrawViewSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Collections;
import java.util.List;

public class HistoryDrawActivity extends AppCompatActivity {
    private static final String TAG = "HistoryDrawActivity";

    TitleBarView mIdTitleBar;
    GridView mIdGridview;

    /**
     * Encoded form of the latest edited bitmap; written only by the ColorImageViewSDK callback.
     */
    private String Img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historydraw);

        // Requests hidden navigation with immersive mode; unlike HistoryActivity, this screen
        // neither adds the fullscreen flag nor changes the status bar.
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attr);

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

        // Read here, before the first onResume, so the query there has its key; if the extra is
        // missing, type is null and that null is what searchList receives.
        type = getIntent().getStringExtra("type");

    }

    String type;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and after each delete, so the grid shows what is currently stored;
        // the list is reversed in place before display.
        List<HistortyDrawBean> histortyDrawBean = HistortyDrawBeanSqlUtil.getInstance().searchList(type);
        // Only a null result ends the screen; a non-null empty list just shows an empty grid.
        if(histortyDrawBean!=null) {
            Collections.reverse(histortyDrawBean);
            MyAdapter myAdapter = new MyAdapter(histortyDrawBean);
            mIdGridview.setAdapter(myAdapter);
        }else {
            YYSDK.toast(YYSDK.YToastEnum.err,"您还未创作过任何作品！");
            finish();
        }
    }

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
            // A new row is inflated on every call and convertView is not reused, so each row's
            // listeners capture its own histortyDrawBean.
            convertView = View.inflate(HistoryDrawActivity.this, R.layout.item_gridview_history, null);
            final HistortyDrawBean histortyDrawBean = histortyDrawBeanList.get(position);
            ImageView mIdImg = convertView.findViewById(R.id.id_img);
            ImageView mIdDel = convertView.findViewById(R.id.id_del);
            // Images are stored as strings, and ImgUtils.StringToBitmap decodes each one again
            // every time its row is built.
            mIdImg.setImageBitmap(ImgUtils.StringToBitmap(histortyDrawBean.getImg()));
            mIdDel.setImageResource(R.drawable.del);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Stored before branching because the asynchronous editor callbacks read
                   // oldBean to copy its id, time, type and name into the replacement bean.
                   oldBean = histortyDrawBean;
                   // The item's type must be non-null here. 绘画板 items only get a warning toast;
                   // every other type goes through the storage-permission request before editing
                   // starts.
                   if(histortyDrawBean.type.equals("绘画板")){
                       YYSDK.toast(YYSDK.YToastEnum.warn,"抱歉，绘画板作品暂不支持修改！");
                   }else{
                       //权限获取
                       YYPerUtils.sd(new OnPerListener() {
                           @Override
                           public void result(boolean success, String permission) {
                               if(success){
                                      colorfulDraw(histortyDrawBean.img);
                               }else{
                                   YYSDK.toast(YYSDK.YToastEnum.err,"需要申请存储权限！");
                               }
                           }
                       });
                   }

                }
            });
            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(HistoryDrawActivity.this);
                    builder.setTitle("确定删除这张图片吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by the item's time value, then calls onResume to re-query
                            // and rebuild the grid.
                            HistortyDrawBeanSqlUtil.getInstance().delByID(histortyDrawBean.time);
                            onResume();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                   builder.create().show();
                }
            });

            return convertView;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
    }

    //涂鸦板修改
    private void tuYaMethod(String path){
        // Opens the DrawViewSDK editor and, on success, stores and saves the result the same way
        // setDrawMethod does, except that DrawActivity is started without a type extra.
        DrawViewSDK.getInstance().startDraw(HistoryDrawActivity.this, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isSuccess, Bitmap bitmap) {
                if(isSuccess){
                    String Img = ImgUtils.bitmapToString(bitmap, 64);
                    // Keeps the tapped item's id, time, type and name and replaces only the image,
                    // so add receives the edited version of that record.
                    HistortyDrawBean histortyDrawBean = new HistortyDrawBean(oldBean.getId(),oldBean.time,oldBean.type,oldBean.name,Img);
                    HistortyDrawBeanSqlUtil.getInstance().add(histortyDrawBean);

                    SPUtils.resultBitmap = bitmap;
                    // The file name comes from TimeUtils.getTimeThree(); once saved, the path is
                    // put in SPUtils.resultPath next to SPUtils.resultBitmap before DrawActivity
                    // starts.
                    ImgUtils.saveBitmap(SPUtils.resultBitmap, TimeUtils.getTimeThree(), new ImgUtils.OnSaveListener() {
                        @Override
                        public void result(boolean isSuccess, String path) {
                            if (isSuccess) {
                                SPUtils.resultPath = path;
                                YYSDK.toast(YYSDK.YToastEnum.success, "保存成功");
                                startActivity(new Intent(HistoryDrawActivity.this, DrawActivity.class));
                                finish();
                            } else {
                                // A failed save is reported as missing permission, and the screen
                                // stays open.
                                YYSDK.toast(YYSDK.YToastEnum.err, "还没同意权限！");
                            }
                        }
                    });

                }
            }
        });
    }

    // 修补绘画
    private void colorfulDraw(String img) {
        // The stored string is decoded and written to a file named "temp"; only if that save
        // succeeds is the file decoded again and passed on, and a failed save ends the flow with
        // no message.
        Bitmap oldBitmap = ImgUtils.StringToBitmap(img);
        ImgUtils.saveBitmap(oldBitmap, "temp", new ImgUtils.OnSaveListener() {
            @Override
            public void result(boolean success, String path) {
                if(success){
                    Bitmap bg = BitmapFactory.decodeFile(path);
                    setDrawMethod(bg);
                }
            }
        });
    }

    private void setDrawMethod(Bitmap bit) {
        Bitmap bitmap = bit;
        // 把bitmap设成可编辑
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        ColorImageViewSDK.getInstance().startDraw(HistoryDrawActivity.this, bitmap, new ColorImageViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isSuccess, Bitmap bitmap) {
                if (isSuccess) {
                    // The edited result is encoded and kept in the Img field before the
                    // replacement bean is built from oldBean.
                    Img = ImgUtils.bitmapToString(bitmap, 64);
                    HistortyDrawBean histortyDrawBean = new HistortyDrawBean(oldBean.getId(),oldBean.time,oldBean.type,oldBean.name,Img);
                    HistortyDrawBeanSqlUtil.getInstance().add(histortyDrawBean);

                    SPUtils.resultBitmap = bitmap;
                    ImgUtils.saveBitmap(SPUtils.resultBitmap, TimeUtils.getTimeThree(), new ImgUtils.OnSaveListener() {
                        @Override
                        public void result(boolean isSuccess, String path) {
                            if (isSuccess) {
                                SPUtils.resultPath = path;
                                YYSDK.toast(YYSDK.YToastEnum.success, "保存成功");
                                Intent intent = new Intent(HistoryDrawActivity.this, DrawActivity.class);
                                // Unlike tuYaMethod, this path tells DrawActivity that the work
                                // type is 涂鸦板.
                                intent.putExtra("type","涂鸦板");
                                startActivity(intent);
                                finish();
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
     * The item tapped most recently. It is set in the row click listener and read in both editor
     * callbacks, so it must be set before an editor starts.
     */
    HistortyDrawBean oldBean;
}
