/*
 * Connects the personal-info screen to PersonalInfoModel: commit sends the edited profile fields
 * and getInfo fetches the profile. Each method first calls the view's loading method, and then the
 * xUtils callback makes a success or failure call on the view. commit reads a numeric status from
 * the JSON body, while getInfo maps the whole body onto a PersonalInfo with the app's shared Gson.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.cc.lenovo.mylibray.util.StrUtil;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.PersonalInfo;
import com.calvidor.calvidor.model.PersonalInfoModel;
import com.calvidor.calvidor.presenter.PersonalInfoPresenter;
import com.calvidor.calvidor.view.PersonalInfoView;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoPresenterImpl implements PersonalInfoPresenter {
    private PersonalInfoView personalInfoView;
    private PersonalInfoModel personalInfoModel;

    /**
     * Each presenter owns a new PersonalInfoModel, and both methods report to the single view
     * given here.
     */
    public PersonalInfoPresenterImpl(PersonalInfoView personalInfoView) {
        this.personalInfoView = personalInfoView;
        personalInfoModel = new PersonalInfoModel();

    }

    @Override
    public void commit(String greebytoken, String id, String trueName, String signed, String qqNum, String birthday) {

        personalInfoView.SubmitLoading();
        personalInfoModel.commit(greebytoken, id, trueName, signed, qqNum, birthday, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                // An empty body counts as a failed submit; any other body reaches SubmitSuccess,
                // even one that does not parse.
                if(!StrUtil.isEmpty(result)){

                    // Stays -1 when the body is not a JSON object; a parsed body without a numeric
                    // "data" gives 0, and {"data":1} gives 1.
                    int isOk = -1;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                         isOk = jsonObject.optInt("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    personalInfoView.SubmitSuccess(isOk);
                }else{
                    personalInfoView.SubmitFail();
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                personalInfoView.SubmitFail();
            }
        });
    }

    @Override
    public void getInfo(String greebytoken) {

        personalInfoView.getInfoLoading();
        personalInfoModel.getInfo(greebytoken,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag",StrUtil.isEmpty(result)+"============result");

                // An empty body is treated as a successful fetch of no profile, so getInfoSuccess
                // must accept null.
                if(StrUtil.isEmpty(result)){
                    personalInfoView.getInfoSuccess(null);
                }else{
                    PersonalInfo personalInfo;
                    try {
                        personalInfo = App.getGson().fromJson(result,PersonalInfo.class);
                    } catch (JsonSyntaxException e) {
                        // Only a body that Gson rejects is a failure, and the return keeps it from
                        // also reaching getInfoSuccess below.
                        personalInfoView.getInfoFail();
                        return;
                    }

                    personalInfoView.getInfoSuccess(personalInfo);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag",s+"=======s=========");
                // Any transport error ends in getInfoFail; the message is only logged.
                personalInfoView.getInfoFail();
            }
        });

    }
}
