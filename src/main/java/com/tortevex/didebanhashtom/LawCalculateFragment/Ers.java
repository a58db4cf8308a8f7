/*
 * Builds a calculator screen that splits an entered amount into fractional shares across the
 * groups counted on CustomSeekBar controls and the ticked AppCompatCheckBox items, then writes
 * each share into one TextView as a fraction, a percentage and an amount. onCreateView inflates
 * the layout and wires the collapsible sections, a digit-grouping watcher on the amount field and
 * the calculate button, then binds the count controls through IntialCountItem. Pressing calculate
 * passes the parsed amount to Cal, which picks a branch from CheckChild and the other counts,
 * derives the fractions, and hands them to SetResultLevel1, SetResultLevel2 or SetResultLevel3.
 * Those three share toFraction, GetPercentString and SetResultString, and read the same controls
 * again to divide a group's fraction by its weighted count and to choose singular or per-member
 * labels.
 */
package com.tortevex.didebanhashtom.LawCalculateFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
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

import com.tortevex.didebanhashtom.Component.CustomSeekBar;
import com.tortevex.didebanhashtom.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Ers extends Fragment {

    /**
     * Inflated root view, kept as a field so the click listeners and IntialCountItem can look up
     * child views after onCreateView has returned.
     */
    private View v;
    private TextView result;
    /**
     * Count controls read through GetProgress; all are null until IntialCountItem runs, so Cal and
     * the result writers depend on that call having happened first.
     */
    private CustomSeekBar zoje, boys, girl, bradarAbaveyni, dayiOmi, khaleOmi, baradarAbi, khaharAbiCount, baradarOmi, khaharOmi, khaharAbaveyni, dayiAbaveyni, khaleAbaveyni, amoAbaveyni, ameAbaveyni, amoAbi, ameAbi, dayiAbi, KhaleAbi, amoOmi, ameOmi;
    /**
     * Its checked id drives GetZojOrZojePercent, GetZojeYaZojeText and GetZojePercent; with
     * mojarad checked, all three fall to their default branches, giving 0 and an empty label.
     */
    private RadioGroup zojeState;
    /**
     * Ticked state of each box is read directly in Cal and in the Level2 counters; each ticked box
     * counts as one member, weighted 2 or 1 in the Abaveyni and Abi pools.
     */
    private AppCompatCheckBox jadOmi, jadeOmi, jadeAbi, jadAbi, pedar, madar;

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment returns this view and the framework attaches
        // it to the container itself.
        v = inflater.inflate(R.layout.ers, container, false);

        result = v.findViewById(R.id.result);
        zojeState = v.findViewById(R.id.zojestate);
        // The default selection is checked before the listener is registered, so the listener is
        // not called for it and jozeCount keeps whatever visibility the layout gives it.
        zojeState.check(R.id.mojarad);
        // jozeCount is shown only for the zoje option, the only state in which GetZojePercent and
        // GetZojeYaZojeText read the zoje count.
        zojeState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.zoje) {
                    v.findViewById(R.id.jozeCount).setVisibility(View.VISIBLE);
                } else {
                    v.findViewById(R.id.jozeCount).setVisibility(View.GONE);
                }
            }
        });
        // Each of the three section headers toggles its panel: a GONE panel becomes VISIBLE with
        // the up arrow, and any other state becomes GONE with the down arrow.
        final TextView lvl1 = v.findViewById(R.id.lvl1Title);
        lvl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is looked up on every click rather than cached; v stays the same
                // inflated root, so the lookup keeps finding the same view.
                View v1 = v.findViewById(R.id.lvl1);
                if (v1.getVisibility() == View.GONE) {
                    v1.setVisibility(View.VISIBLE);
                    lvl1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uparrow, 0, 0, 0);
                } else {
                    v1.setVisibility(View.GONE);
                    lvl1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.downarrow, 0, 0, 0);
                }
            }
        });
        final TextView lvl2 = v.findViewById(R.id.lvl2Title);
        lvl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v1 = v.findViewById(R.id.lvl2);
                if (v1.getVisibility() == View.GONE) {
                    v1.setVisibility(View.VISIBLE);
                    lvl2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uparrow, 0, 0, 0);
                } else {
                    v1.setVisibility(View.GONE);
                    lvl2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.downarrow, 0, 0, 0);
                }
            }
        });
        final TextView lvl3 = v.findViewById(R.id.lvl3Title);
        lvl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v1 = v.findViewById(R.id.lvl3);
                if (v1.getVisibility() == View.GONE) {
                    v1.setVisibility(View.VISIBLE);
                    lvl3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uparrow, 0, 0, 0);
                } else {
                    v1.setVisibility(View.GONE);
                    lvl3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.downarrow, 0, 0, 0);
                }
            }
        });
        // Declared final so the anonymous watcher and the calculate listener can both read the
        // same field.
        final EditText cost = v.findViewById(R.id.cost);
        // Rewrites the field on every edit so digits appear grouped by commas; the calculate
        // button strips those commas again before parsing.
        mtxtWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // The watcher detaches itself first because the setText and append below are edits
                // too; without this, afterTextChanged would fire again inside itself and recurse.
                cost.removeTextChangedListener(mtxtWatcher);

                // A US-locale NumberFormat uses commas every three digits, so 1234567 is shown as
                // 1,234,567.
                DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                formatter.setGroupingUsed(true);
                formatter.setGroupingSize(3);

                String text = s.toString();

                // An empty field is left untouched, since Long.parseLong would throw on an empty
                // string. Existing commas are stripped before parsing, so typing into 1,2345
                // yields 12345 and then 12,345.
                if (text.length() != 0) {
                    // The text is cleared and then appended rather than set directly.
                    cost.setText("");
                    cost.append("" + formatter.format(Long.parseLong(text.replace(",", ""))));
                }

                // Reattached only after both edits, so later keystrokes are formatted again.
                cost.addTextChangedListener(mtxtWatcher);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        // Registers the watcher built above; mtxtWatcher must be assigned before this line,
        // because the watcher body refers to the field and not to a local variable.
        cost.addTextChangedListener(mtxtWatcher);

        Button calBtn = v.findViewById(R.id.calculate);
        calBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the keyboard is best effort: getCurrentFocus can return null when nothing
                // holds focus, and any exception here is printed and the calculation still runs.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Commas added by the watcher are removed before parsing, so 2,500,000 becomes
                // 2500000.0. An empty field runs the calculation with 0, and SetResultString then
                // leaves out every amount line.
                if (cost.getText().length() != 0) {
                    Cal(Double.valueOf(cost.getText().toString().replace(",", "")));
                } else {
                    Cal(0);
                }
            }
        });
        // Count controls are bound last; the calculate listener cannot fire before the view is
        // returned, so the fields are set by the time Cal reads them.
        IntialCountItem();
        return v;
    }

    /**
     * Returns the fraction for the current radio selection: zoje gives 1/4, or 1/8 when isChildren
     * is true, and zoj gives 1/2, or 1/4; anything else gives 0. Callers compare the result with 0
     * and (double) 1 / 8 using ==, which matches only because the same constant expressions are
     * produced here.
     */
    private double GetZojOrZojePercent(boolean isChildren) {
        switch (zojeState.getCheckedRadioButtonId()) {
            case R.id.zoje:
                if (isChildren) {
                    return (double) 1 / 8;
                } else {
                    return (double) 1 / 4;
                }
            case R.id.zoj:
                if (isChildren) {
                    return (double) 1 / 4;
                } else {
                    return (double) 2 / 4;
                }
            default:
                return 0;
        }
    }

    /**
     * Dispatches on CheckChild: 0 handles the no-boys, no-girls cases, 1 the cases with at least
     * one boy, and 2 the girls-only cases. Only case 0 calls GetZojOrZojePercent with false. Every
     * branch ends in one SetResultLevel call, which replaces the text in result.
     */
    private void Cal(double cost) {
        switch (CheckChild()) {
            case 0: {
                double x;
                double y;
                double z;
                // With pedar or madar ticked, madar gets 1/6 when CheckHojb holds and 1/3
                // otherwise, and pedar takes what is left. Example: zoje (1/4), both ticked, no
                // CheckHojb gives y = 1/3 and x = 1 - (1/4 + 1/3) = 5/12. If pedar is unticked,
                // the else branch sets y = 1 - z, replacing the 1/6 or 1/3.
                if (pedar.isChecked() || madar.isChecked()) {
                    if (CheckHojb()) {
                        x = 0;
                        y = 0;
                        z = GetZojOrZojePercent(false);
                        if (madar.isChecked())
                            y = (double) 1 / 6;
                        if (pedar.isChecked())
                            x = 1 - (z + y);
                        else
                            y = 1 - z;
                    } else {
                        x = 0;
                        y = 0;
                        z = GetZojOrZojePercent(false);
                        if (madar.isChecked())
                            y = (double) 1 / 3;
                        if (pedar.isChecked())
                            x = 1 - (z + y);
                        else
                            y = 1 - z;
                    }
                    // x goes to the Father argument and y to Mother; the boy and girl arguments
                    // are 0, so no per-child lines appear.
                    SetResultLevel1(z, x, y, 0, 0, cost);
                } else {
                    // all is the remainder after the spouse fraction; every level 2 and level 3
                    // fraction below is scaled by it before being passed on, so the spouse share
                    // is never diluted.
                    double all = 1 - GetZojOrZojePercent(false);
                    double ah = 0;
                    double am = 0;
                    double aka = 0;
                    double omi = 0;
                    double oka = 0;
                    // Level 2 applies whenever any grandparent box or any sibling count is set,
                    // and takes priority over the uncle and aunt counts of level 3.
                    if (CheckLevel2()) {
                        // Omicount includes jadOmi and jadeOmi. With none on that side, the whole
                        // remainder goes to the Abaveyni parameter, and with none on the father's
                        // side (no Abaveyni or abi siblings, no jadAbi or jadeAbi) it all goes to
                        // the Omi parameter. Otherwise, with exactly one, the split is 5/6 to 1/6,
                        // unless that one is a grandparent box; then it is 2/3 to 1/3, the same as
                        // with two or more.
                        int Omicount = CountOmiLevel2();
                        if (Omicount == 0) {
                            oka = 1;
                            aka = 0;
                        } else if (CountAbaveyniLevel2() + CountAbiLevel2() == 0) {
                            oka = 0;
                            aka = 1;
                        } else if (Omicount == 1) {
                            if (!(jadOmi.isChecked() || jadeOmi.isChecked())) {
                                oka = (double) 5 / 6;
                                aka = (double) 1 / 6;
                            } else {
                                oka = (double) 2 / 3;
                                aka = (double) 1 / 3;
                            }
                        } else {
                            oka = (double) 2 / 3;
                            aka = (double) 1 / 3;
                        }
                        // oka is passed as the Abaveyni argument and aka as the Omi argument.
                        // Example: zoj (1/2), one bradarAbaveyni and one baradarOmi give Omicount
                        // 1, so 5/6 and 1/6 of all = 1/2, that is 5/12 and 1/12.
                        SetResultLevel2(GetZojOrZojePercent(false), oka * all, aka * all, cost);
                    } else {
                        // Recomputes the same remainder as before, so the value of all does not
                        // change here.
                        all = 1 - GetZojOrZojePercent(false);
                        // This branch is entered when any Abaveyni dayi, khale, amo or ame count
                        // is set; the Abi counts are consulted only for the splits inside it.
                        if (HaveAbaveyniAkhvalAndAam()) {
                            // OmiCountLeve3 selects among three cases: none, exactly one, or two
                            // or more Omi uncles and aunts. am feeds the amo and ame lines and ah
                            // the dayi and khale lines.
                            int Omicount = OmiCountLeve3();
                            if (Omicount == 0) {
                                int Abaveyni = CountAamAbaveyni();
                                if (Abaveyni == 0) {
                                    int Abi = CountAamAbi();
                                    if (Abi == 0) {
                                        am = 0;
                                        ah = 1;
                                    } else {
                                        // The Abaveyni side has only dayi or khale here, and the
                                        // amo or ame Abi take 2/3. SetResultLevel3 reaches them
                                        // only because CountAamAbaveyni is 0.
                                        am = (double) 2 / 3;
                                        ah = (double) 1 / 3;
                                    }
                                } else {
                                    int AkhvalAbaveyni = CountAkhvalAbaveyni();
                                    if (AkhvalAbaveyni == 0 && CountAkhvalAbi() == 0) {
                                        am = 1;
                                        ah = 0;
                                    } else {
                                        am = (double) 2 / 3;
                                        ah = (double) 1 / 3;
                                    }
                                }
                            } else if (Omicount == 1) {
                                aka = (double) 1 / 6;
                                omi = (double) 1 / 6;
                                int Abaveyni = CountAamAbaveyni();
                                if (Abaveyni == 0) {
                                    int Abi = CountAamAbi();
                                    if (Abi == 0) {
                                        am = 0;
                                        ah = (double) 5 / 6;
                                    } else {
                                        am = (double) 5 / 9;
                                        ah = (double) 5 / 18;
                                    }
                                } else {
                                    int AkhvalAbaveyni = CountAkhvalAbaveyni();
                                    if (AkhvalAbaveyni == 0 && CountAkhvalAbi() == 0) {
                                        am = (double) 5 / 6;
                                        ah = 0;
                                    } else {
                                        am = (double) 5 / 9;
                                        ah = (double) 5 / 18;
                                    }
                                }
                            } else {
                                // With two or more on the Omi side, that side takes 1/3 in total:
                                // all of it to one kind when the other is absent, otherwise 1/9 to
                                // dayi and khale and 2/9 to amo and ame.
                                int AkhvalOmi = CountAkhvalOmi();
                                if (AkhvalOmi == 0) {
                                    aka = (double) 1 / 3;
                                    omi = 0;
                                } else {
                                    int AamOmi = CountAamOmi();
                                    if (AamOmi == 0) {
                                        aka = 0;
                                        omi = (double) 1 / 3;
                                    } else {
                                        omi = (double) 1 / 9;
                                        aka = (double) 2 / 9;
                                    }
                                }
                                // The other 2/3 is split in the same way: all of it to one kind,
                                // or 4/9 and 2/9 when both are present, since 2/3 × 2/3 = 4/9 and
                                // 2/3 × 1/3 = 2/9.
                                int AkhvalAbaveyni = CountAkhvalAbaveyni();
                                if (AkhvalAbaveyni != 0) {
                                    if (CountAamAbaveyni() == 0 && CountAamAbi() == 0) {
                                        am = 0;
                                        ah = (double) 2 / 3;
                                    } else {
                                        am = (double) 4 / 9;
                                        ah = (double) 2 / 9;
                                    }
                                } else {
                                    int AkhvalAbi = CountAkhvalAbi();
                                    if (AkhvalAbi == 0) {
                                        am = (double) 2 / 3;
                                        ah = 0;
                                    } else {
                                        am = (double) 4 / 9;
                                        ah = (double) 2 / 9;
                                    }
                                }
                            }
                            // Arguments are positional: am goes to AamAbi, ah to AkhvalAbi, aka to
                            // the parameter printed for amoOmi and ameOmi, and omi to the
                            // parameter printed for dayiOmi and khaleOmi.
                            SetResultLevel3(GetZojOrZojePercent(false), am * all, ah * all, aka * all, omi * all, cost);
                        } else {
                            // Reached only when no Abaveyni uncle or aunt count is set, so every
                            // father-side line comes from the Abi counts.
                            if (HaveAbiLevel3()) {
                                int Omicount = OmiCountLeve3();
                                if (Omicount == 0) {
                                    int Abi = CountAamAbi();
                                    if (Abi == 0) {
                                        am = 0;
                                        ah = 1;
                                    } else {
                                        int AkhvalAbi = CountAkhvalAbi();
                                        if (AkhvalAbi == 0) {
                                            am = 1;
                                            ah = 0;
                                        } else {
                                            am = (double) 2 / 3;
                                            ah = (double) 1 / 3;
                                        }
                                    }
                                } else if (Omicount == 1) {
                                    //در این حالت سهمی تعیین نمی شود
                                    int Abi = CountAamAbi();
                                    if (Abi != 0) {
                                        CountAkhvalAbi();
                                    }
                                } else {
                                    // The same 1/3 Omi rule as the Abaveyni branch above; the 2/3
                                    // then goes entirely to dayi and khale Abi when no amo or ame
                                    // Abi is counted.
                                    int AkhvalOmi = CountAkhvalOmi();
                                    if (AkhvalOmi == 0) {
                                        aka = (double) 1 / 3;
                                        omi = 0;
                                    } else {
                                        int AamOmi = CountAamOmi();
                                        if (AamOmi == 0) {
                                            aka = 0;
                                            omi = (double) 1 / 3;
                                        } else {
                                            omi = (double) 1 / 9;
                                            aka = (double) 2 / 9;
                                        }
                                    }
                                    int AkhvalAbi = CountAkhvalAbi();
                                    if (AkhvalAbi == 0) {
                                        am = (double) 2 / 3;
                                        ah = 0;
                                    } else {
                                        int AamAbi = CountAamAbi();
                                        if (AamAbi == 0) {
                                            ah = (double) 2 / 3;
                                            am = 0;
                                        } else {
                                            am = (double) 4 / 9;
                                            ah = (double) 2 / 9;
                                        }
                                    }
                                }
                                SetResultLevel3(GetZojOrZojePercent(false), am * all, ah * all, aka * all, omi * all, cost);
                            } else {
                                // No uncle or aunt on the father's side at all. With no Omi counts
                                // either, the whole amount goes to the spouse option when one is
                                // selected; SetResultLevel1 divides 1 by the zoje count, so two
                                // give 1/2 each. With no spouse option selected, nothing is
                                // written and the previous result stays on screen.
                                int Omicount = OmiCountLeve3();
                                if (Omicount == 0) {
                                    if (GetZojOrZojePercent(false) != 0)
                                        SetResultLevel1(1, 0, 0, 0, 0, cost);
                                } else {
                                    // Omi counts only: the whole remainder goes to dayi and khale
                                    // when no amo or ame is counted, to amo and ame when no dayi
                                    // or khale is counted, and otherwise 2/3 to amo and ame and
                                    // 1/3 to dayi and khale.
                                    int AamOmi = CountAamOmi();
                                    if (AamOmi == 0) {
                                        aka = 0;
                                        omi = 1;
                                    } else {
                                        int AkhvalOmi = CountAkhvalOmi();
                                        if (AkhvalOmi == 0) {
                                            omi = 0;
                                            aka = 1;
                                        } else {
                                            aka = (double) 2 / 3;
                                            omi = (double) 1 / 3;
                                        }
                                    }
                                    // Father-side arguments are zero, so SetResultLevel3 prints
                                    // only the spouse line and the Omi lines.
                                    SetResultLevel3(GetZojOrZojePercent(false), 0 * all, 0 * all, aka * all, omi * all, cost);
                                }
                            }
                        }
                    }

                }
                break;
            }
            case 1: {
                // Each boy counts as two units and each girl as one. Each boy receives 2·d/c and
                // each girl d/c, so the child shares add up to d.
                double c = 2 * boys.GetProgress() + girl.GetProgress();//تعداد اولاد اعم از دختر و پسر
                double zojeh = GetZojOrZojePercent(true);
                // pedar and madar each take a fixed 1/6 here, or 0 when unticked. Example: zoje
                // (1/8), both ticked, one boy and one girl give c = 3 and d = 13/24, so the boy
                // gets 13/36 and the girl 13/72.
                double abvn = 1 * (double) 1 / 6;
                double maman = 1 * (double) 1 / 6;
                if (!pedar.isChecked()) {
                    abvn = 0;
                }
                if (!madar.isChecked()) {
                    maman = 0;
                }
                double d = 1 - zojeh - abvn - maman;//باقیمانده ترکه برای اولاد
                // With no girls, 0 is passed for the girl share, so SetResultLevel1 prints no girl
                // line.
                if (girl.GetProgress() == 0) {
                    SetResultLevel1(zojeh, abvn, maman, 2 * (d / c), 0, cost);
                } else {
                    SetResultLevel1(zojeh, abvn, maman, 2 * (d / c), d / c, cost);
                }
                break;
            }
            // Girls only, since boys are 0 here. Fractions come from fixed tables keyed on z being
            // 0, 1/8, or anything else (1/4 for zoj with children), and are split by the number of
            // girls, c.
            case 2: {
                double z = 0;//زوجیت
                double a = 0;//سهم هر دختر
                double b = 0;//سهم پدر یا مادر
                int c = girl.GetProgress();//تعداد دختر
                double zojeh = GetZojOrZojePercent(true);

                // Two or more girls.
                if (c > 1) {
                    if (pedar.isChecked() && madar.isChecked()) {
                        if (CheckHojb()) {
                            double alldata;//سهم کل دختران
                            double alldatawithoutwwz = (double) 5 / 8;//سهم کل دختران بدون زوجیت
                            z = zojeh;
                            if (z == 0) {
                                // Example: with CheckHojb and no spouse option, each of c girls
                                // gets (5/8)/c, pedar 5/24 and madar 1/6, and 15/24 + 5/24 + 4/24
                                // = 1.
                                a = alldatawithoutwwz / c;
                                b = (double) 5 / 24;
                            } else if (z == (double) 1 / 8) {
                                alldata = (double) 13 / 24;
                                a = (alldata) / c;
                                b = (double) 1 / 6;
                            } else {
                                alldata = (double) 10 / 24;
                                a = (alldata) / c;
                                b = (double) 1 / 6;
                            }
                            // The Father argument is b, while madar is passed a fixed 1/6 on every
                            // row of this table.
                            SetResultLevel1(z, b, (double) 1 / 6, 0, a, cost);
                        } else {
                            double alldata;//سهم کل دختران
                            // The girls' total is written as a decimal near 2/3, so with no spouse
                            // option and two girls each gets about 1/3, and both parents 1/6.
                            double alldatawithoutwwz = 0.6666666667;//سهم کل دختران بدون زوجیت
                            z = zojeh;
                            if (z == 0) {
                                a = alldatawithoutwwz / c;
                                b = (double) 1 / 6;
                            } else if (z == (double) 1 / 8) {
                                alldata = (double) 13 / 24;
                                a = (alldata) / c;
                                b = (double) 1 / 6;
                            } else {
                                alldata = (double) 10 / 24;
                                a = (alldata) / c;
                                b = (double) 1 / 6;
                            }
                            SetResultLevel1(z, b, b, 0, a, cost);
                        }
                    } else if (pedar.isChecked() && !madar.isChecked()) {
                        // Only pedar ticked: girls take 3/4 and pedar 1/4 with no spouse option;
                        // with 1/8, girls take 21/32 and pedar 7/32, since 1/8 + 21/32 + 7/32 = 1;
                        // otherwise girls take 7/12 and pedar 1/6.
                        double alldata = (double) 3 / 4;//سهم کل دختران

                        z = zojeh;
                        if (z == 0) {
                            a = alldata / c;
                            b = (double) 1 / 4;
                        } else if (z == (double) 1 / 8) {
                            alldata = (double) 21 / 32;
                            a = (alldata) / c;
                            b = (double) 7 / 32;
                        } else {
                            alldata = (double) 7 / 12;
                            a = (alldata) / c;
                            b = (double) 1 / 6;
                        }
                        SetResultLevel1(z, b, 0, 0, a, cost);
                    } else if (!pedar.isChecked() && madar.isChecked()) {
                        // Same table as the pedar-only case, with b passed as the Mother argument
                        // instead.
                        double alldata = (double) 3 / 4;//سهم کل دختران

                        z = zojeh;
                        if (z == 0) {
                            a = alldata / c;
                            b = (double) 1 / 4;
                        } else if (z == (double) 1 / 8) {
                            alldata = (double) 21 / 32;
                            a = (alldata) / c;
                            b = (double) 7 / 32;
                        } else {
                            alldata = (double) 7 / 12;
                            a = (alldata) / c;
                            b = (double) 1 / 6;
                        }
                        SetResultLevel1(z, 0, b, 0, a, cost);
                    } else {
                        // With neither parent ticked, the girls split the remainder equally; for
                        // example, zoje (1/8) and three girls give 7/24 each.
                        double alldata = 1 - zojeh;
                        a = alldata / c;
                        SetResultLevel1(zojeh, 0, 0, 0, a, cost);
                    }

                } else {
                    // Exactly one girl, because case 2 guarantees a nonzero girl count and c > 1
                    // has failed; dividing by c is then dividing by 1.
                    if (pedar.isChecked() && madar.isChecked()) {
                        double m;//سهم مادر
                        z = zojeh;
                        if (CheckHojb()) {
                            if (z == 0) {
                                b = (double) 5 / 24;
                                // With CheckHojb and no spouse option, the split is pedar 5/24,
                                // the girl 5/8 and madar 1/6, which add up to 1.
                                a = (double) 5 / 8 / c;
                                m = (double) 1 / 6;
                            } else if (z != (double) 1 / 8) {
                                a = (double) 10 / 24 / c;
                                m = (double) 1 / 6;
                                b = (double) 1 / 6;
                            } else {
                                b = 0.17708333333333334;
                                a = (double) 17 / 32 / c;
                                m = (double) 1 / 6;
                            }
                        } else if (z == 0) {
                            // Without CheckHojb and no spouse option, both parents get 1/5 and the
                            // girl 3/5. With 1/8 they get 7/40, 7/40 and 21/40, since 35/40 + 1/8
                            // = 1.
                            b = (double) 1 / 5;
                            m = (double) 1 / 5;
                            a = (double) 3 / 5 / c;
                        } else if (z == (double) 1 / 8) {
                            b = (double) 7 / 40;
                            m = (double) 7 / 40;
                            a = (double) 21 / 40 / c;
                        } else {
                            a = (double) 10 / 24 / c;
                            m = (double) 1 / 6;
                            b = (double) 1 / 6;
                        }
                        SetResultLevel1(z, b, m, 0, a, cost);
                    } else if (pedar.isChecked() && !madar.isChecked()) {
                        // A single girl with only pedar: 3/4 and 1/4; with 1/8, 21/32 and 7/32;
                        // otherwise 9/16 and 3/16, and adding the 1/4 gives 4/16 + 9/16 + 3/16 =
                        // 1.
                        z = zojeh;
                        if (z == 0) {
                            a = (double) 3 / 4 / c;
                            b = (double) 1 / 4;
                        } else if (z == (double) 1 / 8) {
                            a = (double) 21 / 32 / c;
                            b = (double) 7 / 32;
                        } else {
                            a = (double) 9 / 16 / c;
                            b = (double) 3 / 16;
                        }
                        SetResultLevel1(z, b, 0, 0, a, cost);
                    } else if (!pedar.isChecked() && madar.isChecked()) {
                        // Same table as pedar-only, passed as the Mother argument.
                        z = zojeh;
                        if (z == 0) {
                            a = (double) 3 / 4 / c;
                            b = (double) 1 / 4;
                        } else if (z == (double) 1 / 8) {
                            a = (double) 21 / 32 / c;
                            b = (double) 7 / 32;
                        } else {
                            a = (double) 9 / 16 / c;
                            b = (double) 3 / 16;
                        }
                        SetResultLevel1(z, 0, b, 0, a, cost);
                    } else {
                        double alldata = 1 - zojeh;
                        a = alldata / c;
                        SetResultLevel1(zojeh, 0, 0, 0, a, cost);
                    }
                }

                break;
            }
        }
    }

    /**
     * Any boy returns 1 whatever the girl count; 2 means girls only, and 0 means neither.
     */
    private int CheckChild() {
        if (boys.GetProgress() == 0) {
            if (girl.GetProgress() == 0) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }


    /**
     * True when any grandparent box is ticked or any sibling count is above zero; Cal uses this to
     * choose level 2 over level 3.
     */
    private boolean CheckLevel2() {
        return jadAbi.isChecked() || jadeAbi.isChecked() || jadOmi.isChecked() || jadeOmi.isChecked() || khaharAbaveyni.GetProgress() > 0 || bradarAbaveyni.GetProgress() > 0 || baradarAbi.GetProgress() > 0 || khaharAbiCount.GetProgress() > 0 || baradarOmi.GetProgress() > 0 || khaharOmi.GetProgress() > 0;
    }

    /**
     * True when any of the four Abaveyni uncle and aunt counts is above zero.
     */
    private boolean HaveAbaveyniAkhvalAndAam() {
        return dayiAbaveyni.GetProgress() + khaleAbaveyni.GetProgress() + amoAbaveyni.GetProgress() + ameAbaveyni.GetProgress() > 0;
    }

    /**
     * Chooses the pool in SetResultLevel2: Abaveyni siblings, when present, take the Abaveyni
     * share and the Abi siblings get no line.
     */
    private boolean haveAbaveyniLevel2() {
        return bradarAbaveyni.GetProgress() + khaharAbaveyni.GetProgress() > 0 ? true : false;
    }

    /**
     * True when any Abi uncle or aunt count is set; checked only after HaveAbaveyniAkhvalAndAam
     * has failed.
     */
    private boolean HaveAbiLevel3() {
        return dayiAbi.GetProgress() + KhaleAbi.GetProgress() + amoAbi.GetProgress() + ameAbi.GetProgress() > 0;
    }

    /**
     * amo counts double: one amo and two ame make 4 units. SetResultLevel3 then gives amo 2 units
     * and each ame 1, so an AamAbi of 2/3 becomes 1/3 for the amo and 1/6 for each ame.
     */
    private int CountAamAbaveyni() {
        return amoAbaveyni.GetProgress() * 2 + ameAbaveyni.GetProgress();
    }

    /**
     * Same two-to-one weighting for the Abi counts, used as the denominator when no Abaveyni amo
     * or ame exists.
     */
    private int CountAamAbi() {
        return amoAbi.GetProgress() * 2 + ameAbi.GetProgress();
    }

    /**
     * Unweighted: each dayi and each khale gets an equal part of the AkhvalAbi share.
     */
    private int CountAkhvalAbaveyni() {
        return dayiAbaveyni.GetProgress() + khaleAbaveyni.GetProgress();
    }

    private int CountAkhvalAbi() {
        return dayiAbi.GetProgress() + KhaleAbi.GetProgress();
    }

    /**
     * Unweighted sum used as the divisor for each dayiOmi and khaleOmi line.
     */
    private int CountAkhvalOmi() {
        return dayiOmi.GetProgress() + khaleOmi.GetProgress();
    }

    /**
     * Unweighted, so amoOmi and ameOmi get equal parts, unlike the two-to-one weighting on the
     * other side.
     */
    private int CountAamOmi() {
        return amoOmi.GetProgress() + ameOmi.GetProgress();
    }

    /**
     * Total of all four Omi counts; Cal only distinguishes 0, 1, and more than 1.
     */
    private int OmiCountLeve3() {
        return amoOmi.GetProgress() + ameOmi.GetProgress() + dayiOmi.GetProgress() + khaleOmi.GetProgress();

    }

    /**
     * True for two or more bradarAbaveyni, or exactly one together with at least two
     * khaharAbaveyni; one of each gives false. When true, madar's fraction drops from 1/3 to 1/6
     * in case 0.
     */
    private boolean CheckHojb() {//اگر چند برادر یا 1 برادر و چند خواهر ابوینی داشت
        if (bradarAbaveyni.GetProgress() > 1) {
            return true;
        } else return bradarAbaveyni.GetProgress() == 1 && khaharAbaveyni.GetProgress() > 1;
    }

    /**
     * Each nonzero argument adds one block, and zero arguments are skipped. boy and girl are
     * already per-person values. Amounts are cost × share truncated to a whole number by the
     * (long) cast, then grouped with commas. The spouse argument also appends a second note line.
     */
    private void SetResultLevel1(double zojOrZoje, double Father, double Mother, double boy, double girl, double cost) {
        String note = "به استناد مواد 906 تا 915 قانون مدنی \n";
        String resultstring = "";
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.setGroupingUsed(true);
        formatter.setGroupingSize(3);
        if (zojOrZoje != 0) {
            note = note + "و به استناد مواد 940 تا 949 قانون مدنی \n";
            // The spouse value goes through GetZojePercent first, so 1/8 with two zoje is printed
            // as 1/16 per person.
            resultstring = resultstring + SetResultString(GetZojeYaZojeText(), GetPercentString(GetZojePercent(zojOrZoje) * 100), toFraction(GetZojePercent(zojOrZoje), 1000), formatter.format((long) (cost * GetZojePercent(zojOrZoje))));
        }
        if (Father != 0) {
            resultstring = resultstring + SetResultString("سهم پدر : ", GetPercentString(Father * 100), toFraction(Father, 1000), formatter.format((long) (cost * Father)));
        }
        if (Mother != 0) {
            resultstring = resultstring + SetResultString("سهم مادر : ", GetPercentString(Mother * 100), toFraction(Mother, 1000), formatter.format((long) (cost * Mother)));
        }

        if (boy != 0) {
            // Singular or per-member wording follows the boys count, not the share value.
            if (boys.GetProgress() == 1) {
                resultstring = resultstring + SetResultString("سهم پسر : ", GetPercentString(boy * 100), toFraction(boy, 1000), formatter.format((long) (cost * boy)));
            } else {
                resultstring = resultstring + SetResultString("سهم هر پسر : ", GetPercentString(boy * 100), toFraction(boy, 1000), formatter.format((long) (cost * boy)));
            }
        }
        if (girl != 0) {
            // The girl parameter hides the field, so this.girl reads the count control.
            if (this.girl.GetProgress() == 1) {
                resultstring = resultstring + SetResultString("سهم دختر : ", GetPercentString(girl * 100), toFraction(girl, 1000), formatter.format((long) (cost * girl)));
            } else {
                resultstring = resultstring + SetResultString("سهم هر دختر : ", GetPercentString(girl * 100), toFraction(girl, 1000), formatter.format((long) (cost * girl)));
            }
        }
        result.setText(resultstring + "\n" + note);

    }

    /**
     * The AamAbi value is divided among Abaveyni amo and ame using the two-to-one weight, and the
     * Abi amo and ame get a line only when no Abaveyni amo or ame is counted. The AkhvalAbi value
     * works the same way, unweighted. The spouse fraction here searches denominators up to 100.
     */
    private void SetResultLevel3(double zojOrZoje, double AamAbi, double AkhvalAbi, double Akhvalomi, double Aamomi, double cost) {
        String note = "به استناد مواد 928 تا 939 قانون مدنی \n";
        String resultstring = "";
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.setGroupingUsed(true);
        formatter.setGroupingSize(3);
        if (zojOrZoje != 0) {
            note = note + "و به استناد مواد 940 تا 949 قانون مدنی \n";
            resultstring = resultstring + SetResultString(GetZojeYaZojeText(), GetPercentString(GetZojePercent(zojOrZoje) * 100), toFraction(GetZojePercent(zojOrZoje), 100), formatter.format((long) (cost * GetZojePercent(zojOrZoje))));
        }
        if (AamAbi != 0) {
            if (amoAbaveyni.GetProgress() > 0) {
                if (amoAbaveyni.GetProgress() == 1) {
                    // 2·AamAbi/CountAamAbaveyni is each amo's part, so amo lines show double the
                    // ame lines.
                    resultstring = resultstring + SetResultString("سهم عمو ابوینی : ", GetPercentString(2 * (AamAbi * 100) / (double) CountAamAbaveyni()), toFraction(2 * (AamAbi / (double) CountAamAbaveyni()), 1000), formatter.format((long) (cost * 2 * AamAbi / (double) CountAamAbaveyni())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر عمو ابوینی : ", GetPercentString(2 * (AamAbi * 100) / (double) CountAamAbaveyni()), toFraction(2 * (AamAbi / (double) CountAamAbaveyni()), 1000), formatter.format((long) (cost * 2 * AamAbi / (double) CountAamAbaveyni())));
                }
            }
            if (ameAbaveyni.GetProgress() > 0) {
                if (ameAbaveyni.GetProgress() == 1) {
                    resultstring = resultstring + SetResultString("سهم عمه ابوینی : ", GetPercentString((AamAbi * 100) / (double) CountAamAbaveyni()), toFraction(AamAbi / (double) CountAamAbaveyni(), 1000), formatter.format((long) (cost * AamAbi / (double) CountAamAbaveyni())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر عمه ابوینی : ", GetPercentString((AamAbi * 100) / (double) CountAamAbaveyni()), toFraction(AamAbi / (double) CountAamAbaveyni(), 1000), formatter.format((long) (cost * AamAbi / (double) CountAamAbaveyni())));
                }
            }
            // Falls back to the Abi amo and ame only when the Abaveyni pool is empty, which keeps
            // both pools from claiming the same share.
            if (CountAamAbaveyni() == 0) {
                if (amoAbi.GetProgress() > 0) {
                    if (amoAbi.GetProgress() == 1) {
                        resultstring = resultstring + SetResultString("سهم عمو ابی : ", GetPercentString(2 * (AamAbi * 100) / (double) CountAamAbi()), toFraction(2 * (AamAbi / (double) CountAamAbi()), 1000), formatter.format((long) (cost * 2 * AamAbi / (double) CountAamAbi())));
                    } else {
                        resultstring = resultstring + SetResultString("سهم هر عمو ابی : ", GetPercentString(2 * (AamAbi * 100) / (double) CountAamAbi()), toFraction(2 * (AamAbi / (double) CountAamAbi()), 1000), formatter.format((long) (cost * 2 * AamAbi / (double) CountAamAbi())));
                    }
                }
                if (ameAbi.GetProgress() > 0) {
                    if (ameAbi.GetProgress() == 1) {
                        resultstring = resultstring + SetResultString("سهم عمه ابی : ", GetPercentString((AamAbi * 100) / (double) CountAamAbi()), toFraction(AamAbi / (double) CountAamAbi(), 1000), formatter.format((long) (cost * AamAbi / (double) CountAamAbi())));
                    } else {
                        resultstring = resultstring + SetResultString("سهم هر عمه ابی : ", GetPercentString((AamAbi * 100) / (double) CountAamAbi()), toFraction(AamAbi / (double) CountAamAbi(), 1000), formatter.format((long) (cost * AamAbi / (double) CountAamAbi())));
                    }
                }
            }
        }

        if (AkhvalAbi != 0) {
            if (dayiAbaveyni.GetProgress() > 0) {
                if (dayiAbaveyni.GetProgress() == 1) {
                    resultstring = resultstring + SetResultString("سهم دایی ابوینی : ", GetPercentString(AkhvalAbi * 100 / (double) CountAkhvalAbaveyni()), toFraction(AkhvalAbi / (double) CountAkhvalAbaveyni(), 1000), formatter.format((long) (cost * AkhvalAbi / (double) CountAkhvalAbaveyni())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر دایی ابوینی : ", GetPercentString(AkhvalAbi * 100 / (double) CountAkhvalAbaveyni()), toFraction(AkhvalAbi / (double) CountAkhvalAbaveyni(), 1000), formatter.format((long) (cost * AkhvalAbi / (double) CountAkhvalAbaveyni())));
                }

            }
            if (khaleAbaveyni.GetProgress() > 0) {
                if (khaleAbaveyni.GetProgress() == 1) {
                    resultstring = resultstring + SetResultString("سهم خاله ابوینی : ", GetPercentString(AkhvalAbi * 100 / (double) CountAkhvalAbaveyni()), toFraction(AkhvalAbi / (double) CountAkhvalAbaveyni(), 1000), formatter.format((long) (cost * AkhvalAbi / (double) CountAkhvalAbaveyni())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر خاله ابوینی : ", GetPercentString(AkhvalAbi * 100 / (double) CountAkhvalAbaveyni()), toFraction(AkhvalAbi / (double) CountAkhvalAbaveyni(), 1000), formatter.format((long) (cost * AkhvalAbi / (double) CountAkhvalAbaveyni())));
                }

            }
            // The same fallback for dayi and khale: Abi lines are written only when no Abaveyni
            // dayi or khale is counted.
            if (CountAkhvalAbaveyni() == 0) {
                if (dayiAbi.GetProgress() > 0) {
                    if (dayiAbi.GetProgress() == 1) {
                        resultstring = resultstring + SetResultString("سهم دایی ابی : ", GetPercentString(AkhvalAbi * 100 / (double) CountAkhvalAbi()), toFraction(AkhvalAbi / (double) CountAkhvalAbi(), 1000), formatter.format((long) (cost * AkhvalAbi / (double) CountAkhvalAbi())));
                    } else {
                        resultstring = resultstring + SetResultString("سهم هر دایی ابی : ", GetPercentString(AkhvalAbi * 100 / (double) CountAkhvalAbi()), toFraction(AkhvalAbi / (double) CountAkhvalAbi(), 1000), formatter.format((long) (cost * AkhvalAbi / (double) CountAkhvalAbi())));
                    }

                }
                if (KhaleAbi.GetProgress() > 0) {
                    if (KhaleAbi.GetProgress() == 1) {
                        resultstring = resultstring + SetResultString("سهم خاله ابی : ", GetPercentString(AkhvalAbi * 100 / (double) CountAkhvalAbi()), toFraction(AkhvalAbi / (double) CountAkhvalAbi(), 1000), formatter.format((long) (cost * AkhvalAbi / (double) CountAkhvalAbi())));
                    } else {
                        resultstring = resultstring + SetResultString("سهم هر خاله ابی : ", GetPercentString(AkhvalAbi * 100 / (double) CountAkhvalAbi()), toFraction(AkhvalAbi / (double) CountAkhvalAbi(), 1000), formatter.format((long) (cost * AkhvalAbi / (double) CountAkhvalAbi())));
                    }
                }
            }
        }
        // The fourth argument is printed for amoOmi and ameOmi, divided equally by CountAamOmi;
        // Cal passes aka in this position.
        if (Akhvalomi != 0) {
            if (amoOmi.GetProgress() > 0) {
                if (amoOmi.GetProgress() == 1) {
                    // The divisor is an int here, but Akhvalomi × 100 is a double, so the division
                    // is still floating point.
                    resultstring = resultstring + SetResultString("سهم عمو امی : ", GetPercentString(Akhvalomi * 100 / CountAamOmi()), toFraction(Akhvalomi / (double) CountAamOmi(), 1000), formatter.format((long) (cost * Akhvalomi / (double) CountAamOmi())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر عمو امی : ", GetPercentString(Akhvalomi * 100 / CountAamOmi()), toFraction(Akhvalomi / (double) CountAamOmi(), 1000), formatter.format((long) (cost * Akhvalomi / (double) CountAamOmi())));
                }

            }
            if (ameOmi.GetProgress() > 0) {
                if (ameOmi.GetProgress() == 1) {
                    resultstring = resultstring + SetResultString("سهم عمه امی : ", GetPercentString(Akhvalomi * 100 / CountAamOmi()), toFraction(Akhvalomi / (double) CountAamOmi(), 1000), formatter.format((long) (cost * Akhvalomi / (double) CountAamOmi())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر عمه امی : ", GetPercentString(Akhvalomi * 100 / CountAamOmi()), toFraction(Akhvalomi / (double) CountAamOmi(), 1000), formatter.format((long) (cost * Akhvalomi / (double) CountAamOmi())));
                }
            }
        }
        // The fifth argument is split equally among dayiOmi and khaleOmi by CountAkhvalOmi.
        if (Aamomi != 0) {
            if (dayiOmi.GetProgress() > 0) {
                if (dayiOmi.GetProgress() == 1) {
                    resultstring = resultstring + SetResultString("سهم دایی امی : ", GetPercentString(Aamomi * 100 / CountAkhvalOmi()), toFraction(Aamomi / (double) CountAkhvalOmi(), 1000), formatter.format((long) (cost * Aamomi / (double) CountAkhvalOmi())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر دایی امی : ", GetPercentString(Aamomi * 100 / CountAkhvalOmi()), toFraction(Aamomi / (double) CountAkhvalOmi(), 1000), formatter.format((long) (cost * Aamomi / (double) CountAkhvalOmi())));
                }
            }
            if (khaleOmi.GetProgress() > 0) {
                if (khaleOmi.GetProgress() == 1) {
                    resultstring = resultstring + SetResultString("سهم خاله امی : ", GetPercentString(Aamomi * 100 / CountAkhvalOmi()), toFraction(Aamomi / (double) CountAkhvalOmi(), 1000), formatter.format((long) (cost * Aamomi / (double) CountAkhvalOmi())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر خاله امی : ", GetPercentString(Aamomi * 100 / CountAkhvalOmi()), toFraction(Aamomi / (double) CountAkhvalOmi(), 1000), formatter.format((long) (cost * Aamomi / (double) CountAkhvalOmi())));
                }
            }
        }
        // Replaces any earlier result, so switching branches never leaves stale lines behind.
        result.setText(resultstring + "\n" + note);

    }

    /**
     * The label is per-member when more than one zoje is counted; zoj has a single label, and any
     * other selection gives an empty title.
     */
    private String GetZojeYaZojeText() {
        switch (zojeState.getCheckedRadioButtonId()) {
            case R.id.zoje:
                if (zoje.GetProgress() == 1) {
                    return "سهم زوجه : ";
                } else {
                    return "سهم هر زوجه : ";
                }
            case R.id.zoj:
                return "سهم زوج : ";
            default:
                return "";
        }
    }

    /**
     * Omi siblings and ticked Omi grandparent boxes each count as one unit, so all Omi members
     * share equally. Example: jadOmi plus two baradarOmi gives 3, so each gets Omi/3.
     */
    private int CountOmiLevel2() {
        int OmiCount = baradarOmi.GetProgress() + khaharOmi.GetProgress();
        if (jadOmi.isChecked()) {
            OmiCount = OmiCount + 1;
        }
        if (jadeOmi.isChecked()) {
            OmiCount = OmiCount + 1;
        }
        return OmiCount;
    }

    /**
     * Ticked Abi grandparent boxes join the Abaveyni pool, jadAbi as 2 units and jadeAbi as 1.
     * Example: one bradarAbaveyni, one khaharAbaveyni and jadAbi give 5, so the brother and jadAbi
     * each get 2/5 and the khahar 1/5.
     */
    private int CountAbaveyniLevel2() {
        int AbaveyniCount = bradarAbaveyni.GetProgress() * 2 + khaharAbaveyni.GetProgress();
        if (jadAbi.isChecked()) {
            AbaveyniCount = AbaveyniCount + 2;
        }
        if (jadeAbi.isChecked()) {
            AbaveyniCount = AbaveyniCount + 1;
        }
        return AbaveyniCount;
    }

    /**
     * Same weights as CountAbaveyniLevel2 over the Abi sibling counts; it is the divisor when
     * haveAbaveyniLevel2 is false.
     */
    private int CountAbiLevel2() {
        int AbiCount = baradarAbi.GetProgress() * 2 + khaharAbiCount.GetProgress();
        if (jadAbi.isChecked()) {
            AbiCount = AbiCount + 2;
        }
        if (jadeAbi.isChecked()) {
            AbiCount = AbiCount + 1;
        }
        return AbiCount;
    }

    /**
     * The Abaveyni argument is divided within one pool, chosen by haveAbaveyniLevel2, using the
     * weights from the matching Count function, while Omi is divided equally by CountOmiLevel2.
     */
    private void SetResultLevel2(double zojOrZoje, double Abaveyni, double Omi, double cost) {
        String note = "به استناد مواد 916 تا 927 قانون مدنی \n";
        String resultstring = "";
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.setGroupingUsed(true);
        formatter.setGroupingSize(3);
        if (zojOrZoje != 0) {
            note = note + "و به استناد مواد 940 تا 949 قانون مدنی \n";
            resultstring = resultstring + SetResultString(GetZojeYaZojeText(), GetPercentString(GetZojePercent(zojOrZoje) * 100), toFraction(GetZojePercent(zojOrZoje), 1000), formatter.format((long) (GetZojePercent(zojOrZoje) * cost)));
        }

        // jadOmi and jadeOmi are listed inside this block, so it is also entered when only the
        // mother's side inherits and Abaveyni is 0.
        if (Abaveyni != 0 || Omi != 0) {

            // The pool choice fixes the divisor for the grandparent lines as well as the sibling
            // lines, so every weight used here matches the count it is divided by.
            if (haveAbaveyniLevel2()) {
                if (jadAbi.isChecked()) {
                    resultstring = resultstring + SetResultString("سهم جد ابی : ", GetPercentString(2 * Abaveyni * 100 / (double) CountAbaveyniLevel2()), toFraction(2 * Abaveyni / (double) CountAbaveyniLevel2(), 1000), formatter.format((long) (cost * 2 * Abaveyni / (double) CountAbaveyniLevel2())));
                }
                if (jadeAbi.isChecked()) {
                    resultstring = resultstring + SetResultString("سهم جده ابی : ", GetPercentString(Abaveyni * 100 / (double) CountAbaveyniLevel2()), toFraction(Abaveyni / (double) CountAbaveyniLevel2(), 1000), formatter.format((long) (cost * Abaveyni / (double) CountAbaveyniLevel2())));
                }
                // Omi grandparents are written inside this block and Omi siblings after it; both
                // use the same CountOmiLevel2 divisor.
                if (Omi != 0) {
                    if (jadOmi.isChecked()) {
                        resultstring = resultstring + SetResultString("سهم جد امی : ", GetPercentString(Omi * 100 / (double) CountOmiLevel2()), toFraction(Omi / (double) CountOmiLevel2(), 1000), formatter.format((long) (cost * Omi / (double) CountOmiLevel2())));
                    }
                    if (jadeOmi.isChecked()) {
                        resultstring = resultstring + SetResultString("سهم جده امی : ", GetPercentString(Omi * 100 / (double) CountOmiLevel2()), toFraction(Omi / (double) CountOmiLevel2(), 1000), formatter.format((long) (cost * Omi / (double) CountOmiLevel2())));
                    }
                }
                if (bradarAbaveyni.GetProgress() > 0) {
                    if (bradarAbaveyni.GetProgress() == 1) {
                        resultstring = resultstring + SetResultString("سهم برادر ابوینی : ", GetPercentString(2 * Abaveyni * 100 / (double) CountAbaveyniLevel2()), toFraction(2 * Abaveyni / (double) CountAbaveyniLevel2(), 1000), formatter.format((long) (cost * 2 * Abaveyni / (double) CountAbaveyniLevel2())));
                    } else {
                        resultstring = resultstring + SetResultString("سهم هر برادر ابوینی : ", GetPercentString(2 * Abaveyni * 100 / (double) CountAbaveyniLevel2()), toFraction(2 * Abaveyni / (double) CountAbaveyniLevel2(), 1000), formatter.format((long) (cost * 2 * Abaveyni / (double) CountAbaveyniLevel2())));
                    }
                }
                if (khaharAbaveyni.GetProgress() > 0) {
                    if (khaharAbaveyni.GetProgress() == 1) {
                        resultstring = resultstring + SetResultString("سهم خواهر ابوینی : ", GetPercentString(Abaveyni * 100 / (double) CountAbaveyniLevel2()), toFraction(Abaveyni / (double) CountAbaveyniLevel2(), 1000), formatter.format((long) (cost * Abaveyni / (double) CountAbaveyniLevel2())));
                    } else {
                        resultstring = resultstring + SetResultString("سهم هر خواهر ابوینی : ", GetPercentString(Abaveyni * 100 / (double) CountAbaveyniLevel2()), toFraction(Abaveyni / (double) CountAbaveyniLevel2(), 1000), formatter.format((long) (cost * Abaveyni / (double) CountAbaveyniLevel2())));
                    }
                }
            } else {
                if (jadAbi.isChecked()) {
                    resultstring = resultstring + SetResultString("سهم جد ابی : ", GetPercentString(2 * Abaveyni * 100 / (double) CountAbiLevel2()), toFraction(2 * Abaveyni / (double) CountAbiLevel2(), 1000), formatter.format((long) (cost * 2 * Abaveyni / (double) CountAbiLevel2())));
                }
                if (jadeAbi.isChecked()) {
                    resultstring = resultstring + SetResultString("سهم جده ابی : ", GetPercentString(Abaveyni * 100 / (double) CountAbiLevel2()), toFraction(Abaveyni / (double) CountAbiLevel2(), 1000), formatter.format((long) (cost * Abaveyni / (double) CountAbiLevel2())));
                }
                if (Omi != 0) {
                    if (jadOmi.isChecked()) {
                        resultstring = resultstring + SetResultString("سهم جد امی : ", GetPercentString(Omi * 100 / (double) CountOmiLevel2()), toFraction(Omi / (double) CountOmiLevel2(), 1000), formatter.format((long) (cost * Omi / (double) CountOmiLevel2())));
                    }
                    if (jadeOmi.isChecked()) {
                        resultstring = resultstring + SetResultString("سهم جده امی : ", GetPercentString(Omi * 100 / (double) CountOmiLevel2()), toFraction(Omi / (double) CountOmiLevel2(), 1000), formatter.format((long) (cost * Omi / (double) CountOmiLevel2())));
                    }
                }
                if (baradarAbi.GetProgress() > 0) {
                    if (baradarAbi.GetProgress() == 1) {
                        resultstring = resultstring + SetResultString("سهم برادر ابی : ", GetPercentString(2 * Abaveyni * 100 / (double) CountAbiLevel2()), toFraction(2 * Abaveyni / (double) CountAbiLevel2(), 1000), formatter.format((long) (cost * 2 * Abaveyni / (double) CountAbiLevel2())));
                    } else {
                        resultstring = resultstring + SetResultString("سهم هر برادر ابی : ", GetPercentString(2 * Abaveyni * 100 / (double) CountAbiLevel2()), toFraction(2 * Abaveyni / (double) CountAbiLevel2(), 1000), formatter.format((long) (cost * 2 * Abaveyni / (double) CountAbiLevel2())));
                    }
                }
                if (khaharAbiCount.GetProgress() > 0) {
                    if (khaharAbiCount.GetProgress() == 1) {
                        resultstring = resultstring + SetResultString("سهم خواهر ابی : ", GetPercentString(Abaveyni * 100 / (double) CountAbiLevel2()), toFraction(Abaveyni / (double) CountAbiLevel2(), 1000), formatter.format((long) (cost * Abaveyni / (double) CountAbiLevel2())));
                    } else {
                        resultstring = resultstring + SetResultString("سهم هر خواهر ابی : ", GetPercentString(Abaveyni * 100 / (double) CountAbiLevel2()), toFraction(Abaveyni / (double) CountAbiLevel2(), 1000), formatter.format((long) (cost * Abaveyni / (double) CountAbiLevel2())));
                    }
                }
            }
        }

        // Omi sibling lines; each member gets Omi/CountOmiLevel2 with no weighting.
        if (Omi != 0) {
            if (baradarOmi.GetProgress() > 0) {
                if (baradarOmi.GetProgress() == 1) {
                    resultstring = resultstring + SetResultString("سهم برادر امی : ", GetPercentString(Omi * 100 / (double) CountOmiLevel2()), toFraction(Omi / (double) CountOmiLevel2(), 1000), formatter.format((long) (cost * Omi / (double) CountOmiLevel2())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر برادر امی : ", GetPercentString(Omi * 100 / (double) CountOmiLevel2()), toFraction(Omi / (double) CountOmiLevel2(), 1000), formatter.format((long) (cost * Omi / (double) CountOmiLevel2())));
                }

            }
            if (khaharOmi.GetProgress() > 0) {
                if (khaharOmi.GetProgress() == 1) {
                    resultstring = resultstring + SetResultString("سهم خواهر امی : ", GetPercentString(100 * Omi / (double) CountOmiLevel2()), toFraction(Omi / (double) CountOmiLevel2(), 1000), formatter.format((long) (cost * Omi / (double) CountOmiLevel2())));
                } else {
                    resultstring = resultstring + SetResultString("سهم هر خواهر امی : ", GetPercentString(100 * Omi / (double) CountOmiLevel2()), toFraction(Omi / (double) CountOmiLevel2(), 1000), formatter.format((long) (cost * Omi / (double) CountOmiLevel2())));
                }

            }
        }

        result.setText(resultstring + "\n" + note);

    }


    /**
     * Turns the spouse total into a per-person value: with zoje selected, 1/4 and three zoje give
     * 1/12 each; every other selection returns the value unchanged.
     */
    private double GetZojePercent(double zojOrZoje) {
        if (zojeState.getCheckedRadioButtonId() == R.id.zoje) {
            return zojOrZoje / zoje.GetProgress();
        } else
            return zojOrZoje;
    }

    /**
     * Writes the sign and whole part, then tests every denominator from 2 to accuracy for the
     * remainder and keeps the first one with the strictly smallest error, so lowest terms win.
     * Example: 0.375 gives 3/8, because 6/16 only ties. 1.5 gives 1 1/2, a remainder of 0 adds no
     * fraction part, and a value below 1 starts with a space.
     */
    public static String toFraction(double value, int accuracy) {
        StringBuilder sb = new StringBuilder();
        if (value < 0) {
            sb.append('-');
            value = -value;
        }
        long whole = (long) value;
        if (whole != 0) {
            sb.append(whole);
        }
        value -= whole;
        double minError = Math.abs(value);
        int bestDenom = 1;
        for (int denom = 2; denom <= accuracy; denom++) {
            // The nearest numerator for this denominator; the error is measured against that
            // rounded fraction.
            double num = Math.round(value * denom);
            double error = Math.abs(value - (num / denom));
            if (error < minError) {
                minError = error;
                bestDenom = denom;
            }
        }
        if (bestDenom > 1) {
            sb.append(' ');
            sb.append(Math.round(value * bestDenom));
            sb.append('/');
            sb.append(bestDenom);
        }
        return sb.toString();
    }

    /**
     * One decimal place with a US locale, so 12.5 is written with a dot whatever the device
     * language.
     */
    private String GetPercentString(double per) {
        return String.format(Locale.US, "%.1f", per);
    }

    /**
     * Builds one block of title, fraction, percentage and, when nonzero, amount. The amount line
     * is dropped when the formatted amount is exactly "0", as with cost 0 or a truncated share
     * below one unit.
     */
    private String SetResultString(String title, String precent, String kasr, String amount) {
        if (!amount.equals("0"))
            return "\n" + title + "\n" + kasr + " = %" + precent + "\nریال" + amount;
        else
            return "\n" + title + "\n" + kasr + " = %" + precent;
    }

    /**
     * Kept in a field so the anonymous watcher can remove and re-add itself while it edits the
     * text.
     */
    private TextWatcher mtxtWatcher;

    /**
     * Binds all count and check controls from the inflated root; Cal and the three result writers
     * read these fields, so this must run before any calculation.
     */
    private void IntialCountItem() {
        zoje = v.findViewById(R.id.jozeCount);
        boys = v.findViewById(R.id.BoysCount);
        girl = v.findViewById(R.id.doughterCount);
        bradarAbaveyni = v.findViewById(R.id.bradarAbaveyniCount);
        pedar = v.findViewById(R.id.padar);
        madar = v.findViewById(R.id.madar);
        dayiOmi = v.findViewById(R.id.dayiOmiCount);
        khaleOmi = v.findViewById(R.id.khaleOmiCount);
        amoAbaveyni = v.findViewById(R.id.amoAbaveyniCount);
        ameAbaveyni = v.findViewById(R.id.ameAbaveyniCount);
        amoAbi = v.findViewById(R.id.amoAbiCount);
        ameAbi = v.findViewById(R.id.ameAbiCount);
        dayiAbaveyni = v.findViewById(R.id.dayiAbaveyniCount);
        khaleAbaveyni = v.findViewById(R.id.khaleAbaveyniCount);
        dayiAbi = v.findViewById(R.id.dayiAbiCount);
        KhaleAbi = v.findViewById(R.id.KhaleAbiCount);
        amoOmi = v.findViewById(R.id.amoOmiCount);
        ameOmi = v.findViewById(R.id.ameOmiCount);
        jadAbi = v.findViewById(R.id.jadAbi);
        jadeAbi = v.findViewById(R.id.jadeAbi);
        jadOmi = v.findViewById(R.id.jadOmi);
        jadeOmi = v.findViewById(R.id.jadeOmi);
        khaharAbaveyni = v.findViewById(R.id.khaharAbaveyniCount);
        baradarAbi = v.findViewById(R.id.baradarAbiCount);
        khaharAbiCount = v.findViewById(R.id.khaharAbiCount);
        baradarOmi = v.findViewById(R.id.baradarOmiCount);
        khaharOmi = v.findViewById(R.id.khaharOmiCount);
    }
}
