/*
 * Callbacks for loading personal info as a PersonalInfo and for a submit whose success passes an
 * int result.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.PersonalInfo;

public interface PersonalInfoView {
    void getInfoSuccess(PersonalInfo personalInfo);

    void getInfoLoading();

    void getInfoFail();

    void SubmitSuccess(int isResult);

    void SubmitLoading();

    void SubmitFail();
}
