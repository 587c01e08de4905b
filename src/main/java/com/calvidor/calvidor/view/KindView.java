/*
 * Callbacks for fetching the kind list, which is passed as one Kind object.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.Kind;

public interface KindView {
    void getKindListSuccess(Kind kind);
    void getKindListFail();
    void getKindListLoading();

}
