/*
 * Plays audio from a URL with MediaPlayer and mirrors its progress into a SeekBar and two time
 * labels. A Timer ticks once a second from construction. On each tick, while audio plays and the
 * bar is not pressed, it messages handleProgress, which updates the bar and elapsed time and calls
 * the shared completion callback near the end. playUrl resets the player and prepares it
 * asynchronously; onPrepared enables the bar, shows the total time and starts playback; stop
 * cancels the timer and releases the player.
 */
package com.privoza.dictatetv.ui.view;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privoza.dictatetv.util.StringUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer; // 媒体播放器
    private SeekBar skbProgress; // 拖动条
    private TextView currenttime_tv,      totaltime_tv;
    private Timer mTimer = new Timer();
   /**
    * The field is static, so one callback is shared by every VoicePlayer instance.
    */
   static onPlayerComplete callBack; 
    // 计时器
    TimerTask mTimerTask =new TimerTask() {
        @Override
    
        public void run() {
    
    
            // This runs on the Timer thread and only sends a message, so the views are touched on
            // the handler's looper.
            if(mediaPlayer == null)  
                return;
            // Ticks are skipped while the bar is pressed, so a user's drag is not overwritten.
            if (mediaPlayer.isPlaying() && !skbProgress.isPressed()) {
                handleProgress.sendEmptyMessage(0);
            }
        }
    };

    Handler handleProgress = new Handler() {
    
        public void handleMessage(Message msg) {
            // A tick queued before stop() finds no player.
            if (mediaPlayer == null)
                return;
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (duration > 0) {
                // Example: with max 100, position 30000 ms and duration 120000 ms, the progress is
                // 100 × 30000 / 120000 = 25.
                skbProgress.setProgress(skbProgress.getMax() * position / duration);
                currenttime_tv.setText(StringUtil.getInstance().getMMSSTime(position));
                
            }
            // This check is made on every tick, so during the last second getComplete can be
            // called more than once.
            if ((duration - position) < 1000) {
                callBack.getComplete(true);
            }
        }

    
    };
	public VoicePlayer(SeekBar skbProgress,TextView currenttime_tv,TextView totaltime_tv) {
    
        this.skbProgress=skbProgress;
        this.currenttime_tv=currenttime_tv;
        this.totaltime_tv=totaltime_tv;
        // The bar stays disabled until onPrepared, so it cannot be dragged before a duration is
        // known.
        this.skbProgress.setEnabled(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
    
        } catch (Exception e) {
    
            Log.e("mediaPlayer", "error", e);
        }
        // The first tick runs immediately and then every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }
    public void setPlayerComplete(onPlayerComplete callBack){
    	// This writes the static field, so the most recently set callback serves all instances.
    	VoicePlayer.callBack = callBack;
    }

	public interface onPlayerComplete{
    	void getComplete(Boolean isComplete);
    }
    /**
     * 播放
     */
    public void play() {
        mediaPlayer.start();
    }

    /**
     * 播放
     * 
     * @param url
     */
    public void playUrl(String url) {

        try {
            this.skbProgress.setEnabled(false);
            // reset returns the player to the idle state that setDataSource requires, which lets
            // playUrl be called again for a new URL.
            mediaPlayer.reset();// 重置
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();// 进行缓冲
            skbProgress.setProgress(0);// 进度条
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * 停止
     */
    public void stop() {
        // The progress timer ends with the player.
        mTimer.cancel();
        // The field is set to null after release; the timer task and handleProgress check for null
        // before using the player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 通过onPrepared播放
     */

    public void onPrepared(MediaPlayer mp) {
        this.skbProgress.setEnabled(true);
        this.currenttime_tv.setText("00:00");
        // getMMSSTime formats the duration in milliseconds for the total-time label.
        this.totaltime_tv.setText(StringUtil.getInstance().getMMSSTime(mp.getDuration()));
        mp.start();
        Log.e("mediaPlayer", "onPrepared");
    }

    public void onCompletion(MediaPlayer mp) {
        Log.e("mediaPlayer", "onCompletion");
        System.out.println("播放完了--------");
    }

    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        // bufferingProgress is a percentage from 0 to 100, passed straight to the bar as secondary
        // progress.
        skbProgress.setSecondaryProgress(bufferingProgress);
        int currentProgress=0;
        // The duration check prevents division by zero; currentProgress is only used in the log
        // line.
        if(mediaPlayer != null && mediaPlayer.getDuration() !=0){
            currentProgress = skbProgress.getMax() * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
        }
        Log.e(currentProgress + "% play", bufferingProgress + "% buffer");
        System.out.println(mediaPlayer.getCurrentPosition()+"-------------"+mediaPlayer.getDuration());
    }

}
