/*
 * Callbacks for fetching integral info; success passes a MyIntegralInfo object.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.MyIntegralInfo;

public interface MyIntegralView {
    void getMyIntegralInfoSuccess(MyIntegralInfo myIntegralInfo);

    void getInfoLoading();

    void getFail();
}
