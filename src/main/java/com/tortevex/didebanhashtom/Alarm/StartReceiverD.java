package com.tortevex.didebanhashtom.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortevex.didebanhashtom.Data.JsonRequest;

/**
 * Receives MainActivity.StartService()'s broadcast "com.tortevex.md8.StartReceiverD" and checks the
 * three news addresses of News_Activity in service mode: only news newer than the stored ones is
 * saved, each with a notification (JsonParser.ParseArrayService through Notif_Maker).
 */
public class StartReceiverD extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final PendingResult pendingResult = goAsync();
        final JsonRequest request = new JsonRequest(context.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                request.MakeJsonArrayRequestService("http://news.example/webservice.php?op=criminal");
                request.MakeJsonArrayRequestService("http://news.example/webservice.php?op=last");
                request.MakeJsonArrayRequestService("http://news.example/webservice.php?op=encyclopedia");
                pendingResult.finish();
            }
        }).start();
    }
}
