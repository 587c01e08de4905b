package com.calvidor.calvidor.presenter;

/**
 * Presenter for a seller's hot list, paged.
 */
public interface HotPresenter {

    void getHotList(String greebyToken, String sellerId,String pageNo);

}
