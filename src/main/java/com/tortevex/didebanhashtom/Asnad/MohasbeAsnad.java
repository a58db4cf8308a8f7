/*
 * Works out fee breakdowns for three kinds of document and shows them in a result text view.
 * onCreate attaches a thousands-separator watcher to the value field, a category spinner whose
 * selection calls InitialViewWithType, and a button that runs Cal with the stored category.
 * InitialViewWithType shows the matching cards and attaches a sub-spinner that writes its position
 * into maliType or sayer, and Cal reads those fields when the button is pressed. Category 0
 * computes tiered amounts from the typed value, while categories 1 and 2 pick a fixed, precomputed
 * text by index. The sub-choice lists built by GetTypelevel line up by position with the text
 * lists in GetSayerData and GetGheyreMaliData.
 */
package com.tortevex.didebanhashtom.Asnad;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Adapter.DDAdapter;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MohasbeAsnad extends AppCompatActivity {


    /**
     * Value entry field. The watcher rewrites its text with comma grouping, so Cal strips the
     * commas before parsing it.
     */
    private EditText cost;
    /**
     * Held in a field so the watcher can remove itself and add itself back around its own edits.
     */
    private TextWatcher mtxtWatcher;
    /**
     * Category chosen in the main spinner and read by Cal when the button is clicked. It stays 0
     * until a selection arrives, and 0 is the tiered-calculation branch in both switches.
     */
    private int type;
    /**
     * Position in the level4 spinner, shown only for category 0. Cal uses it to pick one of three
     * tier tables: 0, 1 or 2. Any other value sends Cal to its zeroing branch.
     */
    private int maliType;
    /**
     * Position in the level2 spinner. Categories 1 and 2 both write it, and Cal uses it as an
     * index into GetSayerData or GetGheyreMaliData, depending on the category.
     */
    private int sayer;
    private int sayer2;
    private int gheyreMoli1,gheyreMoli2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below. Otherwise those lookups
        // return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mohasbe_asnad);
        cost=(EditText)findViewById(R.id.editLevel3);
        // Reformats the value field after each edit, so the user always sees grouped digits. For
        // example, typing 1234567 shows 1,234,567.
        mtxtWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //we need to make sure we remove our listener otherwise we are going to enter a recursive loop and get stack overflow
                cost.removeTextChangedListener( mtxtWatcher );

                //we need to convert our string into a number in order to perform the formatting
                //but we need to make sure we remove any grouping separators otherwise we get NumberFormatException
                DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                // The US number instance uses a comma as the grouping separator. That is exactly
                // the character removed before parsing here and in Cal.
                df.setGroupingUsed(true);
                df.setGroupingSize(3);
                String str = s.toString();

                //before inserting the string into our TextView we need to remove it first to avoid the original from displaying in addition to the formatted one
                if (str.length() != 0) {
                    // Clearing and then appending, instead of a single setText, leaves the cursor
                    // at the end of the reformatted text. An empty field is skipped, so the user
                    // can erase everything without a parse of "".
                    cost.setText( "" );

                    //now we can simply append our formatted value to our TextView
                    cost.append( "" + df.format( Long.parseLong(str.replace(",", "")) ) );
                }
                //now add our listener back to our EditText
                cost.addTextChangedListener( mtxtWatcher );
            }

        };
        // Attached only after the watcher object exists, because its body refers to mtxtWatcher.
        cost.addTextChangedListener( mtxtWatcher );
        Spinner spinner = (Spinner) findViewById(R.id.type);
        // Its rows come from GetTypeItem, which has three entries. Their order matches cases 0, 1
        // and 2 in InitialViewWithType and Cal.
        DDAdapter adapter = new DDAdapter(MohasbeAsnad.this, GetTypeItem(), false,R.color.bg_Color_spinner1);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The adapter's row id is used as the category, not the position. Both switches
                // treat 0, 1 and 2 as the three categories and anything else as the empty default.
                type= (int) id;
                // Rebuilds the sub-panels each time the category changes, so the visible inputs
                // always match type.
                InitialViewWithType(type);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(MohasbeAsnad.this,"nothing select",Toast.LENGTH_SHORT).show();
            }
        });
        Button cal=(Button)findViewById(R.id.calculate);
        cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the category in effect at click time. maliType and sayer are read inside
                // Cal at that same moment.
                Cal(type);
            }
        });
        // The toolbar comes from the activity layout, and its buttons are looked up inside it.
        InitialViewActionBar((Toolbar)findViewById(R.id.toolbar));
    }
    /**
     * Hides the favorite and search buttons, makes the back button close this activity, and sets
     * the page title text.
     */
    private  void InitialViewActionBar(View toolbar)
    {
        ImageButton fav=(ImageButton) toolbar.findViewById(R.id.action_favorite);
        fav.setVisibility(View.GONE);
        ImageButton search=(ImageButton) toolbar.findViewById(R.id.action_search);
        search.setVisibility(View.GONE);
        ImageButton back=(ImageButton) toolbar.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MohasbeAsnad.this.finish();
            }
        });
        TextView PageName=(TextView) toolbar.findViewById(R.id.Action_PageName);
        PageName.setText("هزینه انتقال اموال");

    }
    /**
     * Shows or hides the level2, level3 and level4 cards for the category. It installs a new
     * adapter and a new selection listener on each call, so only the listener for the current
     * category updates maliType or sayer.
     */
    private void InitialViewWithType(int type)
    {
        CardView level2=(CardView)findViewById(R.id.level2);
        CardView level3=(CardView)findViewById(R.id.level3);
        CardView level4=(CardView)findViewById(R.id.level4);

        TextView titleLevel2=(TextView)findViewById(R.id.titleLevel2);
        TextView titleLevel3=(TextView)findViewById(R.id.titleLevel3);
        Spinner spineerLevel2 = (Spinner)findViewById(R.id.spineerLevel2);
        Spinner spinnerLevel4= (Spinner) findViewById(R.id.spinnerLevel4);


        switch (type)
        {
            case 0: {
                // Category 0 needs a typed value and a tier-table choice, so level3 and level4 are
                // shown and level2 is hidden.
                level2.setVisibility(View.GONE);

                level3.setVisibility(View.VISIBLE);
                titleLevel3.setText("ارزش معاملاتی (ریال)");

                level4.setVisibility(View.VISIBLE);
                // GetTypelevel(0) falls into that method's final branch, which gives three rows.
                // Their positions 0 to 2 match the three maliType cases in Cal.
                DDAdapter adapterLevel4 = new DDAdapter(MohasbeAsnad.this, GetTypelevel(0), false,R.color.bg_Color_spinner3);
                spinnerLevel4.setAdapter(adapterLevel4);
                spinnerLevel4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // The position is stored rather than the id, because Cal switches on the
                        // position in the list.
                        maliType=position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
                break;
            case 1: {
                // Category 1 needs no typed value, so level3 and level4 are hidden. The level2
                // spinner lists the ten rows of GetTypelevel(1), which match the ten texts of
                // GetSayerData.
                level2.setVisibility(View.VISIBLE);
                titleLevel2.setText("انتخاب موضوع : ");
                DDAdapter adapterLevel2 = new DDAdapter(MohasbeAsnad.this, GetTypelevel(1), false,R.color.bg_Color_spinner2);
                spineerLevel2.setAdapter(adapterLevel2);
                spineerLevel2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Cal uses this position directly as an index into GetSayerData.
                        sayer=position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                level3.setVisibility(View.GONE);
                level4.setVisibility(View.GONE);
            }
            break;
            case 2: {
                level2.setVisibility(View.VISIBLE);
                titleLevel2.setText("انتخاب موضوع : ");
                // GetTypelevel(3) gives twelve rows, one for each of the twelve texts in
                // GetGheyreMaliData.
                DDAdapter adapterLevel2 = new DDAdapter(MohasbeAsnad.this, GetTypelevel(3), false,R.color.bg_Color_spinner2);
                spineerLevel2.setAdapter(adapterLevel2);
                spineerLevel2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // This writes the same sayer field as category 1. The listener attached
                        // last decides which list the index refers to.
                        sayer=position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                level3.setVisibility(View.GONE);
                level4.setVisibility(View.GONE);
            }
            break;
            default: {
                // For any other id, all three cards are hidden, and Cal also returns without
                // output.
                level2.setVisibility(View.GONE);
                level3.setVisibility(View.GONE);
                level4.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Shows either a computed breakdown (category 0) or a fixed text (categories 1 and 2) in the
     * result view. It hides the soft keyboard first.
     */
    private void Cal(int type) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        df.setGroupingUsed(true);
        df.setGroupingSize(3);
        TextView result=(TextView)findViewById(R.id.result);
        try
        {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus. The catch keeps the resulting
            // exception from stopping the calculation.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // sabtani starts at a fixed 50,000 that is added to every category 0 total. sabt, mali and
        // m are assigned on every path that reaches the final setText, as Java's
        // definite-assignment rule requires.
        double tahrir=600000,sabt,mali,sabtani=50000,m;
        String msg="";
        switch (type)
        {
            case 0:{
                // An empty field shows a prompt and returns, so the result text keeps its previous
                // content.
                if(cost.getText().length()!=0)
                {
                    // Commas added by the watcher are removed before Double.valueOf. Otherwise the
                    // grouped text would not parse.
                    double level3= Double.valueOf(cost.getText().toString().replace(",",""));
                    // tiered notary fee depending on the transaction value
                    switch (maliType)
                    {
                        case 0:{

                            // Each tier's base amount equals the previous tier's value at its
                            // upper bound, so the fee rises with no jumps. For example, 600,000 +
                            // 90,000,000 × 0.007 = 1,230,000 is the base of the next tier. With a
                            // value of 150,000,000, tahrir is 1,230,000 + 50,000,000 × 0.005 =
                            // 1,480,000.
                            if(level3<=10000000){
                                tahrir=600000;
                            }
                            else if(level3>10000000&&level3<=1*100000000){
                                tahrir=600000+(level3-10000000)*0.007;
                            }
                            else if(level3>1*100000000&&level3<=2*100000000){
                                tahrir=1230000+(level3-1*100000000)*0.005;
                            }
                            else if(level3>2*100000000&&level3<=5*100000000){
                                tahrir=1730000+(level3-2*100000000)*0.003;
                            }
                            else if(level3>5*100000000&&level3<=1000000000){
                                tahrir=2630000+(level3-5*100000000)*0.002;
                            }
                            else if(level3>1000000000&&level3<=3000000000.0){
                                // Bounds of three billion and above are written as double
                                // literals, because 3000000000 is outside the int range and would
                                // not compile as an int literal.
                                tahrir=3630000+(level3-1000000000)*0.001;
                            }
                            else if(level3>3000000000.0&&level3<=6000000000.0){
                                tahrir=5630000+(level3-3000000000.0)*0.0007;
                            }
                            else if(level3>6000000000.0&&level3<=10*1000000000.0){
                                tahrir=7730000+(level3-6*1000000000.0)*0.0005;
                            }
                            else if(level3>10*1000000000.0&&level3<=20*1000000000.0){
                                tahrir=9730000+(level3-10*1000000000.0)*0.0003;
                            }
                            else if(level3>20*1000000000.0&&level3<=100*1000000000.0){
                                tahrir=12730000+(level3-20*1000000000.0)*0.0002;
                            }
                            else {
                                // Above 100 billion there is no upper cap: each extra unit adds
                                // 0.00004 to the 28,730,000 base.
                                tahrir=28730000+(level3-100*1000000000.0)*0.00004;
                            }

                            // sabt is 0.5% of the typed value, and mali is 9% of tahrir. For
                            // 150,000,000 this gives sabt 750,000, mali 133,200, and m = 1,480,000
                            // + 750,000 + 50,000 + 133,200 = 2,413,200.
                            sabt=level3*0.005;
                            mali=tahrir*0.09;
                            m=tahrir+sabt+sabtani+mali;
                            // The citation text is the same in all three tables. It is appended
                            // after a blank line below the figures.
                            msg="(به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)";
                        }
                        break;case 1:{

                            // The second table has the same continuous shape: 300,000 + 8,000,000
                            // × 0.03 = 540,000 at 10,000,000. For a value of 5,000,000, tahrir is
                            // 300,000 + 3,000,000 × 0.03 = 390,000.
                            if(level3<=2000000){
                                tahrir=300000;
                            }
                            else if(level3>2000000&&level3<=10000000){
                                tahrir=300000+(level3-2000000)*0.030;
                            }
                            else if(level3>10000000&&level3<=200000000){
                                tahrir=540000+(level3-10000000)*0.005;
                            }
                            else if(level3>200000000&&level3<=1000000000){
                                tahrir=1490000+(level3-200000000)*0.003;
                            }
                            else {
                                tahrir=3890000+(level3-1000000000)*0.001;
                            }

                            sabt=level3*0.005;
                            mali=tahrir*0.09;
                            m=tahrir+sabt+sabtani+mali;
                            msg="(به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)";
                        }
                        break;case 2:{

                            // The third table is also continuous, reaching 1,800,000 at 10,000,000
                            // and 16,300,000 at 1,000,000,000. For 30,000,000, tahrir is 1,800,000
                            // + 20,000,000 × 0.1 = 3,800,000.
                            if(level3<=2000000){
                                tahrir=600000;
                            }
                            else if(level3>2000000&&level3<=10000000){
                                tahrir=600000+(level3-2000000)*0.15;
                            }
                            else if(level3>10000000&&level3<=50000000){
                                tahrir=1800000+(level3-10000000)*0.1;
                            }
                            else if(level3>50000000&&level3<=100000000){
                                tahrir=5800000+(level3-50000000)*0.05;
                            }
                            else if(level3>100000000&&level3<=200000000){
                                tahrir=8300000+(level3-100000000)*0.03;
                            }
                            else if(level3>200000000&&level3<=500000000){
                                tahrir=11300000+(level3-200000000)*0.01;
                            }
                            else if(level3>500000000&&level3<=1000000000){
                                tahrir=14300000+(level3-500000000)*0.004;
                            }
                            else {
                                tahrir=16300000+(level3-1000000000)*0.002;
                            }

                            sabt=level3*0.005;
                            mali=tahrir*0.09;
                            m=tahrir+sabt+sabtani+mali;
                            msg="(به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)";
                        }
                        break;default:{
                            // For any other maliType, every amount, including sabtani, is zero and
                            // msg stays empty. The result then shows a breakdown of zeros.
                            sabtani =sabt=mali=tahrir=m=0;
                        }
                    }

                }
                else
                {
                    // The return skips the shared result line, so no stale computed amounts are
                    // shown.
                    Toast.makeText(MohasbeAsnad.this,"ارزش معاملاتی را وارد کنید.",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Category 1 shows a precomputed text chosen by sayer and returns before the shared
            // formatting line.
            break;case 1:
                result.setText(GetSayerData().get(sayer));
                return;
            case 2:
                // Category 2 uses the same sayer index, but against the twelve-entry list.
                result.setText(GetGheyreMaliData().get(sayer));
                return;
            default:
                // With no known category, nothing is shown and the result view is left unchanged.
                return;
        }
        // Each amount is cut to a whole number by the long cast, not rounded, and then grouped.
        // For example, a sabt of 6,172.835 is shown as 6,172.
        result.setText("حق التحریر : "+ df.format((long)tahrir)+" ریال"+"\n"+"حق الثبت : "+df.format((long)sabt)+"\n"+"مالیات بر ارزش افزوده : "+df.format((long)mali)+" ریال"+"\n"+"هزینه ثبت آنی : "+df.format((long)sabtani)+" ریال"+"\n"+"مجموع هزینه ها : "+df.format((long)m)+"\n\n"+msg);
    }
    /**
     * The three top-level categories, in the order that ids 0, 1 and 2 follow in both switches.
     */
    private ArrayList<DrawerItem> GetTypeItem() {
        ArrayList<DrawerItem> result=new ArrayList<>();
        DrawerItem item1=new DrawerItem("اسنادمالی",0);
        result.add(item1);
        DrawerItem item2=new DrawerItem("اسنادغیر مالی",1);
        result.add(item2);
        DrawerItem item3=new DrawerItem("سایر",2);
        result.add(item3);
        return result;
    }
    /**
     * Builds the sub-choice rows for a level: 1 gives ten rows, 3 gives twelve, and any other
     * value gives three. Category 0 passes 0, and category 2 passes 3.
     */
    private ArrayList<DrawerItem> GetTypelevel(int type) {
        ArrayList<DrawerItem> result=new ArrayList<>();
        if(type==1)
        {
            // The order of these ten rows must match the order of the texts in GetSayerData. The
            // spinner position is the list index there.
            DrawerItem item0=new DrawerItem("وکالت نامه هایی که برای فروش ملک و یا صلح سرقفلی نباشد",0);
            result.add(item0);
            DrawerItem item1=new DrawerItem("وکالت نامه هایی که برای فروش ملک و یا صلح سرقفلی باشد",1);
            result.add(item1);
            DrawerItem item2=new DrawerItem("تنفیذ نامه،رضایت نامه،اقرار نامه،تعهد نامه،متمم قرداد،اقاله",2);
            result.add(item2);
            DrawerItem item3=new DrawerItem("تقسیم نامه برای هر واحد تقسیم مال منقول ونظیر خودرو و غیر منقول مانند زمین،آب و قطعه تفکیکی",3);
            result.add(item3);
            DrawerItem item4=new DrawerItem("تعهد نامه دانشجویی که به نفع مراکز آموزش عالی یا آموزش پرورش و صندوق های مربوط به آنها تنظیم می شود",4);
            result.add(item4);
            DrawerItem item5=new DrawerItem("وقف نامه",5);
            result.add(item5);
            DrawerItem item6=new DrawerItem("وصیت نامه",6);
            result.add(item6);
            DrawerItem item7=new DrawerItem("صلح دعاوی قراردادهای غیرمالی",7);
            result.add(item7);
            DrawerItem item8=new DrawerItem("تعویض یا ضم وثیقه",8);
            result.add(item8);
            DrawerItem item9=new DrawerItem("سایر اسناد غیرمالی",9);
            result.add(item9);
        }
        else if(type==3)
        {
            // The order of these twelve rows must match the order of the texts in
            // GetGheyreMaliData.
            DrawerItem item0=new DrawerItem("فک زمین یا فسخ سند",0);
            result.add(item0);
            DrawerItem item1=new DrawerItem("صدوراجرائیه",1);
            result.add(item1);
            DrawerItem item2=new DrawerItem("صدور اخطاریه",2);
            result.add(item2);
            DrawerItem item3=new DrawerItem("امور مربوط به قبوض سپرده",3);
            result.add(item3);
            DrawerItem item4=new DrawerItem("تهیه رونوشت از ثبت دفتر",4);
            result.add(item4);
            DrawerItem item5=new DrawerItem("تصدیق مطابقت رونوشت و کپی برابر بااصل",5);
            result.add(item5);
            DrawerItem item6=new DrawerItem("تصدیق مطابقت رونوشت و فتوکپی با اصل از اسناد و مدارک دفترخانه",6);
            result.add(item6);
            DrawerItem item7=new DrawerItem("تصدیق مطابقت فتوکپی با اصل اسناد مالکیت(موضوع بند ۲۹۹ مجموعه بخشنامه های ثبتی)در صورتی که توسط ذی نفع تهیه گردد",7);
            result.add(item7);
            DrawerItem item8=new DrawerItem("صدور گواهی علت عدم ثبت سند (موضوع بند ۹۸ مجموعه بخشنامه های ثبتی)",8);
            result.add(item8);
            DrawerItem item9=new DrawerItem("ثبت عزل یا استعقای وکیل و فسخ در حاشیه سند و ملاحظات ثبت دفتر",9);
            result.add(item9);
            DrawerItem item10=new DrawerItem("گواهی امضا",10);
            result.add(item10);
            DrawerItem item11=new DrawerItem("استعلام از سازمان ثبت یا سایر ادارات و پاسخ به استعلام",11);
            result.add(item11);
        }
        else
        {
            // The positions of these three rows are the maliType values that choose a tier table
            // in Cal.
            DrawerItem item0=new DrawerItem("اسناد رهنی،با حق استرداد و ذمه",0);
            result.add(item0);
            DrawerItem item1=new DrawerItem("اسناد اموال منقول",1);
            result.add(item1);
            DrawerItem item2=new DrawerItem("اسناد معاملات غیر منقول",2);
            result.add(item2);
        }




        return result;
    }
    /**
     * Builds a new list on every call, with ten fixed texts indexed by the category 1 spinner
     * position. Adding a row to GetTypelevel(1) without adding a text here would make get(sayer)
     * throw.
     */
    private ArrayList<String> GetSayerData() {
        ArrayList<String> result=new ArrayList<>();

        // Each text follows the same arithmetic as the computed branch: tahrir, plus 20,000, plus
        // 50,000, plus 9% of tahrir. Here that is 500,000 + 20,000 + 50,000 + 45,000 = 615,000.
        result.add("حق التحریر:500,000 ریال  \n حق الثبت 20,000 ریال\n هزینه ثبت آنی 50,000 ریال\n مالیات بر ارزش افزوده 45,000 ریال\n مجموع 615,000 ریال \n\n به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        result.add("حق التحریر: 1,000,000 ریال \n حق الثبت 20,000 ریال\n هزینه ثبت آنی 50,000 ریال\n مالیات بر ارزش افزوده 90,000 ریال\n مجموع 1,160,000 ریال \n\n به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        result.add("حق التحریر: 500,000 ریال \n" +
                "حق الثبت 20,000 \n" +
                " هزینه ثبت آنی 50,000 \n" +
                " مالیات بر ارزش افزوده 45,000 \n" +
                " مجموع 615,000 ریال \n" +
                " \n" +
                " به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        result.add("حق التحریر: 500,000 ریال\n" +
                "حق الثبت 20,000 \n" +
                " هزینه ثبت آنی 50,000 \n" +
                " مالیات بر ارزش افزوده 45,000 \n" +
                " مجموع 615,000 ریال \n" +
                "\n" +
                " به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        // The same pattern with a lower base: 200,000 + 20,000 + 50,000 + 18,000 = 288,000.
        result.add("حق التحریر: 200,000 ریال \n" +
                "حق الثبت 20,000 \n" +
                " هزینه ثبت آنی 50,000 \n" +
                " مالیات بر ارزش افزوده 18,000 \n" +
                " مجموع 288,000 ریال \n" +
                "\n" +
                " به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        // 2,000,000 + 20,000 + 50,000 + 180,000 = 2,250,000. The tax is again 9% of the first
        // amount.
        result.add("حق التحریر: 2,000,000 ریال \n" +
                "حق الثبت 20,000 \n" +
                " هزینه ثبت آنی 50,000 \n" +
                " مالیات بر ارزش افزوده 180,000 \n" +
                " مجموع 2,250,000 ریال \n" +
                "\n" +
                " به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        result.add("حق التحریر: 1,000,000 ریال\n" +
                "حق الثبت 20,000 \n" +
                " هزینه ثبت آنی 50,000 \n" +
                " مالیات بر ارزش افزوده 90,000 \n" +
                " مجموع 1,160,000 ریال \n" +
                "\n" +
                " به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        result.add("حق التحریر: 600,000 ریال \n" +
                "حق الثبت 20,000 \n" +
                " هزینه ثبت آنی 50,000 \n" +
                " مالیات بر ارزش افزوده 54,000 \n" +
                " مجموع 724,000 ریال \n" +
                "\n" +
                " به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        result.add("حق التحریر: 800,000 ریال \n" +
                "حق الثبت 20,000 \n" +
                " هزینه ثبت آنی 50,000 \n" +
                " مالیات بر ارزش افزوده 72,000 \n" +
                " مجموع 942,000 ریال \n" +
                "\n" +
                " به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        result.add("حق التحریر: 300,000 ریال \n" +
                "حق الثبت 20,000 \n" +
                " هزینه ثبت آنی 50,000 \n" +
                " مالیات بر ارزش افزوده 27,000 \n" +
                " مجموع 397,000 ریال \n" +
                "\n" +
                "به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید");

        return result;
    }
    /**
     * Builds twelve fixed texts indexed by the category 2 spinner position, in the same order as
     * GetTypelevel(3). These texts do not include the 50,000 amount, and some also leave out the
     * 20,000 one.
     */
    private ArrayList<String> GetGheyreMaliData() {
        ArrayList<String> result=new ArrayList<>();

        // Totals here are the amount plus 9%: 400,000 + 36,000 = 436,000.
        result.add("حق التحریر: 400,000 ریال \n" +
                "  مالیات بر ارزش افزوده 36,000 ریال\n" +
                " مجموع 436,000 ریال \n" +
                "\n" +
                "  (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        result.add("حق التحریر: 300,000 ریال \n" +
                "  مالیات بر ارزش افزوده 27,000 ریال\n" +
                " مجموع 327,000 ریال \n" +
                " \n" +
                " (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        result.add("حق التحریر: 100,000 ریال \n" +
                "   مالیات بر ارزش افزوده 9,000 ریال\n" +
                " مجموع 109,000 ریال \n" +
                "\n" +
                " (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        result.add("حق التحریر: 100,000 ریال \n" +
                "  مالیات بر ارزش افزوده 9,000 ریال\n" +
                " مجموع 109,000 ریال \n" +
                "\n" +
                "  (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        result.add("حق التحریر: 200,000 ریال \n" +
                " حق الثبت 20,000 ریال\n" +
                " مالیات بر ارزش افزوده 18,000 ریال\n" +
                " مجموع 238,000 ریال \n" +
                " \n" +
                " (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        // The smallest amounts: 10,000 + 2,000 + 900 = 12,900.
        result.add("حق التحریر: 10,000 ریال \n" +
                " حق الثبت 2,000 ریال\n" +
                "  مالیات بر ارزش افزوده 900 ریال\n" +
                " مجموع 12,900 ریال \n" +
                "\n" +
                "  (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        // 50,000 + 20,000 + 4,500 = 74,500. The tax is 9% of the first amount only.
        result.add("حق التحریر: 50,000 ریال \n" +
                " حق الثبت 20,000 ریال\n" +
                "  مالیات بر ارزش افزوده 4,500 ریال\n" +
                " مجموع 74,500 ریال \n" +
                "\n" +
                "  (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        result.add("حق التحریر: 20,000 ریال \n" +
                " حق الثبت 20,000 ریال\n" +
                "  مالیات بر ارزش افزوده 1,800 ریال\n" +
                " مجموع 41,800 ریال \n" +
                "\n" +
                "  (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");


        result.add("حق التحریر: 300,000 ریال \n" +
                "حق الثبت 20,000 ریال\n" +
                "  مالیات بر ارزش افزوده 27,000 ریال\n" +
                " مجموع 347,000 ریال \n" +
                " \n" +
                " (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        result.add("200,000 ریال \n" +
                "  مالیات بر ارزش افزوده 18,000 ریال\n" +
                " مجموع 218,000 ریال \n" +
                "\n" +
                "  (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");


        result.add("حق التحریر: 200,000 ریال \n" +
                " حق الثبت 20,000 ریال\n" +
                "  مالیات بر ارزش افزوده 18,000 ریال\n" +
                " مجموع 238,000 ریال \n" +
                "\n" +
                "  (به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");


        // Gives two totals rather than one: 100,000 + 9,000 + 100,000 + 100,000 = 309,000, and
        // 100,000 + 9,000 + 100,000 + 300,000 = 509,000.
        result.add("حق التحریر: 100,000 ریال \n" +
                "  مالیات بر ارزش افزوده 9,000 ریال\n" +
                " حق الثبت املاک روستایی 100,000 ریال \n" +
                " حق الثبت املاک شهری 100,000 ریال \n" +
                " حق الستعلام املاک روستایی 100,000 ریال \n" +
                " حق الستعلام املاک شهری 300,000 ریال\n" +
                " مجموع املاک روستایی 309,000 ریال\n" +
                " مجموع املاک شهری 509,000 ریال \n" +
                "\n" +
                "(به استناد بخشنامه ۹۰/۸۹۲۳۱ مورخ ۱۳۹۰/۰۵/۱۰ تعرفه حق التحریر دفاتر اسناد رسمی که در اجرای ماده ۵۴ قانون دفاتر اسناد رسمی و کانون سردفتران و دفتر یاران مورد تجدید نظر قرار گرفته و از تاریخ ۱۳۹۴/۰۵/۱۵ در کلیه دفاتر اسناد رسمی لازم اجرا گردید)");

        return result;
    }
}
