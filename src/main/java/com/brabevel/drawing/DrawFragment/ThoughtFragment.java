/*
 * Builds the "thought" screen of tool tiles: onCreateView binds six tiles to onClick, which opens
 * the matching activity by view id. Only the word tile branches: with no saved rows in
 * WordBeanSqlUtil it goes straight to newWord, and otherwise a two-button dialog chooses between
 * WordHistoryActivity and newWord. newWord runs the DrawViewSDK drawing flow. On success it stores
 * the bitmap as Base64 in the database and hands the bitmap itself to WordActivity through the
 * static SPUtils.resultBitmap rather than through the Intent. mContext comes from onAttach, so
 * every path here assumes the fragment is attached.
 */
package com.brabevel.drawing.DrawFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brabevel.drawing.DrawBean.WordBean;
import com.brabevel.drawing.DrawBean.WordBeanSqlUtil;
import com.brabevel.drawing.DrawUtils.ImgUtils;
import com.brabevel.drawing.DrawUtils.SPUtils;
import com.brabevel.drawing.DrawUtils.TimeUtils;
import com.brabevel.drawing.MainActivity.BallActivity;
import com.brabevel.drawing.MainActivity.LEDActivity;
import com.brabevel.drawing.MainActivity.PictureActivity;
import com.brabevel.drawing.MainActivity.TorchActivity;
import com.brabevel.drawing.MainActivity.VoiceActivity;
import com.brabevel.drawing.MainActivity.WordActivity;
import com.brabevel.drawing.MainActivity.WordHistoryActivity;
import com.brabevel.drawing.R;
import com.brabevel.drawsdklibrary.SDK.DrawViewSDK;
import com.brabevel.marqueeviewsdklibrary.Core.SuperMarqueeView;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * 构思 界面
 */
public class ThoughtFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned by the Context constructor, then replaced by the host activity in onAttach.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * Needed for framework recreation; leaves mContext null until onAttach.
     */
    public ThoughtFragment() {
    }

    public ThoughtFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * Null before onAttach.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    TitleBarView mIdTitleBar;
    SuperMarqueeView mIdLightView;
    RelativeLayout mIdVoice;
    RelativeLayout mIdWord;
    RelativeLayout mIdRod;
    RelativeLayout mIdTorch;
    RelativeLayout mIdBall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root drops the layout params of the layout's root element; the fragment manager
        // attaches the view after return.
        View view = inflater.inflate(R.layout.fragment_thought, null);

        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdLightView = view.findViewById(R.id.id_light_view);
        mIdVoice = view.findViewById(R.id.id_voice);
        mIdWord = view.findViewById(R.id.id_word);
        mIdRod = view.findViewById(R.id.id_rod);
        mIdTorch = view.findViewById(R.id.id_torch);
        mIdBall = view.findViewById(R.id.id_ball);

        mIdLightView.setOnClickListener(this);
        mIdVoice.setOnClickListener(this);
        mIdWord.setOnClickListener(this);
        mIdRod.setOnClickListener(this);
        mIdTorch.setOnClickListener(this);
        mIdBall.setOnClickListener(this);
        return view;
    }

    /**
     * 生成新的荧光字
     */
    private void newWord() {
        // The drawing result arrives through a callback; when isOk is false, nothing is saved and
        // no screen opens.
        DrawViewSDK.getInstance().startDraw(mContext, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isOk, Bitmap bitmap) {
                if (isOk) {
                    //保存到数据库
                    String imageString = ImgUtils.bitmapToString(bitmap, 64);
                    String id = TimeUtils.createID();
                    WordBean wordBean = new WordBean(null, id, imageString);
                    // The row is written before WordActivity opens, so the next tap on the word
                    // tile gets a non-empty searchAll and offers the history dialog.
                    WordBeanSqlUtil.getInstance().add(wordBean);
                    // WordActivity receives the bitmap through this static field rather than the
                    // Intent, so it must be set before startActivity; the field keeps the bitmap
                    // referenced until something overwrites it.
                    SPUtils.resultBitmap = bitmap;
                    //打开滚动
                    Intent intent = new Intent();
                    intent.setClass(mContext, WordActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_light_view://LED
                Intent intent = new Intent();
                intent.setClass(mContext, LEDActivity.class);
                startActivity(intent);
                break;
            case R.id.id_voice://声音
                Intent intentVoice = new Intent();
                intentVoice.setClass(mContext, VoiceActivity.class);
                startActivity(intentVoice);
                break;
            case R.id.id_word://荧光字
                // An empty result skips the choice dialog, since there is no history to open.
                if (WordBeanSqlUtil.getInstance().searchAll().size() == 0) {
                    newWord();
                } else {
                    // The confirm callback opens WordHistoryActivity, and the cancel callback
                    // starts a new drawing through newWord.
                    YYSDK.getInstance().showSure(mContext, "", "请选择您的操作", "创建新荧光字", "打开历史记录", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(mContext, WordHistoryActivity.class);
                            startActivity(intent);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            newWord();
                        }
                    });
                }
                break;
            // The rod tile opens PictureActivity.
            case R.id.id_rod://权杖
                Intent intentRod = new Intent();
                intentRod.setClass(mContext, PictureActivity.class);
                startActivity(intentRod);
                break;
            case R.id.id_torch://火炬
                Intent intentTorch = new Intent();
                intentTorch.setClass(mContext, TorchActivity.class);
                startActivity(intentTorch);
                break;
            case R.id.id_ball://水晶球
                Intent intentBall = new Intent();
                intentBall.setClass(mContext, BallActivity.class);
                startActivity(intentBall);
                break;
        }
    }
}
