/*
 * Hosts eight legal calculator fragments in a swipeable pager, with a row of material tabs that
 * stays in sync with it both ways. The inner adapter maps each page index to a fragment class and
 * a fixed title. onCreate sets the adapter first and then adds one tab per page in adapter order,
 * so tab position i always stands for page i. Swiping selects the matching tab through the
 * page-change listener, tapping a tab moves the pager through onTabSelected, and the toolbar keeps
 * only a back button and a fixed page name.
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

import com.tortevex.didebanhashtom.LawCalculateFragment.Dadresi;
import com.tortevex.didebanhashtom.LawCalculateFragment.Die;
import com.tortevex.didebanhashtom.LawCalculateFragment.Ers;
import com.tortevex.didebanhashtom.LawCalculateFragment.HagholVekale;
import com.tortevex.didebanhashtom.LawCalculateFragment.Karshenasi;
import com.tortevex.didebanhashtom.LawCalculateFragment.Mehrie;
import com.tortevex.didebanhashtom.LawCalculateFragment.TakhireTadie;
import com.tortevex.didebanhashtom.LawCalculateFragment.TambrMaliati;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class LawCalculateActivity extends AppCompatActivity implements MaterialTabListener {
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
        // Without this listener a swipe would change the page but leave the old tab highlighted.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                tabHost.setSelectedNavigationItem(position);
            }
        });
        // The tabs take their titles from getPageTitle in index order, so tab i maps to page i;
        // getCount and both switches must stay at the same eight entries.
        for (int i=0; i<adapter.getCount(); i++)
            tabHost.addTab(tabHost.newTab().setText(adapter.getPageTitle(i))
                    .setTabListener(this));
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        // The tab position is used directly as the page index, which relies on the add order
        // above.
        pager.setCurrentItem(materialTab.getPosition());
    }
    @Override
    public void onTabReselected(MaterialTab materialTab) {
    }
    @Override
    public void onTabUnselected(MaterialTab materialTab) {
    }

    /**
     * FragmentStatePagerAdapter may destroy pages that are off screen and keep only their saved
     * state, so getItem must return a new fragment each time rather than a cached one.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter
    {
        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int num) {
            switch (num) {
                case 0:
                    return new Ers();
                case 1:
                    return new Dadresi();
                case 2:
                    return new Karshenasi();
                case 3:
                    return new HagholVekale();
                case 4:
                    return new TambrMaliati();
                case 5:
                    return new Mehrie();
                case 6:
                    return new Die();
                case 7:
                    return new TakhireTadie();
                // This is reached only for an index outside 0 to 7, which the pager does not
                // request while getCount returns 8; it falls back to the same class as page 2.
                default:
                    return new Karshenasi();
            }
        }

        @Override
        public int getCount() {
            // Raising this count without adding cases above would give the extra pages the default
            // fragment and title.
            return 8;
        }
        @Override
        public CharSequence getPageTitle(int position)
        {
            switch (position)
            {
                case 0:
                    return "ارث";
                case 1:
                    return "هزینه دادرسی";
                case 2:
                    return "دستمزد کارشناس";
                case 3:
                    return "اجرت وکیل";
                case 4:
                    return "تمبر مالیاتی وکلا";
                case 5:
                    return "مهریه";
                case 6:
                    return "دیه";
                case 7:
                    return "جریمه دیرکرد";
                default:
                    return "kb";
            }
        }
    }


    /**
     * The toolbar passed in must contain all four ids; favorite and search are hidden, and the
     * back button closes this activity.
     */
    private void InitialViewActionBar(View MainView)
    {
        //Initial
        ImageButton action_favorite = MainView.findViewById(R.id.action_favorite);
        ImageButton action_search = MainView.findViewById(R.id.action_search);
        ImageButton Action_back = MainView.findViewById(R.id.Action_back);
        TextView Action_PageName = MainView.findViewById(R.id.Action_PageName);

        //Refresh
        action_favorite.setVisibility(View.GONE);
        action_search.setVisibility(View.GONE);

        Action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Action_PageName.setText("محاسبات قضایی");





    }

}
