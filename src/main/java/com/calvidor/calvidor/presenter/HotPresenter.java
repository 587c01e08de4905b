package com.calvidor.calvidor.presenter;

/**
 * Paged list. The token comes last, unlike in the other presenters.
 */
public interface HotPresenter {

    void getHotList(String pageSize, String pageNo,String greebyToken);

}
