/*
 * Builds the home screen by inflating the layout and filling a grid of fixed menu tiles whose
 * clicks open other screens, then wiring three news images to News_Activity. onCreateView calls
 * InitialTheView before InitialImageView, because the image loader draws into the last, most and
 * special views that InitialTheView looks up. Tile clicks dispatch on each tile's id rather than
 * its position. Each tile click logs a Firebase Analytics event through the firebaseAnalytics
 * field, which is set at the end of onCreateView, before any click can arrive. The grid's column
 * count is read from the default SharedPreferences.
 */
package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_MainList;
import com.tortevex.didebanhashtom.Asnad.ListAsnad;
import com.tortevex.didebanhashtom.Asnad.ListMohasbat;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Map.ListType;
import com.tortevex.didebanhashtom.Model.MainListItem;
import com.tortevex.didebanhashtom.PageLaw.OnePageArea;
import com.tortevex.didebanhashtom.PageLaw.OnePageConvancion;
import com.tortevex.didebanhashtom.PageLaw.OnePageLoweBook;
import com.tortevex.didebanhashtom.PageLaw.OnePageOpnion;

import java.util.ArrayList;

/**
 * Home fragment. Its views are looked up from the root view v, so v must be inflated before either
 * initialiser runs.
 */
public class Main_Fragment extends Fragment {
    //********* Element view **********//
    private ImageView special;
    /**
     * News image for the most-viewed list, filled from index 2 of the stored image URLs and
     * opening News_Activity with state 2.
     */
    private ImageView most;
    /**
     * News image for the latest list, filled from index 1 of the stored image URLs and opening
     * News_Activity with state 1.
     */
    private ImageView last;

