package com.calvidor.calvidor.entity;

/**
 * One store's details, as the guider map shows them for the chosen store.
 */
public class GetStoreAdressInfo {

    /**
     * A single object, not a list; null when the response has none.
     */
    private DataBean data;

    /**
     * May be null, so check before reading the store's fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The store, with the fields of a store in GetAddressInfo.
     */
    public static class DataBean extends GetAddressInfo.DataBean {
    }
}
