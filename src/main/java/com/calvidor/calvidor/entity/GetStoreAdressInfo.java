package com.calvidor.calvidor.entity;

/**
 * One store's details, as the guider map shows them for the chosen store.
 */
public class GetStoreAdressInfo {

    /**
     * A single object, not a list; null when the response has none.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The store. Key names follow IndexGsonInfo's StoreBean.
     */
    public static class DataBean {
        private int ID;
        private String Name;
        private String Address;
        private String Telphone;
        private String Photo;
        /**
         * Number of guiders at the store.
         */
        private int ManCount;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getTelphone() {
            return Telphone;
        }

        public void setTelphone(String Telphone) {
            this.Telphone = Telphone;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }

        public int getManCount() {
            return ManCount;
        }

        public void setManCount(int ManCount) {
            this.ManCount = ManCount;
        }
    }
}
