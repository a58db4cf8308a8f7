/*
 * Adds no behaviour of its own; rows, ids and counts all come from DDAdapter, and the four
 * arguments pass through unchanged.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.content.Context;

import com.tortevex.didebanhashtom.Model.DrawerItem;

import java.util.List;

/**
 * Spinner adapter with the rows of DDAdapter.
 */
public class DDAdapter1 extends DDAdapter {

    public DDAdapter1(Context context, List<DrawerItem> ItemList, boolean flag, int colorRes) {
        super(context, ItemList, flag, colorRes);
    }
}
