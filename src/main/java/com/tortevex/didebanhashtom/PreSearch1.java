/*
 * Runs a keyword search over three categories of headers and shows each category's hit count and
 * result list in its own collapsible section. A click on the search button converts Persian digits
 * in the input to ASCII digits. It then starts one SearchCount task per category through Search,
 * and wires the section toggles through InitialView. Each task queries DataBaseHelper off the main
 * thread. Its onPostExecute fills the matching count label and the RecyclerView that InitialView
 * assigned, and sets item clicks to open a detail activity, some after resetting stored preference
 * values through save.
 */
package com.tortevex.didebanhashtom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Adapter.ListAdapter_SearchTitle;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.Header;

import java.util.ArrayList;

/**
 * Holds the inflated root and three parallel sets of widgets (progress bar, count label, list),
 * one set for each category: law, con and my.
 */
public class PreSearch1 extends Fragment {
    private View view;
    private ProgressBar law_pro, con_pro, my_pro;
    private TextView law_count, con_count, my_count;
    private RecyclerView law_list, con_list, my_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in a field because InitialView looks up the lists and section headers
        // from it after this method has returned.
        view = inflater.inflate(R.layout.search_title, container, false);
        law_pro = (ProgressBar) view.findViewById(R.id.law_loading);
        law_count = (TextView) view.findViewById(R.id.law_count);
        con_pro = (ProgressBar) view.findViewById(R.id.con_loading);
        con_count = (TextView) view.findViewById(R.id.con_count);
        my_pro = (ProgressBar) view.findViewById(R.id.My_loading);
        my_count = (TextView) view.findViewById(R.id.My_count);

        final EditText word = (EditText) view.findViewById(R.id.search_word);

