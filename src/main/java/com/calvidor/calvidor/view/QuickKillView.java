/*
 * Callbacks for fetching quick-kill entries, delivered as a List of SeckKillInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.SeckKillInfo;

import java.util.List;

public interface QuickKillView {
    void getQuickKillSuccess(List<SeckKillInfo> seckKillInfo);

    void getQuickKillLoading();

    void getQuickKillFail();
}
