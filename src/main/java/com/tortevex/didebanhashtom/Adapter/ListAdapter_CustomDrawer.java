/*
 * Feeds MainListItem rows, each an icon resource and a title, into a ListView for the menu drawer.
 * Rows are recycled through a Holder kept as the view's tag, so findViewById runs only when a row
 * is first inflated. The list is read on every call, and a null list counts as empty.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Model.MainListItem;
import com.tortevex.didebanhashtom.R;

import java.util.List;

/**
 * ListView adapter for the menu drawer. The row id is the item's menu code, which MainActivity
 * dispatches on.
 */
public class ListAdapter_CustomDrawer extends BaseAdapter {

    private Context context;
    private List<MainListItem> ItemList;

    public ListAdapter_CustomDrawer(Context context, List<MainListItem> ItemList) {
        this.context = context;
        this.ItemList = ItemList;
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
        final Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_drawer_item, parent, false);
            holder = new Holder();
            holder.icon = (ImageView) convertView.findViewById(R.id.drawer_icon);
            holder.title = (TextView) convertView.findViewById(R.id.drawer_title);
            // The else branch below relies on this tag: every convertView it receives was created
            // here, so getTag always yields a Holder.
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();

        // getIcon must return a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.icon.setImageResource(ItemList.get(position).getIcon());
        holder.title.setText(ItemList.get(position).getTitle());
        return convertView;
    }

    private static class Holder {
        ImageView icon;
        TextView title;
    }
}
