/*
 * Callbacks for fetching hot data, with success carrying one HotInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.HotInfo;

public interface HotView {

    void getHotSuccess(HotInfo hotInfo);

    void getHotFail();

    void getHotLoading();
}
