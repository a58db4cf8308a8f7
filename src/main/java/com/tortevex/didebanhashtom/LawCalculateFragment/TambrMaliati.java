/*
 * Formats an amount typed into a field with thousands separators and, when the button is pressed,
 * computes stamp and fund figures from it. The figures are shown as a multi-line text. The
 * selected radio button decides the base: by default the entered amount itself is used, while the
 * "baha" option first runs the amount through HagholvekaleCalculate. That option also adds lines
 * for an execution fee. The result is taken as 2% of the amount, capped at 5,000,000.
 */
package com.tortevex.didebanhashtom.LawCalculateFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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

public class TambrMaliati extends Fragment {

    /**
     * Inflated root, kept so that showCalculation can look up the result view after onCreateView
     * returns.
     */
    private View v;
    private RadioGroup type;
    /**
     * Held in a field so the anonymous watcher can refer to itself when it detaches and
     * re-attaches around its own edit.
     */
    private TextWatcher mtxtWatcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tambrmaliati , container, false);
        type = (RadioGroup) v.findViewById(R.id.type);
        // Default selection, so with no user choice the entered amount is used directly as the
        // stamp base.
        type.check(R.id.hagholvekale);
        final EditText cost = (EditText) v.findViewById(R.id.cost);
        // setting text watcher for edittext
         mtxtWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // removing the TextChangedListener before setting the text
                // to avoid infinite loop
                cost.removeTextChangedListener(mtxtWatcher);
                // group digits in threes
                DecimalFormat formatter = (DecimalFormat) DecimalFormat
                        .getNumberInstance(Locale.US);
                // Grouping in threes with Locale.US turns an entry such as 1234567 into
                // "1,234,567".
                formatter.setGroupingUsed(true);
                formatter.setGroupingSize(3);
                String str = s.toString();
                // when text is cleared we need to restrict application from
                // throwing exception
                // by checking empty string
                if (str.length() != 0) {
                    // Clearing and then appending leaves the cursor at the end of the reformatted
                    // text. The commas already present are stripped before parsing, so
                    // reformatting an already formatted value is stable.
                    cost.setText("");
                    cost.append(""
                            + formatter.format(Long.parseLong(str.replace(",", ""))));
                }
                // setting the textchangelistener after formatting the text
                cost.addTextChangedListener(mtxtWatcher);
            }
        };
        cost.addTextChangedListener(mtxtWatcher);
        Button get = (Button) v.findViewById(R.id.calculate);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast instead of calculating.
                if (cost.getText().length() != 0) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard using the window token of whichever view currently
                    // has focus.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Grouping commas added by the watcher must be removed, or the numeric parse
                    // in showCalculation cannot read the value.
                    showCalculation(cost.getText().toString().replace(",", ""));
                } else {
                    Toast.makeText(getActivity(), "مبلغ مورد نظر را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    private void showCalculation(String cost) {
        double calc = Double.valueOf(cost);
        double sizeSahm = calc;
        // Only the "baha" option replaces the base with the HagholvekaleCalculate result; any
        // other selection keeps the raw amount.
        if (type.getCheckedRadioButtonId() == R.id.baha) {
            HagholvekaleCalculate HC = new HagholvekaleCalculate();
            sizeSahm = HC.Calculate(calc);

        }
        DecimalFormat formatter = (DecimalFormat) DecimalFormat
                .getNumberInstance(Locale.US);
        formatter.setGroupingUsed(true);
        formatter.setGroupingSize(3);
        // The stamp is 5% of the base, then split 60/40 between the first-instance and appeal
        // stages. The fund share is 75% of the stamp. Example: base 10,000,000 gives a stamp of
        // 500,000, then 300,000 and 200,000 for the two stages, and 225,000 as the first-stage
        // fund share. Stamp plus share is 875,000.
        double tambrMaliati = sizeSahm * 0.05;
        TextView result = (TextView) v.findViewById(R.id.result);
        String out = "";
        if (type.getCheckedRadioButtonId() == R.id.baha) {
            // Execution fee is 2% of the entered amount, not of the computed base. For example,
            // 300,000,000 gives 6,000,000, which the cap lowers to 5,000,000.
            double hagholvekale = calc * 0.02;
            if (hagholvekale > 5000000) {
                hagholvekale = 5000000;
            }
            // Each figure is cast to long before formatting, so fractional rials are truncated
            // rather than rounded.
            out += "حق الوکاله وکلا ( طبق تعرفه ) : " + formatter.format((long) sizeSahm) + " ریال\n" +
                    " تمبر بدوی : " + formatter.format((long) (tambrMaliati * .6)) + " ریال\nتمبر تجدید نظر : " + formatter.format((long) (tambrMaliati * .4)) + " ریال\n" +
                    " سهم کانون و صندوق در مرحله بدوی : " + formatter.format((long) ((tambrMaliati * .75) * .6)) + " ریال\nسهم صندوق و کانون در مرحله تجدید نظر : " + formatter.format((long) ((tambrMaliati * .75) * .4)) + " ریال\n" +
                    "تمبر بدوی + سهم کانون و صندوق : " + formatter.format((long) (((tambrMaliati * 1.75) * .6))) + " ریال\nتمبر تجدید نظر + سهم صندوق و کانون : " + formatter.format((long) (((tambrMaliati * 1.75) * .4))) + " ریال\nتمبر بدوی و تجدیدنظر + سهم صندوق و کانون : " + formatter.format((long) ((tambrMaliati * 1.75))) + " ریال\n" +
                    "حق الوکاله اجرا ( بر اساس دو درصد محکومٌ به با رعایت حداکثر ) " + formatter.format((long) hagholvekale) + " ریال\n" +
                    "تمبر اجرا + سهم صندوق و کانون : " + formatter.format((long) (((hagholvekale * 0.05) * 1.75))) + " ریال\n" +
                    "تمبر اجرا ( بدون سهم صندوق و کانون ) : " + formatter.format((long) ((hagholvekale * 0.05))) + " ریال";
        } else {
            // The leading newline puts the stamp lines one row below the top of the result view.
            out += "\nتمبر بدوی : " + formatter.format((long) (tambrMaliati * .6)) + " ریال\nتمبر تجدید نظر : " + formatter.format((long) (tambrMaliati * .4)) + " ریال\n" +
                    "سهم کانون و صندوق در مرحله بدوی : " + formatter.format((long) ((tambrMaliati * .75) * .6)) + " ریال\n" +
                    " سهم صندوق و کانون در مرحله تجدید نظر : " + formatter.format((long) ((tambrMaliati * .75) * .4)) + " ریال\n" +
                    "تمبر بدوی + سهم کانون و صندوق : " + formatter.format((long) (((tambrMaliati * 1.75) * .6))) + " ریال\n" +
                    "تمبر تجدید نظر + سهم صندوق و کانون : " + formatter.format((long) (((tambrMaliati * 1.75) * .4))) + " ریال\n" +
                    "تمبر بدوی و تجدیدنظر + سهم صندوق و کانون : " + formatter.format((long) ((tambrMaliati * 1.75))) + " ریال";
        }

        result.setText(out);
    }
}