        final ImageView search = (ImageView) view.findViewById(R.id.search_btn);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least two characters are required; a one-letter input such as "a" has length
                // 1 and only shows the toast.
                if (word.getText().length() > 1) {
                    InputMethodManager imm =
                            (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Search runs before InitialView, yet the lists are set in time: each task's
                    // onPostExecute is posted to the UI thread and cannot run until this click
                    // handler returns, by which point InitialView has assigned law_list, con_list
                    // and my_list.
                    Search(CastNumberToEnglish(word.getText().toString()));
                    InitialView();
                } else {
                    Toast.makeText(getActivity(), "کلمه مورد نظر را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Called after every search, so the click listeners below are set again each time;
     * setOnClickListener replaces the previous listener rather than adding one.
     */
    public void InitialView() {
        law_list = (RecyclerView) view.findViewById(R.id.law_list);
        LinearLayout law = (LinearLayout) view.findViewById(R.id.law);
        law.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a section header flips its list between GONE and VISIBLE; any state
                // other than GONE is treated as shown.
                if (law_list.getVisibility() == View.GONE) {
                    law_list.setVisibility(View.VISIBLE);
                } else {
                    law_list.setVisibility(View.GONE);
                }
            }
        });

        con_list = (RecyclerView) view.findViewById(R.id.con_list);
        LinearLayout con = (LinearLayout) view.findViewById(R.id.con);
        con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (con_list.getVisibility() == View.GONE) {
                    con_list.setVisibility(View.VISIBLE);
                } else {
                    con_list.setVisibility(View.GONE);
                }
            }
        });

        my_list = (RecyclerView) view.findViewById(R.id.My_list);
        LinearLayout my = (LinearLayout) view.findViewById(R.id.MyLaw);
        my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (my_list.getVisibility() == View.GONE) {
                    my_list.setVisibility(View.VISIBLE);
                } else {
                    my_list.setVisibility(View.GONE);
                }
            }
        });

        final AppBarLayout appbar = (AppBarLayout) view.findViewById(R.id.main_appbar);
        final FloatingActionButton up = (FloatingActionButton) view.findViewById(R.id.up);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands the app bar and scrolls the law and con lists back to their first row.
                appbar.setExpanded(true);
                law_list.smoothScrollToPosition(0);
                con_list.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Starts three tasks on the same keyword with type codes 0, 1 and 3; on the default AsyncTask
     * executor they run one after another in this order, and each updates only its own section
     * when it finishes.
     */
    public void Search(String keyword) {
        SearchCount S_Law = new SearchCount(getContext(), 0);
        S_Law.execute(keyword);
        SearchCount S_Con = new SearchCount(getContext(), 1);
        S_Con.execute(keyword);
        SearchCount S_My = new SearchCount(getContext(), 3);
        S_My.execute(keyword);
    }

    /**
     * Carries a category code in type; doInBackground stores the query result in headers and
     * returns the keyword unchanged so onPostExecute can hand it to the adapter.
     */
    private class SearchCount extends AsyncTask<String, Integer, String> {
        private Context context;
        private int type;
        private ArrayList<Header> headers;

        SearchCount(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        @Override
        protected String doInBackground(String... parm) {
            // Each task builds its own helper; the three tasks do not share one instance.
            DataBaseHelper db = new DataBaseHelper(context);
            // type selects the query; for a code not listed here, headers stays null.
            switch (type) {
                case 0: // law
                    headers = db.SearchLawHeader(parm[0]);
                    break;
                case 1: // convanscion
                    headers = db.SearchConvanscionHeder(parm[0]);
                    break;
                case 2:
                    headers = db.SearchAraVahdatHeader(parm[0]);
                    break;
                case 3:
                    headers = db.SearchMyLawHeader(parm[0]);
                    break;
            }
            return parm[0];
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the query starts, showing the spinner and hiding the
            // previous count for this task's section only.
            switch (type) {
                case 0://law
                    law_pro.setVisibility(View.VISIBLE);
                    law_count.setVisibility(View.GONE);
                    break;
                case 1: //convansion
                    con_pro.setVisibility(View.VISIBLE);
                    con_count.setVisibility(View.GONE);
                    break;
                case 3: //My Law
                    my_pro.setVisibility(View.VISIBLE);
                    my_count.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            ListAdapter_SearchTitle List_Adapter;
            // A fresh layout manager is made per task because a RecyclerView cannot share one with
            // another list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            switch (type) {
                case 0://law
                    law_pro.setVisibility(View.GONE);
                    // The label is the header count followed by a space and a unit word, so 12
                    // headers show as "12" plus that word.
                    law_count.setText(String.valueOf(headers.size()).concat(" مورد"));
                    law_count.setVisibility(View.VISIBLE);
                    law_list.setLayoutManager(layoutManager);
                    law_list.setNestedScrollingEnabled(true);
                    law_list.setHasFixedSize(false);
                    // s is the searched keyword returned by doInBackground; the adapter receives
                    // it together with the headers.
                    List_Adapter = new ListAdapter_SearchTitle(context, headers, s, new ListAdapter_SearchTitle.onItemClickListener() {
                        @Override
                        public void onItemClick(int position, int parent) {
                            // The adapter reports both an item position and a parent value, and
                            // both go to LawsActivity as extras.
                            Intent intent = new Intent(getActivity(), LawsActivity.class);
                            intent.putExtra("parent_item", parent);
                            intent.putExtra("item", position);
                            // Before the law screen opens, the ints stored under "one2" and "two"
                            // are set to -1; save commits synchronously, so they are written
                            // before startActivity.
                            save("one2", -1);
                            save("two", -1);
                            startActivity(intent);
                        }
                    });
                    law_list.setAdapter(List_Adapter);
                    break;
                case 1: //convansion
                    con_pro.setVisibility(View.GONE);
                    con_count.setText(String.valueOf(headers.size()).concat(" مورد"));
                    con_count.setVisibility(View.VISIBLE);
                    con_list.setLayoutManager(layoutManager);
                    con_list.setNestedScrollingEnabled(true);
                    con_list.setHasFixedSize(false);
                    List_Adapter = new ListAdapter_SearchTitle(context, headers, s, new ListAdapter_SearchTitle.onItemClickListener() {
                        @Override
                        public void onItemClick(int position, int parent) {
                            // For this section only the position is passed; the parent value is
                            // not used.
                            Intent intent = new Intent(getActivity(), ConvancionActivity.class);
                            intent.putExtra("item", position);
                            startActivity(intent);
                        }
                    });
                    con_list.setAdapter(List_Adapter);
                    break;
                case 3: //My Law
                    my_pro.setVisibility(View.GONE);
                    my_count.setText(String.valueOf(headers.size()).concat(" مورد"));
                    my_count.setVisibility(View.VISIBLE);
                    my_list.setLayoutManager(layoutManager);
                    my_list.setNestedScrollingEnabled(true);
                    // Here "one2" is reset when the results arrive, not on item click as in the
                    // law section.
                    save("one2", -1);
                    my_list.setHasFixedSize(false);
                    List_Adapter = new ListAdapter_SearchTitle(context, headers, s, new ListAdapter_SearchTitle.onItemClickListener() {
                        @Override
                        public void onItemClick(int position, int parent) {
                            // Opens AddOrEditMy with state 1, passing the reported position under
                            // the "id" key.
                            Intent intent = new Intent(getActivity(), AddOrEditMy.class);
                            intent.putExtra("state", 1);
                            intent.putExtra("id", position);
                            startActivity(intent);
                        }
                    });
                    my_list.setAdapter(List_Adapter);
                    break;
            }
        }
    }

    //*** This Method Cast the persian number like '۱۲۳۴۵۶۷۸۹۰' to english number like '1234567890' ***
    public String CastNumberToEnglish(String text) {

        // Each Persian digit is replaced independently, so the order of the checks does not
        // matter; the contains test only skips a replace that would find nothing.
        if (text.contains("۰")) {
            text = text.replace("۰", "0");
        }
        if (text.contains("۱")) {
            text = text.replace("۱", "1");
        }
        if (text.contains("۲")) {
            text = text.replace("۲", "2");
        }
        if (text.contains("۳")) {
            text = text.replace("۳", "3");
        }
        if (text.contains("۴")) {
            text = text.replace("۴", "4");
        }
        if (text.contains("۵")) {
            text = text.replace("۵", "5");
        }
        if (text.contains("۶")) {
            text = text.replace("۶", "6");
        }
        if (text.contains("۷")) {
            text = text.replace("۷", "7");
        }
        if (text.contains("۸")) {
            text = text.replace("۸", "8");
        }
        if (text.contains("۹")) {
            text = text.replace("۹", "9");
        }

        return text;
    }

    /**
     * Writes one int to the app's default SharedPreferences; commit writes synchronously on the
     * calling thread and its boolean result is ignored.
     */
    public void save(String key, int value) {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor e = s.edit();
        e.putInt(key, value);
        e.commit();
    }
}
