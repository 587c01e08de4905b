/*
 * Pairs one GetSaleManListInfo.DataBean record with an address string; both are held by reference
 * and are null until set.
 */
package com.calvidor.calvidor.entity;

public class GuiderEventBean {
    private GetSaleManListInfo.DataBean dataBean;
    private String address;
    public GetSaleManListInfo.DataBean getDataBean() {
        return dataBean;
    }
    public void setDataBean(GetSaleManListInfo.DataBean dataBean) {
        this.dataBean = dataBean;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress( String address ) {
        this.address = address;
    }
}