    /**
     * Root view returned by onCreateView, kept so the initialisers can call findViewById on it.
     */
    private View v;
    private int modemenu;
    /**
     * Analytics instance used only inside firebaseAnalytic, so it must be assigned before the
     * first tile click.
     */
    private FirebaseAnalytics firebaseAnalytics;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.main_fragment, container, false);
        // Must run before InitialImageView, which needs the image fields this call assigns.
        InitialTheView();
        InitialImageView();
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        return v;
    }

    public void InitialTheView() {

        //****** list theme Item ******//
        RecyclerView recyclerView3 = (RecyclerView) v.findViewById(R.id.law_detail);
        // Reads the "modemenu" preference, which falls back to 2 columns when nothing is stored;
        // after save("modemenu", 3) the grid shows three columns. The value must be at least 1,
        // since GridLayoutManager rejects smaller span counts.
        int modemenu = red("modemenu");

        recyclerView3.setLayoutManager(new GridLayoutManager(getActivity(), modemenu));
        recyclerView3.setNestedScrollingEnabled(true);
        recyclerView3.setHasFixedSize(true);
        // Final so the anonymous click listener can read it. Insertion order is display order,
        // while the first constructor argument is the id the click switch uses. Each id from 0 to
        // 15 appears exactly once.
        final ArrayList<MainListItem> item = new ArrayList<>();
        item.add(new MainListItem(5, "پایگاه خبری ", R.drawable.item1));
        item.add(new MainListItem(0, "بانک قوانین ", R.drawable.item2));
        item.add(new MainListItem(15, "محاسبات اسنادی", R.drawable.calculator2));
        item.add(new MainListItem(12, "محاسبات قضایی", R.drawable.calculate));
        item.add(new MainListItem(13, "مکان یاب قضایی", R.drawable.item13));
        item.add(new MainListItem(2, " آراء وحدت رویه", R.drawable.item3));
        item.add(new MainListItem(3, "نظریات مشورتی", R.drawable.item4));
        item.add(new MainListItem(1, "کنوانسیون ها", R.drawable.item5));
        item.add(new MainListItem(7, "ترمینولوژی", R.drawable.item6));
        item.add(new MainListItem(11, "کتب حقوقی", R.drawable.lawbook));
        item.add(new MainListItem(4, "نیازهای حقوقی", R.drawable.item8));
        item.add(new MainListItem(8, "خدمات دادرسی", R.drawable.item7));
        item.add(new MainListItem(9, "قوانین من", R.drawable.mylaw));
        item.add(new MainListItem(10, "یادداشت ها", R.drawable.mynote));
        item.add(new MainListItem(14, "جستجوی وکیل", R.drawable.judge));
        item.add(new MainListItem(6, "جستجو در محتوا", R.drawable.item9));

        // The click callback receives the adapter position, and looks the tile up in this same
        // list to find its id.
        ListAdapter_MainList adapter_homeList = new ListAdapter_MainList(getActivity(), item, new ListAdapter_MainList.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent;
                // Switching on the id keeps routing correct if the list is reordered. For example,
                // a tap at position 0 reads id 5 and takes case 5, which opens the web page, not
                // case 0.
                switch (item.get(position).getId()) {
                    case 0:
                        intent = new Intent(getActivity(), OnePageLoweBook.class);
                        // The second argument becomes the ITEM_NAME parameter and the third
                        // becomes the event name, so each tile logs its own event type.
                        firebaseAnalytic(item.get(position).getId(),"LoweBankclick","LoweBonk");
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), OnePageConvancion.class);
                        firebaseAnalytic(item.get(position).getId(),"Convancionclick","Convancion");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), OnePageArea.class);
                        firebaseAnalytic(item.get(position).getId(),"Areaclick","Area");
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), OnePageOpnion.class);
                        firebaseAnalytic(item.get(position).getId(),"Opnionclick","Opnion");
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), Requirement.class);
                        firebaseAnalytic(item.get(position).getId(),"Requirementclick","Requirement");
                        startActivity(intent);
                        break;
                    case 5:
                        // An ACTION_VIEW intent with no app to handle it makes startActivity
                        // throw. The catch turns that into a short toast instead of a crash, and
                        // the analytics event has already been logged by then.
                        try {
                            Uri webpage = Uri.parse("http://news-site.example");
                            intent = new Intent(Intent.ACTION_VIEW, webpage);
                            firebaseAnalytic(item.get(position).getId(),"siteclick","SiteOpen");
                            startActivity(intent);
                        } catch (Exception ex) {
                            Toast.makeText(getActivity(), "مرورگر اینترنتی بر روی گوشی شما فعال نیست.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6:
                        intent = new Intent(getActivity(), SearchMainPage.class);
                        firebaseAnalytic(item.get(position).getId(),"Searchclick","Search");
                        startActivity(intent);
                        break;

                    case 7:

                        intent = new Intent(getActivity(), Terminology.class);
                        firebaseAnalytic(item.get(position).getId(),"Terminologyclick","Terminology");
                        startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(getActivity(), Law_Service.class);
                        firebaseAnalytic(item.get(position).getId(),"Law_Serviceclick","Law_Service");
                        startActivity(intent);


                        break;
                    case 9:
                        intent= new Intent(getActivity(), MyLaw.class);
                        firebaseAnalytic(item.get(position).getId(),"MyLawclick","MyLaw");
                        startActivity(intent);
                        break;
                    case 10:
                        intent= new Intent(getActivity(), MyNoteActivity.class);
                        firebaseAnalytic(item.get(position).getId(),"MyNotclick","MyNot");
                        startActivity(intent);
                        break;

                    case 11:


                        intent = new Intent(getActivity(), LawBooks.class);
                        firebaseAnalytic(item.get(position).getId(),"LoweBookclick","LoweBook");
                        startActivity(intent);
                        break;


                    case 12:
                        intent= new Intent(getActivity(), LawCalculateActivity.class);
                        firebaseAnalytic(item.get(position).getId(),"MohasebatGhazyclick","MohasebatGhazy");
                        startActivity(intent);
                        break;
                    case  13:
                        intent= new Intent(getActivity(), ListType.class);
                        firebaseAnalytic(item.get(position).getId(),"Mapclick","MapBook");
                        startActivity(intent);
                        break;
                    case  14:
                        intent= new Intent(getActivity(), ListMohasbat.class);
                        firebaseAnalytic(item.get(position).getId(),"SearchVokallaclick","SearchVokalla");
                        startActivity(intent);
                        break;
                    case  15:
                        intent= new Intent(getActivity(), ListAsnad.class);
                        firebaseAnalytic(item.get(position).getId(),"MohasebatDfaterclick","MohasebatDfater");
                        startActivity(intent);
                        break;

                }

            }
        }, "", true);
        recyclerView3.setAdapter(adapter_homeList);

        // The three news images share News_Activity and differ only in the "state" extra: last
        // sends 1, most sends 2 and special sends 0.
        last = (ImageView) v.findViewById(R.id.last_news);
        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), News_Activity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
            }
        });
        most = (ImageView) v.findViewById(R.id.most_view);
        most.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), News_Activity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
            }
        });
        special = (ImageView) v.findViewById(R.id.special);
        special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), News_Activity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
            }
        });

    }

    /**
     * Loads the three news thumbnails from the URLs stored by DataBaseHelper.SelectLastImage.
     * Index 0 goes to special, 1 to last and 2 to most, matching the order that InitialTheView
     * uses for the click states.
     */
    public void InitialImageView() {
        //******* Image loader ********//
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
        // The same placeholder is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk and rotated according to their EXIF data.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.test) // resource or drawable
                .showImageForEmptyUri(R.drawable.test) // resource or drawable
                .showImageOnFail(R.drawable.test) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // The returned array must have at least three slots. A null slot leaves that image view
        // untouched.
        String[] urlimage = new DataBaseHelper(getActivity()).SelectLastImage();
        if (urlimage[1] != null) {
            Log.d("Main fragment", "value of image url 1: " + urlimage[1]);
            String url = urlimage[1];
            // Relative paths are completed with the fixed image host. For example, "images/a.jpg"
            // gets the host prefixed, while any URL containing ".ir" or ".com" is passed through
            // unchanged.
            if (url.contains("images/") && !url.contains(".ir") && !url.contains(".com"))
                url = "http://image-host.example/" + url;
            ImageLoader.getInstance().displayImage(url, last, options);

        }
        if (urlimage[2] != null) {
            Log.d("Main fragment", "value of image url 1: " + urlimage[2]);
            String url = urlimage[2];
            if (url.contains("images/") && !url.contains(".ir") && !url.contains(".com"))
                url = "http://image-host.example/" + url;
            ImageLoader.getInstance().displayImage(url, most, options);
        }
        if (urlimage[0] != null) {
            Log.d("Main fragment", "value of image url 1: " + urlimage[0]);
            String url = urlimage[0];
            if (url.contains("images/") && !url.contains(".ir") && !url.contains(".com"))
                url = "http://image-host.example/" + url;
            ImageLoader.getInstance().displayImage(url, special, options);
        }
    }

    /**
     * Writes an int to the default SharedPreferences, the same store red reads from. commit writes
     * synchronously on the calling thread.
     */
    public void save(String key, int n) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putInt(key, n);
        editor.commit();
    }

    /**
     * Returns the stored int for key, or 2 when the key is absent; InitialTheView uses this as the
     * grid column count.
     */
    public int red(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return prefs.getInt(key, 2);
    }

    /**
     * Logs an event named value, carrying Id as ITEM_ID and name as ITEM_NAME.
     */
    private void firebaseAnalytic(Integer Id, String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, Id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        firebaseAnalytics.logEvent(value,bundle);
    }

}
