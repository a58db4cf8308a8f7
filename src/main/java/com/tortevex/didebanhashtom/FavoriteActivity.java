/*
 * Lists the user's saved favorites of one of five kinds in a single RecyclerView, with a spinner
 * to switch between kinds. onCreate reads the starting spinner position from the intent extra
 * "state", builds the views, then fills the spinner. The spinner's selection callback loads the
 * chosen kind from DataBaseHelper and swaps in a matching adapter. Law, Convancion and terminology
 * results share the items list, while AraVahdat and opinion results share araVahdatItems, so each
 * list holds only the kind loaded last. onActivityResult writes an edited note back into that list
 * by row position and refreshes the row.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Adapter.DDAdapter;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_AraVahdatDetail;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_ConvanscionDetail;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_LawDetail;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_Opinion;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_Terminology;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.AraVahdatItem;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.Item;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends Activity {

    /**
     * Holds whichever of the law, Convancion or terminology favorites was loaded last.
     * onActivityResult indexes into it by row.
     */
    private ArrayList<Item> items;
    private List<AraVahdatItem> araVahdatItems;
    private RecyclerView detail;
    private Spinner level1Spinner;
    private FloatingActionButton up;
    private LinearLayoutManager layoutManager;
    /**
     * Starting spinner position taken from the launching intent. It is a 0-based position, while
     * the category ids below run from 1 to 5.
     */
    private int state;

    /**
     * Each adapter field is set only when its kind is loaded. onActivityResult uses the one named
     * by the result's state.
     */
    private ListAdapter_ConvanscionDetail Convancion_adapter;
    private ListAdapter_LawDetail Law_adapter;
    private ListAdapter_AraVahdatDetail AraVahdat_adapter;
    private ListAdapter_Opinion Opinion_adapter;
    private ListAdapter_Terminology ter_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.laws_activity);
        // The launching intent must carry extras; otherwise getExtras() returns null here.
        state = getIntent().getExtras().getInt("state");

        araVahdatItems = new ArrayList<>();
        items = new ArrayList<>();

        // InitialView must run first because it assigns detail, which the spinner callback set up
        // in GetDataLevel1 fills.
        InitialView();
        GetDataLevel1();
    }

    public void InitialView() {
        level1Spinner = findViewById(R.id.level1_law);

        up = findViewById(R.id.up);
        // Hidden at start; the scroll listener below shows and hides it.
        up.setVisibility(View.GONE);
        final AppBarLayout appbar = findViewById(R.id.main_appbar);

        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls back to the first row and re-expands the app bar so the toolbar shows
                // again.
                detail.smoothScrollToPosition(0);
                appbar.setExpanded(true);
            }
        });


        detail = findViewById(R.id.law_detail1);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        detail.setLayoutManager(layoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);
        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Shows the button once the first visible row is past position 1, e.g. position 2,
                // and hides it for positions 0 and 1. A result of -1, returned when no row is
                // visible, leaves the button as it is.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    up.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() != -1) {
                    up.setVisibility(View.GONE);
                }
            }
        });

        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    private void InitialViewActionBar(View v) {
        ImageButton favorite = (ImageButton) v.findViewById(R.id.action_favorite);
        ImageButton search = (ImageButton) v.findViewById(R.id.action_search);
        ImageButton back = (ImageButton) v.findViewById(R.id.Action_back);

        TextView title = (TextView) v.findViewById(R.id.Action_PageName);

        // This screen hides the favorite and search actions, leaving only back and the title.
        favorite.setVisibility(View.GONE);
        search.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setText("علاقه مندی ها");
    }

    @SuppressWarnings("unchecked")
    private void GetDataLevel1() {

        ArrayList<DrawerItem> arr = new ArrayList<>();
        arr.add(new DrawerItem("بانک قوانین", 1));
        arr.add(new DrawerItem("کنوانسیون ها", 2));
        arr.add(new DrawerItem("بانک آراء وحدت رویه", 3));
        arr.add(new DrawerItem("نطریات مشورتی", 4));
        arr.add(new DrawerItem("ترمینولوژی", 5));

        DDAdapter adapter = new DDAdapter(this, arr, true, R.color.bg_Color_spinner1);
        level1Spinner.setAdapter(adapter);

        // state is used as a 0-based position into arr, so 0 selects the first entry.
        level1Spinner.setSelection(state);
        level1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));
                // Dispatches on the item id, not the position. The cases match the ids given to
                // the DrawerItems above: 1 for the first entry through 5 for the fifth.
                switch ((int) id) {

                    case 1:
                        FillLawFavoriteList();
                        break;

                    case 2:
                        FillConvancionFavoriteList();
                        break;

                    case 3:
                        FillAraVahdatFavoriteList();
                        break;

                    case 4:
                        FillOpinionFavoriteList();
                        break;

                    case 5:
                        FillTerminologyFavoriteList();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Each Fill method opens a new DataBaseHelper, replaces the shared list and shows a toast when
     * it is empty. It still sets an adapter, so an empty result replaces the previous rows.
     */
    public void FillAraVahdatFavoriteList() {
        DataBaseHelper db = new DataBaseHelper(this);
        // Replaces araVahdatItems, which FillOpinionFavoriteList also writes, so only the kind
        // loaded last matches its adapter.
        araVahdatItems = db.SelectAraVahdatFavoriteItem();

        if (araVahdatItems.size() == 0)
            Toast.makeText(this, "هیچ موردی یافت نشد.", Toast.LENGTH_SHORT).show();

        AraVahdat_adapter = new ListAdapter_AraVahdatDetail(this, araVahdatItems, "");
        detail.setAdapter(AraVahdat_adapter);
    }

    public void FillConvancionFavoriteList() {
        DataBaseHelper db = new DataBaseHelper(this);
        // Overwrites items, which the law and terminology loaders also use.
        items = db.SelectConvancionFavoriteItem();

        if (items.size() == 0)
            Toast.makeText(this, "هیچ موردی یافت نشد.", Toast.LENGTH_SHORT).show();

        Convancion_adapter = new ListAdapter_ConvanscionDetail(this, items, "");
        detail.setAdapter(Convancion_adapter);
    }

    public void FillLawFavoriteList() {
        DataBaseHelper db = new DataBaseHelper(this);
        items = db.SelectLawFavoriteItem();

        if (items.size() == 0)
            Toast.makeText(this, "هیچ موردی یافت نشد.", Toast.LENGTH_SHORT).show();

        Law_adapter = new ListAdapter_LawDetail(this, items, "");
        detail.setAdapter(Law_adapter);
    }

    public void FillOpinionFavoriteList() {
        DataBaseHelper db = new DataBaseHelper(this);
        // Opinion favorites are read into the same list as AraVahdat items, overwriting it.
        araVahdatItems = db.SelectOpinionFavoriteItem();

        if (araVahdatItems.size() == 0)
            Toast.makeText(this, "هیچ موردی یافت نشد.", Toast.LENGTH_SHORT).show();


        Opinion_adapter = new ListAdapter_Opinion(this, araVahdatItems, "");
        detail.setAdapter(Opinion_adapter);
    }

    public void FillTerminologyFavoriteList() {
        DataBaseHelper db = new DataBaseHelper(this);
        // Overwrites items, replacing any law or Convancion results held there.
        items = db.SelectTerminologyFavoriteItem();

        if (items.size() == 0)
            Toast.makeText(this, "هیچ موردی یافت نشد.", Toast.LENGTH_SHORT).show();

        ter_adapter = new ListAdapter_Terminology(this, items, "");
        detail.setAdapter(ter_adapter);
    }

    /**
     * Applies a note edited on another screen. requestCode is taken as the row position, and the
     * result's state picks the list and adapter. data and its extras must be present, and that
     * state's adapter must already exist from loading its kind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String note = data.getExtras().getString("note");

        Log.d("favorite activity", "on activity result, value of state: " + data.getExtras().getInt("state"));
        // Result states run 0 to 4, one less than the spinner ids: 0 is law (id 1), 1 Convancion,
        // 2 AraVahdat, 3 opinion, 4 terminology. Example: state 2 with requestCode 5 sets the note
        // on row 5 of araVahdatItems and redraws only that row. Any other state changes nothing.
        switch (data.getExtras().getInt("state")) {
            case 0:
                items.get(requestCode).setNote(note);
                Law_adapter.notifyItemChanged(requestCode);
                break;
            case 1:
                items.get(requestCode).setNote(note);
                Convancion_adapter.notifyItemChanged(requestCode);
                break;
            case 2:
                araVahdatItems.get(requestCode).setNote(note);
                AraVahdat_adapter.notifyItemChanged(requestCode);
                break;
            case 3:
                araVahdatItems.get(requestCode).setNote(note);
                Opinion_adapter.notifyItemChanged(requestCode);
                break;
            case 4:
                items.get(requestCode).setNote(note);
                ter_adapter.notifyItemChanged(requestCode);
                break;
        }
    }
}
