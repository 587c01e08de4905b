/*
 * Contract for loading personal info and for committing edited fields such as name and birthday.
 */
package com.calvidor.calvidor.presenter;

public interface PersonalInfoPresenter {

    void getInfo(String greebytoken);

    void commit(String greebytoken, String id, String trueName, String signed,
                String qqNum, String birthday);
}
