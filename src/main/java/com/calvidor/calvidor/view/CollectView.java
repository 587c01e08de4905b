package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.CollectInfo;

import java.util.List;

/**
 * Callbacks for loading the collect list and for cancelling one entry.
 */
public interface CollectView {

    void getCollectSuccess(List<CollectInfo> collectInfo);

    void getCollectLoading();

    void getCollectFail();

    /**
     * Receives the list position of the cancelled entry, so the caller can tell which item to drop.
     */
    void CancelSuccess(int position);

    void CancelFail();

    void CancelLoading();
}
