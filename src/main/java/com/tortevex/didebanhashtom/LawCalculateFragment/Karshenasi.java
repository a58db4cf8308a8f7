/*
 * Calculates a court expert's fee in rials for the category picked in a spinner and shows it as
 * text under the input form. The input field is reformatted with thousands separators as the user
 * types, and the calculate button strips the commas again before parsing. Ranged categories go
 * through a piecewise-linear table: the first row whose upper bound covers the input gives a base
 * fee plus the amount above that row's lower bound times the row's rate, and the result is then
 * capped. The last category shows fixed tariff text chosen by a second spinner.
 */
package com.tortevex.didebanhashtom.LawCalculateFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Adapter.DDAdapter;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.KarshenaciConst;
import com.tortevex.didebanhashtom.Model.Karshenasi_Sabti;
import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Karshenasi extends Fragment {

    /**
     * Kept so the spinner listener and IntialSpinner2 can find views after onCreateView returns.
     */
    private View rootView;
    /**
     * Stored in a field so afterTextChanged can detach and reattach this same watcher instance.
     */
    private TextWatcher mtxtWatcher;
    /**
     * Selected category id from GetTypeList: 0 valuation, 1 registration, 2 accounting, 3 water, 4
     * fixed-text cases.
     */
    private int type = 0;
    private TextView ResultValue;
    /**
     * Position in the second spinner, read by CalculateSayer when type is 4.
     */
    private int SayerType=0;
    private AppCompatCheckBox gozarband;
    /**
     * Suffix appended to every result string, including the fixed texts.
     */
    String constant=" \n(براساس دستورالعمل تعرفه دستمزد کارشناسان رسمی دادگستری)";

    public Karshenasi() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.karshenasi, container, false);

        ResultValue = (TextView) rootView.findViewById(R.id.result);

        final EditText cost = (EditText) rootView.findViewById(R.id.cost);
        Button calculate = (Button) rootView.findViewById(R.id.calculate);
        mtxtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Setting text from inside afterTextChanged would call this watcher again, so it is
            // detached first and reattached at the end. Without that the method would keep
            // re-entering itself.
            @Override
            public void afterTextChanged(Editable editable) {
                // unregister listener
                cost.removeTextChangedListener(mtxtWatcher);
                // Locale.US gives a comma as the grouping separator, which is the character later
                // stripped with replace(",", "").
                DecimalFormat dec = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

                dec.setGroupingUsed(true);
                dec.setGroupingSize(3);

                //format the user input
                String s = editable.toString();
                if (s.length() != 0) {
                    // Clearing and then appending leaves the cursor at the end of the reformatted
                    // number. For example, typing 1234567 becomes 1,234,567.
                    cost.setText("");
                    cost.append("" + dec.format(Long.parseLong(s.replace(",", ""))));

                }
                // re-register listener
                cost.addTextChangedListener(mtxtWatcher);
            }
        };
        Spinner type_spinner = (Spinner) rootView.findViewById(R.id.type);

        type_spinner.setAdapter(new DDAdapter(getContext(), GetTypeList(), false, R.color.bg_Color_spinner1));

        type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The item id, not the position, sets the category. So the ids in GetTypeList
                // decide which branch of the click handler runs.
                type = (int) id;
                SetTitleEditText(type);
                // The checkbox row only affects CalculateSabti, so it is shown only for category
                // 1.
                if (type == 1)
                    rootView.findViewById(R.id.gozarbandItem).setVisibility(View.VISIBLE);
                else
                    rootView.findViewById(R.id.gozarbandItem).setVisibility(View.GONE);

                if(type!=4)
                {
                    rootView.findViewById(R.id.sayer).setVisibility(View.GONE);
                    rootView.findViewById(R.id.input).setVisibility(View.VISIBLE);
                }
                else
                {
                    rootView.findViewById(R.id.sayer).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.input).setVisibility(View.GONE);
                    // The second spinner gets its adapter and listener only once category 4 is
                    // chosen.
                    IntialSpinner2();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        gozarband = (AppCompatCheckBox) rootView.findViewById(R.id.gozarband);
        cost.addTextChangedListener(mtxtWatcher);
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category 4 needs no typed amount, so an empty field is allowed only for it.
                if (cost.getText().length() != 0 && type!=4) {

                    // getCurrentFocus can return null when no view has focus; the exception is
                    // caught so the calculation still runs.
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                    df.setGroupingUsed(true);
                    df.setGroupingSize(3);
                    String text = "";
                    switch (type){
                        case 0:
                            // The cast to long drops any fraction before grouping. Because result
                            // starts at -1 in the calculators, a table with no matching row would
                            // print -1.
                            text="دستمزد کارشناس ارزیابی (قیمت گذاری) : \n"+df.format((long) Calculate(cost.getText().toString().replace(",",""))) + " ریال"+constant;
                            break;
                        case 1:
                            text= "دستمزد کارشناسی ثبتی : \n" + df.format((long)CalculateSabti(cost.getText().toString().replace(",",""),gozarband.isChecked())) + " ریال"+constant;
                            break;

                        case 2:
                            // Accounting is the valuation fee times 1.5, applied after Calculate's
                            // 300,000,000 cap, so this category can reach 450,000,000.
                            text="دستمزد کارشناسی حسابداری و حسابرسی : \n" + df.format((long) (Calculate(cost.getText().toString().replace(",",""))*3 / 2)) + " ریال"+constant;

                            break;
                        case 3:
                            text="هزینه کارشناسی امور آب و حقابه ها : \n" + df.format((long) CalculateAb(cost.getText().toString().replace(",",""))) + " ریال"+constant;
                            break;
                        default:
                            text = "wrong type selected";
                            break;
                    }

                    ResultValue.setText(text);
                }else if(type==4) {
                    ResultValue.setText(CalculateSayer(SayerType));
                }
                else {
                    Toast.makeText(getActivity(), "مبلغ کارشناسی را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootView;
    }


    /**
     * Scans IntialCostValue in order and uses the first row whose upper bound is at least the
     * input. The last row's bound is Double.MAX_VALUE, so any finite input finds a row. The rows
     * line up if each is read as upper bound, lower bound, rate, base: 100,000,000 falls in the
     * 50e6 to 150e6 row, giving 1,500,000 + 50,000,000 × 0.005 = 1,750,000.
     */
    private double Calculate(String cost) {
        double result = -1.0;
        double costValue=Double.valueOf(cost.replace(",",""));
        ArrayList<KarshenaciConst> constList=IntialCostValue();


        for (int i = 0, listSize = constList.size(); i < listSize; i++) {
            if (costValue <= constList.get(i).getMax_baze()) {

                result = constList.get(i).getTotalcost()+((costValue-constList.get(i).getMin_baze())*constList.get(i).getDarsad());

                break;
            }
        }

        // Caps the fee at 300,000,000. The 1e12 row already reaches 294.9e6 at its start, so most
        // very large inputs end here.
        if(result>300e6)
            result=300e6;

        return result;
    }

    /**
     * Same lookup as Calculate, but each row carries two base fees. The checkbox picks which one
     * is used, and it also picks the cap. For an area of 5,000, the 1,000 to 100,000 row adds
     * 4,000 × 200 = 800,000 to its base, giving 2,800,000 or 6,800,000.
     */
    private double CalculateSabti(String cost, boolean GozarBand) {
        double result = -1.0;
        double costValue=Double.valueOf(cost.replace(",",""));
        ArrayList<Karshenasi_Sabti> sabtiList=InitialSabtiValue();


        for (int i=0; i<sabtiList.size(); i++) {
            if (costValue <= sabtiList.get(i).getMax_baze()) {

                 if(GozarBand)
                 {
                     result = sabtiList.get(i).getTotalcostBaGozar()+((costValue-sabtiList.get(i).getMin_baze())*sabtiList.get(i).getDarsad());
                 }else
                 {
                     result = sabtiList.get(i).getTotalcostBedoneGozar()+((costValue-sabtiList.get(i).getMin_baze())*sabtiList.get(i).getDarsad());
                 }
                break;
            }
        }

        // The cap depends on the checkbox: 40,000,000 when checked, 60,000,000 when not.
        if(GozarBand) {
            if (result > 40000000)
                result = 40000000;
        }else
        {
            if (result > 60000000)
                result = 60000000;
        }


        return result;
    }



    /**
     * Same lookup over IntialAbValue, with the input in litres per second. For 100, the 50 to
     * 1,000 row gives 1,500,000 + 50 × 1,500 = 1,575,000. The result is capped at 20,000,000.
     */
    private double CalculateAb(String cost) {
        double result = -1.0;
        double costValue=Double.valueOf(cost.replace(",",""));
        ArrayList<KarshenaciConst> constList=IntialAbValue();


        for (int i = 0, listSize = constList.size(); i < listSize; i++) {
            if (costValue <= constList.get(i).getMax_baze()) {

                result = constList.get(i).getTotalcost()+((costValue-constList.get(i).getMin_baze())*constList.get(i).getDarsad());

                break;
            }
        }

        if(result>20000000)
            result=20000000;

        return result;
    }






    /**
     * Rows must stay sorted by upper bound, because the lookup stops at the first match. Each
     * row's base equals the previous row's base plus its span times its rate, so the fee has no
     * jumps at boundaries. For example, 1,500,000 + 100,000,000 × 0.005 = 2,000,000, which is the
     * next row's base.
     */
    private ArrayList<KarshenaciConst> IntialCostValue() {
        ArrayList<KarshenaciConst> list = new ArrayList<>();
        list.add(new KarshenaciConst(50e6, 0, 0, 1.5e6));//less > 50000000
        list.add(new KarshenaciConst(150e6, 50e6, .005, 1.5e6));//bigger> 50000000 less> 150000000
        list.add(new KarshenaciConst(250e6, 150e6, .004, 2e6));//bigger>150000000 less>250000000
        list.add(new KarshenaciConst(1e9, 250e6, .003, 2.4e6));//bigger>250000000  less> 1000000000
        list.add(new KarshenaciConst(10e9, 1e9, .00125, 4.65e6));//bigger>1000000000
        list.add(new KarshenaciConst(150e9, 10e9, .0006, 15.9e6));
        list.add(new KarshenaciConst(500e9, 150e9, .0003, 99.9e6));
        list.add(new KarshenaciConst(650e9, 500e9, .00025, 204.9e6));
        list.add(new KarshenaciConst(1e12, 650e9, .00015, 242.4e6));
        list.add(new KarshenaciConst(Double.MAX_VALUE, 1e12, .0001, 294.9e6));

        return list;
    }
    //sabti
    private ArrayList<Karshenasi_Sabti> InitialSabtiValue() {
        ArrayList<Karshenasi_Sabti> list = new ArrayList<>();
        // The two base columns also join at boundaries: 2e6 + 99,000 × 200 = 21.8e6 and 6e6 +
        // 19.8e6 = 25.8e6, matching the last row.
        list.add(new Karshenasi_Sabti(1000, 0, 0, 2e6,6e6));//less > 1000
        list.add(new Karshenasi_Sabti(100000, 1000, 200, 2e6,6e6));//bigger> 1000 less> 100000
        list.add(new Karshenasi_Sabti(Double.MAX_VALUE, 100000, 100, 21.8e6,25.8e6));//bigger>100000
        return list;
    }
    //Ab
    private ArrayList<KarshenaciConst> IntialAbValue() {
        ArrayList<KarshenaciConst> list = new ArrayList<>();
        list.add(new KarshenaciConst(5e1, 0, 0, 1.5e6));//less > 50
        // At 1,000 this row reaches 1,500,000 + 950 × 1,500 = 2,925,000, which is the next row's
        // base.
        list.add(new KarshenaciConst(1000, 5e1, 1500, 1.5e6));//bigger> 50 less> 1000
        list.add(new KarshenaciConst(Double.MAX_VALUE, 1000, 400, 2.925e6));//bigger>1000
        return list;
    }



    /**
     * Rebuilds the second spinner's adapter and listener each time category 4 is selected.
     */
    private void IntialSpinner2(){

        Spinner type_spinner = (Spinner) rootView.findViewById(R.id.Sayertype);

        type_spinner.setAdapter(new DDAdapter(getContext(), GetTypeListSayer(), false, R.color.bg_Color_spinner2));

        type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Position is used here, unlike the first spinner, which uses the item id;
                // CalculateSayer switches on it.
                SayerType = pos;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The second DrawerItem argument is the id that becomes the category and selects the switch
     * case in the click handler and in SetTitleEditText.
     */
    private ArrayList<DrawerItem> GetTypeList() {
        ArrayList<DrawerItem> array = new ArrayList<>();
        array.add(new DrawerItem("کارشناس ارزیاب (قیمت گذاری)", 0));
        array.add(new DrawerItem("کارشناسی ثبتی", 1));
        array.add(new DrawerItem("کارشناسی حسابداری و حسابرسی", 2));
        array.add(new DrawerItem("کارشناسی آب", 3));
        array.add(new DrawerItem("کارشناسی سایر", 4));
        return array;
    }
    private ArrayList<DrawerItem> GetTypeListSayer() {
        ArrayList<DrawerItem> array = new ArrayList<>();
        array.add(new DrawerItem("تعیین نفقه", 0));
        array.add(new DrawerItem("بیمه", 1));
        array.add(new DrawerItem("آمار", 2));
        array.add(new DrawerItem("هزینه کارشناسی وسائل نقلیه موتوری زمینی", 3));
        array.add(new DrawerItem("هزینه تطبیق نقشه های ساختمانی با وضعیت محل بنا", 4));
        return array;
    }

    /**
     * Changes only the label above the input. Category 4 falls to the default label even though
     * its input row is hidden.
     */
    private void SetTitleEditText(int type) {
        TextView title = (TextView) rootView.findViewById(R.id.title);

        switch (type) {
            case 0:
                title.setText("مبلغ مورد ارزیابی (ریال)");
                break;
            case 1:
                title.setText("متراژ زمین");
                break;
            case 2:
                title.setText("مبلغ مورد کارشناسی (ریال)");
                break;
            case 3:
                title.setText("لیتر بر ثانیه");
                break;
            default:
                title.setText("مبلغ مورد نظر");
                break;
        }
    }

    /**
     * Returns fixed tariff wording and computes nothing. Positions outside 0 to 4 fall through to
     * "nothing".
     */
    private String CalculateSayer(int type)
    {
        switch (type){
            case 0:
                return "تعیین دستمزد نفقه با توافق می باشد و در هر مورد حداقل 1,500,000 ریال و حداکثر 10,000,000 ریال است."+constant;
            case 1:
                return "دستمزد رشته بیمه در مورد ارزیابی ماده 11 این تعرفه وسایر موارد با توافق مقام ارجاع کننده در هر مورد حداقل 1,500,000 ریال و حداکثر 15,000,000 ریال است."+constant;
            case 2:
                return "تعیین دستمزد رشته آمار با توافق مقام ارجاع کننده در هر مورد حداقل 1,500,000 ریال و حداکثر 10,000,000 ریال است."+constant;
            case 3:
                return "1-رسیدگی به اصالت خودرو 1,500,000 ریال داخل شهر و 2,000,000 ریال خارج شهر\n" +
                        " 2- رسیدگی به تصادف درون شهری 1,000,000 ریال\n" +
                        " 3- رسیدگی به تصادف خارج از شهر 1,500,000 ریال"+constant;
            case 4:
                return "برای هر متر مربع مساحت زیر بنا 4,000 ریال و حداقل 1,500,000 ریال و حداکثر 15,000,000 ریال است" +constant;
        }
        return "nothing";
    }

}
