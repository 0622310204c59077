/*
 * Plays raw audio resources or URLs through one static MediaPlayer shared by every method. start,
 * startOne and startURL stop and release any current player before creating the next, so those
 * three never overlap. startMultiple only replaces the reference, so an earlier sound keeps
 * playing, and stop, pause and resume then reach only the newest player.
 */
package com.brabevel.drawing.DrawUtils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class MediaUtils {

    private static MediaPlayer mediaPlayer;

    /**
     * 播放音频文件
     */
    public static void start(Context context, int mp3Id) {
        // The old player is stopped, reset and released before the field is replaced.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // MediaPlayer.create returns an already prepared player, so start can follow directly; it
        // returns null when the resource cannot be opened.
        mediaPlayer = MediaPlayer.create(context, mp3Id);
        //设置音量左右声道
        mediaPlayer.setVolume(0.6f, 0.6f);
        mediaPlayer.start();
        // Looping repeats the sound until stop or pause.
        mediaPlayer.setLooping(true);
    }

    /**
     * 播放音频文件 1次
     */
    public static void startOne(Context context, int mp3Id) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(context, mp3Id);
        //设置音量左右声道
        mediaPlayer.setVolume(0.7f, 0.7f);
        mediaPlayer.start();
    }

    /**
     * 播放多个音频
     */
    public static void startMultiple(Context context, int mp3Id) {
        mediaPlayer = MediaPlayer.create(context, mp3Id);
        //设置音量左右声道
        mediaPlayer.setVolume(0.7f, 0.7f);
        mediaPlayer.start();
    }

    /**
     * 停止播放
     */
    public static void stop() {
        // A stopped MediaPlayer needs prepare before it can start again, so use pause when
        // playback is to go on later through resume.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 启动播放
     */
    public static void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 是否正在播放
     */
    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * 播放音频文件
     */
    public static void startURL(Context context, String url) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        //设置音频流类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //设置音频源
        try {
            // A failed setDataSource is only printed; prepare then throws in the next block and
            // playback never starts.
            mediaPlayer.setDataSource(context, Uri.parse(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //同步准备后循环播放
        try {
            // prepare blocks the calling thread until the source is ready, which for a network URL
            // includes buffering.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
