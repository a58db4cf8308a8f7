/*
 * Maps the slider's zero-based progress onto sizes 12 to 30 by adding MIN_SIZE. Each change is
 * written straight to preferences, and the sample text and label are updated with it. The stored
 * size is read once, in onCreate, to place the thumb. The list adapters read font_size when they
 * create holders, so only rows built afterwards pick up a change.
 */
package com.tortevex.didebanhashtom.Alarm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortevex.didebanhashtom.R;

/**
 * Font size setting: a slider from 12 to 30 stores the int "font_size" (default 16) in the
 * "com.tortevex.didebanhashtom" preference file, which the lists read when they build their rows.
 */
public class SettingPreference extends AppCompatActivity {

    private static final int MIN_SIZE = 12;
    private static final int MAX_SIZE = 30;

    private TextView sample, value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_preference);
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));

        sample = (TextView) findViewById(R.id.font_sample);
        value = (TextView) findViewById(R.id.font_value);
        SeekBar seekBar = (SeekBar) findViewById(R.id.font_seek);
        // A max of 18 gives 19 positions; for example, progress 4 stores size 16.
        seekBar.setMax(MAX_SIZE - MIN_SIZE);
        int size = getFontSize();
        // The progress is set before the listener is attached, so opening the screen does not
        // rewrite the stored value. The SeekBar clamps a stored size outside 12 to 30, while
        // ShowSize still shows the stored number.
        seekBar.setProgress(size - MIN_SIZE);
        ShowSize(size);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires on every step of a drag, so each intermediate size is saved, not only
                // the final one.
                setFontSize(progress + MIN_SIZE);
                ShowSize(progress + MIN_SIZE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void InitialViewActionBar(View view) {
        view.findViewById(R.id.action_favorite).setVisibility(View.GONE);
        view.findViewById(R.id.action_search).setVisibility(View.GONE);
        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) view.findViewById(R.id.Action_PageName)).setText("تغییر سایز فونت");
    }

    private void ShowSize(int size) {
        sample.setTextSize(size);
        value.setText("اندازه فونت: " + size);
    }

    private int getFontSize() {
        SharedPreferences preferences = getSharedPreferences("com.tortevex.didebanhashtom", MODE_PRIVATE);
        return preferences.getInt("font_size", 16);
    }

    private void setFontSize(int size) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // fast slider moves do not block the UI thread.
        getSharedPreferences("com.tortevex.didebanhashtom", MODE_PRIVATE).edit().putInt("font_size", size).apply();
    }
}
