package com.tortevex.didebanhashtom.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.R;

import java.util.List;

/**
 * Spinner adapter over DrawerItems. The row id is the DrawerItem's id (not its position), and each
 * row (layout custom_dd_item) is drawn on the colour resource given; callers recolour its "item"
 * view when a row is selected.
 */
public class DDAdapter extends BaseAdapter {

    private Context context;
    private List<DrawerItem> ItemList;
    private int colorRes;

    /**
     * The boolean is taken as the callers pass it; no row depends on it.
     */
    public DDAdapter(Context context, List<DrawerItem> ItemList, boolean flag, int colorRes) {
        this.context = context;
        this.ItemList = ItemList;
        this.colorRes = colorRes;
    }

    @Override
    public int getCount() {
        return ItemList != null ? ItemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ItemList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_dd_item, parent, false);
        convertView.findViewById(R.id.item).setBackgroundColor(context.getResources().getColor(colorRes));
        ((TextView) convertView.findViewById(R.id.dd_title)).setText(ItemList.get(position).getTitle());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
