/*
 * Computes an updated amount for a sum entered by the user, between two positions picked on seek
 * bars, in a mode chosen on a radio group. In year mode the value is worked out locally from the
 * ratio of two SelectShakhes lookups. In any other mode a request goes out through JsonRequest,
 * and the answer is shown when its callback delivers a Tadie. The radio listener reshapes the bars
 * and shows or hides the month controls. The click handler checks the order of the positions and
 * that an amount was entered before calling Cal, and Cal switches on the same radio group again.
 */
package com.tortevex.didebanhashtom.LawCalculateFragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Component.CustomSeekBar;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Data.JsonRequest;
import com.tortevex.didebanhashtom.Model.Tadie;
import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;

public class TakhireTadie extends Fragment {

    private TextWatcher mtxtWatcher;
    private View v;
    /**
     * Read by both the click handler and Cal, so the checks that ran and the calculation that
     * follows take the same branch.
     */
    private RadioGroup type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.takhiretadie, container, false);

        final CustomSeekBar tadie = (CustomSeekBar) v.findViewById(R.id.tadie);
        final CustomSeekBar resid = (CustomSeekBar) v.findViewById(R.id.resid);

        type = (RadioGroup) v.findViewById(R.id.type);
        // The listener is attached only after this call, so no callback fires here, and the bars
        // keep their layout settings until the user changes mode.
        type.check(R.id.year);

        type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {

                // Month mode shows m1 and m2 and gives both year bars offset 1369 and max 28. Only
                // tadie also gets beginvalue. The other branch hides them and restores offset 1315
                // and max 82.
                if (checkedId == R.id.month) {

                    v.findViewById(R.id.m1).setVisibility(View.VISIBLE);

                    v.findViewById(R.id.m2).setVisibility(View.VISIBLE);

                    tadie.setOffset(1369);
                    tadie.setMax(28);
                    tadie.beginvalue(28);

                    resid.setOffset(1369);
                    resid.setMax(28);


                } else {
                    v.findViewById(R.id.m1).setVisibility(View.GONE);

                    v.findViewById(R.id.m2).setVisibility(View.GONE);

                    tadie.setOffset(1315);
                    tadie.setMax(82);
                    tadie.beginvalue(82);

                    resid.setOffset(1315);
                    resid.setMax(82);
                }
            }
        });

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

                // Detached while the text is rewritten, since setText and append would re-enter
                // this callback. Commas are stripped and re-added, so "12345" becomes "12,345".
                cost.removeTextChangedListener(mtxtWatcher);
                DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(java.util.Locale.US);
                formatter.setGroupingUsed(true);
                formatter.setGroupingSize(3);

                String value = s.toString();

                if (value.length() != 0) {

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

                // Any checked id other than R.id.year, including none, falls into the month
                // branch.
                switch (type.getCheckedRadioButtonId()) {
                    case R.id.year:

                        // Year mode accepts only a strictly larger tadie; equal years are
                        // rejected, unlike in month mode.
                        if (tadie.GetProgress() > resid.GetProgress()) {
                            if (cost.getText().length() != 0) {
                                Cal(cost.getText().toString().replace(",", ""), tadie.GetProgress(), resid.GetProgress(), -1, -1);
                            } else {
                                Toast.makeText(getActivity(), "مبلغ مورد نظر را وارد کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "سال تادیه باید بزرگ تر از سال سر رسید باشد.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        // The month bars are looked up on each click and are only needed in this
                        // branch.
                        CustomSeekBar mounthtadie = (CustomSeekBar) v.findViewById(R.id.mounthtadie);
                        CustomSeekBar mounthresid = (CustomSeekBar) v.findViewById(R.id.mounthresid);

                        if (tadie.GetProgress() > resid.GetProgress()) {
                            if (cost.getText().length() != 0) {
                                Cal(cost.getText().toString().replace(",", ""), tadie.GetProgress(), resid.GetProgress(), mounthtadie.GetProgress(), mounthresid.GetProgress());
                            } else {
                                Toast.makeText(getActivity(), "مبلغ مورد نظر را وارد کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (tadie.GetProgress() == resid.GetProgress()) {

                            if (mounthtadie.GetProgress() > mounthresid.GetProgress()) {

                                if (cost.getText().length() != 0) {
                                    Cal(cost.getText().toString().replace(",", ""), tadie.GetProgress(), resid.GetProgress(), mounthtadie.GetProgress(), mounthresid.GetProgress());
                                } else {
                                    Toast.makeText(getActivity(), "مبلغ مورد نظر را وارد کنید.", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getActivity(), "ماه تادیه باید بزرگ تر از ماه سررسید باشد.", Toast.LENGTH_SHORT).show();

                            }

                        } else {

                            Toast.makeText(getActivity(), "سال تادیه باید بزرگ تر از سال سر رسید باشد.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });

        return v;
    }


    /**
     * Cost arrives with its commas already stripped. MonthMax and MonthMin are -1 in year mode,
     * where they are not read.
     */
    public void Cal(String Cost, int YearMax, int YearMin, int MonthMax, int MonthMin) {

        switch (type.getCheckedRadioButtonId()) {

            case R.id.year:


                DataBaseHelper help = new DataBaseHelper(getActivity());
                double sh = Double.valueOf(Cost);

                // Same formula as the year calculation elsewhere. Example: Cost 500,000, lookups
                // 300 for YearMax-1 and 100 for YearMin give 1,500,000.
                double celData = (sh * help.SelectShakhes(YearMax - 1)) / help.SelectShakhes(YearMin);

                DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(java.util.Locale.US);
                formatter.setGroupingUsed(true);
                formatter.setGroupingSize(3);
                String res = formatter.format(Math.round(celData));
                ((TextView) v.findViewById(R.id.result)).setText("مقدار اصل مبلغ بعلاوه جریمه دیرکرد : " + res + " ریال");

                break;

            default:

                // The month calculation needs the network; without a connection only a toast is
                // shown and nothing is computed.
                if (networkCheker(getActivity())) {

                    JsonRequest jsonRequest = new JsonRequest(getActivity());
                    // Runs when the request completes. On success objs[0] is cast to Tadie; a
                    // getResult of -1 is treated as no data and shown as a toast rather than a
                    // result. JsonArrayCallback is left empty, so only this callback affects the
                    // screen.
                    jsonRequest.SetListener(new JsonRequest.JsonListener() {
                        @Override
                        public void AdObjectCallback(boolean result, Object[] objs) {
                            if (result) {
                                Tadie post = (Tadie) objs[0];

                                if (post.getResult() != -1) {

                                    DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(java.util.Locale.US);
                                    formatter.setGroupingUsed(true);
                                    formatter.setGroupingSize(3);
                                    String res = formatter.format(post.getResult());
                                    ((TextView) v.findViewById(R.id.result)).setText("مقدار اصل مبلغ بعلاوه جریمه دیرکرد : " + res + " ریال\n \n");

                            } else {
                                    Toast.makeText(getContext(), "شاخص ماه تادیه هنوز از طرف بانک مرکزی اعلام نشده است.", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getContext(), "ارتباط با سرور برقرار نشد.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void JsonArrayCallback(boolean result) {

                        }
                    });

                    // The end month is sent one below the one selected, and month 1 rolls back to
                    // month 12 of the previous year. Example: YearMax 20 with MonthMax 5 sends
                    // year 20, month 4; YearMax 20 with MonthMax 1 sends year 19, month 12.
                    if (MonthMax - 1 > 0) {
                        jsonRequest.MakeJsonArrayRequest("http://www.service.example/webservice.php?op=fine&year1=" + YearMin + "&month1=" + MonthMin + "&year2=" + YearMax + "&month2=" + (MonthMax - 1) + "&total=" + Cost);
                    }else {

                        jsonRequest.MakeJsonArrayRequest("http://www.service.example/webservice.php?op=fine&year1=" + YearMin + "&month1=" + MonthMin + "&year2=" + (YearMax-1 )+ "&month2=12&total=" + Cost);


                    }
                } else {
                    Toast.makeText(getActivity(), "اتصال به اینترنت برقرار نیست.", Toast.LENGTH_SHORT).show();

                }
                break;

        }


    }

    /**
     * Checks Wi-Fi and mobile separately and reports whether either one is connected or
     * connecting. A type for which getNetworkInfo returns null counts as not connected, so a
     * device with neither type returns false.
     */
    public boolean networkCheker(Context context) {

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean mobileConnected = false;
        boolean wifiConnected = false;

        if (mMobile != null) {
            if (mMobile.isConnectedOrConnecting())
                mobileConnected = true;
            else
                mobileConnected = false;
        }

        if (mWifi != null) {
            if (mWifi.isConnectedOrConnecting())
                wifiConnected = true;
            else
                wifiConnected = false;
        }
        return mobileConnected || wifiConnected;

    }


}
