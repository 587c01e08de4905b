/*
 * Callbacks for loading index data as an IndexGsonInfo and for setting a guider by code, which
 * yields an IndexSetGuiderInfo. Only the guider failure callback passes a String message.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.IndexGsonInfo;
import com.calvidor.calvidor.entity.IndexSetGuiderInfo;

public interface IndexView {
    void getIndexSuccess(IndexGsonInfo homeInfo);

    void getIndexFail();

    void getIndexLoading();
    void  SetGuiderByCodeSuccess(IndexSetGuiderInfo info);
    void  SetGuiderByCodeFail(String msg);
    void SetGuiderByCodeLoading();

}
