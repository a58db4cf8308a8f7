/*
 * Shows a vertical list of online judicial services, and tapping a row opens that row's web
 * address in ShowWeb. InitialView builds two parallel lists, one of titles and one of addresses,
 * in the same order. The click callback reads both lists by the tapped position, so entry i in one
 * must always match entry i in the other. The filter spinner and scroll-up button from the shared
 * layout are hidden, and the toolbar gets a back button and a fixed title.
 */
package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.ListAdapter_MainList;
import com.tortevex.didebanhashtom.Model.MainListItem;

import java.util.ArrayList;

public class Law_Service extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laws_activity);
        // InitialView looks up views from the layout, so it must run after setContentView.
        InitialView();
    }

    /////////////////////////////////////
    ///////////////////////////// Initial
    /////////////////////////////////////
    public void InitialView()
    {

        //Initial Tools//
        Spinner level1_filter = findViewById(R.id.level1_law);
        // The layout is shared with other list screens; this screen uses neither the filter
        // spinner nor the scroll-up button, so both are hidden just below.
        FloatingActionButton up = findViewById(R.id.up);

        //Refresh Tools//
        level1_filter.setVisibility(View.GONE);
        up.setVisibility(View.GONE);

        //Actionbar
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));

        //defined RecyclerView
        RecyclerView MainList=findViewById(R.id.law_detail1);
        // The list runs top to bottom in the order the items are added, since reverse layout is
        // false.
        MainList.setLayoutManager(new LinearLayoutManager(Law_Service.this, RecyclerView.VERTICAL, false));
        MainList.setNestedScrollingEnabled(true);
        // False tells the RecyclerView that changes to the adapter may change its size.
        MainList.setHasFixedSize(false);

        //Initial data///
        final ArrayList <MainListItem> title=new ArrayList<>();
        // Addresses are kept in this separate list rather than in MainListItem; both lists are
        // final so the anonymous click listener below can capture them.
        final ArrayList <String> link=new ArrayList<>();

        //adding
        title.add(new MainListItem(0, "اطلاع رسانی و پیگیری پرونده", R.drawable.item7));
        // Each service adds a title and then its address, so the two lists grow together; the
        // first MainListItem argument runs 0 to 19 and equals the list index.
        link.add("http://www.adliran.ir/Login/Authenticate?layoutName=OfficesLoginLayout#/firstStep?returnUrl=ResultCase%2FCaseListForPerson");

        title.add(new MainListItem(1, "عناوین اتهام/خواسته قابل طرح", R.drawable.item7));
        link.add("http://sakha.adliran.ir/WebHelp/JSSHelp/ListActionAccussation.aspx");

        title.add(new MainListItem(2, "ارایه و پیگیری دادخواست", R.drawable.item7));
        link.add("http://www.adliran.ir/Home/SelfPetition");

        title.add(new MainListItem(3, "ارایه و پیگیری شکوائیه",R.drawable.item7));
        link.add("http://www.adliran.ir/Home/SelfCriminalPetition");

        title.add(new MainListItem(4, "ارایه و پیگیری اظهارنامه", R.drawable.item7));
        link.add("http://www.adliran.ir/Home/SelfDeclaration");

        title.add(new MainListItem(5, "ارایه و پیگیری درخواست عفو", R.drawable.item7));
        link.add("http://remission.adliran.ir/RemissionReq/RemissionEdit.aspx");

        title.add(new MainListItem(6, "ارایه و پیگیری لایحه", R.drawable.item7));
        link.add("http://sakha.adliran.ir/JSSBill/JSSBillEdit.aspx");

        title.add(new MainListItem(7, "محاسبه هزینه دادرسی", R.drawable.item7));
        link.add("http://www.adliran.ir/Home/JSSCalculateCash");

        title.add(new MainListItem(8, "محاسبه هزینه ارائه خدمات الکترونیک قضا\u064a\u064a", R.drawable.item7));
        link.add("http://www.adliran.ir/Home/JSSCalculateCashUser");

        title.add(new MainListItem(9, "سامانه ثبت نام الکترونیک", R.drawable.item7));
        link.add("http://sana.adliran.ir/Signup/Index#/Main");

        // The trailing space is part of the title as shown and as passed on to the web screen.
        title.add(new MainListItem(10, "سامانه ابلاغ الکترونیک ", R.drawable.item7));
        link.add("http://eblagh.adliran.ir/Login/Authenticate?layoutName=NoticeLoginLayout#/firstStep?returnUrl=Dashboard%2FNoticeIndex1");

        title.add(new MainListItem(11, "کانون وکلا", R.drawable.item7));
        link.add("http://www.adliran.ir/Authentication/lawyerLogin.aspx?Page=Lawyer");

        title.add(new MainListItem(12, "وکلا", R.drawable.item7));
        link.add("http://www.adliran.ir/Login/Authenticate?layoutName=OfficesLoginLayout#/firstStep?returnUrl=Lawyer%2FIndex");

        title.add(new MainListItem(13, "کانون کارشناسان", R.drawable.item7));
        link.add("http://expert.adliran.ir/Authentication/expertsLogin.aspx");

        title.add(new MainListItem(14, "دفتر خدمات الکترونیک قضایی", R.drawable.item7));
        link.add("http://adliran.ir/Login/DefaultAction?actionName=OfficesLogin#?returnUrl=offices");

        // Items 15 to 17 follow the same pairing; removing a title without its address would shift
        // every later address onto the wrong row.
        title.add(new MainListItem(15, "هزینه شکواییه", R.drawable.item7));
        link.add("http://sakha.adliran.ir/AccusationEdit.aspx?type=1");

        title.add(new MainListItem(16, "هزینه دادخواست", R.drawable.item7));
        link.add("http://sakha.adliran.ir/PetitionEdit.aspx?type=2");

        title.add(new MainListItem(17, "هزینه ابلاغ شده از طرف دادگاه", R.drawable.item7));
        link.add("http://sakha.adliran.ir/PaymentCash/JSSCashFromPersononInternet.aspx?type=3");

        title.add(new MainListItem(18, "آراء قضایی", R.drawable.item7));
        link.add("http://j.ijri.ir/SubSystems/Jpri2/Search.aspx");

        title.add(new MainListItem(19, "نمونه آرا", R.drawable.item7));
        link.add("http://j.ijri.ir");

        // The adapter gets only the title list, the click callback, an empty string and false; it
        // never sees the addresses.
        ListAdapter_MainList listAdapter_mainList=new ListAdapter_MainList(Law_Service.this, title, new ListAdapter_MainList.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // For a tap on position 7, this sends link.get(7) and title.get(7), so the web
                // screen opens the address that belongs to the tapped row.
                Intent go=new Intent(Law_Service.this,ShowWeb.class);
                Bundle bundle=new Bundle();
                // The data travels under the keys url and title; renaming them here means renaming
                // them wherever ShowWeb reads them.
                bundle.putString("url",link.get(position));
                bundle.putString("title",title.get(position).getTitle());
                go.putExtras(bundle);
                startActivity(go);
            }
        },"",false);
        //setting the adapter on the RecyclerView
        MainList.setAdapter(listAdapter_mainList);

    }

    //Initial Actionbar
    private void InitialViewActionBar(View MainView)
    {
        //Initial
        ImageButton action_favorite = MainView.findViewById(R.id.action_favorite);
        // Every one of these ids must exist in the toolbar view, since each is used below without
        // a null check.
        ImageButton action_search = MainView.findViewById(R.id.action_search);
        ImageButton Action_back = MainView.findViewById(R.id.Action_back);
        TextView Action_PageName = MainView.findViewById(R.id.Action_PageName);

        //Refresh
        action_favorite.setVisibility(View.GONE);
        action_search.setVisibility(View.GONE);

        //Events
        Action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen and returns to the one that started it.
                finish();
            }
        });
        // The page name is fixed here rather than taken from the intent.
        Action_PageName.setText("خدمات قضایی");



    }




}
