/*
 * Works out court fees in rials for one of four case types and shows the fee with its rule text in
 * a result view. A top spinner picks the type, and InitialViewWithType then shows only the cards
 * that type needs and wires the lower spinners so each pick is stored in a field. The amount field
 * puts thousands separators into its own text as the user types. Pressing calculate runs Cal,
 * which either applies a percentage or band formula to the amount or reads a fixed text from one
 * of two tables, using the stored picks as the index. The list builders and the tables must stay
 * in step, since every index is a position or an item number taken from those lists.
 */
package com.tortevex.didebanhashtom.LawCalculateFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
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
import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Picks are kept in fields rather than read from the spinners at click time, so Cal uses whatever
 * each listener last stored. Nothing resets these fields when the type changes, so an earlier pick
 * carries over if its spinner is not touched again.
 */
public class Dadresi extends Fragment {

    /**
     * The amount input. The watcher keeps it grouped with commas, so every reader must strip them
     * before parsing, as Cal does.
     */
    private EditText cost;
    /**
     * Root view of this fragment, used for later findViewById calls in InitialViewWithType and
     * Cal. It is set only in onCreateView, so those methods depend on that having run first.
     */
    private View v;
    /**
     * Held in a field so the watcher can remove and re-add itself while it rewrites the text it is
     * watching.
     */
    private TextWatcher mtxtWatcher;
    /**
     * Case number of the chosen top-level type, which Cal reads when the button is pressed. It
     * starts at 0, the financial case, until the spinner reports a pick.
     */
    private int type;
    /**
     * The first three hold positions in the stage or claim spinners, sayer the DrawerItem number of
     * the subject; all start at 0.
     */
    private int maliType;
    private int gheyreMoli1;
    private int gheyreMoli2;
    private int sayer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.dadresi, container, false);
        cost = (EditText) v.findViewById(R.id.editLevel3);
        // Only afterTextChanged does work. It replaces the whole text with a grouped form of the
        // same number.
        mtxtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText and append below are text changes themselves and would call this method
                // again without end, so the watcher is detached first and re-attached at the end.
                cost.removeTextChangedListener(mtxtWatcher);

                // The US locale makes the grouping separator a comma, which matches the
                // replace(",", "") that strips it here and in Cal. For example, typed "1234567"
                // becomes "1,234,567".
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                decimalFormat.setGroupingUsed(true);
                decimalFormat.setGroupingSize(3);

                String originalString = s.toString();
                // Deleting the last digit leaves an empty string, which is left alone here because
                // it cannot be parsed as a number.
                if(originalString.length()!=0){
                    // Clearing the field and then appending puts the cursor after the last digit
                    // of the new grouped text.
                    cost.setText("");
                    cost.append(decimalFormat.format(Long.parseLong(originalString.replace(",",""))) + "");
                }
                cost.addTextChangedListener(mtxtWatcher);

            }
        };

        cost.addTextChangedListener(mtxtWatcher);

        // This local shadows the field of the same name, which is why the listener writes
        // Dadresi.this.type.
        Spinner type = (Spinner) v.findViewById(R.id.type);
        DDAdapter adapter = new DDAdapter(getActivity(), GetTypeItem(), false, R.color.bg_Color_spinner1);
        type.setAdapter(adapter);
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is stored, not the position. The switches in InitialViewWithType and Cal
                // use the numbers GetTypeItem gives each item, and these differ from the list
                // order: the second row, criminal cheque, is case 2.
                Dadresi.this.type = (int) id;
                // Each pick rebuilds the visible cards and lower spinners for the new type.
                InitialViewWithType(Dadresi.this.type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(getActivity(), "nothing select", Toast.LENGTH_SHORT).show();
            }
        });


        Button Cal = (Button) v.findViewById(R.id.calculate);
        Cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the type field at click time, so the result always follows the last type
                // picked.
                Cal(Dadresi.this.type);
            }
        });
        return v;
    }

    /**
     * Cards used here: level2 holds a sub-type spinner, level3 holds the amount field, and level4
     * holds the stage spinner. Each case sets the visibility of the cards it depends on and
     * installs a fresh adapter and listener on each spinner it uses.
     */
    private void InitialViewWithType(int type) {
        CardView level2, level3, level4;
        TextView titleLevel2, tilteLevel3;
        Spinner spineerLevel2, spineerLevel4;

        level2 = (CardView) v.findViewById(R.id.level2);
        level3 = (CardView) v.findViewById(R.id.level3);
        level4 = (CardView) v.findViewById(R.id.level4);
        titleLevel2 = (TextView) v.findViewById(R.id.titleLevel2);
        tilteLevel3 = (TextView) v.findViewById(R.id.titleLevel3);
        spineerLevel2 = (Spinner) v.findViewById(R.id.spineerLevel2);
        spineerLevel4 = (Spinner) v.findViewById(R.id.spinnerLevel4);


        switch (type) {
            //type==0 mali
            case 0:
                level2.setVisibility(View.GONE);
                level3.setVisibility(View.VISIBLE);
                tilteLevel3.setText("بهای خواسته یا محکومٌ به (ریال)");
                level4.setVisibility(View.VISIBLE);
                // GetTypelevel(0) gives the six proceeding stages. Any argument other than 1 or 3
                // yields the same list.
                spineerLevel4.setAdapter(new DDAdapter(getActivity(), GetTypelevel(0), false, R.color.bg_Color_spinner3));
                spineerLevel4.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position 0 to 5 selects the rate branch in Cal's financial case.
                        maliType = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;

            //type==1 ghayremali
            case 1:
                level2.setVisibility(View.VISIBLE);
                titleLevel2.setText("نوع دعوای غیر مالی : ");
                // The nine non-financial claim kinds. The chosen position is the table row in Cal.
                spineerLevel2.setAdapter(new DDAdapter(getActivity(), GetTypelevel(1), false, R.color.bg_Color_spinner2));
                spineerLevel2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        gheyreMoli1 = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // No amount is asked for, because each fee for this type is a fixed entry in the
                // table.
                level3.setVisibility(View.GONE);

                level4.setVisibility(View.VISIBLE);
                // This is the same spinner the financial type uses. Installing this listener
                // replaces the financial one, so maliType keeps its last value until the financial
                // type is picked again.
                spineerLevel4.setAdapter(new DDAdapter(getActivity(), GetTypelevel(0), false, R.color.bg_Color_spinner3));
                spineerLevel4.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Stage position 0 to 5, used as the table column in Cal.
                        gheyreMoli2 = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;

            //type==2 chekkefari
            case 2:
                // The cheque fee depends only on the amount, so only the amount card is shown.
                level2.setVisibility(View.GONE);
                level3.setVisibility(View.VISIBLE);
                tilteLevel3.setText("مبلغ چک (ریال)");
                level4.setVisibility(View.GONE);


                break;

            //type==3        sayer   
            case 3:
                level2.setVisibility(View.VISIBLE);
                titleLevel2.setText("انتخاب موضوع : ");
                // The thirty other subjects are listed out of numeric order, which is why the
                // listener stores the id instead of the position.
                spineerLevel2.setAdapter(new DDAdapter(getActivity(), GetTypelevel(3), false, R.color.bg_Color_spinner2));
                spineerLevel2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The id matches the subject number that Cal maps into GetSayerData.
                        sayer = (int) id;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                level3.setVisibility(View.GONE);
                level4.setVisibility(View.GONE);

                break;
            // Reached for any id outside 0 to 3. It hides all three cards.
            default:
                level2.setVisibility(View.GONE);
                level3.setVisibility(View.GONE);
                level4.setVisibility(View.GONE);
        }
    }

    /**
     * Computes or looks up the fee for the given type case and writes it to the result view. For
     * the financial and cheque cases an empty amount shows a toast instead.
     */
    private void Cal(int type) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setGroupingSize(3);
        TextView result_text = (TextView) v.findViewById(R.id.result);
        // getCurrentFocus returns null when no view has focus, and the resulting exception is
        // caught here so the calculation still runs.
        try {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (type) {
            case 0:
                if (cost.getText().length() != 0) {

                    // Strips the commas the watcher inserted so that Double.valueOf receives plain
                    // digits.
                    double bahaaKhast = Double.valueOf(cost.getText().toString().replace(",", ""));

                    double reslt = 0;
                    String msg = "";

                    // maliType is a stage position from GetTypelevel(0). The first instance has
                    // two bands, the next two stages pay 4.5 percent, and the last three pay 5.5
                    // percent.
                    switch (maliType) {
                        case 0:
                            if (bahaaKhast <= 200000000) {
                                reslt = bahaaKhast * 0.025;
                            } else {
                                // 5,000,000 is 200,000,000 × 0.025, so the two bands meet at the
                                // limit without a jump. For 300,000,000 the fee is 5,000,000 +
                                // 100,000,000 × 0.035 = 8,500,000.
                                reslt = 5000000 + (bahaaKhast - 200000000) * 0.035;
                            }
                            msg="هزینه دادرسی در مرحله بدوی تا مبلغ دویست میلیون ریال " +
                                    "معادل دو و نیم درصد و مازاد بر آن " +
                                    "معادل سه و نیم درصد بهای خواسته " +
                                    "محاسبه میگردد.\n(قانون بودجه سال ۱۳۹۷ کل کشور)";
                            break;
                        case 1:
                            // For 100,000,000 the fee is 4,500,000.
                            reslt = 0.045 * bahaaKhast;
                            msg="هزینه دادرسی در مرحله واخواهی " +
                                    "و تجدید نظر معادل چهار و نیم درصد " +
                                    "بهای خواسته محاسبه میگردد.\n(قانون بودجه سال ۱۳۹۷ کل کشور)";
                            break;
                        case 2:
                            reslt = 0.045 * bahaaKhast;
                            msg="هزینه دادرسی در مرحله واخواهی " +
                                    "و تجدید نظر معادل چهار و نیم درصد " +
                                    "بهای خواسته محاسبه میگردد.\n(قانون بودجه سال ۱۳۹۷ کل کشور)";
                            break;
                        case 3:
                        case 4:
                        case 5:
                            // For 10,000,000 the fee is 550,000.
                            reslt = 0.055 * bahaaKhast;
                            msg="هزینه دادرسی در مرحله فرجام خواهی و " +
                                    "اعاده دادرسی و اعتراض ثالث معادل " +
                                    "پنج و نیم درصد بهای خواسته " +
                                    "محاسبه میگردد.\n(قانون بودجه سال ۱۳۹۷ کل کشور)";
                            break;
                    }
                    // The cast to long drops any fraction before formatting. For example, 1,001 ×
                    // 0.025 = 25.025 is shown as 25.
                    result_text.setText("هزینه دادرسی : " + decimalFormat.format((long)reslt)+" ریال"+ "\n\n" +msg);
                } else {
                    Toast.makeText(getActivity(), "بهای خواسته یا محکومٌ به را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                // The table is nine rows of six stages, read row by row. Claim kind 2 at stage 1
                // gives 2 × 6 + 1 = 13, the fourteenth entry.
                String results = this.GetGheyreMaliData().get(gheyreMoli1 * 6 + gheyreMoli2);
                result_text.setText(results);
                break;

            case 2:
                if (cost.getText().length() != 0) {
                    double bahaaKhast = Double.valueOf(cost.getText().toString().replace(",", ""));

                    double reslt = 0;
                    // These are flat fees by band. An amount of 5,000,000 falls in the second band
                    // and pays 360,000.
                    if (bahaaKhast <= 1000000) {
                        reslt = 60000;
                    } else if (bahaaKhast <= 10000000) {
                        reslt = 360000;
                    } else if (bahaaKhast <= 100000000) {
                        reslt = 760000;
                    } else {
                        // Only the part above 100,000,000 adds 0.1 percent. For 200,000,000 the
                        // fee is 760,000 + 100,000 = 860,000.
                        reslt = 760000 + (bahaaKhast - 100000000) * 0.001;
                    }
                    // The double is formatted without a cast, so up to three fraction digits can
                    // show. For 100,001,234 the fee shows as 760,001.234.
                    result_text.setText("هزینه دادرسی چک کیفری : " + decimalFormat.format(reslt) +
                            " ریال " + "\n" +
                            " بر اساس تعرفه های خدمات قضایی در سال 1396");
                } else {
                    Toast.makeText(getActivity(), "مبلغ چک کیفری را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                // sayer is the DrawerItem number, and GetSayerData is in the order of those numbers.
                // Number 25 is not used, so the numbers above it sit one place lower.
                result_text.setText(this.GetSayerData().get(sayer > 25 ? sayer - 1 : sayer));
                break;
        }
    }

    /**
     * The four top-level types in display order. The second DrawerItem argument is the case number
     * the switches use.
     */
    private ArrayList<DrawerItem> GetTypeItem() {
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();

        // Cheque is listed second but numbered 2, and non-financial is listed third but numbered
        // 1.
        drawerItems.add(new DrawerItem("مالی", 0));
        drawerItems.add(new DrawerItem("چک کیفری", 2));
        drawerItems.add(new DrawerItem("غیر مالی", 1));
        drawerItems.add(new DrawerItem("سایر", 3));

        return drawerItems;
    }

    /**
     * Returns the nine non-financial claim kinds for 1, the thirty other subjects for 3, and the
     * six proceeding stages for anything else. Cal indexes its tables by positions in these lists,
     * and by the DrawerItem numbers for 3, so adding, removing or reordering entries shifts every
     * fee read after it.
     */
    private ArrayList<DrawerItem> GetTypelevel(int type) {
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();
        if (type == 1) {
            // List position here is the row index into GetGheyreMaliData, so the order of these
            // nine lines fixes which row each kind reads.
            drawerItems.add(new DrawerItem("مربوط به اموال غیر منقول", 0));
            drawerItems.add(new DrawerItem("مربوط به امور تجاری و شرکتها", 1));
            drawerItems.add(new DrawerItem("مربوط به اسناد سجلی", 2));
            drawerItems.add(new DrawerItem("امور حسبی", 3));
            drawerItems.add(new DrawerItem("موضوع صلاحیت دادگاه خانواده و دستور موقت و تامین خواسته مربوط به آن", 4));
            drawerItems.add(new DrawerItem("تامین خواسته و دستور موقت", 5));
            drawerItems.add(new DrawerItem("اعتراض به آرای مراجع غیر دادگستری", 6));
            drawerItems.add(new DrawerItem("دعاوی قابل فرجام", 7));
            drawerItems.add(new DrawerItem("سایر دعاوی", 8));
        } else if (type == 3) {
            // The numbers run from 0 to 30 without 25, so there are thirty subjects. Each number
            // points at a GetSayerData entry after Cal's shift.
            drawerItems.add(new DrawerItem("هرگاه حداقل مجازات کمتر از نود و یک روز حبس و حداکثر آن یک سال یا مجازات جایگزین حبس باشد و به اختیار دادگاه جزای نقدی مورد حکم واقع شود", 2));
            drawerItems.add(new DrawerItem("هرگاه حداقل مجازات کمتر از نود و یک روز حبس و حداکثر آن بیشتر از یک سال یا مجازات جایگزین حبس باشد و به اختیار دادگاه جزای نقدی مورد حکم واقع شود", 3));
            drawerItems.add(new DrawerItem("بهای اوراق دادخواست و اظهارنامه و برگ اجراییه دادگاه ها وهیات های حل اختلاف موضوع قانون کار برای هر برگ", 0));
            drawerItems.add(new DrawerItem("در هر مورد که در قوانین حداکثر مجازات کمتر از نود و یک روز حبس ویا مجازات تعزیری موضوع تخلفات رانندگی یا مجازات جایگزین حبس باشد", 1));
            drawerItems.add(new DrawerItem("گواهی امضای مترجم دادگستری برای هر مورد", 6));
            drawerItems.add(new DrawerItem("هزینه پلمپ اوراق ترجمه شده توسط مترجم رسمی دادگستری", 7));
            drawerItems.add(new DrawerItem("تقدم شکایت کیفری", 4));
            drawerItems.add(new DrawerItem("تقدیم شکایت به دادسرای انتظامی قضات", 5));
            drawerItems.add(new DrawerItem("پروانه مترجم رسمی ، کارشناس رسمی،کارآموزان وکالت و کارشناسی مقیم مرکز هر استان در هر مورد", 10));
            drawerItems.add(new DrawerItem("پروانه کارآموزان وکالت وکارگشایان در سایر شهرستانها", 11));
            drawerItems.add(new DrawerItem("هزینه پلمپ گواهی صحت ترجمه یا مطابقت رونوشت وتصویر با اصل در هر مورد", 8));
            drawerItems.add(new DrawerItem("پروانه وکالت پایه یک", 9));
            drawerItems.add(new DrawerItem("تقدیم دادخواست به دیوان عدالت اداری: شعب تجدیدنظر", 14));
            drawerItems.add(new DrawerItem("در صورتی که قیمت خواسته در دعاوی مالی در موقع تقدیم دادخواست مشخص نباشد", 15));
            drawerItems.add(new DrawerItem("پروانه وکالت اتفاقی", 12));
            drawerItems.add(new DrawerItem("تقدیم دادخواست به دیوان عدالت اداری: شعب دیوان", 13));
            drawerItems.add(new DrawerItem("تطبیق اوراق با اصل آنها در دفاتر دادگاه ها و دیوان عدالت اداری وسایر مراجع", 18));
            drawerItems.add(new DrawerItem(" هزینه صدور گواهی از دفاتر مراجع قضایی", 19));
            drawerItems.add(new DrawerItem("هزینه اجرای موقت احکام در کلیه مراجع قضایی", 16));
            drawerItems.add(new DrawerItem("اعتراض و درخواست تجدید نظر از قرارهای قابل تجدید نظر در دادگاه و دیوان عالی کشور", 17));
            drawerItems.add(new DrawerItem("صدور گواهی عدم سوء پیشینه کیفری - نسخه های بعدی", 22));
            drawerItems.add(new DrawerItem("دادرسی در مرحله تجدید نظر از احکام کیفری", 23));
            drawerItems.add(new DrawerItem(" هزینه ابلاغ اظهار نامه و واخواست نامه در هر مورد", 20));
            drawerItems.add(new DrawerItem("هزینه صدور گواهی عدم سوء پیشینه کیفری - نسخه اول", 21));
            drawerItems.add(new DrawerItem("اعتراض شخص ثالث به اجرای احکام مدنی", 27));
            drawerItems.add(new DrawerItem("اعتراض به قرارهای قابل اعتراض دادسرا", 28));
            drawerItems.add(new DrawerItem("اجرای آراء و تصمیمات مراجع غیر دادگستری و هزینه اجرای", 24));
            drawerItems.add(new DrawerItem("تعرفه اجرای ماده ۴۷۷ قانون آیین دادرسی کیفری مصوب ۹۲/۱۲/۴", 26));
            drawerItems.add(new DrawerItem("درخواست تصویر از اوراق پرونده", 29));
            drawerItems.add(new DrawerItem("اعاده دادرسی کیفری در دیوان عالی کشور", 30));
        } else {
            // The order of these six stages is both the branch order in Cal's financial switch and
            // the column order of GetGheyreMaliData.
            drawerItems.add(new DrawerItem("بدوی", 0));
            drawerItems.add(new DrawerItem("واخواهی", 1));
            drawerItems.add(new DrawerItem("تجدید نظر", 2));
            drawerItems.add(new DrawerItem("اعاده دادرسی", 3));
            drawerItems.add(new DrawerItem("فرجام خواهی", 4));
            drawerItems.add(new DrawerItem("اعتراض ثالث", 5));
        }
        return drawerItems;
    }

    /**
     * One display string per subject, in the order of the DrawerItem numbers of GetTypelevel(3).
     */
    private ArrayList<String> GetSayerData() {
        ArrayList<String> Data = new ArrayList<>();
        // Index 0, for subject number 0, a fee per sheet.
        Data.add("20,000 ریال برای هر برگ \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        // Indexes 1 to 3 hold ranges, not single sums. The range text is shown as written and
        // nothing is computed from it.
        Data.add("از 3,300,000 ریال تا 33,000,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("از 33,000,000 ریال  تا 99,000,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("از 99,000,000 ریال تا 990,000,000 ریال\n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("100,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("300,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("300,000 ریال\n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("300,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("300,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("8,000,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("5,000,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("850,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("600,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("200,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("400,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("1,500,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("300,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("300,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("15,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("50,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("100,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("200,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("150,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("300,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        // Index 24, for subject number 24, the last index that equals its number.
        Data.add("از 1,000,000 ریال تا 1,800,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        // Index 25 holds subject number 26. Every number above 25 reads one place lower.
        Data.add("300,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("200,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("200,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        Data.add("50,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        // Index 29 holds subject number 30, the largest number, so the list must keep thirty
        // entries.
        Data.add("500,000 ریال \n" +
                " بر اساس تعرفه های خدمات قضایی در سال 1397");
        return Data;
    }

    /**
     * Fixed fee texts for non-financial claims, 54 entries laid out as nine rows of claim kinds in
     * GetTypelevel(1) order, each with six stages in GetTypelevel(0) order. Cal reads index kind ×
     * 6 + stage, so the last index is 8 × 6 + 5 = 53.
     */
    private ArrayList<String> GetGheyreMaliData() {
        ArrayList<String> Data = new ArrayList<>();
        // Row 0, claim kind 0, indexes 0 to 5.
        Data.add("1,000,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,200,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("0 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        // Row 1, indexes 6 to 11.
        Data.add("100,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,200,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("0 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        // Row 2, indexes 12 to 17.
        Data.add("750,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,200,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("0 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        // Row 3, indexes 18 to 23.
        Data.add("750,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,200,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        // Row 4, indexes 24 to 29.
        Data.add("400,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("600,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,000,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("0 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        // Row 5, indexes 30 to 35.
        Data.add("1,000,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("0 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("0 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        // Row 6, indexes 36 to 41.
        Data.add("1,200,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("0 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        // Row 7, indexes 42 to 47.
        Data.add("1,000,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        // Row 8, indexes 48 to 53. Adding a stage or a claim kind changes the multiplier of 6 in
        // Cal and shifts every row.
        Data.add("1,000,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,200,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,500,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("0 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        Data.add("1,800,000 ریال \n (بخشنامه مورخ 28/1/96 رئیس قوه قضاییه)");
        return Data;
    }


}
