/*
 * Main screen of the app: sets up the toolbar, a side drawer of menu entries and the main content
 * fragment, and sends the launch broadcast and analytics events. Each drawer entry carries a
 * numeric action code, and SelectItem dispatches on that code to swap the fragment, open other
 * screens or intents, or flip a stored display setting. Two preference stores are in use: the
 * default shared preferences hold the integer "modemenu" layout mode, and a named preferences file
 * holds the boolean "day" and "First" flags. A bound store update-check service fills the version
 * field that the update entry reads, and the binding is released in onDestroy.
 */
package com.tortevex.didebanhashtom;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import com.farsitel.bazaar.IUpdateCheckService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_CustomDrawer;
import com.tortevex.didebanhashtom.Alarm.SettingPreference;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.MainListItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate; its only other use is the null test in onDestroy.
     */
    private DataBaseHelper myDbHelper;
    private ListView mDrawerList;
    private LinearLayout mDrawerLeftLayout;
    private List<MainListItem> categories;
    /**
     * Set by the first back press and cleared again 2000 ms later, so exiting needs two presses
     * within that window.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private DrawerLayout mDrawerLayout;
    /**
     * Layout mode read once in onCreate (1 or 2, default 2), so changing it requires recreating
     * the activity.
     */
    private int modemenu;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Remote interface set when the update service connects and cleared when it disconnects.
     */
    private IUpdateCheckService service;
    private UpdateServiceConnection connection;
    /**
     * Version code reported by the update service; it stays 0 until onServiceConnected succeeds.
     */
    private long version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myDbHelper = new DataBaseHelper(this);
        categories = new ArrayList<>();

        // Pushe
        Pushe.initialize(this, true);

        // FirebaseAnalytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);

        // Must be read before FillDrawerItems, which picks the label of entry 15 from it.
        modemenu = red("modemenu");

        firebaseAnalytic();

        // Logs a SELECT_CONTENT event with fixed id, name and type values on every creation.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "12");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "sample");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerLeftLayout = (LinearLayout) findViewById(R.id.left_drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is turned into an int by way of its string form and used as the
                // action code.
                SelectItem(Integer.parseInt("" + id));
            }
        });

        Toolbar appBar = (Toolbar) findViewById(R.id.toolbar);
        InitialView(appBar);
        // Order matters here: the update binding starts, the launch broadcast is sent and
        // notification extras are handled before the drawer is filled and the main fragment is
        // shown.
        initService();
        StartService();
        CheckForNotifEntry();
        FillDrawerItems();
        setFirstLuanch(false);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the connection made in initService; each onCreate binds once and each onDestroy
        // unbinds once.
        releaseService();
        if (null != myDbHelper)
            super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // The drawer opens from the right edge, so a back press closes it first instead of
        // counting toward exit.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "برای خروج بار دیگر برگشت را فشار دهید", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Dispatches on the action codes attached in FillDrawerItems; codes with no branch do nothing
     * except close the drawer.
     */
    public void SelectItem(int possition) {
        if (possition == 0) {
            Fragment fragment = new Main_Fragment();
            // Keeps the fragment instance across configuration changes, and
            // commitAllowingStateLoss lets the swap run even after state has been saved.
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
        } else if (possition == 9) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "انتقادات و پیشنهادات");
            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));

            try {
                startActivity(Intent.createChooser(emailIntent, "ارسال ایمیل از طریق: "));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "هیچ گونه سرویس ایمیلی نصب ندارید.", Toast.LENGTH_SHORT).show();
            }
        } else if (possition == 10) {
            ShareNews();
        } else if (possition == 8) {
            startActivity(new Intent(this, About_US.class));
        } else if (possition == 7) {
            startActivity(new Intent(this, SettingPreference.class));
        } else if (possition == 11) {
            // A stored "day" of true means day mode is current, so this switches to night and
            // stores false, and the reverse.
            if (getDayStatus() == true) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                setDayStatus(false);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                setDayStatus(true);
            }
            // Restarting the activity makes the drawer labels and the night-mode setting take
            // effect from fresh.
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            finish();
            startActivity(intent);
        } else if (possition == 12) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")));
        } else if (possition == 13) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/ir.katybeh8.com/?l=fa")));
        } else if (possition == 14) {
            // Any value other than -1 opens the store page, including 0 when the service has not
            // reported yet; failures to launch the store app are only printed.
            if (version != -1) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("bazaar://details?id=com.tortevex.didebanhashtom"));
                    intent.setPackage("com.farsitel.bazaar");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Toast.makeText(this, "نسخه شما بروز است.", Toast.LENGTH_SHORT).show();

        } else if (possition == 15) {
            // Toggles between 1 and 2; any stored value other than 1 becomes 1, for example the
            // default 2 becomes 1.
            if (modemenu == 1) {
                save("modemenu", 2);
            } else {
                save("modemenu", 1);
            }
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            finish();
            startActivity(intent);
        } else if (possition == 16) {
            Intent intent = new Intent(this, FavoriteActivity.class);
            intent.putExtra("state", 0);
            startActivity(intent);
        } else if (possition == 17) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/example_account")));

        }
        // Runs after every code, including those that finished and restarted the activity.
        mDrawerLayout.closeDrawer(mDrawerLeftLayout);
    }

    /**
     * Wires the toolbar: hides the add button, shows search, sets the title, and makes the toggle
     * button open or close the right-side drawer.
     */
    private void InitialView(View v) {
        ImageButton imgAdd = (ImageButton) v.findViewById(R.id.action_Add_Adv);
        imgAdd.setVisibility(View.GONE);
        ImageButton imgshow = (ImageButton) v.findViewById(R.id.Action_Toggle);
        imgshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        ImageButton imgSearch = (ImageButton) v.findViewById(R.id.action_search);
        imgSearch.setVisibility(View.VISIBLE);

        TextView txtTitle = (TextView) v.findViewById(R.id.Action_PageName);
        txtTitle.setText("دیده بان هشتم");

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearchMainPage.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Display order differs from code order; the numeric first argument, not the list position, is
     * the code SelectItem acts on. Entries 15 and 11 change their labels and icons to match the
     * current layout mode and day/night state.
     */
    private void FillDrawerItems() {
        categories.add(new MainListItem(0, "صفحه اصلی", R.drawable.home));
        categories.add(new MainListItem(7, "تغییر سایز فونت", R.drawable.settings));
        categories.add(new MainListItem(16, "علاقه مندی ها", R.drawable.bookmark));
        if (modemenu == 2)
            categories.add(new MainListItem(15, "نمایش تک ستونی", R.drawable.columns2));
        else
            categories.add(new MainListItem(15, "نمایش دو ستونی", R.drawable.columns));
        if (getDayStatus() == true)
            categories.add(new MainListItem(11, "نمایش در حالت شب", R.drawable.night));
        else
            categories.add(new MainListItem(11, "نمایش در حالت روز", R.drawable.weather));
        categories.add(new MainListItem(14, "بروز رسانی", R.drawable.refresh));
        categories.add(new MainListItem(8, "درباره ما", R.drawable.about));
        categories.add(new MainListItem(9, "انتقادات و پیشنهادها", R.drawable.advert));
        categories.add(new MainListItem(10, "معرفی به دوستان", R.drawable.share_menu));
        categories.add(new MainListItem(12, "کانال تلگرام ما", R.drawable.tel));
        categories.add(new MainListItem(17, "اینستگرام ما", R.drawable.instagram));
        categories.add(new MainListItem(13, "لغت نامه کتیبه هشتم", R.drawable.katybeh));

        ListAdapter_CustomDrawer customDrawerAdapter = new ListAdapter_CustomDrawer(this, categories);
        mDrawerList.setAdapter(customDrawerAdapter);
        // Loads the main fragment at start-up; it also closes the drawer.
        SelectItem(0);
    }

    /**
     * Opens a chooser to share a fixed text message with the app's store link.
     */
    private void ShareNews() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Store");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "من از اپلیکیشن دیده بان هشتم استفاده میکنم. به شما هم پیشنهاد میکنم... " + "\n" + "https://cafebazaar.ir/app/com.tortevex.didebanhashtom/?l=fa");
        startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری از طریق"));
    }

    /**
     * Sends an implicit broadcast with a custom action; the receiver is not declared here.
     */
    private void StartService() {
        Intent i = new Intent();
        i.setAction("com.tortevex.md8.StartReceiverD");
        sendBroadcast(i);
    }

    /**
     * Runs only when the launch intent has extras. getInt returns 0 for a missing key, so extras
     * without "NotifAdvID" open the detail screen with News_ID 0; only the value -23 shows the
     * title/message alert instead.
     */
    private void CheckForNotifEntry() {

        if (null != getIntent().getExtras()) {
            if (getIntent().getExtras().getInt("NotifAdvID") != -23) {
                Intent intent = new Intent(MainActivity.this, NewsDetail_Activity.class);
                intent.putExtra("state", true);
                intent.putExtra("News_ID", getIntent().getExtras().getInt("NotifAdvID"));
                startActivity(intent);
            } else {
                showAlert(getIntent().getExtras().getString("title"), getIntent().getExtras().getString("message"));
            }
        }
    }

    /**
     * Non-cancelable dialog that only closes through its single positive button.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Binds by action and explicit package; BIND_AUTO_CREATE starts the service if needed, and the
     * result arrives later in UpdateServiceConnection.
     */
    private void initService() {
        connection = new UpdateServiceConnection();
        Intent i = new Intent(
                "com.farsitel.bazaar.service.UpdateCheckService.BIND");
        i.setPackage("com.farsitel.bazaar");
        bindService(i, connection, Context.BIND_AUTO_CREATE);

    }

    private void releaseService() {
        // The connection is nulled after unbinding, so a second call would pass null to
        // unbindService.
        unbindService(connection);
        connection = null;
    }

    /**
     * Returns true when the flag was never stored, so a fresh install starts in day mode.
     */
    public boolean getDayStatus() {
        SharedPreferences preferences = getSharedPreferences("com.tortevex.didebanhashtom", MODE_PRIVATE);
        return preferences.getBoolean("day", true);
    }

    public void setDayStatus(boolean ds) {
        getSharedPreferences("com.tortevex.didebanhashtom", MODE_PRIVATE).edit().putBoolean("day", ds).apply();
    }

    /**
     * Called with false at the end of every onCreate; it writes to the named file, not to the
     * default preferences used by save.
     */
    public void setFirstLuanch(boolean firstlanch) {
        getSharedPreferences("com.tortevex.didebanhashtom", MODE_PRIVATE).edit().putBoolean("First", firstlanch).apply();
    }

    /**
     * Receives the update service binder, converts it to the remote interface and asks for this
     * package's version code; errors are printed and leave version unchanged.
     */
    private class UpdateServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MainActivity.this.service = IUpdateCheckService.Stub
                    .asInterface(service);
            try {
                version = MainActivity.this.service
                        .getVersionCode("com.tortevex.didebanhashtom");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drops the interface but leaves version as last reported.
            service = null;
        }
    }


    /**
     * Stores an int in the default shared preferences; commit writes synchronously, so the value
     * is saved before the restart that follows in SelectItem.
     */
    public void save(String KEY_NAME, int text) {
        SharedPreferences sp;
        SharedPreferences.Editor editor;

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sp.edit();
        editor.putInt(KEY_NAME, text);
        editor.commit();
    }

    /**
     * Reads an int from the default shared preferences, returning 2 when the key is absent.
     */
    public int red(String KEY_NAME) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getInt(KEY_NAME, 2);
    }

    /**
     * Logs a custom event named after this screen with item id 1 and name "Main".
     */
    private void firebaseAnalytic() {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Main");
        firebaseAnalytics.logEvent("MainActivity", params);
    }


};
