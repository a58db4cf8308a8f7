package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the MaterialTabs library's tab row, written from its callers
 * (LawCalculateActivity, SearchMainPage): a horizontally scrolling row of text tabs. A tap selects
 * the tab and tells its listener (onTabSelected, or onTabReselected for the selected one, after
 * onTabUnselected for the one it replaces); setSelectedNavigationItem only moves the selection,
 * as a pager swipe does, without calling listeners. The first tab added starts selected.
 */
public class MaterialTabHost extends HorizontalScrollView {

    private final LinearLayout row;
    private final List<MaterialTab> tabs = new ArrayList<>();
    private int selected = -1;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPrimaryColor(int color) {
        row.setBackgroundColor(color);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext(), this);
    }

    public void addTab(MaterialTab tab) {
        tab.setPosition(tabs.size());
        tabs.add(tab);
        row.addView(tab.getView(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        if (selected == -1)
            setSelectedNavigationItem(0);
    }

    public void setSelectedNavigationItem(int position) {
        if (position < 0 || position >= tabs.size())
            return;
        for (MaterialTab t : tabs)
            t.setActive(t.getPosition() == position);
        selected = position;
        final MaterialTab tab = tabs.get(position);
        post(new Runnable() {
            @Override
            public void run() {
                requestChildRectangleOnScreen(row, new Rect(tab.getView().getLeft(), 0,
                        tab.getView().getRight(), getHeight()), false);
            }
        });
    }

    void onTabClicked(MaterialTab tab) {
        if (tab.getPosition() == selected) {
            if (tab.getListener() != null)
                tab.getListener().onTabReselected(tab);
            return;
        }
        MaterialTab old = selected >= 0 ? tabs.get(selected) : null;
        setSelectedNavigationItem(tab.getPosition());
        if (old != null && old.getListener() != null)
            old.getListener().onTabUnselected(old);
        if (tab.getListener() != null)
            tab.getListener().onTabSelected(tab);
    }
}
