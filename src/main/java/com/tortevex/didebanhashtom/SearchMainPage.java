/*
 * Sets up a ViewPager and a MaterialTabHost and keeps them in step both ways. A page swipe selects
 * the matching tab, and a tapped tab moves the pager to its page. The pager adapter supplies one
 * page, a new PreSearch1, plus its title. Tabs are built by looping over the adapter's count, so
 * each tab's position equals its page index.
 */
package com.tortevex.didebanhashtom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

/**
 * Hosts the title search (PreSearch1) in a ViewPager under a row of material tabs, laid out like
 * LawCalculateActivity.
 */
public class SearchMainPage extends AppCompatActivity implements MaterialTabListener {
    private MaterialTabHost tabHost;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchmainpage);
        tabHost=(MaterialTabHost)findViewById(R.id.tabHost);
        tabHost.setBackgroundColor(getResources().getColor(R.color.tabHost));
        tabHost.setPrimaryColor(getResources().getColor(R.color.tabHost));
        pager=(ViewPager)findViewById(R.id.pager);
        pager.setBackgroundColor(getResources().getColor(R.color.pagerBg));
        ViewPagerAdapter adapter=new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // This is the pager-to-tab direction. onTabSelected handles the reverse.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                tabHost.setSelectedNavigationItem(position);
            }
        });
        // Tab i is added for page i, so the tab's position can be passed straight to
        // setCurrentItem.
        for (int i=0; i<adapter.getCount(); i++)
            tabHost.addTab(tabHost.newTab().setText(adapter.getPageTitle(i))
                    .setTabListener(this));
        // The toolbar is set up last, after the pager and tabs are ready.
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // The tab position equals the page index because the tabs were added in page order.
        pager.setCurrentItem(materialTab.getPosition());
    }
    @Override
    public void onTabReselected(MaterialTab materialTab) {
    }
    @Override
    public void onTabUnselected(MaterialTab materialTab) {
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter
    {
        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int num) {
            // A new fragment is returned on every call, whatever num is. getCount allows only page
            // 0.
            return new PreSearch1();
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // The same title is returned for any position, and only position 0 exists.
            return "جستجو در عناوین";
        }
    }

    /**
     * Hides the favorite and search buttons, makes back close this activity and sets the page
     * title.
     */
    private void InitialViewActionBar(View MainView)
    {
        // Back finishes this activity. Favorite and search are hidden because this page is itself
        // the search.
        ImageButton action_favorite = MainView.findViewById(R.id.action_favorite);
        ImageButton action_search = MainView.findViewById(R.id.action_search);
        ImageButton Action_back = MainView.findViewById(R.id.Action_back);
        TextView Action_PageName = MainView.findViewById(R.id.Action_PageName);

        action_favorite.setVisibility(View.GONE);
        action_search.setVisibility(View.GONE);

        Action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Action_PageName.setText("جستجو");
    }
}
