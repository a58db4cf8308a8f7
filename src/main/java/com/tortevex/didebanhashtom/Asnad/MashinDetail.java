/*
 * Shows the cost breakdown for one item passed in by intent, for a model year the user picks from
 * a spinner. onCreate reads the KhdrooItem and binds the labels. onAttachedToWindow then fills the
 * spinner with solar or Gregorian year names, depending on getSellprice(). Each year choice
 * fetches that year's price from the item and hands it to Sal. Sal computes a tiered writing fee,
 * 9% VAT on that fee, a fixed 50,000 instant charge, and a registration fee that is 0.5% of the
 * price or a flat 20,000 when the checkbox is ticked. Sal writes every figure and their total to
 * the labels, and the checkbox listener it installs redoes the same figures using the position
 * saved in salid.
 */
package com.tortevex.didebanhashtom.Asnad;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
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

public class MashinDetail extends Activity {
    private DataBaseHelper data;
    private TextView label_name, label_sabtmali, label_sabtani,label_afzode,label_ghimat,sellprice,label_majmo,label_tahrir;
    private Spinner lv1;
    private CheckBox checkBox;
    /**
     * Item read from the intent; every price shown comes from its getYer91 to getYer97 getters.
     */
    private KhdrooItem cat;
    /**
     * salid holds the last selected spinner position. price2 is the price looked up by the
     * checkbox listener and keeps its previous value when salid matches no branch.
     */
    private int salid,price2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mashin_detail);
        data = new DataBaseHelper(this.getBaseContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // cat stays null when there are no extras, and the name label below dereferences it,
            // so the starting intent must carry the item under the ".db" key.
            cat = extras.getParcelable(".db");
        }
        checkBox =findViewById(R.id.checkbox);
        label_name = findViewById(R.id.khdrooname);
        label_tahrir = findViewById(R.id.tahrir);
        label_sabtmali = findViewById(R.id.sabtmali);
        label_sabtani = findViewById(R.id.sabtani);
        label_afzode = findViewById(R.id.afzode);
        label_ghimat=findViewById(R.id.ghimat);
        label_majmo=findViewById(R.id.majmo);
        label_name.setText(cat.getName());
        // Passes the toolbar view so its buttons and title can be configured.
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }



    @Override
    public void onAttachedToWindow() {
        lv1 = findViewById(R.id.type);
        // A value of 2 gives the solar year names; any other value gives the Gregorian ones. Both
        // lists have the same order, so the same ids reach the same getYer getters either way.
        if (cat.getSellprice() == 2) {
            DDAdapter1 adapter1 = new DDAdapter1(MashinDetail.this, GetTypeItem(), false, R.color.bg_Color_spinner1);
            lv1.setAdapter(adapter1);
        } else {
            DDAdapter1 adapter2 = new DDAdapter1(MashinDetail.this, GetTypeItem2(), false, R.color.bg_Color_spinner1);
            lv1.setAdapter(adapter2);
        }
        lv1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                View v = view.findViewById(R.id.item);
                v.setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));
                // Ids 1 to 7 map to getYer97 down to getYer91. Id 0 is the placeholder row, so
                // choosing it calls nothing and the labels keep the figures they already show.
                if(id==1)
                {
                    Sal(cat.getYer97());
                }else if(id==2){
                    Sal(cat.getYer96());
                }else if(id==3){
                    Sal(cat.getYer95());
                }else if(id==4){
                    Sal(cat.getYer94());
                }else if(id==5){
                    Sal(cat.getYer93());
                }else if(id==6){
                    Sal(cat.getYer92());
                }else if(id==7){
                    Sal(cat.getYer91());
                }

                // salid is updated only after Sal returns. Sal's immediate figures therefore rely
                // on its price argument, while the checkbox listener reads salid later, once it
                // holds the current position.
                salid =position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Opens the dropdown straight away, so the user is prompted to pick a year on arrival.
        lv1.performClick();

        super.onAttachedToWindow();
    }
    private void Sal(int price){
        // One-element arrays let the anonymous checkbox listener write these values, since
        // captured locals must be effectively final.
        final double[] result = {0};
        final double[] sabt = {0};
        final double[] afzode = {0};
        final double[] ani = {0};
        final double[] kol = {0};
        // Fixing the US locale gives comma grouping every three digits whatever the device locale,
        // so 12500000 prints as "12,500,000".
        DecimalFormat anotherDFormat = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
        anotherDFormat.setGroupingUsed(true);
        anotherDFormat.setGroupingSize(3);
        label_ghimat.setText("قیمت : ".concat(anotherDFormat.format(price)) + " ریال");
        if(price!=0)
        {
            // A CheckBox keeps a single change listener, so each nonzero selection replaces the
            // one registered by the previous call.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Maps the stored spinner position back to the matching year getter, mirroring
                    // the id branches in the selection listener.
                    if(salid==1)
                    {
                        price2=cat.getYer97();
                    }else if(salid==2){
                        price2=cat.getYer96();
                    }else if(salid==3){
                        price2=cat.getYer95();
                    }else if(salid==4){
                        price2=cat.getYer94();
                    }else if(salid==5){
                        price2=cat.getYer93();
                    }else if(salid==6){
                        price2=cat.getYer92();
                    }
                    else if(salid==7){
                        price2=cat.getYer91();
                    }

                    if(price2!=0)
                    {
                        if(checkBox.isChecked())
                        {
                            // The writing fee is piecewise and continuous at every boundary. For
                            // example, 2,000,000 gives 300,000; 10,000,000 gives 300,000 +
                            // 8,000,000 × 0.03 = 540,000; 200,000,000 gives 1,490,000; and
                            // 1,000,000,000 gives 3,890,000.
                            if (price2 <= 2000000)
                                result[0] = 300000;
                            else if (price2 > 2000000 && price2 <= 10000000)
                                result[0] = 300000 + (price2 - 2000000) * 0.03;
                            else if (price2 > 10000000 && price2 <= 200000000)
                                result[0] = 540000 + (price2 - 10000000) * 0.005;
                            else if (price2 > 200000000 && price2 <= 1000000000)
                                result[0] = 1490000 + (price2 - 200000000) * 0.003;
                            else
                                result[0] = 3890000 + (price2 - 1000000000) * 0.001;
                            // Ticked box: the registration fee is a flat 20,000 and is labelled
                            // non-financial.
                            sabt[0] = 20000;
                            afzode[0] = result[0] * 0.09;
                            ani[0] = 50000;
                            kol[0] = sabt[0] + afzode[0] + ani[0] + result[0];
                            // The (long) casts drop any fractional rial before formatting.
                            label_tahrir.setText("حق التحریر : ".concat(anotherDFormat.format((long) result[0])) + " ریال");
                            label_sabtmali.setText("حق الثبت غیرمالی : ".concat(anotherDFormat.format((long) sabt[0])) + " ریال");
                            label_sabtani.setText("حق الثبت آنی : ".concat(anotherDFormat.format((long) ani[0])) + " ریال");
                            label_afzode.setText("ارزش افزوده : ".concat(anotherDFormat.format((long) afzode[0])) + " ریال");
                            label_majmo.setText("مجموع هزینه ها : ".concat(anotherDFormat.format((long) kol[0])) + " ریال");
                        }
                        else  {
                            if (price2 <= 2000000)
                                result[0] = 300000;
                            else if (price2 > 2000000 && price2 <= 10000000)
                                result[0] = 300000 + (price2 - 2000000) * 0.03;
                            else if (price2 > 10000000 && price2 <= 200000000)
                                result[0] = 540000 + (price2 - 10000000) * 0.005;
                            else if (price2 > 200000000 && price2 <= 1000000000)
                                result[0] = 1490000 + (price2 - 200000000) * 0.003;
                            else
                                result[0] = 3890000 + (price2 - 1000000000) * 0.001;
                            // Unticked box: the registration fee is 0.5% of the price and is
                            // labelled financial.
                            sabt[0]=price2*0.005;
                            afzode[0] = result[0] * 0.09;
                            ani[0] = 50000;
                            kol[0] = sabt[0] + afzode[0] + ani[0] + result[0];
                            label_tahrir.setText("حق التحریر : ".concat(anotherDFormat.format((long) result[0])) + " ریال");
                            label_sabtmali.setText("حق الثبت مالی : ".concat(anotherDFormat.format((long) sabt[0])) + " ریال");
                            label_sabtani.setText("حق الثبت آنی : ".concat(anotherDFormat.format((long) ani[0])) + " ریال");
                            label_afzode.setText("ارزش افزوده : ".concat(anotherDFormat.format((long) afzode[0])) + " ریال");
                            label_majmo.setText("مجموع هزینه ها : ".concat(anotherDFormat.format((long) kol[0])) + " ریال");
                        }
                    }else {
                        // A zero price for the stored year means no figures can be given, so every
                        // label reads "not available".
                        label_tahrir.setText("حق التحریر: موجود نیست");
                        label_sabtmali.setText("حق الثبت مالی: موجود نیست");
                        label_afzode.setText("ارزش افزوده: موجود نیست");
                        label_sabtani.setText("حق الثبت آنی: موجود نیست");
                        label_majmo.setText("مجموع هزینه ها: موجود نیست");
                    }


                }
            });
            // The same tiers run right away on the argument, so choosing a year updates the labels
            // without touching the checkbox. For a price of 50,000,000 the writing fee is 540,000
            // + 40,000,000 × 0.005 = 740,000, and VAT is 66,600.
            if (price <= 2000000)
                result[0] = 300000;
            else if (price > 2000000 && price <= 10000000)
                result[0] = 300000 + (price - 2000000) * 0.03;
            else if (price > 10000000 && price <= 200000000)
                result[0] = 540000 + (price - 10000000) * 0.005;
            else if (price > 200000000 && price <= 1000000000)
                result[0] = 1490000 + (price - 200000000) * 0.003;
            else
                result[0] = 3890000 + (price - 1000000000) * 0.001;
            // A box already ticked keeps the flat 20,000 for the newly chosen year.
            sabt[0]=checkBox.isChecked() ? 20000 : price*0.005;
            // Continuing the 50,000,000 example unticked: 740,000 + 66,600 + 250,000 + 50,000 =
            // 1,106,600. Ticked, the total is 876,600.
            afzode[0] = result[0] * 0.09;
            ani[0] = 50000;
            kol[0] = sabt[0] + afzode[0] + ani[0] + result[0];
            label_tahrir.setText("حق التحریر : ".concat(anotherDFormat.format((long) result[0])) + " ریال");
            // The label wording follows the checkbox state so it matches the fee chosen on the
            // line before.
            label_sabtmali.setText((checkBox.isChecked() ? "حق الثبت غیرمالی : " : "حق الثبت مالی : ").concat(anotherDFormat.format((long) sabt[0])) + " ریال");
            label_sabtani.setText("حق الثبت آنی : ".concat(anotherDFormat.format((long) ani[0])) + " ریال");
            label_afzode.setText("ارزش افزوده : ".concat(anotherDFormat.format((long) afzode[0])) + " ریال");
            label_majmo.setText("مجموع هزینه ها : ".concat(anotherDFormat.format((long) kol[0])) + " ریال");
        }
        else {
            // A zero price for the chosen year shows "not available" everywhere; no checkbox
            // listener is registered on this path.
            label_tahrir.setText("حق التحریر: موجود نیست");
            label_sabtmali.setText("حق الثبت مالی: موجود نیست");
            label_afzode.setText("ارزش افزوده: موجود نیست");
            label_sabtani.setText("حق الثبت آنی: موجود نیست");
            label_majmo.setText("مجموع هزینه ها: موجود نیست");
        }




    }

    /**
     * Hides the favorite and search buttons and makes the back button close this activity. The
     * title is set to the word for going back.
     */
    private void InitialViewActionBar(View target) {
        ImageButton favoritebtn;
        ImageButton action_back, action_search;
        TextView pagename;
        favoritebtn = (ImageButton) target.findViewById(R.id.action_favorite);
        favoritebtn.setVisibility(View.GONE);
        action_search = (ImageButton) target.findViewById(R.id.action_search);
        action_search.setVisibility(View.GONE);
        action_back = (ImageButton) target.findViewById(R.id.Action_back);
        action_back.setOnClickListener(v -> finish());

        pagename = (TextView) target.findViewById(R.id.Action_PageName);
        pagename.setText("برگشت");

    }
    /**
     * Solar year entries: a placeholder numbered 0, then years 97 down to "91 and earlier"
     * numbered 1 to 7. This order must stay in step with the getter branches in the selection and
     * checkbox listeners.
     */
    private ArrayList<DrawerItem> GetTypeItem() {
        ArrayList<DrawerItem> Listdata = new ArrayList<DrawerItem>();
        DrawerItem item = new DrawerItem("انتخاب کنید", 0);
        Listdata.add(item);
        DrawerItem item1 = new DrawerItem("سال ۹۷", 1);
        Listdata.add(item1);
        DrawerItem item2 = new DrawerItem("سال ۹۶", 2);
        Listdata.add(item2);

        DrawerItem item3 = new DrawerItem("سال ۹۵", 3);
        Listdata.add(item3);
        DrawerItem item4 = new DrawerItem("سال ۹۴", 4);
        Listdata.add(item4);
        DrawerItem item5 = new DrawerItem("سال ۹۳", 5);
        Listdata.add(item5);
        DrawerItem item6 = new DrawerItem("سال ۹۲", 6);
        Listdata.add(item6);
        DrawerItem item7 = new DrawerItem("سال ۹۱ و ماقبل", 7);
        Listdata.add(item7);
        return Listdata;
    }
    /**
     * Gregorian entries with the same numbering and order: a placeholder, then 2018 down to "2012
     * and earlier". Rows therefore map to the same getYer getters as the solar list.
     */
    private ArrayList<DrawerItem> GetTypeItem2() {
        ArrayList<DrawerItem> Listdata = new ArrayList<DrawerItem>();
        DrawerItem item = new DrawerItem("انتخاب کنید", 0);
        Listdata.add(item);
        DrawerItem item1 = new DrawerItem("سال ۲۰۱۸", 1);
        Listdata.add(item1);
        DrawerItem item2 = new DrawerItem("سال ۲۰۱۷", 2);
        Listdata.add(item2);

        DrawerItem item3 = new DrawerItem("سال ۲۰۱۶", 3);
        Listdata.add(item3);
        DrawerItem item4 = new DrawerItem("سال ۲۰۱۵", 4);
        Listdata.add(item4);
        DrawerItem item5 = new DrawerItem("سال ۲۰۱۴", 5);
        Listdata.add(item5);
        DrawerItem item6 = new DrawerItem("سال ۲۰۱۳", 6);
        Listdata.add(item6);
        DrawerItem item7 = new DrawerItem("سال ۲۰۱۲ و ماقبل", 7);
        Listdata.add(item7);
        return Listdata;
    }
}
