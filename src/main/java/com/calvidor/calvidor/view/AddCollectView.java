/*
 * Loading, success and failure callbacks for an add-collect request.
 */
package com.calvidor.calvidor.view;

public interface AddCollectView {
    void addCollectSuccess();

    void addCollectLoading();

    void addCollectFail();
}
