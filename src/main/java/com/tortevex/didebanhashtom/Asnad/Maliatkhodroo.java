/*
 * Lets the user choose the domestic or imported car price table with a two-button radio group,
 * filter it by a typed name, and see the matching rows. Each change of table or of search text
 * goes through Fill_Listview. Fill_Listview runs SelectKhdrooIn again and installs a new adapter
 * built from the same array it stores in cat, so a tapped position always points at the row shown.
 * The tapped row is passed to KhdrooDetail, and the back button simply finishes the screen.
 */
package com.tortevex.didebanhashtom.Asnad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.RecyclerItemClickListener;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.KhdrooItem;
import com.tortevex.didebanhashtom.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Searches the car price tables (KhdrooIn domestic, KhdrooEx imported) as MashinSearch does for
 * machines, and opens KhdrooDetail with the tapped row under ".db".
 */
public class Maliatkhodroo extends Activity {

    /**
     * The buttons are restyled by hand on every change: the checked one gets a blue background and
     * the other a white one, with the text colours swapped.
     */
    private RadioButton radioEX, radioIN;
    private EditText editText;
    private RecyclerView detail;
    private DataBaseHelper data;
    /**
     * Rows of the last query. Clicks index into this array, so it must be replaced in the same
     * call that builds the adapter from it.
     */
    private KhdrooItem[] cat;
    /**
     * serch holds the normalized, upper-cased text. table is the table name put straight into the
     * query, and the screen opens on the domestic table to match the first styling below.
     */
    private String serch = "", table = "KhdrooIn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mashin_search);

        radioEX = (RadioButton) findViewById(R.id.radioEx);
        radioIN = (RadioButton) findViewById(R.id.radioIn);
        editText = (EditText) findViewById(R.id.search_word2);
        detail = (RecyclerView) findViewById(R.id.law_detail1);

        // This styling matches the domestic button being selected at start. The listener below
        // repeats it for whichever button is checked later.
        radioIN.setBackgroundResource(R.drawable.radio_blue_right);
        radioEX.setBackgroundResource(R.drawable.radio_whit);
        radioEX.setTextColor(getResources().getColor(R.color.Toolbar_color));
        radioIN.setTextColor(getResources().getColor(R.color.News_Title_text));
        radioIN.setText("خودروهای داخلی");
        radioEX.setText("خودروهای وارداتی");

        data = new DataBaseHelper(this);
        detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detail.addOnItemTouchListener(new RecyclerItemClickListener(this, detail, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Maliatkhodroo.this, KhdrooDetail.class);
                // position indexes cat, which Fill_Listview reassigns together with the adapter,
                // so the row sent is the one that was tapped.
                intent.putExtra(".db", cat[position]);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        // Runs once with the empty search, so the whole domestic table is listed before any
        // typing.
        Fill_Listview();

        ((RadioGroup) findViewById(R.id.radio)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any id other than radioEx counts as the domestic button.
                boolean ex = checkedId == R.id.radioEx;
                radioEX.setBackgroundResource(ex ? R.drawable.radio_blue : R.drawable.radio_whit);
                radioIN.setBackgroundResource(ex ? R.drawable.radio_whit_right : R.drawable.radio_blue_right);
                radioIN.setTextColor(getResources().getColor(ex ? R.color.Toolbar_color : R.color.News_Title_text));
                radioEX.setTextColor(getResources().getColor(ex ? R.color.News_Title_text : R.color.Toolbar_color));
                table = ex ? "KhdrooEx" : "KhdrooIn";
                Fill_Listview();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same normalizing as MashinSearch: Persian digits to ASCII, U+06CC/U+06A9 to
                // U+064A/U+0643, Latin to uppercase (the adapter matches upper-cased names).
                String input = editText.getText().toString().replace('\u06cc', '\u064a').replace('\u06a9', '\u0643');
                // Walks the ten consecutive Persian digit characters and maps each by its distance
                // from the Persian zero. For example, the digit three places after it becomes '3'.
                for (char d = '۰'; d <= '۹'; d++) {
                    input = input.replace(d, (char) ('0' + d - '۰'));
                }
                // Locale.ENGLISH keeps the upper-casing the same whatever the device language is.
                serch = input.toUpperCase(Locale.ENGLISH);
                Fill_Listview();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((ImageButton) toolbar.findViewById(R.id.action_favorite)).setVisibility(View.GONE);
        ((ImageButton) toolbar.findViewById(R.id.action_search)).setVisibility(View.GONE);
        toolbar.findViewById(R.id.Action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) toolbar.findViewById(R.id.Action_PageName)).setText("هزینه انتقال خودرو");
    }

    /**
     * Queries the current table with serch and shows every match.
     */
    private void Fill_Listview() {
        // Runs on every keystroke and every table switch. Each call is a fresh query with a new
        // adapter, not an update of the old adapter.
        cat = data.SelectKhdrooIn(serch, table);
        detail.setAdapter(new ListAdapter_Khdroo(this, Arrays.asList(cat), serch));
    }

    /**
     * Binds car names into custome_blue_list rows and colors the first match of the keyword.
     */
    public class ListAdapter_Khdroo extends RecyclerView.Adapter<ListAdapter_Khdroo.ViewHolder> {
        private Context context;
        private List<KhdrooItem> ItemList;
        private String keyword;

        public ListAdapter_Khdroo(Context context, List<KhdrooItem> items, String keyword) {
            this.context = context;
            this.ItemList = items;
            this.keyword = keyword;
        }

        @Override
        public int getItemCount() {
            return ItemList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_blue_list, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String name = ItemList.get(position).getName();
            // An empty keyword matches every row, so the name is shown as stored, without
            // colouring.
            if (keyword.equals("")) {
                holder.content.setText(name);
            } else {
                // The keyword is looked for in the upper-cased name, so the row is shown
                // upper-cased too. For example, keyword "ABC" in "xabc" shows "XABC" with
                // characters 1 to 4 coloured.
                String Title = name.toUpperCase();
                Spannable spannable = new SpannableString(Title);
                int startPos = Title.indexOf(keyword);
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)), startPos, startPos + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.content.setText(spannable);
            }
            // The size comes from the preference read when the holder was made, or 16 if it was
            // never set.
            holder.content.setTextSize(holder.fontSize);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView content;
            private int fontSize;

            ViewHolder(View itemView) {
                super(itemView);
                content = (TextView) itemView.findViewById(R.id.DDTitle);
                // Each holder reads the preference once, and every Fill_Listview builds a new
                // adapter with new holders.
                SharedPreferences prefs = context.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE);
                fontSize = prefs.getInt("font_size", 16);
            }
        }
    }
}
