/*
 * Shows one stored news item in full, found in the database by the id and source flag that the
 * launching intent carries. onCreate reads the extras and loads the item from either SelectNews or
 * SelectNewsFavoriteItem. Only then does it build the toolbar and the body, because both setup
 * methods and every click handler read item and data. The toolbar toggles the item's favorite row
 * in the database and shares its title and description through a chooser. The body loads the image
 * through Universal Image Loader, fills the text views and offers a copy-to-clipboard button.
 */
package com.tortevex.didebanhashtom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tortevex.didebanhashtom.Component.JustifiedTextView;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.News;

public class NewsDetail_Activity extends AppCompatActivity {

    /**
     * Record on display, set once in onCreate before any view setup; the copy, share and favorite
     * handlers all read it.
     */
    private News item;
    private DataBaseHelper data;
    /**
     * Used for the lookup and for favorite checks and deletes, while a favorite insert passes the
     * whole item instead.
     */
    private int newsId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The launching intent must carry extras; a true state reads from the news table and false
        // from the favorites table. A missing key reads as false or 0, which are the Bundle
        // defaults.
        boolean state = getIntent().getExtras().getBoolean("state");
        newsId = getIntent().getExtras().getInt("News_ID");

        data = new DataBaseHelper(this);
        if (state) {
            item = data.SelectNews(newsId);
        } else {
            item = data.SelectNewsFavoriteItem(newsId);
        }

        // Toolbar and body setup both run after item and data are assigned above; calling them
        // earlier would leave the handlers reading null.
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
        InitialView();
    }

    public void InitialView() {
        ImageView Image = (ImageView) findViewById(R.id.detail_image);
        // The same placeholder drawable covers loading, an empty URI and a failed load, and memory
        // plus disk caching lets a reopened item reuse the image.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.test)
                .showImageForEmptyUri(R.drawable.test)
                .showImageOnFail(R.drawable.test)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // One branch below always replaces this value. For example, "images/a.jpg" gets the host
        // prefix, while any value containing ".com" or ".ir" is used as is, even if it also
        // contains "images/".
        String url = "";
        // relative image paths are resolved against the site host
        if (item.getImage().contains("images/") && (!item.getImage().contains(".ir")) && (!item.getImage().contains(".com")))
            url = "http://media.example/".concat(item.getImage());
        else
            url = item.getImage();
        // The loader is a process-wide singleton, so it is configured with defaults only when no
        // earlier screen has initialised it.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(url, Image, options);

        TextView title = (TextView) findViewById(R.id.news_title);
        title.setText(item.getTitle());

        // The description is what this view shows, and it is also what the copy and share actions
        // send after the title.
        JustifiedTextView detail = (JustifiedTextView) findViewById(R.id.news_detail);
        detail.setText(item.getMetadesc());
        detail.setLineSpacing(6);
        // The font is read from the app assets on every call to InitialView; createFromAsset
        // throws if the file is absent.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "IRANSans.ttf");
        detail.setTypeFace(typeface);

        TextView date = (TextView) findViewById(R.id.date);
        date.setText(item.getPublish_up());

        ImageView viber = (ImageView) findViewById(R.id.viber);
        viber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ImageView telegram = (ImageView) findViewById(R.id.telegram);
        telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ImageView whatsaap = (ImageView) findViewById(R.id.whatsaap);
        whatsaap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ImageView line = (ImageView) findViewById(R.id.line);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Puts the title and description, joined by a newline, on the primary clipboard, then
        // confirms with a short toast.
        ImageView copy = (ImageView) findViewById(R.id.copy_text);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("md8", item.getTitle() + "\n" + item.getMetadesc());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(NewsDetail_Activity.this,"متن مورد نظر کپی شد.",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The favorite icon starts from the database state at the moment the screen opens.
     */
    private void InitialViewActionBar(View view) {
        ImageButton favorite = (ImageButton) view.findViewById(R.id.action_favorite);
        if (data.IsFavoriteNews(newsId)) {
            favorite.setImageResource(R.drawable.favorite3);
        } else {
            favorite.setImageResource(R.drawable.favorite);
        }
        // Each click queries the database again rather than keeping a flag, then deletes by id or
        // inserts the item and swaps the icon to match the new state.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.IsFavoriteNews(newsId)) {
                    data.DeleteFavoriteNews(newsId);
                    favorite.setImageResource(R.drawable.favorite);
                } else {
                    data.InsertFavoriteNews(item);
                    favorite.setImageResource(R.drawable.favorite3);
                }
            }
        });

        // The toolbar's search button is reused here as a share button: its icon is replaced and
        // its click sends the title plus the description.
        ImageButton search = (ImageButton) view.findViewById(R.id.action_search);
        search.setImageResource(R.drawable.share);
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShareNews(item.getTitle() + "\n" + item.getMetadesc());
            }
        });

        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView Page_Name = (TextView) view.findViewById(R.id.Action_PageName);
        Page_Name.setText("جزئیات خبر");

    }

    /**
     * Sends plain text with a fixed subject through ACTION_SEND, wrapped in a chooser so the user
     * picks the target app on each share.
     */
    private void ShareNews(String body){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "دیده بان هشتم");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sharingIntent,"اشتراک گذاری از طریق"));
    }
}
