/*
 * Fragment for a lawyer's fee. A text watcher keeps the claim field grouped by thousands while the
 * user types. The calculate button strips the commas, passes the amount to
 * HagholvekaleCalculate.Calculate, and shows the fee truncated to whole rials with the tariff
 * note. The watcher is kept in a field because it removes and re-adds itself around each rewrite.
 * An empty field shows a toast instead.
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
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Lawyer's fee for a financial claim, by HagholvekaleCalculate.
 */
public class HagholVekale extends Fragment {

    private View v;
    /**
     * Held in a field so that afterTextChanged can refer to the same instance it was registered
     * as.
     */
    private TextWatcher mtxtWatcher;
    /**
     * Legal basis appended to every result.
     */
    String constant = " \n(براساس آیین نامه تعرفه حق الوکاله، حق المشاوره و هزینه سفر وکلای دادگستری)";

    public HagholVekale() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.hagholvekale, container, false);

        final TextView ResultValue = (TextView) v.findViewById(R.id.result);
        final EditText cost = (EditText) v.findViewById(R.id.cost);
        mtxtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detached while the field is rewritten, or the rewrite would call this again.
                cost.removeTextChangedListener(mtxtWatcher);
                DecimalFormat dec = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                dec.setGroupingUsed(true);
                dec.setGroupingSize(3);
                String text = s.toString();
                // An empty field is left alone, since Long.parseLong rejects an empty string.
                if (text.length() != 0) {
                    cost.setText("");
                    // Example: typing 7 after "123,456" gives "123,4567", which becomes 1234567
                    // without its commas and is written back as "1,234,567".
                    cost.append("" + dec.format(Long.parseLong(text.replace(",", ""))));
                }
                cost.addTextChangedListener(mtxtWatcher);
            }
        };
        cost.addTextChangedListener(mtxtWatcher);

        ((Button) v.findViewById(R.id.calculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cost.getText().length() != 0) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                    df.setGroupingUsed(true);
                    df.setGroupingSize(3);
                    // The commas come out first because the field holds the grouped text. Example:
                    // 500,000,000 falls in the second tier, so the fee is 6,000,000 + 400,000,000
                    // * 0.04 = 22,000,000 rials.
                    double fee = new HagholvekaleCalculate().Calculate(Double.valueOf(cost.getText().toString().replace(",", "")));
                    // The cast to long drops any fraction instead of rounding it.
                    ResultValue.setText("حق الوکاله وکیل : \n" + df.format((long) fee) + " ریال" + constant);
                } else {
                    Toast.makeText(getActivity(), "بهای خواسته را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }
}
