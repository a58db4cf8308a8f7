/*
 * Fragment that computes blood money from a percentage. A click on the calculate button reads the
 * percent field and takes that share of FULL_DIYEH. It raises the amount by a third when the
 * sacred-month radio button is checked, rounds it to whole rials, and shows it with comma grouping
 * and an explanatory note. An empty field only shows a toast asking for the percentage.
 */
package com.tortevex.didebanhashtom.LawCalculateFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Blood money: a share in percent of the full diyeh of 1397 (2,310,000,000 rials), one third more
 * when the harm falls in a sacred month.
 */
public class Die extends Fragment {

    /**
     * Full diyeh in rials; every result is a fraction of it.
     */
    private static final double FULL_DIYEH = 2310000000.0;
    private View v;

    public Die() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.die, container, false);

        final RadioGroup type = (RadioGroup) v.findViewById(R.id.type);
        // Normal is preselected, so a click without a choice gives the amount without the extra
        // third.
        type.check(R.id.normal);
        final EditText percent = (EditText) v.findViewById(R.id.percent);
        final TextView ResultValue = (TextView) v.findViewById(R.id.result);

        ((Button) v.findViewById(R.id.calculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (percent.getText().length() != 0) {
                    try {
                        // Hiding the keyboard can throw, for example when no view has focus and
                        // getCurrentFocus() returns null; the catch only logs it, so the
                        // calculation still runs.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The US locale keeps Latin digits and a comma separator whatever the device
                    // locale, with groups of three digits.
                    DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                    df.setGroupingUsed(true);
                    df.setGroupingSize(3);
                    // Example: 10% is 231,000,000 rials, and 308,000,000 in a sacred month.
                    double die = FULL_DIYEH * Double.valueOf(percent.getText().toString()) / 100;
                    if (type.getCheckedRadioButtonId() == R.id.haram)
                        die = die * 4 / 3;
                    ResultValue.setText("مبلغ دیه : \n" + df.format(Math.round(die)) + " ریال" +
                            " \n(دیه کامل سال 1397 معادل 2,310,000,000 ریال و در ماه های حرام یک سوم بیشتر)");
                } else {
                    Toast.makeText(getActivity(), "درصد دیه را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }
}
