/*
 * Stores news arrays parsed from JSON with Gson into the local database, tagging each item with a
 * type number chosen by which endpoint the URL names. The foreground path replaces all rows of
 * that type. The service path keeps existing rows, adds only items newer than the last stored id,
 * and posts a notification for each one. Both paths return false when Gson yields no array.
 */
package com.tortevex.didebanhashtom.Data;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tortevex.didebanhashtom.Alarm.Notif_Maker;
import com.tortevex.didebanhashtom.Model.News;
import com.tortevex.didebanhashtom.Model.Tadie;

public class JsonParser {
    private Context context;
    private static int countOfNewSubject;

    public static int GetCountOfNewSubject(){
        return countOfNewSubject;
    }
    JsonParser(Context context){
        this.context=context;
    }
    /**
     * Maps the endpoint to a type: last is 1, encyclopedia is 2, criminal is 0. The first two
     * match by substring, so extra query parameters still match, but the criminal URL must match
     * exactly; anything else returns false.
     */
    boolean ParseArray(String json,String url){
        if(url.contains("http://news.example/webservice.php?op=last")){
            return ParseToNews(json,1);
        }else if(url.contains("http://news.example/webservice.php?op=encyclopedia")){
            return ParseToNews(json,2);
        }else if(url.equals("http://news.example/webservice.php?op=criminal")){
            return ParseToNews(json,0);
        }
        return false;
    }
    boolean ParseArrayService(String json,String url){
        Log.d("Json parser"," Check URl: "+url);
        if(url.contains("http://news.example/webservice.php?op=last")){
            return ParseToNewsService(json,1);
        }else if(url.contains("http://news.example/webservice.php?op=encyclopedia")){
            return ParseToNewsService(json,2);
        }else if(url.equals("http://news.example/webservice.php?op=criminal")){
            return ParseToNewsService(json,0);
        }
        return false;
    }
    private boolean ParseToNews(String json,int type){
        Gson gson=new GsonBuilder().create();
        News[] newses=gson.fromJson(json,News[].class);
        // Gson returns null for empty input, so stored rows stay untouched.
        if(newses==null){
            return false;
        }else{
            DataBaseHelper dataBaseHelper=new DataBaseHelper(context);
            // Deleting first makes the new array replace the old list instead of adding to it.
            dataBaseHelper.DeleteNewsTable(type);
            for(News news:newses){
                dataBaseHelper.insertIntoNewsTable(news,type);
            }
            return true;
        }
    }

    private boolean ParseToNewsService(String json,int type){
        Gson gson=new GsonBuilder().create();
        News[] newses=gson.fromJson(json,News[].class);
        if(newses==null){
            return false;
        }else{
            DataBaseHelper dataBaseHelper=new DataBaseHelper(context);
            int lastID=dataBaseHelper.GetSpecialLastNewsIDForNotif(type);
            // Only news newer than the last stored one is saved and notified
            for(News news:newses){
                // If lastID is 40 and the ids are 41, 39 and 42, only 41 and 42 are stored and
                // notified.
                if(news.getId()>lastID){
                    dataBaseHelper.insertIntoNewsTable(news,type);
                    new Notif_Maker().MakeNotif_OpenAdv(context,news.getId(),"خبرنامه",news.getTitle());
                }
            }
            return true;
        }
    }
    /**
     * Parses only and stores nothing; empty input gives null.
     */
    public Tadie[] ParseTadie(String json){
                Gson gson=new GsonBuilder().create();
        return gson.fromJson(json,Tadie[].class);
    }

}
