/*
 * Callbacks for fetching FillCut events; success passes them as a List of FillCutInfo entries.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.FillCutInfo;

import java.util.List;

public interface FillCutView {
    void getFillCutEventSuccess(List<FillCutInfo> fillCutInfo);

    void getFillCutEventLoading();

    void getFillCutEventFail();
}
