/*
 * Searches one of seven local content banks for a keyword, narrowed by up to three nested category
 * spinners, and shows the hits ten per page in a single RecyclerView. The bank number (state)
 * decides which DataBaseHelper query runs, which result array is filled and which list adapter is
 * built. Choosing a bank fills the level-2 spinner from the database, except for bank 6. Each
 * later choice fills the level below and stores the chosen header id in a selectedLevel field that
 * Search reads. A search runs on an AsyncTask: the query fills searchItems, araVahdatItems or
 * lawBooks off the UI thread, then the matching Set method shows the first page, and the next and
 * back buttons refill the page from that stored array.
 */
package com.tortevex.didebanhashtom;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Adapter.DDAdapter;
import com.tortevex.didebanhashtom.Adapter.DDAdapter1;
import com.tortevex.didebanhashtom.Adapter.DDAdapter2;
import com.tortevex.didebanhashtom.Adapter.DDAdapter3;
import com.tortevex.didebanhashtom.Adapter.ListAdapterLawBooks;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_AraVahdatDetail;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_ConvanscionDetail;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_LawDetail;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_Opinion;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_Terminology;
import com.tortevex.didebanhashtom.Adapter.MyLawList_Adapter;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.AraVahdatHeader;
import com.tortevex.didebanhashtom.Model.AraVahdatItem;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.Header;
import com.tortevex.didebanhashtom.Model.Item;
import com.tortevex.didebanhashtom.Model.LawBook;
import com.tortevex.didebanhashtom.Model.MyLaw;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    /**
     * state is the selected bank, 0 to 6 in the order built by GetDataLevel1, or -1 while level 1
     * has nothing selected. page is the 1-based number of the page on screen, which is also the
     * 0-based index of the page after it.
     */
    private int state , page ;
    private FloatingActionButton scrollUpButton;
    private Spinner level1Spinner ,level2Spinner, level3Spinner , level4Spinner ;
    /**
     * Hits of the last search for banks 0, 1, 4 and 6. Banks 2 and 3 share araVahdatItems instead,
     * and bank 5 uses lawBooks.
     */
    private Item[] searchItems ;
    private AraVahdatItem[] araVahdatItems ;
    /**
     * Holds up to ten hits of the current page. This same list object is passed to the law,
     * convention and terminology adapters, and the pagers clear and refill it before notifying the
     * adapter. pageAraVahdatItems plays the same role for banks 2 and 3.
     */
    private ArrayList<Item> pageItems ;
    private ArrayList<AraVahdatItem> pageAraVahdatItems ;
    /**
     * total_page is the hit count divided by ten, rounded up. total_length is the hit count of the
     * last search. Both feed the page label, and total_page also sets the upper bound the pagers
     * check.
     */
    private int  total_page , total_length;
    private RecyclerView detail;
    private MyLawList_Adapter myLawAdapter;
    private ListAdapterLawBooks LB ;
    private ProgressDialog pDialog;
    private DataBaseHelper data;
    /**
     * These hold the header ids chosen at levels 2 to 4, or the sentinels -1, -3 and -4 for the
     * "all" entry at each level. selectedLevel2 starts at -1, so a search that runs before any
     * level-2 choice covers the whole bank.
     */
    private int selectedLevel2 = -1 , selectedLevel3 , selectedLevel4;
    /**
     * Stays false until a search of the chosen bank starts, so next/back do nothing before then.
     */
    private boolean HasSearch = false;
    private TextView pageInfoText ;
    private EditText keyword;
    private ListAdapter_LawDetail Law_adapter;
    private ListAdapter_Terminology ter_adapter;
    private ListAdapter_ConvanscionDetail Convancion_adapter;
    private ListAdapter_Opinion Opinion_adapter;
    private ListAdapter_AraVahdatDetail AraVahdat_adapter;
    private LawBook[] lawBooks ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The launching Intent must carry extras. Besides "state", this activity reads "lvl1",
        // "lvl2" and "keyword" from them.
        state = getIntent().getExtras().getInt("state");
        data = new DataBaseHelper(SearchActivity.this);

        pageItems = new ArrayList<>();
        pageAraVahdatItems = new ArrayList<>();
        //progress dialog
        pDialog = new ProgressDialog(SearchActivity.this);
        pDialog.setMessage("در حال جستجو ...");
        // The user cannot dismiss the dialog, so it stays until onPostExecute hides it after the
        // query.
        pDialog.setCancelable(false);

        // InitialView must run first, since it looks up level1Spinner, which GetDataLevel1 then
        // fills. InitialView may also start a search from the "keyword" extra.
        InitialView();
        GetDataLevel1();

    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Entry positions equal bank numbers, so selecting position state picks that bank. The
        // level-1 listener then fills level 2.
        level1Spinner.setSelection(state);

        // lvl1 and lvl2 are spinner positions, with -1 meaning none, and position 0 is the "all"
        // entry. They are posted 500 and 1000 ms later so that level 2 and then level 3 have been
        // filled by the listener above them before a position is applied.
        if(getIntent().getExtras().getInt("lvl1")!=-1)
            level2Spinner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    level2Spinner.setSelection(getIntent().getExtras().getInt("lvl1"));
                }
            },500);

        if(getIntent().getExtras().getInt("lvl2")!=-1)
            level3Spinner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    level3Spinner.setSelection(getIntent().getExtras().getInt("lvl2"));
                }
            },1000);

    }
    public void InitialView(){

        level1Spinner = (Spinner)findViewById(R.id.level1);
        level2Spinner = (Spinner)findViewById(R.id.level2);
        level3Spinner = (Spinner)findViewById(R.id.level3);
        // Levels 3 and 4 start hidden. They appear only once a concrete header is chosen at the
        // level above.
        level3Spinner.setVisibility(View.GONE);
        level4Spinner = (Spinner)findViewById(R.id.level4);
        level4Spinner.setVisibility(View.GONE);

        scrollUpButton = (FloatingActionButton) findViewById(R.id.up);
        // The button stays hidden until the scroll listener below finds the list scrolled past its
        // second row.
        scrollUpButton.setVisibility(View.GONE);
        final AppBarLayout appbar = (AppBarLayout)findViewById(R.id.main_appbar);
        scrollUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The app bar is expanded as well, because scrolling the nested list may have
                // collapsed it.
                detail.smoothScrollToPosition(0);
                appbar.setExpanded(true);
            }
        });
        detail = (RecyclerView) findViewById(R.id.law_detail1);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this , LinearLayoutManager.VERTICAL ,false);
        detail.setLayoutManager(layoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);
        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions 2 and up show the button, and 0 or 1 hide it.
                // findFirstVisibleItemPosition returns -1 when no row is laid out, which has the
                // same value as ListView.INVALID_POSITION, and in that case the button is left as
                // it is.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    scrollUpButton.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() != ListView.INVALID_POSITION) {
                    scrollUpButton.setVisibility(View.GONE);
                }
            }
        });
        pageInfoText = (TextView)findViewById(R.id.page);

        keyword = (EditText)findViewById(R.id.keyword);
        Button searchButton = (Button)findViewById(R.id.search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword is refused with a toast. A keyword of spaces alone is not
                // empty, so it still passes this check.
                if(!keyword.getText().toString().equals("")){

                    InputMethodManager inputManager = (InputMethodManager)
                            SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // The token of the focused view's window is what closes the soft keyboard.
                    inputManager.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // Both page lists must be cleared because the Set methods append to them
                    // rather than replace them. Without this, a second search would show the old
                    // hits above the new ones.
                    pageItems.clear();
                    pageAraVahdatItems.clear();
                    page = 1 ;
                    // Persian digits are mapped to ASCII before the query. HasSearch is raised so
                    // that next and back start working for this bank.
                    new SearchFunc().execute(CastNumberToEnglish(keyword.getText().toString()));
                    HasSearch = true;
                }else
                    Toast.makeText(SearchActivity.this , "کلمه مورد نطر خود را وارد کنید." , Toast.LENGTH_SHORT).show();
            }
        });
        ImageButton next = (ImageButton) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // next passes page, the 0-based index of the following page. Example: showing page
                // 2 of 3, DataPagerLaw(2) loads hits 20 to 29 and sets page to 3. On the last page
                // the index equals total_page, so the pager does nothing.
                if(HasSearch){
                    switch (state){
                        case 0:
                            DataPagerLaw(page);
                            break;
                        case 1:
                            DataPagerConvansion(page);
                            break;
                        case 2:
                            DataPagerAraVahdat(page);
                            break;
                        case 3:
                            DataPagerOpinion(page);
                            break;
                        case 4:
                            DataPagerTerminology(page);
                            break;
                        case 5:
                            DataPagerLawBook(page);
                            break;
                        case 6:
                            DataPagerMy(page);
                            break;
                    }
                }
            }
        });

        ImageButton back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // back passes page - 2, the 0-based index of the previous page. Example: on page
                // 3, page - 2 = 1 loads hits 10 to 19 and sets page to 2. On page 1 the index is
                // -1, which the pager ignores.
                if(HasSearch) {
                    switch (state) {
                        case 0:
                            DataPagerLaw(page - 2);
                            break;
                        case 1:
                            DataPagerConvansion(page - 2);
                            break;
                        case 2:
                            DataPagerAraVahdat(page - 2);
                            break;
                        case 3:
                            DataPagerOpinion(page - 2);
                            break;
                        case 4:
                            DataPagerTerminology(page - 2);
                            break;
                        case 5:
                            DataPagerLawBook(page - 2);
                            break;
                        case 6:
                            DataPagerMy(page - 2);
                            break;
                    }
                }
            }
        });
        // A non-empty "keyword" extra starts a search at once, using the bank from "state". The
        // page lists were just created empty, so they need no clearing here.
        if(!getIntent().getExtras().getString("keyword").equals("")){

            keyword.setText(getIntent().getExtras().getString("keyword"));
            page = 1 ;
            HasSearch = true ;
            new SearchFunc().execute(CastNumberToEnglish(getIntent().getExtras().getString("keyword")));
        }
        //action bar
        InitialViewActionBar((Toolbar)findViewById(R.id.toolbar));
    }
    private void InitialViewActionBar(View toolbarView){

        ImageButton favorite = (ImageButton)toolbarView.findViewById(R.id.action_favorite);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SearchActivity.this , FavoriteActivity.class);
                // Banks 5 and 6 are sent as bank 0; any other value passes through unchanged.
                i.putExtra("state" , state < 5 ? state : 0);
                startActivity(i);
            }
        });

        ImageButton search = (ImageButton)toolbarView.findViewById(R.id.action_search);
        search.setVisibility(View.GONE);

        ImageButton Action_back = (ImageButton)toolbarView.findViewById(R.id.Action_back);
        Action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.this.finish();
            }
        });

        TextView Action_PageName = (TextView)toolbarView.findViewById(R.id.Action_PageName);
        Action_PageName.setText("جستجو");

    }
    private void GetDataLevel1(){
        // Each entry's id is its bank number and equals its position in this list. That lets
        // onAttachedToWindow select a bank by position.
        List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem("بانک قوانین",0));
        items.add(new DrawerItem("کنوانسیون ها",1));
        items.add(new DrawerItem("بانک آراء وحدت رویه",2));
        items.add(new DrawerItem("نظریات مشورتی",3));
        items.add(new DrawerItem("ترمینولوژی",4));
        items.add(new DrawerItem("کتب حقوقی",5));
        items.add(new DrawerItem("قوانین من", 6));

        DDAdapter adapter = new DDAdapter(SearchActivity.this, items , true , R.color.Ads_Time_TextColor);
        level1Spinner.setAdapter(adapter);
        level1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view
                    , int pos, long id) {
                // The adapter id is taken as the bank number. Bank 6 has no categories, so the
                // level-2 spinner is hidden instead of filled. Another bank has nothing to page
                // through until it is searched.
                if(state != (int)id)
                    HasSearch = false;
                state= (int)id;
                // Level 2 is shown again and the lower levels hidden, since an earlier bank may have changed them.
                level2Spinner.setVisibility(View.VISIBLE);
                level3Spinner.setVisibility(View.GONE);
                level4Spinner.setVisibility(View.GONE);
                if(state!=6)
                GetDataLevel2((int)id);
                else
                    level2Spinner.setVisibility(View.GONE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                state = -1 ;
            }
        });
    }
    /**
     * Fills level 2 with the top-level headers of the given bank, after an "all" entry with id -1.
     * Banks 0, 1, 3 and 5 ask for the children of parent 0, while banks 2 and 4 use their own
     * header queries. Any state outside 0 to 4 falls to the law-book query, which is why the
     * level-1 listener skips this call for bank 6.
     */
    private void GetDataLevel2(int state){

        List<DrawerItem> items = new ArrayList<>();
        if(state==0){
            Header[] lv2 = data.SelectLawHeader(0);
            items.add(new DrawerItem("همه موارد",-1));
            for(Header h:lv2){
                items.add(new DrawerItem(h.getTitle(),h.getId()));
            }
        }else if(state==1) {
            Header[] lv2 = data.SelectConvanscionHeader(0);
            items.add(new DrawerItem("همه موارد", -1));
            for (Header h : lv2) {
                items.add(new DrawerItem(h.getTitle(), h.getId()));
            }
        }else if(state==2) {
            AraVahdatHeader[] lv2 = data.SelectParentAraVahdatHeader();
            items.add(new DrawerItem("همه موارد", -1));
            for (AraVahdatHeader h : lv2) {
                items.add(new DrawerItem(h.getTitle(), h.getId()));
            }
        }else if(state==3) {
            Header[] lv2 = data.SelectOpinionHeader(0);
            items.add(new DrawerItem("همه موارد", -1));
            for (Header h : lv2) {
                items.add(new DrawerItem(h.getTitle(), h.getId()));
            }
        }
        else if(state==4){
            Header[] lv2 = data.SelectTerminologyHeader();
            items.add(new DrawerItem("همه موارد",-1));
            for(Header h:lv2){
                items.add(new DrawerItem(h.getTitle(),h.getId()));
            }
        }
        else{
            Header[] lv2 = data.SelectLawBooksHeader(0);
            items.add(new DrawerItem("همه موارد",-1));
            for(Header h:lv2){
                items.add(new DrawerItem(h.getTitle(),h.getId()));
            }
        }
        DDAdapter1 adapter = new DDAdapter1(SearchActivity.this, items, true, R.color.bg_Color_spinner1);
        level2Spinner.setAdapter(adapter);
        level2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view
                    , int pos, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));

                // Bank 4 has only one category level, so level 3 is not loaded and stays as hidden
                // as the level-1 listener left it.
                if(SearchActivity.this.state != 4)
                    GetDataLevel3((int)id);
                selectedLevel2 = (int)id;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                selectedLevel2 = 0 ;
            }
        });
    }
    /**
     * Fills level 3 with the children of the chosen level-2 header, after an "all" entry with id
     * -3. If level 2 is -1, or the bank is 4 or 6, the spinner is hidden and gets an empty
     * adapter, so its earlier entries are dropped.
     */
    private void GetDataLevel3(int lv2){

        List<DrawerItem> items = new ArrayList<>();
        if(this.state == 0){
            if(lv2!=-1){
                level3Spinner.setVisibility(View.VISIBLE);
                Header[] lv3 = data.SelectLawHeader(lv2);
                items.add(new DrawerItem("همه موارد",-3));
                for(Header h:lv3){
                    items.add(new DrawerItem(h.getTitle(),h.getId()));
                }
            }else
                level3Spinner.setVisibility(View.GONE);
        }else if(this.state == 1) {
            if (lv2 != -1) {
                level3Spinner.setVisibility(View.VISIBLE);
                Header[] lv3 = data.SelectConvanscionHeader(lv2);
                items.add(new DrawerItem("همه موارد", -3));
                for (Header h : lv3) {
                    items.add(new DrawerItem(h.getTitle(), h.getId()));
                }
            }
            else
                level3Spinner.setVisibility(View.GONE);
        }else if(this.state == 2) {
            if (lv2 != -1) {
                level3Spinner.setVisibility(View.VISIBLE);
                AraVahdatHeader[] lv3 = data.SelectChildAraVahdatHeader(lv2);
                items.add(new DrawerItem("همه موارد", -3));
                for (AraVahdatHeader h : lv3) {
                    items.add(new DrawerItem(h.getTitle(), h.getId()));
                }
            }
            else
                level3Spinner.setVisibility(View.GONE);
        }else if(this.state == 3) {
            if (lv2 != -1) {
                level3Spinner.setVisibility(View.VISIBLE);
                Header[] lv3 = data.SelectOpinionHeader(lv2);
                items.add(new DrawerItem("همه موارد", -3));
                for (Header h : lv3) {
                    items.add(new DrawerItem(h.getTitle(), h.getId()));
                }
            }
            else
                level3Spinner.setVisibility(View.GONE);
        }
        else if(this.state == 5){
            if (lv2 != -1) {
                level3Spinner.setVisibility(View.VISIBLE);
                Header[] lv3 = data.SelectLawBooksHeader(lv2);
                items.add(new DrawerItem("همه موارد", -3));
                for (Header h : lv3) {
                    items.add(new DrawerItem(h.getTitle(), h.getId()));
                }
            }
            else
                level3Spinner.setVisibility(View.GONE);
        }
        else
            level3Spinner.setVisibility(View.GONE);
        DDAdapter2 adapter = new DDAdapter2(SearchActivity.this, items
                , true , R.color.bg_Color_spinner2);
        level3Spinner.setAdapter(adapter);
        level3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view
                    , int pos, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner2));

                // Only the law bank has a fourth category level.
                if(SearchActivity.this.state == 0)
                    GetDataLevel4((int)id);

                selectedLevel3 = (int)id;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedLevel3 = 0 ;
            }
        });
    }
    /**
     * Fills level 4 with the children of the chosen level-3 law header, after an "all" entry with
     * id -4. Choosing "all" at level 3 (-3) hides the spinner and gives it an empty adapter
     * instead.
     */
    private void GetDataLevel4(int lv3){

        List<DrawerItem> items = new ArrayList<>();
        if(lv3!=-3){
            level4Spinner.setVisibility(View.VISIBLE);
            Header[] lv3s = data.SelectLawHeader(lv3);
            items.add(new DrawerItem("همه موارد",-4));
            for(Header h:lv3s){
                items.add(new DrawerItem(h.getTitle(),h.getId()));
            }
        }
        else
            level4Spinner.setVisibility(View.GONE);
        DDAdapter3 adapter = new DDAdapter3(SearchActivity.this, items
                , true , R.color.bg_Color_spinner3);
        level4Spinner.setAdapter(adapter);
        level4Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view
                    , int i, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner3));

                selectedLevel4 = (int)id;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedLevel4 = 0 ;
            }
        });
    }

    /**
     * Runs on the AsyncTask's worker thread and only stores results in fields. It reads state and
     * the selectedLevel fields as they stand when it runs. Banks 2 and 3 both fill araVahdatItems,
     * bank 5 fills lawBooks, and the other banks fill searchItems.
     */
    private void Search(String kw){
        if(state==0)
            SearchInLawItem(selectedLevel2 , selectedLevel3 , selectedLevel4 , kw);
        else if(state == 1)
            SearchInConvancionItem(selectedLevel2 , selectedLevel3, kw);
        else if(state == 2)
            SearchAraVahdatItem( selectedLevel2, selectedLevel3,  kw);
        else if(state == 3)
            SearchOpinionItem(selectedLevel2 , selectedLevel3 , kw);
        else if(state == 4)
            SearchInTerminologyItem(selectedLevel2 , kw);
        else if(state == 5)
            SearchInLawBookItem( selectedLevel2,selectedLevel3,kw);
        else{
            // Bank 6 has no categories, so its whole list is searched with the keyword alone.
            DataBaseHelper data = new DataBaseHelper(SearchActivity.this);
            searchItems = data.SearchMyLawAllItem(kw);
        }
    }
    private void SearchInLawItem(int level2ID, int level3ID , int level4ID, String kw){

        DataBaseHelper data = new DataBaseHelper(SearchActivity.this);
        // The sentinels are checked from the top level down, so the first "all" found sets the
        // scope and lower selections are ignored, even stale ones left from an earlier bank.
        // Example: level 2 = 12 with level 3 = -3 calls SearchLawLevel1Item(kw, 12). Level 2 = 12,
        // level 3 = 40 and level 4 = -4 calls SearchLawLevel2Item(kw, 40).
        if(level2ID == -1)
            searchItems = data.SearchLawAllItem(kw);
        else if(level3ID == -3)
            searchItems = data.SearchLawLevel1Item(kw , level2ID);
        else if(level4ID == -4)
            searchItems = data.SearchLawLevel2Item(kw , level3ID);
        else
            searchItems = data.SearchLawLevel3Item(kw , level4ID);
    }
    private void SearchInConvancionItem(int level2ID, int level3ID  , String kw){
        DataBaseHelper data = new DataBaseHelper(SearchActivity.this);
        // Conventions have two category levels. A concrete level-3 id therefore goes to
        // SearchConvanscionLevel2Item, and selectedLevel4 is never read.
        if(level2ID == -1)
            searchItems = data.SearchConvanscionAllItem(kw);
        else if(level3ID == -3)
            searchItems = data.SearchConvanscionLevel1Item(kw,level2ID);
        else
            searchItems = data.SearchConvanscionLevel2Item(kw,level3ID);
        }

    private void SearchInTerminologyItem(int level2ID  , String kw){
        DataBaseHelper data = new DataBaseHelper(SearchActivity.this);
        // Terminology has one category level: -1 searches the whole bank, and any other id
        // searches that header.
        if(level2ID == -1)
            searchItems = data.SearchTerminologyAllItem(kw);
        else
            searchItems = data.SearchTerminologyLevel1Item(kw,level2ID);
    }
    /**
     * Shows the first page for banks 0, 1 and 4, which share searchItems and pageItems. It appends
     * up to ten hits, rounds the page count up and builds a fresh adapter on pageItems with the
     * keyword. Example: 25 hits give 25 % 10 = 5, so total_page = 2 + 1 = 3. Twenty hits give
     * exactly 2, and no hits give 0 pages and a label reading page 1 of 0.
     */
    public void SetList1(String kw){
        total_length = searchItems.length;
        for(int i = 0 ; i < 10 && i < searchItems.length ; i++)
            pageItems.add(searchItems[i]);

        if(searchItems.length%10 == 0)
            total_page = searchItems.length/10 ;
        else
            total_page = searchItems.length/10 + 1;

        pageInfoText.setText("نتیجه جستجو: صفحه " + page + " از " + total_page + "\nتعداد موارد یافت شده: " + total_length);
        // The adapter field set here is the one the matching pager and onActivityResult notify
        // later. The other banks never call this method.
        switch (state){
            case 0:
                Law_adapter = new ListAdapter_LawDetail(SearchActivity.this , pageItems , kw);
                detail.setAdapter(Law_adapter);
                break;
            case 1:
                Convancion_adapter = new ListAdapter_ConvanscionDetail(SearchActivity.this , pageItems , kw);
                detail.setAdapter(Convancion_adapter);
                break;
            case 4:
                ter_adapter = new ListAdapter_Terminology(SearchActivity.this , pageItems , kw);
                detail.setAdapter(ter_adapter);
                break;
        }
    }

    /**
     * Bank 6 shows its hits as MyLaw rows built from each hit's id, dir and title. They go into a
     * new list rather than pageItems, and DataPagerMy later replaces the rows through setItem.
     */
    private void SetMyList(String key){
        total_length = searchItems.length;
        ArrayList<MyLaw> list = new ArrayList<>();
        for(int i = 0 ; i < 10 && i < searchItems.length ; i++){
            list.add(new MyLaw(searchItems[i].getId(),searchItems[i].getDir(),searchItems[i].getTitle()));
        }
        if(searchItems.length%10 == 0)
            total_page = searchItems.length/10 ;
        else
            total_page = searchItems.length/10 + 1;
        pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page +"\nتعداد موارد یافت شده: "+total_length);

        myLawAdapter = new MyLawList_Adapter(SearchActivity.this , list , key);
        detail.setAdapter(myLawAdapter);
    }
    /**
     * Pages bank 5 the same way SetList1 does. The first ten books are copied field by field into
     * new LawBook objects for a fresh ListAdapterLawBooks, which DataPagerLawBook later updates
     * through setItem.
     */
    private void SetLawBookList(String key){
        total_length = lawBooks.length;
        ArrayList<LawBook> list = new ArrayList<>();
        for(int i = 0 ; i < 10 && i < lawBooks.length ; i++){
            list.add(new LawBook(lawBooks[i].getId() , lawBooks[i].getTitle() ,
                    lawBooks[i].getWriter() , lawBooks[i].getPublisher() , lawBooks[i].getLink() , lawBooks[i].getHeaderId()));
        }
        if(lawBooks.length%10 == 0)
            total_page = lawBooks.length/10 ;
        else
            total_page = lawBooks.length/10 + 1;
        pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page +"\nتعداد موارد یافت شده: "+total_length);

        LB = new ListAdapterLawBooks(SearchActivity.this , list , key);
        detail.setAdapter(LB);
    }
    /**
     * Searches bank 2 with the same -1 / -3 scope rules as conventions and stores the hits in
     * araVahdatItems.
     */
    private void SearchAraVahdatItem(int level2ID, int level3ID  , String kw){
        DataBaseHelper data = new DataBaseHelper(SearchActivity.this);
        if(level2ID == -1)
            araVahdatItems = data.SearchAraVahdatAllItem(kw);
        else if(level3ID == -3)
            araVahdatItems = data.SearchAraVahdatLevel1Item(kw,level2ID);
        else
            araVahdatItems = data.SearchAraVahdatLevel2Item(kw,level3ID);
    }
    /**
     * Shows the first page for bank 2 on pageAraVahdatItems, the list SetOpiList also fills. The
     * page count uses the same rounding as SetList1.
     */
    public void SetAraList(String kw){
        total_length = araVahdatItems.length;
        for(int i = 0 ; i < 10 && i < araVahdatItems.length ; i++)
            pageAraVahdatItems.add(araVahdatItems[i]);

        AraVahdat_adapter = new ListAdapter_AraVahdatDetail(SearchActivity.this , pageAraVahdatItems , kw);
        detail.setAdapter(AraVahdat_adapter);

        if(araVahdatItems.length % 10 == 0)
            total_page = araVahdatItems.length / 10 ;
        else
            total_page = araVahdatItems.length / 10 + 1;
        pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page +"\nتعداد موارد یافت شده: "+total_length);
    }
    /**
     * Opinions (bank 3) are also stored in araVahdatItems. Their hits share the AraVahdatItem type
     * and go through the same page list.
     */
    private void SearchOpinionItem(int level2ID, int level3ID  , String kw){
        DataBaseHelper data = new DataBaseHelper(SearchActivity.this);
        if(level2ID == -1)
            araVahdatItems = data.SearchOpinionAllItem(kw);
        else if(level3ID == -3)
            araVahdatItems = data.SearchOpinionLevel1Item(kw,level2ID);
        else
            araVahdatItems = data.SearchOpinionLevel2Item(kw,level3ID);
    }

    /**
     * Law books fill their own lawBooks array, using the same -1 / -3 scope rules.
     */
    private void SearchInLawBookItem(int level2ID, int level3ID  , String kw){

        DataBaseHelper data = new DataBaseHelper(SearchActivity.this);
        if(level2ID == -1)
            lawBooks = data.SearchLawBookAllItem(kw);
        else if(level3ID == -3)
            lawBooks= data.SearchLawBookLevel1Item(kw , level2ID);
        else
            lawBooks = data.SearchLawBookLevel2Item(kw , level3ID);
    }

    /**
     * Works like SetAraList but wraps the page list in a ListAdapter_Opinion, which is the adapter
     * DataPagerOpinion notifies.
     */
    public void SetOpiList(String kw){
        total_length = araVahdatItems.length;
        for(int i = 0 ; i < 10 && i < araVahdatItems.length ; i++)
            pageAraVahdatItems.add(araVahdatItems[i]);

        Opinion_adapter = new ListAdapter_Opinion(SearchActivity.this , pageAraVahdatItems , kw);
        detail.setAdapter(Opinion_adapter);
        if(araVahdatItems.length % 10 == 0)
            total_page = araVahdatItems.length / 10 ;
        else
            total_page = araVahdatItems.length / 10 + 1;
        pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page +"\nتعداد موارد یافت شده: "+total_length);
    }
    /**
     * Shows page index p (0-based) by refilling the list the adapter already holds with hits p*10
     * to p*10 + 9, clipped to the array's end, then sets page to p + 1. An out-of-range p changes
     * nothing, and with no hits every p is out of range. Example: with 23 hits, p = 2 copies hits
     * 20 to 22 only.
     */
    private void DataPagerLaw(int p) {
        if(p >= 0 && p < total_page){
            pageItems.clear();
            for(int i = p*10 ; i < p*10 + 10 && i < searchItems.length ; i++)
                pageItems.add(searchItems[i]);
            // The list was changed in place, so the adapter has to be told to redraw every row.
            Law_adapter.notifyDataSetChanged();
            // Each new page is shown from its first row.
            detail.smoothScrollToPosition(0);
            page = p+1 ;
            pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page + "\nتعداد موارد یافت شده: " + total_length);
        }
    }
    /**
     * Pages searchItems the same way as DataPagerLaw, but notifies the convention adapter.
     */
    private void DataPagerConvansion(int p){
        if(p >= 0 && p < total_page){
            pageItems.clear();
            for(int i = p*10 ; i < p*10 + 10 && i < searchItems.length ; i++)
                pageItems.add(searchItems[i]);
            Convancion_adapter.notifyDataSetChanged();
            detail.smoothScrollToPosition(0);
            page = p+1 ;
            pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page + "\nتعداد موارد یافت شده: " + total_length);
        }
    }
    /**
     * Pages araVahdatItems into pageAraVahdatItems for bank 2, with the same bounds and slicing as
     * DataPagerLaw.
     */
    private void DataPagerAraVahdat(int p) {
        if(p >= 0 && p < total_page){
            pageAraVahdatItems.clear();
            for(int i = p*10 ; i < p*10 + 10 && i < araVahdatItems.length ; i++)
                pageAraVahdatItems.add(araVahdatItems[i]);
            AraVahdat_adapter.notifyDataSetChanged();
            detail.smoothScrollToPosition(0);
            page = p+1 ;
            pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page + "\nتعداد موارد یافت شده: " + total_length);
        }
    }

    /**
     * Pages bank 3 over the same shared array and list, but notifies the opinion adapter.
     */
    private void DataPagerOpinion(int p) {
        if(p >= 0 && p < total_page){
            pageAraVahdatItems.clear();
            for(int i = p*10 ; i < p*10 + 10 && i < araVahdatItems.length ; i++)
                pageAraVahdatItems.add(araVahdatItems[i]);
            Opinion_adapter.notifyDataSetChanged();
            detail.smoothScrollToPosition(0);
            page = p+1 ;
            pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page + "\nتعداد موارد یافت شده: " + total_length);
        }
    }
    /**
     * Pages bank 4 over searchItems and notifies the terminology adapter.
     */
    private void DataPagerTerminology(int p){
        if(p >= 0 && p < total_page){
            pageItems.clear();
            for(int i = p*10 ; i < p*10 + 10 && i < searchItems.length ; i++)
                pageItems.add(searchItems[i]);
            ter_adapter.notifyDataSetChanged();
            detail.smoothScrollToPosition(0);
            page = p+1 ;
            pageInfoText.setText("نتیجه جستجو: صفحه "+page +" از "+total_page + "\nتعداد موارد یافت شده: " + total_length);
        }
    }
    /**
     * Pages bank 6 by building a new MyLaw list from hits p*10 onward and handing it to the
     * adapter with setItem. It uses the same bounds check as the other pagers.
     */
    private void DataPagerMy(int p){

        if(p >= 0 && p < total_page){
            ArrayList<MyLaw> list = new ArrayList<>();
            for(int i = p*10 ; i < p*10 + 10 && i < searchItems.length ; i++){
                list.add(new MyLaw(searchItems[i].getId(),searchItems[i].getDir(),searchItems[i].getTitle()));
            }
            myLawAdapter.setItem(list);
            detail.smoothScrollToPosition(0);
            page = p+1 ;
            pageInfoText.setText("نتیجه جستجو: صفحه " + page + " از " + total_page + "\nتعداد موارد یافت شده: " + total_length);
        }
    }
    /**
     * Pages bank 5 by copying up to ten LawBook objects from lawBooks into a new list and passing
     * it to setItem.
     */
    private void DataPagerLawBook(int p){

        if(p >= 0 && p < total_page){
            ArrayList<LawBook> list = new ArrayList<>();
            for(int i = p*10 ; i < p*10 + 10 && i < lawBooks.length ; i++){
                list.add(new LawBook(lawBooks[i].getId(),lawBooks[i].getTitle(),
                        lawBooks[i].getWriter() , lawBooks[i].getPublisher() ,lawBooks[i].getLink() , lawBooks[i].getHeaderId()));
            }
            LB.setItem(list);
            detail.smoothScrollToPosition(0);
            page = p+1 ;
            pageInfoText.setText("نتیجه جستجو: صفحه " + page + " از " + total_page + "\nتعداد موارد یافت شده: " + total_length);
        }
    }
    private void showProgressDialog() {
        // The isShowing checks let show and hide be called repeatedly without effect.
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * Runs a query off the UI thread. onPreExecute shows the progress dialog, doInBackground
     * stores the hits through Search, and onPostExecute builds the first page on the UI thread and
     * then closes the dialog.
     */
    private class SearchFunc extends AsyncTask<String , Integer , String>{
        @Override
        protected String doInBackground(String... params) {
            Search(params[0]);
            // The keyword is returned unchanged so onPostExecute can pass it to the list adapters.
            return params[0];
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected void onPostExecute(String s) {
            // state is read again after the query. The chosen Set method has to match the array
            // Search filled for that bank.
            switch (state){
                case 0:
                    SetList1(s);
                    break;
                case 1:
                    SetList1(s);
                    break;
                case 2:
                    SetAraList(s);
                    break;
                case 3:
                    SetOpiList(s);
                    break;
                case 4:
                    SetList1(s);
                    break;
                case 5:
                    SetLawBookList(s);
                    break;
                case 6:
                    SetMyList(s);
                    break;
            }
            hideProgressDialog();
        }
    }
    /**
     * The request code is used as the item's position on the current page. A result with data
     * carries "note" and "state"; one without (AddOrEditMy, request 118) is ignored. Law books (5)
     * and my laws (6) are not updated here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String note = data.getExtras().getString("note");
        // The row is chosen by the bank named in the result's "state" extra, not by the bank
        // selected now. requestCode indexes whatever page is currently shown. Any bank number
        // outside 0 to 4 changes nothing.
        switch (data.getExtras().getInt("state")){
            case 0:
                pageItems.get(requestCode).setNote(note);
                Law_adapter.notifyItemChanged(requestCode);
                break;
            case 1:
                pageItems.get(requestCode).setNote(note);
                Convancion_adapter.notifyItemChanged(requestCode);
                break;
            case 2:
                pageAraVahdatItems.get(requestCode).setNote(note);
                AraVahdat_adapter.notifyItemChanged(requestCode);
                break;
            case 3:
                pageAraVahdatItems.get(requestCode).setNote(note);
                Opinion_adapter.notifyItemChanged(requestCode);
                break;
            case 4:
                pageItems.get(requestCode).setNote(note);
                ter_adapter.notifyItemChanged(requestCode);
                break;
        }
    }
    /**
     * Replaces each of the ten Persian digit characters with its ASCII digit and leaves every
     * other character as it is. Example: "۲۵" becomes "25". The contains checks only skip replace
     * calls that would change nothing.
     */
    public  String CastNumberToEnglish(String ar){
        String temp;
        if(ar.contains("۰")){
            temp = ar.replace("۰","0");
            ar = temp ;
        }
        if(ar.contains("۱")){
            temp = ar.replace("۱","1");
            ar = temp ;
        }
        if(ar.contains("۲")){
            temp = ar.replace("۲","2");
            ar = temp ;
        }
        if(ar.contains("۳")){
            temp = ar.replace("۳","3");
            ar = temp ;
        }
        if(ar.contains("۴")){
            temp = ar.replace("۴","4");
            ar = temp ;
        }
        if(ar.contains("۵")){
            temp = ar.replace("۵","5");
            ar = temp ;
        }
        if(ar.contains("۶")){
            temp = ar.replace("۶","6");
            ar = temp ;
        }
        if(ar.contains("۷")){
            temp = ar.replace("۷","7");
            ar = temp ;
        }
        if(ar.contains("۸")){
            temp = ar.replace("۸","8");
            ar = temp ;
        }
        if(ar.contains("۹")){
            temp = ar.replace("۹","9");
            ar = temp ;
        }
        return ar ;
    }
}
