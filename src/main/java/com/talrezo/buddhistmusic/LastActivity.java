/*
 * Plays one looping sound chosen through utilsApp's soundFileName and soundTitle, shows its
 * matching picture, and offers an optional sleep timer. onCreate loads the sound, picture and
 * banner and wires the buttons. The play/stop listener starts or pauses the player; when
 * timerMillis is non-zero, starting also posts a Handler callback that pauses after that delay and
 * runs a CountDownTimer that shows the time left. showCustomDialog lets the user pick a new
 * timerMillis and hands it to resetDialog, which pauses any playback so the new length takes
 * effect on the next start. onBackPressed tears down the callback, timer and player before
 * leaving.
 */
package com.talrezo.buddhistmusic;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class LastActivity extends AppCompatActivity {

    ImageView buddhistImage, setTimerButton;
    TextView playStopButton, timerText, nameText;
    MediaPlayer mediaPlayer;
    int rawResId;
    /**
     * Created on each timed start and kept so stop, resetDialog and onBackPressed can remove the
     * pending pause; null until the first timed start.
     */
    Handler handler;
    /**
     * Sleep-timer length in milliseconds, one hour by default; 0 means play until stopped. Each
     * dialog option overwrites it and the next press of play reads it.
     */
    int timerMillis = 3600000;
    /**
     * Countdown display for the current timed start; it is cancelled along with pauseRunnable so
     * the text stops changing once playback is paused.
     */
    CountDownTimer countDownTimer;
    Runnable pauseRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_last);
        AdView adView = findViewById(R.id.adView);
        utilAd.setupBannerAd(LastActivity.this, adView);
        buddhistImage = findViewById(R.id.imgBuddhist);
        setTimerButton = findViewById(R.id.imgSetTimer);
        nameText = findViewById(R.id.txtName);
        playStopButton = findViewById(R.id.txtPlayStop);
        timerText = findViewById(R.id.txtViewTimer);

        // Looks the sound up by name among raw resources, so utilsApp.soundFileName must match a
        // raw resource name exactly; getIdentifier yields 0 when nothing matches.
        rawResId = getResources().getIdentifier(utilsApp.soundFileName, "raw", getPackageName());
        nameText.setText(utilsApp.soundTitle);

        // The picture lives in raw under the same name with an a_ prefix, e.g. a sound named bell
        // pairs with raw/a_bell.
        Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "//raw/a_" + utilsApp.soundFileName);
        Picasso.get().load(imageUri).into(buddhistImage);

        mediaPlayer = MediaPlayer.create(this,rawResId);
        // Looping keeps the sound repeating until it is paused by the user, the timer callback or
        // back navigation.
        mediaPlayer.setLooping(true);

        playStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause path. When timerMillis is non-zero, handler and countDownTimer were
                // created by the start branch below, since a timer change through the dialog
                // pauses playback first.
                if(mediaPlayer != null && mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    playStopButton.setBackgroundResource(R.drawable.btn_play);
                    playStopButton.setText("PLAY");
                    if(timerMillis != 0){
                        handler.removeCallbacks(pauseRunnable);
                        countDownTimer.cancel();
                        // The display is reset to the full timer length, not the time left,
                        // because the next start schedules a fresh full-length pause and
                        // countdown; e.g. 1800000 ms shows 00:30:00.
                        NumberFormat nf = new DecimalFormat("00");
                        long hrs = (timerMillis / (1000 * 60 * 60)) % 24;
                        long min = (timerMillis / (1000 * 60)) % 60;
                        long sec = (timerMillis / 1000) % 60;
                        timerText.setText(nf.format(hrs) + ":" + nf.format(min) + ":" + nf.format(sec));
                    }
                }else{
                    if(timerMillis != 0){
                        handler = new Handler();
                        pauseRunnable = new Runnable() {
                            @Override
                            public void run() {
                                mediaPlayer.pause();
                                playStopButton.setBackgroundResource(R.drawable.btn_play);
                                playStopButton.setText("PLAY");
                            }
                        };
                        // The Handler callback is what actually pauses playback after timerMillis;
                        // the countdown below only drives the text, so the two run on separate
                        // clocks.
                        handler.postDelayed(pauseRunnable,timerMillis);

                        // Ticks every 1000 ms; for example 90500 ms left shows 00:01:30, since the
                        // integer division drops the half second.
                        countDownTimer = new CountDownTimer(timerMillis,1000){
                            @Override
                            public void onTick(long millisUntilFinished) {
                                NumberFormat nf = new DecimalFormat("00");
                                long hrs = (millisUntilFinished/(1000*60*60))%24;
                                long min = (millisUntilFinished/(1000*60))%60;
                                long sec = (millisUntilFinished/1000)%60;
                                timerText.setText(nf.format(hrs)+":"+nf.format(min)+":"+nf.format(sec));
                            }

                            @Override
                            public void onFinish() {
                                // Shows the final zero itself instead of waiting for another
                                // onTick.
                                timerText.setText("00:00:00");
                            }
                        }.start();
                    }else{
                        // With no timer nothing is scheduled, and the infinity sign replaces the
                        // countdown.
                        timerText.setText("\u221E");
                    }
                    mediaPlayer.start();
                    playStopButton.setBackgroundResource(R.drawable.btn_stop);
                    playStopButton.setText("STOP");
                }
            }
        });

        setTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Teardown order: pause, then drop the pending pause callback and the countdown so neither
        // touches the player or views later, then release the player before the activity goes.
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
        if(handler != null){
            handler.removeCallbacks(pauseRunnable);
        }
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        mediaPlayer.release();
        super.onBackPressed();
    }

    /**
     * Applies a timer length chosen in the dialog. If playing, it pauses and clears the pending
     * callback and countdown, because those were built for the old length; the new length only
     * runs once play is pressed again. Either way the display shows millis as HH:mm:ss, e.g.
     * 1200000 gives 00:20:00, or the infinity sign for 0.
     */
    public void resetDialog(int millis){
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            playStopButton.setBackgroundResource(R.drawable.btn_play);
            playStopButton.setText("PLAY");
            // playback may have started without a timer, so these can still be unset
            if(handler != null){
                handler.removeCallbacks(pauseRunnable);
            }
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
            if(millis != 0){
                NumberFormat nf = new DecimalFormat("00");
                long hrs = (millis / (1000 * 60 * 60)) % 24;
                long min = (millis / (1000 * 60)) % 60;
                long sec = (millis / 1000) % 60;
                timerText.setText(nf.format(hrs) + ":" + nf.format(min) + ":" + nf.format(sec));
            }else{
                timerText.setText("\u221E");
            }
        }else{
            if(millis != 0){
                NumberFormat nf = new DecimalFormat("00");
                long hrs = (millis / (1000 * 60 * 60)) % 24;
                long min = (millis / (1000 * 60)) % 60;
                long sec = (millis / 1000) % 60;
                timerText.setText(nf.format(hrs) + ":" + nf.format(min) + ":" + nf.format(sec));
            }else{
                timerText.setText("\u221E");
            }
        }
    }

    /**
     * Builds the timer picker from R.layout.timer_dialog; each option stores its length in
     * timerMillis before calling resetDialog, so the play button reads the new value next time.
     * Cancelling the dialog leaves timerMillis as it was.
     */
    public void showCustomDialog(){
        final Dialog dialog = new Dialog(this, R.style.Dialog_No_Border);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.timer_dialog,null);
        View infinity = textEntryView.findViewById(R.id.txtInfinity);
        View twomin = textEntryView.findViewById(R.id.txt2min);
        View fivemin = textEntryView.findViewById(R.id.txt5min);
        View tenmin = textEntryView.findViewById(R.id.txt10min);
        View twentymin = textEntryView.findViewById(R.id.txt20min);
        View thirtymin = textEntryView.findViewById(R.id.txt30min);
        View onehr = textEntryView.findViewById(R.id.txt1hour);
        View twohr = textEntryView.findViewById(R.id.txt2hour);
        infinity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerMillis = 0;
                resetDialog(timerMillis);
                dialog.dismiss();
            }
        });
        twomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerMillis = 120000;
                resetDialog(timerMillis);
                dialog.dismiss();
            }
        });
        fivemin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerMillis = 300000;
                resetDialog(timerMillis);
                dialog.dismiss();
            }
        });
        tenmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerMillis = 600000;
                resetDialog(timerMillis);
                dialog.dismiss();
            }
        });
        twentymin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerMillis = 1200000;
                resetDialog(timerMillis);
                dialog.dismiss();
            }
        });
        thirtymin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerMillis = 1800000;
                resetDialog(timerMillis);
                dialog.dismiss();
            }
        });
        onehr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerMillis = 3600000;
                resetDialog(timerMillis);
                dialog.dismiss();
            }
        });
        twohr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerMillis = 7200000;
                resetDialog(timerMillis);
                dialog.dismiss();
            }
        });
        dialog.setContentView(textEntryView);
        dialog.show();
    }
}
