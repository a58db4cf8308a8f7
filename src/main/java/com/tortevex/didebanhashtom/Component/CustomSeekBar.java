package com.tortevex.didebanhashtom.Component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortevex.didebanhashtom.R;

/**
 * A seek bar with the chosen number shown beside it. The number is offset + position, so a range
 * such as the years 1315 to 1397 is offset 1315 with max 82. The layout gives the first range with
 * minValue, maxValue and startValue, and may put a caption before the number.
 */
public class CustomSeekBar extends LinearLayout {

    private SeekBar seekBar;
    private TextView value;
    private int offset;
    private String caption;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        int min = a.getInt(R.styleable.CustomSeekBar_minValue, 0);
        int max = a.getInt(R.styleable.CustomSeekBar_maxValue, 10);
        int start = a.getInt(R.styleable.CustomSeekBar_startValue, min);
        caption = a.getString(R.styleable.CustomSeekBar_caption);
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        value = new TextView(context);
        value.setMinEms(3);
        value.setGravity(Gravity.CENTER);
        seekBar = new SeekBar(context);
        addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ShowValue();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        offset = min;
        seekBar.setMax(max - min);
        seekBar.setProgress(start - min);
        ShowValue();
    }

    public int GetProgress() {
        return offset + seekBar.getProgress();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        ShowValue();
    }

    /**
     * The largest position, so the largest number is offset + max.
     */
    public void setMax(int max) {
        seekBar.setMax(max);
        ShowValue();
    }

    /**
     * Moves the bar to a position (not a number): beginvalue(82) with offset 1315 shows 1397.
     */
    public void beginvalue(int position) {
        seekBar.setProgress(position);
        ShowValue();
    }

    private void ShowValue() {
        value.setText(caption == null ? String.valueOf(GetProgress()) : caption + " : " + GetProgress());
    }
}
