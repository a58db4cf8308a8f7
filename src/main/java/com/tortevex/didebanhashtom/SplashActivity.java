/*
 * Shows a full-screen splash, then opens MainActivity from a background IntentLauncher thread
 * after about two seconds. If the law-book table is empty, the database file is copied off the
 * main thread first. While the splash shows, the activity binds to the Bazaar update-check
 * service, whose connection callback stores this app's version code in a shared field. It also
 * sets day or night mode from a preference and reads notification extras, which may open a link or
 * store page instead, or mark data to forward. IntentLauncher reads the version and AdvID fields
 * set meanwhile; onDestroy unbinds the service.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.farsitel.bazaar.IUpdateCheckService;
import com.tortevex.didebanhashtom.Alarm.Notif_Maker;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.OnePageLaw;

public class SplashActivity extends Activity {

    /**
     * Base delay in milliseconds; IntentLauncher doubles it, so MainActivity opens about 2000 ms
     * after the launcher thread starts.
     */
    int SleepTimeinmill = 1000;
    private static String TAG = SplashActivity.class.getName();
    private IUpdateCheckService service;
    private UpdateServiceConnection connection;
    /**
     * Set in onServiceConnected; until then it keeps the long default of 0, and IntentLauncher
     * reads it without waiting for the connection.
     */
    private long version;
    private Handler handler;
    /**
     * Notification id from the launching intent: -1 means none, -24 means a store-page request,
     * and -23 marks a mode "3" notification whose extras go on to MainActivity.
     */
    private int AdvID = -1;
    /**
     * Cleared once a link or store page has been opened and the splash finished, so IntentLauncher
     * does not also start MainActivity.
     */
    private boolean moveOn = true;

    private Handler mhandeler;
    private DataBaseHelper data;
    private SQLiteDatabase myDbHelper;
    private OnePageLaw[] lawPages;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();

        mhandeler = new Handler();
        data = new DataBaseHelper(getApplicationContext());


        // No law-book rows means the database has not been copied yet, so the copy runs off the
        // main thread before IntentLauncher starts MainActivity with the notification's extras.
        lawPages = data.OnePageLawBook();
        if (lawPages.length == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    data.copyDbFile();
                    // The navigation goes back through mhandeler, made on the main thread, so the
                    // launcher starts after onCreate has read AdvID.
                    mhandeler.post(new Runnable() {
                        @Override
                        public void run() {
                            new IntentLauncher().start();

                        }
                    });


                }
            }).start();
        } else {
            // Posted, like the branch above, so the launcher starts after onCreate has set AdvID.
            mhandeler.post(new Runnable() {
                @Override
                public void run() {
                    new IntentLauncher().start();
                }
            });

        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        View v = getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.splash);
        initService();
        // The "day" preference defaults to true, so a fresh install starts in light mode.
        if (this.getDayStatus())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        if (this.getIntent().getExtras() != null) {
            // Bundle.getInt yields 0 when the key is absent, so extras without NotifAdvID leave
            // AdvID at 0, which IntentLauncher forwards nowhere.
            this.AdvID = getIntent().getExtras().getInt("NotifAdvID");
            // Store-page request: the page opens, but the splash is not finished and moveOn stays
            // true, so MainActivity still follows.
            if (this.AdvID == -24) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.parse("bazaar://details?id=" + "com.tortevex.didebanhashtom");
                marketIntent.setData(data);
                marketIntent.setPackage("com.farsitel.bazaar");
                startActivity(marketIntent);

            } else if (getIntent().getExtras().containsKey("mode")) {
                String mode = getIntent().getExtras().getString("mode");
                if (mode != null) {
                    final int end;
                    // The mode string is mapped to 0, 1 or 2, and anything else to -1, which the
                    // second switch ignores so startup goes on normally.
                    switch (mode) {
                        case "1":
                            end = 0;
                            break;
                        case "2":
                            end = 1;
                            break;
                        case "3":
                            end = 2;
                            break;
                        default:
                            end = -1;
                            break;
                    }
                    switch (end) {
                        case 0:
                            // Mode "1": the url extra is opened as a browsable view; clearing
                            // component and selector leaves the choice of handler to the system.
                            Uri adres = Uri.parse(getIntent().getExtras().getString("url"));
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, adres);
                            viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            viewIntent.setComponent(null);
                            viewIntent.setSelector(null);
                            startActivity(viewIntent);
                            moveOn = false;
                            finish();
                            break;
                        case 1:

                            // Mode "2": if starting the store throws, for example when no activity
                            // handles the intent, only a toast is shown and moveOn stays true, so
                            // MainActivity opens instead.
                            try {
                                Intent marketIntentt = new Intent(Intent.ACTION_VIEW);
                                Uri data = Uri.parse("bazaar://details?id=" + getIntent().getExtras().getString("appPackage"));
                                marketIntentt.setData(data);
                                marketIntentt.setPackage("com.farsitel.bazaar");
                                startActivity(marketIntentt);
                                moveOn = false;
                                finish();
                            } catch (Exception e) {
                                Toast.makeText(this, "لطفا بازار را بر روی دستگاه خود نصب کنید.", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 2:
                            // Mode "3": -23 makes IntentLauncher copy this intent's extras into
                            // MainActivity's intent and skip the update notification.
                            this.AdvID = -23;
                            break;
                    }
                }

            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the bind made in initService during onCreate.
        releaseService();
        if (myDbHelper != null) {
            myDbHelper.close();
        }
        super.onDestroy();

    }

    static class Utils {

        /**
         * Starts the target after the delay on a Handler of the calling thread, so it must be
         * called from a thread with a Looper; finishPastActivity also closes the source.
         */
        public static void startNewActivity(final Activity from, final Class<?> to, long timeDelayInMillis, final boolean finishPastActivity) {

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(from, to);
                    from.startActivity(intent);
                    if (finishPastActivity) {
                        from.finish();
                    }
                }
            }, timeDelayInMillis);

        }
    }


    /**
     * Reads the "day" flag from the app's private preferences; true selects light mode in
     * onCreate.
     */
    public boolean getDayStatus() {
        return this.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE).getBoolean("day", true);
    }

    /**
     * Reads the "First" flag, defaulting to true; IntentLauncher only posts the update
     * notification when it is false.
     */
    public boolean getFirstLaunch() {
        return this.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE).getBoolean("First", true);
    }


    private void initService() {
        Log.i(TAG, "initService()");
        connection = new UpdateServiceConnection();
        Intent i = new Intent(
                "com.farsitel.bazaar.service.UpdateCheckService.BIND");
        i.setPackage("com.farsitel.bazaar");
        // Binding is asynchronous: the version arrives later through UpdateServiceConnection, and
        // the bind result is only logged.
        boolean ret = bindService(i, connection, Context.BIND_AUTO_CREATE);
        Log.e(TAG, "initService() bound value: " + ret);
    }

    private void releaseService() {
        unbindService(connection);
        connection = null;
        Log.d(TAG, "releaseService(): unbound.");
    }

    class UpdateServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder boundService) {
            // Wraps the binder as the AIDL interface and asks it for this app's version code; a
            // failing remote call is printed and leaves version unchanged.
            service = IUpdateCheckService.Stub
                    .asInterface((IBinder) boundService);
            try {
                version = service.getVersionCode("com.tortevex.didebanhashtom");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "onServiceConnected(): Connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            service = null;
            Log.e(TAG, "onServiceDisconnected(): Disconnected");
        }
    }


    private class IntentLauncher extends Thread {
        @Override
        public void run() {


            // The wait runs on this background thread, so the splash UI is not blocked.
            try {
                Log.i("SplashScreen", "onsleep");
                sleep(SleepTimeinmill * 2L);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            Log.d("Splash Activity", "value of version: " + version);
            // The update notice needs a version other than -1, no store-page or mode "3" request
            // from the current intent, and a launch after the first.
            if (version != -1 && AdvID != -24 && AdvID != -23 && getFirstLaunch() == false) {
                if (isPackageInstalled("com.farsitel.bazaar")) {
                    // The notification carries -24, the same id that onCreate treats as a
                    // store-page request.
                    new Notif_Maker().MakeNotif_OpenAdv(SplashActivity.this, -24, "نسخه جدید", "نسخه جدید قوانین و اخبار حقوقی منتشر شد. برای بروز رسانی از کافه بازار استفاده کنید.");
                }
            }
            Log.d("Spalsh", "After Make notif");
            // Positive ids are forwarded alone, and -23 also copies every extra of the launching
            // intent; 0, -1 and -24 add nothing.
            if (AdvID > 0) {
                Log.d("Spalsh", "Adv ID is Bigger Than 0");
                intent.putExtra("NotifAdvID", AdvID);
                Log.d("splash ", "with adv != -1" + AdvID);
            } else if (AdvID == -23) {
                intent.putExtra("NotifAdvID", AdvID);
                intent.putExtras(getIntent());
            }
            // A notification that opened a link or a store page has already finished the splash.
            if (moveOn) {
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        }

    }

    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = this.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
