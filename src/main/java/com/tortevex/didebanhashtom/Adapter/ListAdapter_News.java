/*
 * Feeds a ListView with news entries, showing the title, the summary, the publish date and an
 * image loaded through Universal Image Loader, plus a share button. getView reuses rows through a
 * Holder kept in the view's tag. The constructor builds the display options and starts the shared
 * ImageLoader if nothing has started it yet, which must happen before any image is displayed. A
 * fade-in plays only the first time each image URI finishes loading, tracked in a static list
 * shared by all instances.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tortevex.didebanhashtom.Model.News;
import com.tortevex.didebanhashtom.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ListAdapter_News extends BaseAdapter {


    private Context context;
    private List<News> ItemList;
    private DisplayImageOptions options;
    /**
     * One listener serves every row, and its history of seen URIs is static.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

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
        // A position past the end returns -1 instead of reading the list.
        return position < getCount() ? ItemList.get(position).getId() : -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder;
        // A new row and Holder are built only when no recycled view is given; otherwise the Holder
        // comes from the tag set at the end of every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_news_list_item,null, false);

            holder = new Holder();
            holder.title = (TextView)convertView.findViewById(R.id.list_item_title);
            holder.desc = (TextView)convertView.findViewById(R.id.list_item_desc);
            holder.date = (TextView)convertView.findViewById(R.id.item_date);
            holder.image = (ImageView)convertView.findViewById(R.id.item_image);
            holder.share = (ImageView)convertView.findViewById(R.id.share);
        }
        else
            holder = (Holder)convertView.getTag();

        holder.title.setText(ItemList.get(position).getTitle());
        holder.desc.setText(ItemList.get(position).getMetadesc());
        holder.date.setText(ItemList.get(position).getPublish_up());

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareNews(ItemList.get(position).getTitle() + "\n" + ItemList.get(position).getMetadesc());
            }
        });

        // relative image paths are resolved against the site root
        String url = ItemList.get(position).getImage().contains("images/") && !ItemList.get(position).getImage().contains(".ir") && !ItemList.get(position).getImage().contains(".com")
                ? "http://newssite.example/".concat(ItemList.get(position).getImage()) : ItemList.get(position).getImage();

        // Shows the placeholder while loading and for an empty or failed URI, caches the image in
        // memory and on disk, and rounds the corners with radius 5.
        ImageLoader.getInstance().displayImage(url, holder.image, options, animateFirstListener);

        // The tag is set on every call, so any view this adapter returns can be recycled with its
        // Holder.
        convertView.setTag(holder);
        return convertView;
    }

    private static class Holder {
        TextView title;
        TextView desc;
        TextView date;
        ImageView image;
        ImageView share;
    }

    public ListAdapter_News(Context context, List<News> ItemList) {
        this.context = context;
        this.ItemList = ItemList;

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.test) // resource or drawable
                .showImageForEmptyUri(R.drawable.test) // resource or drawable
                .showImageOnFail(R.drawable.test) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
        // ImageLoader is a process-wide singleton, so it is configured only by whichever adapter
        // gets here first.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }


    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A synchronized list, since the loader reports completions from its own threads; it grows
         * by one entry for each distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: the first load of URI X fades in over 500 ms and records X, and a later
                // load of X from the cache appears without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * The body is the title, a newline and the summary, sent as plain text through the system
     * chooser.
     */
    private void ShareNews(String body) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "دیده بان هشتم");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));
    }
}
