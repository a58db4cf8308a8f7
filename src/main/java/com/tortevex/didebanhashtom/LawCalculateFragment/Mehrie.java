/*
 * Converts an amount typed by the user into a new value, using two positions picked on custom seek
 * bars and the ratio of two DataBaseHelper.SelectShakhes lookups. onCreateView inflates the
 * layout, attaches a watcher that keeps the amount field grouped with commas, and wires the
 * calculate button. The button checks that max is ahead of min and that the field is not empty,
 * and only then calls Cal. Cal reads the field back with its commas stripped, so it relies on the
 * watcher's formatting being reversible.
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

import com.tortevex.didebanhashtom.Component.CustomSeekBar;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;

public class Mehrie extends Fragment {

    /**
     * Kept in a field so the watcher can detach and reattach itself from inside its own callback.
     */
    private TextWatcher mtxtWatcher;
    /**
     * Root view, kept so Cal can still find the result TextView after onCreateView has returned.
     */
    private View v;
    private EditText cost;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.mehrie, container, false);

        final CustomSeekBar max = (CustomSeekBar) v.findViewById(R.id.tadie);
        final CustomSeekBar min = (CustomSeekBar) v.findViewById(R.id.aghd);

        cost = (EditText) v.findViewById(R.id.cost);

        mtxtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Detached while the text is rewritten, because setText and append would otherwise
                // fire this callback again and recurse without end.
                cost.removeTextChangedListener(mtxtWatcher);
                DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(java.util.Locale.US);
                formatter.setGroupingUsed(true);
                formatter.setGroupingSize(3);

                String value = s.toString();

                if (value.length() != 0) {

                    // Clearing and then appending leaves the cursor at the end. Example: typing 8
                    // after "1,234,567" gives "1,234,5678"; the commas are stripped to 12345678
                    // and the field becomes "12,345,678".
                    cost.setText("");
                    cost.append("" + formatter.format(Long.parseLong(value.replace(",", ""))));

                }

                cost.addTextChangedListener(mtxtWatcher);

            }
        };
        cost.addTextChangedListener(mtxtWatcher);

        ((Button) v.findViewById(R.id.calculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // max must be strictly greater than min; equal positions are rejected with a
                // toast, like a reversed order.
                if (max.GetProgress() > min.GetProgress()) {
                    if (cost.getText().length() != 0) {

                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        Cal(max.GetProgress(),min.GetProgress());


                    }else{

                        Toast.makeText(getActivity(),"مبلغ مهریه را وارد کنید.",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(),"سال تادیه باید از سال عقد بزرگ تر باشد.",Toast.LENGTH_SHORT).show();

                }

            }
        });

        return v;
    }

    private void Cal(int tadie,int agd){

        DataBaseHelper help = new DataBaseHelper(getActivity());
        double sh = Double.valueOf(cost.getText().toString().replace(",", ""));

        // Example: an amount of 1,000,000 with SelectShakhes(tadie-1) = 200 and SelectShakhes(agd)
        // = 50 gives 1,000,000 × 200 / 50 = 4,000,000. The numerator uses the position one below
        // tadie.
        double celData = (sh*help.SelectShakhes(tadie-1))/help.SelectShakhes(agd);

        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(java.util.Locale.US);
        formatter.setGroupingUsed(true);
        formatter.setGroupingSize(3);
        // Math.round yields a long, so the shown result has no fraction and uses the same comma
        // grouping as the input.
        String res = formatter.format(Math.round(celData));

        ((TextView)v.findViewById(R.id.result)).setText("ارزش مهریه در سال " +agd+" معادل "+res +" ریال در سال " +tadie+" است");

    }
}
