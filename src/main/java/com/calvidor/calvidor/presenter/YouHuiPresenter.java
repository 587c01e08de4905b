/*
 * Contract for the seckill list by time range and page, and for the full-reduction promotion.
 */
package com.calvidor.calvidor.presenter;

public interface YouHuiPresenter {

    /**
     * 获取秒杀商品
     *
     */
    void getQuickKillList(String greebyToken, String startTime,String endTime,String pageNo);

    /**
     * 满减活动接口
     */
    void getFillCut(String greebyToken);

}
