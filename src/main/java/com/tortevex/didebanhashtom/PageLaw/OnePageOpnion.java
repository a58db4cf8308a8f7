package com.tortevex.didebanhashtom.PageLaw;

import android.support.v7.widget.RecyclerView;

import com.tortevex.didebanhashtom.Adapter.ListAdapter_Opinion;
import com.tortevex.didebanhashtom.Model.AraVahdatItem;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.Header;

import java.util.ArrayList;

/**
 * Advisory opinions. The first spinner lists the top opinion headers and the second the children
 * of the chosen one. A top header shows every opinion under it, and a child narrows the list to
 * its own.
 */
public class OnePageOpnion extends OnePageArea {

    @Override
    protected int GetState() {
        return 3;
    }

    @Override
    protected String GetPageName() {
        return "نظریات مشورتی";
    }

    @Override
    protected RecyclerView.Adapter NewAdapter(ArrayList<AraVahdatItem> items) {
        return new ListAdapter_Opinion(this, items, "");
    }

    @Override
    protected void AddHeaders(ArrayList<DrawerItem> arr, int parentId) {
        for (Header h : data.SelectOpinionHeader(parentId))
            arr.add(new DrawerItem(h.getTitle(), h.getId()));
    }

    @Override
    protected AraVahdatItem[] GetItems(int level, int headerId) {
        return level == 1 ? data.SearchOpinionLevel1Item("", headerId) : data.SearchOpinionLevel2Item("", headerId);
    }
}
