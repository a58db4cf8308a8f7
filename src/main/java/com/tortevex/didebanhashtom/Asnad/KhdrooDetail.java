/*
 * Shows a fee breakdown for one KhdrooItem passed in through the launching intent. onCreate reads
 * the item and binds the labels. onAttachedToWindow fills the year spinner and opens it, and
 * picking a row maps its id to one of the item's seven per-year prices, which it hands to
 * showPriceDetails. showPriceDetails computes a tiered writing fee plus fixed and percentage
 * charges and writes each one to its label. It also registers a checkbox listener that recomputes
 * the fees in a second form, with a fixed registration charge and no tax, using the row position
 * stored in salid to find the price again.
 */
package com.tortevex.didebanhashtom.Asnad;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.DDAdapter1;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.KhdrooItem;
import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class KhdrooDetail extends AppCompatActivity {
    /**
     * The item whose name and per-year prices are shown. It is read from the intent in onCreate
     * and used by every later step.
     */
    private KhdrooItem cat;
    private DataBaseHelper data;
    private Spinner typeSpinner;
    private LinearLayout linearLayout;
    /**
     * salid holds the spinner position of the last selection. price2 is the price the checkbox
     * listener looked up from salid, and it is kept between calls.
     */
    private int salid, price2;
    private CheckBox checkBox;
    /**
     * Fee labels that showPriceDetails and its checkbox listener overwrite on every selection or
     * toggle.
     */
    private TextView label_name, label_ghimat, label_tahrir, label_afzode , label_sabtani , label_maliat , label_majmo,label_sabtmali;
    private TextView sellprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khdroo_detail);

        data = new DataBaseHelper(getBaseContext());
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The item arrives as a Parcelable stored under the key ".db".
            cat = b.getParcelable(".db");
        }

        linearLayout = (LinearLayout) findViewById(R.id.viewmaliat);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        label_ghimat = (TextView) findViewById(R.id.ghimat);
        label_name = (TextView) findViewById(R.id.khdrooname);
        label_tahrir = (TextView) findViewById(R.id.tahrir);
        label_sabtmali = (TextView) findViewById(R.id.sabtmali);
        label_sabtani = (TextView) findViewById(R.id.sabtani);
        label_afzode = (TextView) findViewById(R.id.afzode);
        label_maliat = (TextView) findViewById(R.id.maliat);
        label_majmo = (TextView) findViewById(R.id.majmo);

        label_name.setText(cat.getName());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Sets up the custom toolbar views rather than a menu.
        InitialViewActionBar(toolbar);
    }

    @Override
    public void onAttachedToWindow() {

        typeSpinner = (Spinner) findViewById(R.id.type);

             // A sell-price value of 2 picks the rows from Type(), and any other value picks
             // Type1(). Both lists hold a placeholder valued 0 followed by rows valued 1 to 7 in
             // the same order, so they differ only in their labels.
             if (cat.getSellprice() == 2 ){
                 typeSpinner.setAdapter(new DDAdapter1(KhdrooDetail.this, Type(), false, R.color.bg_Color_spinner1));
             }else {
                 typeSpinner.setAdapter(new DDAdapter1(KhdrooDetail.this, Type1(), false, R.color.bg_Color_spinner1));
             }

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Colours the chosen row's item view with the same background as the adapter.
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));
                // The checkbox listener reads this position to find the price again, also when
                // showPriceDetails calls it for a box that is already ticked, so it is stored
                // before the price is shown.
                salid = position;
                    // id is the row id and position the row position; id 1 is the newest year and
                    // id 7 the oldest. Any other id, such as the placeholder row, leaves the labels
                    // as they were.
                    if (id==1){
                        showPriceDetails(cat.getYer97());
                    }else if (id==2){
                        showPriceDetails(cat.getYer96());
                }else if (id==3){
                        showPriceDetails(cat.getYer95());
                }else if (id==4){
                        showPriceDetails(cat.getYer94());
                }else if (id==5){
                        showPriceDetails(cat.getYer93());
                }else if (id==6){
                        showPriceDetails(cat.getYer92());
                }else if (id==7){
                        showPriceDetails(cat.getYer91());
                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Opens the dropdown as soon as the window is attached, so the user is asked for a year
        // before any fee is shown.
        typeSpinner.performClick();
        super.onAttachedToWindow();
    }


    // Shows the fee breakdown for the given price
    private void showPriceDetails(int price) {

        // Each value sits in a one-element array so the anonymous checkbox listener below can
        // write to it: captured locals must be effectively final, but array elements may still
        // change.
        double mahr[] = new double[]{0.0d};
        double sabtmali[] = new double[]{0.0d};
        double afzode[] = new double[]{0.0d};
       double sabtani[] = new double[]{0.0d};
       double majmo[] = new double[]{0.0d};
       double maliat[] = new double[]{0.0d};

        // A US-locale number format with groups of three digits, so 5000000 formats as 5,000,000.
        DecimalFormat anotherDFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        anotherDFormat.setGroupingUsed(true);
        anotherDFormat.setGroupingSize(3);


        // The price line is written before the zero check, so a zero price still shows as 0.
        label_ghimat.setText("قیمت : " + anotherDFormat.format(price) + " ریال");


        if (price != 0) {


            CompoundButton.OnCheckedChangeListener checkTozihghimat = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Maps the stored position back to a year price on the same 1 to 7 scale as
                    // the selection handler. If salid is outside 1 to 7, price2 keeps its previous
                    // value.
                    if (salid == 1){
                        price2 = cat.getYer97();
                    }else if (salid == 2){
                        price2 = cat.getYer96();
                    }else if (salid == 3){
                        price2 = cat.getYer95();
                    }else if (salid == 4){
                        price2 = cat.getYer94();
                    }else if(salid == 5){
                        price2 = cat.getYer93();
                    }else if(salid == 6){
                        price2 = cat.getYer92();
                    }else if(salid == 7){
                        price2 = cat.getYer91();
                    }
                   if (price2 != 0) {
                       if (checkBox.isChecked()) {

                           // Ticked form: the writing fee uses the same bands, the registration
                           // charge is a fixed 20,000 and there is no tax, so the tax row is
                           // hidden and its label reads as exempt. For a price of 5,000,000 the
                           // total is 390,000 + 20,000 + 35,100 + 50,000 = 495,100.
                           if (price2 <= 2000000) {
                               mahr[0] = 300000.0d;
                           } else if (price2 > 2000000 && price2 <= 10000000) {
                               mahr[0] = (price2 - 2000000) * 0.03d + 300000.0d;
                           } else if (price2 > 10000000 && price2 <= 200000000) {
                               mahr[0] = (price2 - 10000000) * 0.005d + 540000.0d;
                           } else if (price2 > 200000000 && price2 <= 1000000000) {
                               mahr[0] = (price2 - 200000000) * 0.003d + 1490000.0d;
                           } else {
                               mahr[0] = (price2 - 1000000000) * 0.001d + 3890000.0d;
                           }

                           sabtmali[0] = 20000.0d;
                           afzode[0] = mahr[0] * 0.09d;
                           sabtani[0] = 50000.0d;
                           majmo[0] = ((sabtmali[0] + afzode[0]) + sabtani[0]) + mahr[0];

                           label_tahrir.setText("حق التحریر : " + anotherDFormat.format(((long) mahr[0])) + " ریال");
                           label_sabtmali.setText("حق الثبت غیرمالی : " + anotherDFormat.format(((long) sabtmali[0])) + " ریال");
                           label_sabtani.setText("حق الثبت آنی : " + anotherDFormat.format(((long) sabtani[0])) + " ریال");
                           label_afzode.setText("ارزش افزوده : " + anotherDFormat.format(((long) afzode[0])) + " ریال");
                           linearLayout.setVisibility(View.GONE);
                           label_maliat.setText("مالیات : " + "معاف ");
                           label_majmo.setText("مجموع هزینه ها : " + anotherDFormat.format(((long) majmo[0])) + " ریال");

                       } else {

                           // Unticked form: repeats the main computation below exactly, so
                           // unticking restores the figures first shown for that price.
                           if (price2 <= 2000000) {
                               mahr[0] = 300000.0d;
                           } else if (price2 > 2000000 && price2 <= 10000000) {
                               mahr[0] = (price2 - 2000000) * 0.03d + 300000.0d;
                           } else if (price2 > 10000000 && price2 <= 200000000) {
                               mahr[0] = (price2 - 10000000) * 0.005d + 540000.0d;
                           } else if (price2 > 200000000 && price2 <= 1000000000) {
                               mahr[0] = (price2 - 200000000) * 0.003d + 1490000.0d;
                           } else {
                               mahr[0] = (price2 - 1000000000) * 0.001d + 3890000.0d;
                           }

                           sabtmali[0] = price2 * 0.005d;
                           afzode[0] = mahr[0] * 0.09d;
                           sabtani[0] = 50000.0d;
                           maliat[0] = price2 * 0.01d;
                           majmo[0] = (((sabtmali[0] + afzode[0]) + sabtani[0]) + mahr[0]) + maliat[0];


                           label_tahrir.setText("حق التحریر : " + anotherDFormat.format(((long) mahr[0])) + " ریال");
                           label_sabtmali.setText("حق الثبت مالی : " + anotherDFormat.format(((long) sabtmali[0])) + " ریال");
                           label_sabtani.setText("حق الثبت آنی : " + anotherDFormat.format(((long) sabtani[0])) + " ریال");
                           label_afzode.setText("ارزش افزوده : " + anotherDFormat.format(((long) afzode[0])) + " ریال");
                           label_maliat.setText("مالیات : " + anotherDFormat.format(((long) maliat[0])) + " ریال");
                           label_majmo.setText("مجموع هزینه ها : " + anotherDFormat.format(((long) majmo[0])) + " ریال");
                           linearLayout.setVisibility(View.VISIBLE);

                       }
                   } else {

                       // A zero price for the stored year fills every label with the not-available
                       // text instead of figures.
                       label_tahrir.setText("حق التحریر: موجود نیست");
                       label_sabtmali.setText("حق الثبت مالی: موجود نیست");
                       label_afzode.setText("ارزش افزوده: موجود نیست");
                       label_sabtani.setText("حق الثبت آنی: موجود نیست");
                       label_maliat.setText("مالیات: موجود نیست");
                       label_majmo.setText("مجموع هزینه ها: موجود نیست");
                   }
                }
            };

            // Banded writing fee: each band adds its rate times the amount above its lower bound
            // to a base. The bases 300,000, 540,000, 1,490,000 and 3,890,000 equal the previous
            // band's value at its upper bound, so the fee has no jumps; for example, at 10,000,000
            // the fee is 8,000,000 × 0.03 + 300,000 = 540,000. A price of 5,000,000 gives
            // 3,000,000 × 0.03 + 300,000 = 390,000.
            if (price <= 2000000) {
                mahr[0] = 300000.0d;
            } else if (price > 2000000 && price <= 10000000) {
                mahr[0] = (price - 2000000) * 0.03d + 300000.0d;
            } else if (price > 10000000 && price <= 200000000) {
                mahr[0] = (price - 10000000) * 0.005d + 540000.0d;
            } else if (price > 200000000 && price <= 1000000000) {
                mahr[0] = (price - 200000000) * 0.003d + 1490000.0d;
            } else {
                mahr[0] = (price - 1000000000) * 0.001d + 3890000.0d;
            }

            // Registration is 0.5% of the price, value added is 9% of the writing fee, the instant
            // fee is a fixed 50,000 and tax is 1% of the price. For 5,000,000 this gives 25,000,
            // 35,100, 50,000 and 50,000, for a total of 550,100.
            sabtmali[0] = price * 0.005d;
            afzode[0] = mahr[0] * 0.09d;
            sabtani[0] = 50000.0d;
            maliat[0] = price * 0.01d;
            majmo[0] = (((sabtmali[0] + afzode[0]) + sabtani[0]) + mahr[0]) + maliat[0];


            // Casting to long drops any fraction before formatting. For example, a price of
            // 200,000,001 gives a writing fee of 1,490,000.003, which is shown as 1,490,000.
            label_tahrir.setText("حق التحریر : " + anotherDFormat.format(((long) mahr[0])) + " ریال");
            label_sabtmali.setText("حق الثبت مالی : " + anotherDFormat.format(((long) sabtmali[0])) + " ریال");
            label_sabtani.setText("حق الثبت آنی : " + anotherDFormat.format(((long) sabtani[0])) + " ریال");
            label_afzode.setText("ارزش افزوده : " + anotherDFormat.format(((long) afzode[0])) + " ریال");
            label_maliat.setText("مالیات : " + anotherDFormat.format(((long) maliat[0])) + " ریال");
            label_majmo.setText("مجموع هزینه ها : " + anotherDFormat.format(((long) majmo[0])) + " ریال");

            // Shows the tax row again in case the ticked form hid it earlier.
            linearLayout.setVisibility(View.VISIBLE);
            // The listener is registered only for a nonzero price, so toggling does nothing until
            // a priced year has been shown. A box already ticked gets the exempt fees at once.
            checkBox.setOnCheckedChangeListener(checkTozihghimat);
            if (checkBox.isChecked()) checkTozihghimat.onCheckedChanged(checkBox, true);
        } else {

            // With a zero price the checkbox listener is not replaced, so a listener from an
            // earlier priced year stays registered. On a toggle it reads the new salid, finds the
            // zero price and shows these same texts.
            label_tahrir.setText("حق التحریر: موجود نیست");
            label_sabtmali.setText("حق الثبت مالی: موجود نیست");
            label_afzode.setText("ارزش افزوده: موجود نیست");
            label_sabtani.setText("حق الثبت آنی: موجود نیست");
            label_maliat.setText("مالیات: موجود نیست");
            label_majmo.setText("مجموع هزینه ها: موجود نیست");
        }


    }

    /**
     * Hides the favourite and search buttons, makes the back button close the activity and sets
     * the page-name text.
     */
    private void InitialViewActionBar(View v) {

        final ImageButton Action_Favorite = (ImageButton) v.findViewById(R.id.action_favorite);
        Action_Favorite.setVisibility(View.GONE);
        final ImageButton Actionl_Search = (ImageButton) v.findViewById(R.id.action_search);
        Actionl_Search.setVisibility(View.GONE);
        final ImageButton Action_Back = (ImageButton) v.findViewById(R.id.Action_back);

        Action_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final TextView Action_PageName = (TextView) v.findViewById(R.id.Action_PageName);
        Action_PageName.setText("برگشت");
    }


    /**
     * Eight rows: a placeholder valued 0 that matches no branch of the selection handler, then
     * seven year rows valued 1 to 7.
     */
    private ArrayList<DrawerItem> Type(){
        ArrayList<DrawerItem> v = new ArrayList<>();
        v.add(new DrawerItem("انتخاب کنید" , 0));
        v.add(new DrawerItem("سال ۹۷" , 1));
        v.add(new DrawerItem("سال ۹۶" , 2));
        v.add(new DrawerItem("سال ۹۵" , 3));
        v.add(new DrawerItem("سال ۹۴" , 4));
        v.add(new DrawerItem("سال ۹۳" , 5));
        v.add(new DrawerItem("سال ۹۲" , 6));
        v.add(new DrawerItem("سال ۹۱ و ماقبل" , 7));


        return v;

    }

    /**
     * Same values and order as Type(), with a different set of year labels.
     */
    private ArrayList<DrawerItem> Type1(){
        ArrayList<DrawerItem> v = new ArrayList<>();
        v.add(new DrawerItem("انتخاب کنید" , 0));
        v.add(new DrawerItem("سال ۲۰۱۸" , 1));
        v.add(new DrawerItem("سال ۲۰۱۷" , 2));
        v.add(new DrawerItem("سال ۲۰۱۶" , 3));
        v.add(new DrawerItem("سال ۲۰۱۵" , 4));
        v.add(new DrawerItem("سال ۲۰۱۴" , 5));
        v.add(new DrawerItem("سال ۲۰۱۳" , 6));
        v.add(new DrawerItem("سال ۲۰۱۲ و ماقبل" , 7));


        return v;

    }

}
