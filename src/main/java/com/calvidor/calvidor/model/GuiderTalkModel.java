/*
 * Wraps two message operations for the guider chat: a lookup of stored Message rows in the local
 * message.db SQLite file, and an asynchronous POST that asks the server to push one message from
 * one user to another. The send result arrives only through the supplied callback.
 */
package com.calvidor.calvidor.model;

import android.content.Context;
import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.Message;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class GuiderTalkModel {

    //取消息
    public void getMessageInfo(Context ctx,int limit){

        // Gets a DbUtils handle on message.db for the given context and caps the query at limit
        // rows; a DbException is only printed, so no failure reaches the caller.
        DbUtils db = DbUtils.create(ctx,"message.db");
        try {
             db.findAll(Selector.from(Message.class).limit(limit));
        } catch (DbException e) {
            e.printStackTrace();
        }



    }


    //发送消息

    public void sendMessageInfo(String token,int app,int toUid,int fromUid,String content,RequestCallBack callBack){
        // Ids become strings by concatenation, so 12 is sent as "12"; the keys toUID and fromUID
        // must keep this exact capitalisation.
        Map<String,String> map=new HashMap<>();
        map.put("app",""+app);
        map.put("toUID",""+toUid);
        map.put("content",content);
        map.put("fromUID",""+fromUid);

        RequestParams params = App.converParams(map);

        // String.format puts the token into the query string, while the form built above carries
        // the message fields.
        String url = String.format(App.URL + "Push/TransmissionOne?greebytoken=%s", token);

        Log.i("tag",App.URL + "Push/TransmissionOne"+"************talkurl");

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

























}
