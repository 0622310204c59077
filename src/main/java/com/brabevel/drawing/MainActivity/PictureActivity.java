/*
 * Shows a full-screen picture whose tint cycles through a fixed set of colours on a Timer, and
 * plays background music. It may also show an advert when the screen opens. onCreate finds the
 * views, starts the music and the colour cycle, and hides the top and bottom toolbars after four
 * seconds. Tapping the background shows the toolbars again for another four seconds. The seek
 * bar's progress is the cycle period in milliseconds, so onProgressChanged and onResume both
 * restart the timer through twinkleColor. onPause cancels the timer and pauses the music, and
 * onResume restores both; the menu buttons swap the picture, pick a track or flip the orientation.
 */
package com.brabevel.drawing.MainActivity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.brabevel.drawing.DrawAD.ADSDK;
import com.brabevel.drawing.DrawUtils.HandlerUtil;
import com.brabevel.drawing.DrawUtils.MediaUtils;
import com.brabevel.drawing.R;
import com.brabevel.drawing.StatusBar;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 涂色图片
 */
public class PictureActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView mIdImg;
    RelativeLayout mIdMenu;
    RelativeLayout mIdBack;
    ImageView mIdScreen;
    SeekBar mTextBar;
    ImageView mIdMusic;
    RelativeLayout mIdTwinkle;
    LinearLayout mIdBottomBar;
    RelativeLayout mIdBackgroundColor;
    /**
     * Replaced on every twinkleColor call, which cancels the previous one first, so one colour
     * cycle runs at a time.
     */
    private Timer timer = new Timer();
    /**
     * Tick counter for the colour cycle; twinkleColor picks the tint from its remainder modulo 7
     * and keeps the count across restarts, so a restarted cycle carries on from the last tint.
     */
    private int num = 0;
    /**
     * The orientation last requested by the screen button, starting as portrait; only onClick
     * toggles it.
     */
    private boolean portrait = true;

    /**
     * Tints applied to the picture by the colour cycle, chosen in twinkleColor by num % 7.
     */
    private int color1 = 0xffff0000;
    private int color2 = 0xff0001fc;
    private int color3 = 0xffffff01;
    private int color4 = 0xffff01ff;
    private int color5 = 0xff00fe00;
    private int color6 = 0xfff354ac;
    private int color7 = 0xff00fefe;
    private int color8 = 0xff888888;

    /**
     * Drawn in onCreate as a whole number from 1 to 4, since Math.random() * 4 + 1 lies in [1, 5)
     * and the cast truncates.
     */
    private int ad_Num;
    /**
     * Whether the music was playing when the screen was paused, so onResume carries it on.
     */
    private boolean musicPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏
        StatusBar statusBar = new StatusBar(PictureActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.hide();
        statusBar.setTextColor(false);
        //全屏代码
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Hides the navigation bar; the IMMERSIVE flag keeps it hidden until the user swipes in
        // from the screen edge.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(lp);
        // The layout must be set before initView, because the findViewById calls there look up
        // views in it.
        setContentView(R.layout.activity_picture);
        initView();
        //随机广告判断
        ad_Num = (int) (Math.random() * 4 + 1);
        //播放背景音乐
        MediaUtils.startURL(this, getString(R.string.music_server) + "music4.mp3");
        // The advert runs only when ADSDK.isCheck is false and the draw gave 1, one chance in
        // four; the toast warns first and the advert starts a second later.
        if (!ADSDK.isCheck && ad_Num == 1) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "这是随机广告，广告后马上回来！");
            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                @Override
                public void result(boolean isOk) {
                    ADSDK.getInstance().showAD(PictureActivity.this, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isOk) {
                            YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持！");
                            // After the advert finishes, ad_Num is moved off 1.
                            ad_Num++;
                        }
                    });
                }
            });
        }
        // onResume runs right after onCreate and restarts the cycle with the seek bar's progress,
        // so this 500 ms timer is replaced almost at once.
        twinkleColor(500);
        //4s后隐藏顶部工具栏和底部工具栏
        HandlerUtil.start(4000, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean isOk) {
                mIdBack.setVisibility(View.GONE);
                mIdMenu.setVisibility(View.GONE);
                mIdScreen.setVisibility(View.GONE);
                mIdBottomBar.setVisibility(View.GONE);
            }
        });
        // Each progress change restarts the timer with the new value as its period; for example,
        // dragging to 200 gives a new tint every 200 ms.
        mTextBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                twinkleColor(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the colour cycle while paused. The cancelled timer is replaced the next time
        // twinkleColor runs, in onResume at the latest.
        if (timer != null) timer.cancel();
        // Read before pausing, so the saved flag reflects whether music was on when the screen
        // left the foreground.
        musicPlaying = MediaUtils.isPlaying();
        MediaUtils.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts again what onPause stopped: the colour cycle at the seek bar's period, and the
        // music if it was playing.
        twinkleColor(mTextBar.getProgress());
        if (musicPlaying) {
            MediaUtils.resume();
        }
    }

    /**
     * 播放音乐
     */
    private void musicPlay() {
        // Entries are matched to the switch below by position, so reordering them means reordering
        // the cases too.
        String[] Menu_items = {"停止播放", "继续播放", "电音部落", "电音鼓点", "立体环绕", "重金属", "爵士乐",
                "动力火车", "激昂励志", "架子鼓", "动感音乐", "节奏大师", "欢快曲调", "热带雨林-无损",
                "潺潺溪流-高清", "天籁冥想-原声", "鸟语花香-高清", "浪漫海滩-天籁"};
        YYSDK.getInstance().showBottomListMenu(PictureActivity.this, "选择背景音乐", Menu_items, new OnSelectListener() {
            @Override
            public void onSelect(int position, String item) {
                // The music icon turns red for every choice; case 0 sets it back to white after
                // stopping playback.
                mIdMusic.setColorFilter(Color.RED);
                switch (position) {
                    case 0://停止播放
                        // Stopping only pauses playback, so the next choice, "继续播放", can resume
                        // the same track.
                        MediaUtils.pause();
                        mIdMusic.setColorFilter(Color.WHITE);
                        break;
                    case 1://继续播放
                        MediaUtils.resume();
                        break;
                    case 2://电音部落
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music9.mp3");
                        break;
                    case 3://电音鼓点
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music10.mp3");
                        break;
                    case 4://立体环绕
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music11.mp3");
                        break;
                    case 5://重金属
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music1.mp3");
                        break;
                    case 6://爵士乐
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music2.mp3");
                        break;
                    case 7://动力火车
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music3.mp3");
                        break;
                    case 8://激昂励志
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music4.mp3");
                        break;
                    case 9://架子鼓
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music5.mp3");
                        break;
                    case 10://动感音乐
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music6.mp3");
                        break;
                    case 11://节奏大师
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music7.mp3");
                        break;
                    case 12://欢快曲调
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "music8.mp3");
                        break;
                    case 13://热带雨林-无损
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "times_music1.mp3");
                        break;
                    case 14://潺潺溪流-高清
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "times_music2.mp3");
                        break;
                    case 15://天籁冥想-原声
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "times_music3.mp3");
                        break;
                    case 16://鸟语花香-高清
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "times_music4.mp3");
                        break;
                    case 17://浪漫海滩-天籁
                        MediaUtils.startURL(PictureActivity.this, getString(R.string.music_server) + "times_music5.mp3");
                        break;
                }
            }
        });
    }

    /**
     * 图片颜色跳动
     */
    private void twinkleColor(int time) {
        // Timer.schedule rejects a period that is zero or negative. Before API 26 the layout's min
        // is ignored and the seek bar reaches 0, so the period is at least 1.
        if (timer != null){
            // Cancelling the old timer first keeps one cycle running; without it, each seek-bar
            // move would add another cycle on top.
            timer.cancel();
        }
        // A cancelled java.util.Timer cannot schedule new tasks, so a fresh one is made on every
        // call.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // TimerTask.run executes on the timer's own thread; the tint change is posted to
                // the UI thread because views may be changed only there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // num is incremented before it is read, so the first tick (num 1) gives
                        // color2, the sixth tick (num 6) gives color7, and the seventh (num 7)
                        // gives color1.
                        num++;
                        //颜色循环变换
                        if (num % 7 == 0) {
                            mIdImg.setColorFilter(color1);
                        } else if (num % 7 == 1) {
                            mIdImg.setColorFilter(color2);
                        } else if (num % 7 == 2) {
                            mIdImg.setColorFilter(color3);
                        } else if (num % 7 == 3) {
                            mIdImg.setColorFilter(color4);
                        } else if (num % 7 == 4) {
                            mIdImg.setColorFilter(color5);
                        } else if (num % 7 == 5) {
                            mIdImg.setColorFilter(color6);
                        } else if (num % 7 == 6) {
                            mIdImg.setColorFilter(color7);
                        } else {
                            mIdImg.setColorFilter(color8);
                        }
                    }
                });
            }
        };
        //每隔time毫秒进行跳动
        timer.schedule(task, 0, Math.max(time, 1));
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mIdImg = findViewById(R.id.id_img);
        mIdBack = findViewById(R.id.id_back);
        mIdScreen = findViewById(R.id.id_screen);
        mIdMenu = findViewById(R.id.id_menu);
        mTextBar = findViewById(R.id.textBar);
        mIdMusic = findViewById(R.id.id_music);
        mIdTwinkle = findViewById(R.id.id_twinkle);
        mIdBottomBar = findViewById(R.id.id_bottom_bar);
        mIdBackgroundColor = findViewById(R.id.id_background_color);
        // Every click goes to onClick below, which tells the views apart by their id.
        mIdBack.setOnClickListener(this);
        mIdScreen.setOnClickListener(this);
        mIdMenu.setOnClickListener(this);
        mIdMusic.setOnClickListener(this);
        mIdBackgroundColor.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The case labels use resource ids, so these must be compile-time constants in the module
        // that owns R.
        switch (view.getId()) {
            case R.id.id_back://返回
                finish();
                break;
            case R.id.id_screen://屏幕方向切换
                //切换横竖屏
                if (portrait) {
                    // The portrait flag is flipped together with each request, so the next tap
                    // asks for the other orientation.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    portrait = false;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    portrait = true;
                }
                break;
            case R.id.id_menu://卡通人物选择
                // Labels and drawables are paired by index for the popup entries; the handler
                // picks the picture by label text, so a renamed label needs its branch below
                // renamed too.
                String[] Menu_items = {"卡通人物", "兔子1", "兔子2", "兔子3", "兔子4", "老虎", "小鱼1", "小鱼2",
                        "虾", "螃蟹", "章鱼", "海星", "海马", "雪花1", "雪花2", "爱心1", "爱心2"};
                int[] pic = {
                        R.drawable.people, R.drawable.rabbit1, R.drawable.rabbit2, R.drawable.rabbit3,
                        R.drawable.rabbit4, R.drawable.tiger, R.drawable.fish1, R.drawable.fish2, R.drawable.xia,
                        R.drawable.pangxie, R.drawable.zhangyu, R.drawable.haixing, R.drawable.haima,
                        R.drawable.snow1, R.drawable.snow2, R.drawable.love, R.drawable.love2
                };
                YYSDK.getInstance().showPopup(PictureActivity.this, Menu_items, pic, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String item) {
                        if (item.equals("兔子1")) {
                            mIdImg.setImageResource(R.drawable.rabbit1);
                        } else if (item.equals("兔子2")) {
                            mIdImg.setImageResource(R.drawable.rabbit2);
                        } else if (item.equals("兔子3")) {
                            mIdImg.setImageResource(R.drawable.rabbit3);
                        } else if (item.equals("兔子4")) {
                            mIdImg.setImageResource(R.drawable.rabbit4);
                        } else if (item.equals("老虎")) {
                            mIdImg.setImageResource(R.drawable.tiger);
                        } else if (item.equals("小鱼1")) {
                            mIdImg.setImageResource(R.drawable.fish1);
                        } else if (item.equals("小鱼2")) {
                            mIdImg.setImageResource(R.drawable.fish2);
                        } else if (item.equals("虾")) {
                            mIdImg.setImageResource(R.drawable.xia);
                        } else if (item.equals("螃蟹")) {
                            mIdImg.setImageResource(R.drawable.pangxie);
                        } else if (item.equals("章鱼")) {
                            mIdImg.setImageResource(R.drawable.zhangyu);
                        } else if (item.equals("海星")) {
                            mIdImg.setImageResource(R.drawable.haixing);
                        } else if (item.equals("海马")) {
                            mIdImg.setImageResource(R.drawable.haima);
                        } else if (item.equals("雪花1")) {
                            mIdImg.setImageResource(R.drawable.snow1);
                        } else if (item.equals("雪花2")) {
                            mIdImg.setImageResource(R.drawable.snow2);
                        } else if (item.equals("爱心1")) {
                            mIdImg.setImageResource(R.drawable.love);
                        } else if (item.equals("爱心2")) {
                            mIdImg.setImageResource(R.drawable.love2);
                        } else if (item.equals("卡通人物")) {
                            mIdImg.setImageResource(R.drawable.people);
                        }
                    }
                });
                break;
            case R.id.id_music://选择音乐
                // Opens the track list; the choice is handled in musicPlay's listener.
                musicPlay();
                break;
            case R.id.id_background_color://屏幕都出现
                // Shows the same four views that onCreate hid, then hides them again after the
                // same four seconds.
                mIdBack.setVisibility(View.VISIBLE);
                mIdScreen.setVisibility(View.VISIBLE);
                mIdMenu.setVisibility(View.VISIBLE);
                mIdBottomBar.setVisibility(View.VISIBLE);
                HandlerUtil.start(4000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean isOk) {
                        mIdBack.setVisibility(View.GONE);
                        mIdScreen.setVisibility(View.GONE);
                        mIdMenu.setVisibility(View.GONE);
                        mIdBottomBar.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

}
