/*
 * Callbacks for fetching sign-in list info, which is delivered as one GetSignInListInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.GetSignInListInfo;

public interface GetSignInListInfoView {
    void getSaveSignInfoSuccess(GetSignInListInfo list);

    void getLoading();

    void getFail();
}
