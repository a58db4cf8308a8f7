/*
 * Shows rows from one of six database tables in a paged RecyclerView. The table is picked by an
 * int stored under "mode" in preferences and by an In/Ex radio pair, and a search box filters it.
 * Every change of radio or search text follows the same path: set table, clear visibleItems, query
 * DataBaseHelper.SelectKhdrooIn(serch, table) into cat, then call Fill_Listview. Fill_Listview
 * shows the first 100 rows of cat and appends up to 100 more, after a 3 second delay, each time
 * the last row scrolls into view. Tapping a row opens MashinDetail with that KhdrooItem under the
 * extra ".db".
 */
package com.tortevex.didebanhashtom.Asnad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.RecyclerItemClickListener;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.KhdrooItem;
import com.tortevex.didebanhashtom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MashinSearch extends Activity {

    private EditText editText;
    private ListAdapter_KhdrooDetail adapter;
    /**
     * mode is declared with lvl1 on the next line. onCreate sets it from preferences, and only the
     * values 101, 102 and 103 select a table pair. Any other value, including the -1 default from
     * red, leaves table unset and nothing queried.
     */
    private int lvl1 = -1,

    mode;
    private boolean isLoading = false;

    private RadioGroup group;
    /**
     * cat holds the whole result of the latest query. visibleItems holds the prefix of it that is
     * currently shown, and paging grows that prefix toward cat.length.
     */
    private KhdrooItem[] cat, cat2;
    private DataBaseHelper data;
    private RecyclerView detail;
    private FloatingActionButton up;
    /**
     * The adapter receives this same list object, so rows appended here by paging appear once
     * notifyDataSetChanged is called.
     */
    private ArrayList<KhdrooItem> visibleItems;
    /**
     * Holds the normalised search text and starts empty, so the first query in onCreate passes ""
     * to SelectKhdrooIn.
     */
    private String serch = "";


    private RadioButton radioEX, radioIN;
    /**
     * table always names the table being queried. The radio listener swaps it between the In and
     * Ex name of the pair chosen by mode, and the search watcher re-queries whatever it currently
     * holds.
     */
    private String MotorIn = "MotorcycleIn", MotorEx = "MotorcycleEx", FarmerMachinIn = "FarmerMachinIn", FarmerMachinEx = "FarmerMachinEx", RoadMachinIn = "RoadMachinIn", RoadMachinEx = "RoadMachinEx", table;

    /**
     * Reads mode, styles the radio pair as if "In" were selected, and runs the first query on the
     * In table with an empty search. It then wires the radio and text listeners and the toolbar,
     * whose title also depends on mode.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mashin_search);
        // mode must be known before the branch below and before InitialViewActionBar, since both
        // choose text and tables from it.
        mode = red("mode");

        radioEX = (RadioButton) findViewById(R.id.radioEx);
        radioIN = (RadioButton) findViewById(R.id.radioIn);
        editText = (EditText) findViewById(R.id.search_word2);
        group = (RadioGroup) findViewById(R.id.radio);

        // These backgrounds and colours mirror the radioIn case of the listener below, so the
        // screen opens looking as if "In" were checked.
        radioIN.setBackgroundResource(R.drawable.radio_blue_right);
        radioEX.setBackgroundResource(R.drawable.radio_whit);

        radioEX.setTextColor(getResources().getColor(R.color.Toolbar_color));
        radioIN.setTextColor(getResources().getColor(R.color.News_Title_text));

        visibleItems = new ArrayList<>();
        data = new DataBaseHelper(this);
        // InitialView assigns detail and up, which Fill_Listview uses, so it has to run before any
        // Fill_Listview call below.
        InitialView();
        visibleItems.clear();
        // Each branch sets the In table for its mode, queries it with the empty search, labels
        // both radios with fixed string literals and fills the list. For example, mode 102 queries
        // FarmerMachinIn.
        if (mode == 101) {
            table = MotorIn;
            cat = data.SelectKhdrooIn(serch, table);
            radioIN.setText("\u0645\u0648\u062a\u0648\u0631\u0633\u06cc\u06a9\u0644\u062a \u0647\u0627\u06cc \u062f\u0627\u062e\u0644\u06cc");
            radioEX.setText("\u0645\u0648\u062a\u0648\u0631\u0633\u06cc\u06a9\u0644\u062a \u0647\u0627\u06cc \u0648\u0627\u0631\u062f\u0627\u062a\u06cc");
            Fill_Listview();
        } else if (mode == 102) {
            table = FarmerMachinIn;
            cat = data.SelectKhdrooIn(serch, table);
            radioIN.setText("\u0645\u0627\u0634\u064a\u0646 \u0622\u0644\u0627\u062a \u0643\u0634\u0627\u0648\u0631\u0632\u06cc \u062f\u0627\u062e\u0644\u06cc");
            radioEX.setText("\u0645\u0627\u0634\u064a\u0646 \u0622\u0644\u0627\u062a \u0643\u0634\u0627\u0648\u0631\u0632\u06cc \u0648\u0627\u0631\u062f\u0627\u062a\u06cc");
            Fill_Listview();
        } else if (mode == 103) {
            table = RoadMachinIn;
            cat = data.SelectKhdrooIn(serch, table);
            radioIN.setText("\u0645\u0627\u0634\u064a\u0646 \u0622\u0644\u0627\u062a \u0631\u0627\u0647\u0633\u0627\u0632\u06cc \u062f\u0627\u062e\u0644\u06cc");
            radioEX.setText("\u0645\u0627\u0634\u064a\u0646 \u0622\u0644\u0627\u062a \u0631\u0627\u0647\u0633\u0627\u0632\u06cc \u0648\u0627\u0631\u062f\u0627\u062a\u06cc");
            Fill_Listview();
        }
        // Selecting a radio swaps the blue and white backgrounds and the two text colours, then
        // points table at the matching In or Ex table of the current mode. It re-queries with the
        // current serch, so the search text survives the switch. visibleItems is cleared before
        // each Fill_Listview because that method only appends.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {

                    case R.id.radioEx:
                        radioEX.setBackgroundResource(R.drawable.radio_blue);
                        radioIN.setBackgroundResource(R.drawable.radio_whit_right);

                        radioIN.setTextColor(getResources().getColor(R.color.Toolbar_color));
                        radioEX.setTextColor(getResources().getColor(R.color.News_Title_text));

                        // Ex side: mode 101, 102 and 103 map to MotorEx, FarmerMachinEx and
                        // RoadMachinEx.
                        if (mode == 101) {
                            table = MotorEx;
                            visibleItems.clear();
                            cat = data.SelectKhdrooIn(serch, table);
                            Fill_Listview();

                        } else if (mode == 102) {
                            table = FarmerMachinEx;
                            visibleItems.clear();
                            cat = data.SelectKhdrooIn(serch, table);
                            Fill_Listview();

                        } else if (mode == 103) {
                            table = RoadMachinEx;
                            visibleItems.clear();
                            cat = data.SelectKhdrooIn(serch, table);
                            Fill_Listview();

                        }


                        break;

                    case R.id.radioIn:
                        radioIN.setBackgroundResource(R.drawable.radio_blue_right);
                        radioEX.setBackgroundResource(R.drawable.radio_whit);
                        radioEX.setTextColor(getResources().getColor(R.color.Toolbar_color));
                        radioIN.setTextColor(getResources().getColor(R.color.News_Title_text));
                        if (mode == 101) {
                            table = MotorIn;
                            visibleItems.clear();
                            cat = data.SelectKhdrooIn(serch, table);
                            Fill_Listview();

                        } else if (mode == 102) {
                            table = FarmerMachinIn;

                            visibleItems.clear();
                            // Passing FarmerMachinIn directly gives the same query as passing
                            // table, which was just set to it.
                            cat = data.SelectKhdrooIn(serch, FarmerMachinIn);
                            Fill_Listview();
                        } else if (mode == 103) {
                            table = RoadMachinIn;

                            visibleItems.clear();
                            cat = data.SelectKhdrooIn(serch, RoadMachinIn);
                            Fill_Listview();
                        }
                        break;


                    default:

                }
            }
        });

        // Runs on every edit. It reads the whole field rather than the changed range, normalises
        // it, re-queries the current table and refills from the first page. Typing "ab" therefore
        // issues two queries, for "A" and then for "AB".
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, final int before, int count) {
                serch = CastNumberToEnglish(editText.getText().toString());

                visibleItems.clear();
                cat = data.SelectKhdrooIn(serch, table);
                Fill_Listview();
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs last so the title branch sees mode already set.
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));

    }

    /**
     * Hides the favourite and search buttons, makes back close the activity, and sets the title to
     * one of three string literals chosen by mode. A mode outside 101 to 103 leaves the title as
     * the layout set it.
     */
    private void InitialViewActionBar(View view) {

        ((ImageButton) view.findViewById(R.id.action_favorite)).setVisibility(View.GONE);
        ((ImageButton) view.findViewById(R.id.action_search)).setVisibility(View.GONE);
        ((ImageButton) view.findViewById(R.id.Action_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView Title = ((TextView) view.findViewById(R.id.Action_PageName));
        if (mode == 101) {
            Title.setText("\u0647\u0632\u06cc\u0646\u0647 \u0627\u0646\u062a\u0642\u0627\u0644 \u0645\u0648\u062a\u0648\u0631\u0633\u06cc\u06a9\u0644\u062a");
        } else if (mode == 102) {
            Title.setText("\u0647\u0632\u06cc\u0646\u0647 \u0627\u0646\u062a\u0642\u0627\u0644 \u0645\u0627\u0634\u06cc\u0646 \u0622\u0644\u0627\u062a \u06a9\u0634\u0627\u0648\u0631\u0632\u06cc");
        } else if (mode == 103) {
            Title.setText("\u0647\u0632\u06cc\u0646\u0647 \u0627\u0646\u062a\u0642\u0627\u0644 \u0645\u0627\u0634\u06cc\u0646 \u0622\u0644\u0627\u062a \u0631\u0627\u0647\u0633\u0627\u0632\u06cc");
        }
    }

    /**
     * The scroll-to-top button starts hidden; Fill_Listview's scroll listener shows it later. Its
     * click reads detail only when pressed, so assigning detail after the listener is fine.
     */
    public void InitialView() {

        up = (FloatingActionButton) findViewById(R.id.up);
        up.setVisibility(View.GONE);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail.smoothScrollToPosition(0);
            }
        });
        detail = (RecyclerView) findViewById(R.id.law_detail1);
    }

    /**
     * Attaches a vertical layout manager, click handling, the first page of cat and paging on
     * scroll. Expects cat to be set and visibleItems cleared by the caller. The touch listeners
     * are added on the first call only and the scroll listener replaces the previous one, so
     * refills do not pile them up.
     */
    public void Fill_Listview() {
        // adapter is null only before the first fill, which is how one-time listener setup is told
        // apart from a refill.
        final boolean firstFill = adapter == null;
        // A fresh layout manager is made each fill, and the scroll listener below captures this
        // one, so it always measures the current list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        detail.setLayoutManager(layoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);

        if (firstFill) detail.addOnItemTouchListener(new RecyclerItemClickListener(this, detail, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                KhdrooItem item = visibleItems.get(position);
                Intent intent = new Intent(MashinSearch.this, MashinDetail.class);
                intent.putExtra(".db", item);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Takes at most the first 100 rows. For example, a result of 250 adds rows 0 to 99, a
        // result of 40 adds all 40, and an empty result adds nothing.
        visibleItems.addAll(Arrays.asList(cat).subList(0, (cat.length <= 100 ? cat.length : 100)));

        // A new adapter is built per fill so it carries the current serch as its highlight
        // keyword.
        adapter = new ListAdapter_KhdrooDetail(this, visibleItems, serch);
        detail.setAdapter(adapter);

        if (firstFill) detail.addOnItemTouchListener(new RecyclerItemClickListener(this, detail, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                KhdrooItem item = visibleItems.get(position);
                Intent intent = new Intent(MashinSearch.this, MashinDetail.class);
                intent.putExtra(".db", item);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        // Clearing first keeps exactly one scroll listener, the one tied to this fill's layout
        // manager and cat.
        detail.clearOnScrollListeners();
        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //load more when scroll down and user reached last item!
                int visibleItemCount = layoutManager.getItemCount();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // Positions above 1 show the scroll-to-top button. A result of NO_POSITION means
                // no row is laid out, so the button keeps its current visibility.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    up.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                    up.setVisibility(View.GONE);
                }

                // The condition is true once the last adapter row is laid out, meaning itemCount
                // equals lastItem + 1, and the list is not empty. For example, with 100 rows it
                // fires when position 99 becomes visible.
                if (!isLoading && (visibleItemCount <= (lastItem + 1)) && visibleItemCount != 0) {
                    Log.d("law activity", "load more :D");
                    // Everything in cat is already shown, so the spinner is hidden and no load is
                    // scheduled.
                    if (visibleItems.size() == cat.length) {
                        findViewById(R.id.progressBar1).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                        // One page at a time: no further load starts until this one has run.
                        isLoading = true;
                        // The Handler is created on the UI thread, so the runnable runs there 3000
                        // ms later and can touch views and the list directly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("LoadMore", "Load More 2");
                                isLoading = false;
                                // An empty list at this point means nothing to append from, so the
                                // page is skipped.
                                if (visibleItems.size() != 0) {
                                    int currentIndex = visibleItems.size();
                                    findViewById(R.id.progressBar1).setVisibility(View.GONE);

                                    // Appends up to 100 more rows. Example with cat.length 250:
                                    // the first load gives currentIndex 100, remaining 150, end
                                    // 200. The next gives 200, remaining 50, end 250. After that,
                                    // size equals cat.length and the branch above stops further
                                    // loads.
                                    int end = currentIndex + ((cat.length - visibleItems.size()) <= 100 ? (cat.length - visibleItems.size()) : 100);
                                    Log.d("search", "check end: " + end);
                                    visibleItems.addAll(Arrays.asList(cat).subList(currentIndex, end));
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }, 3000);
                    }
                }
            }
        });
    }

    /**
     * Uses requestCode as the adapter position to redraw after a child activity returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        data.getExtras().getString("note");
        adapter.notifyItemChanged(requestCode);
    }

    public String CastNumberToEnglish(String input) {

        if (input.contains("۰")) {
            input = input.replace("۰", "0");
        }
        if (input.contains("۱")) {
            input = input.replace("۱", "1");
        }
        if (input.contains("۲")) {
            input = input.replace("۲", "2");
        }
        if (input.contains("۳")) {
            input = input.replace("۳", "3");
        }
        if (input.contains("۴")) {
            input = input.replace("۴", "4");
        }
        if (input.contains("۵")) {
            input = input.replace("۵", "5");
        }
        if (input.contains("۶")) {
            input = input.replace("۶", "6");
        }
        if (input.contains("۷")) {
            input = input.replace("۷", "7");
        }
        if (input.contains("۸")) {
            input = input.replace("۸", "8");
        }
        if (input.contains("۹")) {
            input = input.replace("۹", "9");
        }
        // These two swaps are done here and in the lowercase variant alike, so both feed the same
        // code points to whatever compares against them.
        if (input.contains("\u06cc")) {
            input = input.replaceAll("\u06cc", "\u064a");
        }
        if (input.contains("\u06a9")) {
            input = input.replaceAll("\u06a9", "\u0643");
        }
        // Upper-casing Latin letters here pairs with onBindViewHolder upper-casing each name, so
        // indexOf there can find the keyword.
        if (input.contains("a")) {
            input = input.replaceAll("a", "A");
        }

        if (input.contains("b")) {
            input = input.replaceAll("b", "B");
        }
        if (input.contains("e")) {
            input = input.replaceAll("e", "E");
        }

        if (input.contains("c")) {
            input = input.replaceAll("c", "C");
        }

        if (input.contains("d")) {
            input = input.replaceAll("d", "D");
        }

        if (input.contains("f")) {
            input = input.replaceAll("f", "F");
        }

        if (input.contains("g")) {
            input = input.replaceAll("g", "G");
        }

        if (input.contains("h")) {
            input = input.replaceAll("h", "H");
        }

        if (input.contains("j")) {
            input = input.replaceAll("j", "J");
        }
        if (input.contains("i")) {
            input = input.replaceAll("i", "I");
        }
        if (input.contains("k")) {
            input = input.replaceAll("k", "K");
        }
        if (input.contains("l")) {
            input = input.replaceAll("l", "L");
        }
        if (input.contains("m")) {
            input = input.replaceAll("m", "M");
        }

        if (input.contains("n")) {
            input = input.replaceAll("n", "N");
        }

        if (input.contains("o")) {
            input = input.replaceAll("o", "O");
        }

        if (input.contains("p")) {
            input = input.replaceAll("p", "P");
        }
        if (input.contains("q")) {
            input = input.replaceAll("q", "Q");
        }
        if (input.contains("s")) {
            input = input.replaceAll("s", "S");
        }

        if (input.contains("r")) {
            input = input.replaceAll("r", "R");
        }
        if (input.contains("t")) {
            input = input.replaceAll("t", "T");
        }

        if (input.contains("u")) {
            input = input.replaceAll("u", "U");
        }
        if (input.contains("v")) {
            input = input.replaceAll("v", "V");
        }

        if (input.contains("w")) {
            input = input.replaceAll("w", "W");
        }
        if (input.contains("x")) {
            input = input.replaceAll("x", "X");
        }
        if (input.contains("w")) {
            input = input.replaceAll("w", "W");
        }
        if (input.contains("z")) {
            input = input.replaceAll("z", "Z");
        }

        if (input.contains("y")) {
            input = input.replaceAll("y", "Y");
        }
        return input;
    }

    /**
     * Same digit and letter mapping as CastNumberToEnglish, but Latin letters go to lowercase.
     * Example: "AB۳" becomes "ab3".
     */
    public String CastNumberToEnglishLowerCase(String input) {

        if (input.contains("۰")) {
            input = input.replace("۰", "0");
        }
        if (input.contains("۱")) {
            input = input.replace("۱", "1");
        }
        if (input.contains("۲")) {
            input = input.replace("۲", "2");
        }
        if (input.contains("۳")) {
            input = input.replace("۳", "3");
        }
        if (input.contains("۴")) {
            input = input.replace("۴", "4");
        }
        if (input.contains("۵")) {
            input = input.replace("۵", "5");
        }
        if (input.contains("۶")) {
            input = input.replace("۶", "6");
        }
        if (input.contains("۷")) {
            input = input.replace("۷", "7");
        }
        if (input.contains("۸")) {
            input = input.replace("۸", "8");
        }
        if (input.contains("۹")) {
            input = input.replace("۹", "9");
        }
        if (input.contains("\u06cc")) {
            input = input.replaceAll("\u06cc", "\u064a");
        }
        if (input.contains("\u06a9")) {
            input = input.replaceAll("\u06a9", "\u0643");
        }
        if (input.contains("A")) {
            input = input.replaceAll("A", "a");
        }

        if (input.contains("B")) {
            input = input.replaceAll("B", "b");
        }
        if (input.contains("E")) {
            input = input.replaceAll("E", "e");
        }

        if (input.contains("C")) {
            input = input.replaceAll("C", "c");
        }

        if (input.contains("D")) {
            input = input.replaceAll("D", "d");
        }

        if (input.contains("F")) {
            input = input.replaceAll("F", "f");
        }

        if (input.contains("G")) {
            input = input.replaceAll("G", "g");
        }

        if (input.contains("H")) {
            input = input.replaceAll("H", "h");
        }

        if (input.contains("J")) {
            input = input.replaceAll("J", "j");
        }
        if (input.contains("I")) {
            input = input.replaceAll("I", "i");
        }
        if (input.contains("K")) {
            input = input.replaceAll("K", "k");
        }
        if (input.contains("L")) {
            input = input.replaceAll("L", "l");
        }
        if (input.contains("M")) {
            input = input.replaceAll("M", "m");
        }
        if (input.contains("O")) {
            input = input.replaceAll("O", "o");
        }


        if (input.contains("P")) {
            input = input.replaceAll("P", "p");
        }
        if (input.contains("Q")) {
            input = input.replaceAll("Q", "q");
        }
        if (input.contains("S")) {
            input = input.replaceAll("S", "s");
        }

        if (input.contains("R")) {
            input = input.replaceAll("R", "r");
        }


        if (input.contains("N")) {
            input = input.replaceAll("N", "n");
        }
        if (input.contains("T")) {
            input = input.replaceAll("T", "t");
        }

        if (input.contains("U")) {
            input = input.replaceAll("U", "u");
        }
        if (input.contains("V")) {
            input = input.replaceAll("V", "v");
        }

        if (input.contains("W")) {
            input = input.replaceAll("W", "w");
        }
        if (input.contains("X")) {
            input = input.replaceAll("X", "x");
        }
        if (input.contains("Z")) {
            input = input.replaceAll("Z", "z");
        }

        if (input.contains("Y")) {
            input = input.replaceAll("Y", "y");
        }
        return input;
    }

    /**
     * Writes into the same default preferences that red reads. commit writes synchronously and
     * blocks the calling thread until the write finishes.
     */
    public void save(String Key, int wt) {
        SharedPreferences shre = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor;
        editor = shre.edit();
        editor.putInt(Key, wt);
        editor.commit();
    }

    /**
     * Returns -1 when the key is absent, and that value matches none of the mode branches.
     */
    public int red(String Key) {
        SharedPreferences shre = PreferenceManager.getDefaultSharedPreferences(this);
        return shre.getInt(Key, -1);
    }

    /**
     * Binds each KhdrooItem's name into a row and colours the search keyword in it. The list
     * reference is shared with the activity's visibleItems, and the keyword is fixed for the
     * adapter's lifetime, which is why Fill_Listview builds a new adapter whenever the search
     * changes.
     */
    public class ListAdapter_KhdrooDetail extends RecyclerView.Adapter<ListAdapter_KhdrooDetail.ViewHolder> {

        private Context context;
        private List<KhdrooItem> ItemList;
        private DataBaseHelper data;
        private String keyword;

        public ListAdapter_KhdrooDetail(Context context, List<KhdrooItem> items, String keyword) {
            this.context = context;
            this.ItemList = items;
            data = new DataBaseHelper(context);
            this.keyword = keyword;


        }

        /**
         * A null list is reported as zero rows rather than failing.
         */
        @Override
        public int getItemCount() {
            if (ItemList == null) {
                return 0;
            }
            return ItemList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the custome_blue_list layout. Its views are looked up once in
            // ViewHolder and reused when the row is recycled.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_blue_list, null);

            ListAdapter_KhdrooDetail.ViewHolder viewHolder = new ListAdapter_KhdrooDetail.ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ListAdapter_KhdrooDetail.ViewHolder holder, final int position) {
            // Upper-cased so Latin letters line up with the upper-cased keyword from
            // CastNumberToEnglish.
            String Title = ItemList.get(position).getName().toUpperCase();
            // With no keyword the name is shown as stored. Otherwise the upper-cased Title is
            // shown, with the first occurrence of keyword coloured. For example, name "abc" with
            // keyword "B" gives Title "ABC", startPos 1 and endPos 2.
            if (keyword.equals("")) {
                holder.content.setText(ItemList.get(position).getName());
            } else {
                Spannable spannable = new SpannableString(Title);
                int startPos = Title.indexOf(keyword);
                int endPos = startPos + keyword.length();
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)), startPos, endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.content.setText(spannable);
            }
            // The size comes from the holder, so it was fixed when the holder was created, not
            // read again on each bind.
            holder.content.setTextSize(holder.fontSize);

            Log.d("Ara Vahdat", "check raay is: " + ItemList.get(position).getYer96());

        }


        /**
         * Sends Text as plain-text ACTION_SEND through a chooser, with a string literal as subject
         * and another as chooser title. It starts the activity from the adapter's context.
         */
        private void ShareLaws(String Text) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "\u062f\u06cc\u062f\u0647 \u0628\u0627\u0646 \u0647\u0634\u062a\u0645");
            share.putExtra(Intent.EXTRA_TEXT, Text);
            context.startActivity(Intent.createChooser(share, "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u0627\u0632 \u0637\u0631\u06cc\u0642"));
        }

        /**
         * Reads from a named preferences file separate from the default one used by save and red,
         * and falls back to 16 when "font_size" is missing.
         */
        private int getFontSize() {
            final SharedPreferences prefs = context.getSharedPreferences("com.tortevex.didebanhashtom",
                    Context.MODE_PRIVATE);
            return prefs.getInt("font_size", 16);
        }

        /**
         * Holds the row's views, most of which onBindViewHolder never sets. fontSize is read once
         * when the holder is created, so a changed font size reaches only rows created afterwards.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView dir, vote, content;
            private ImageView favorite, copy, note, share;
            private LinearLayout lastItem, kb;

            private int fontSize;

            ViewHolder(View itemView) {
                super(itemView);
                dir = (TextView) itemView.findViewById(R.id.date);
                vote = (TextView) itemView.findViewById(R.id.vote);
                content = (TextView) itemView.findViewById(R.id.DDTitle);
                share = (ImageView) itemView.findViewById(R.id.share);
                copy = (ImageView) itemView.findViewById(R.id.copy);
                note = (ImageView) itemView.findViewById(R.id.note);
                favorite = (ImageView) itemView.findViewById(R.id.favorite);
                lastItem = (LinearLayout) itemView.findViewById(R.id.item);
                kb = (LinearLayout) itemView.findViewById(R.id.kb);
                fontSize = getFontSize();

            }
        }
    }
}
