package com.calvidor.calvidor.entity;

import java.util.List;

/**
 * The stores of a seller in an area, as shown on the guider map and in the store list.
 */
public class GetAddressInfo {

    /**
     * Null when the response has no array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One store. Key names follow IndexGsonInfo's StoreBean, but ID is an int here because the
     * store list puts it into a Bundle with putInt.
     */
    public static class DataBean {
        /**
         * StoreAddressBean and GetStoreAdressInfo.DataBean extend this class. Any field change
         * here also changes what those parse.
         */
        private int ID;
        private String Name;
        private String Address;
        /**
         * Spelled as the response key. Gson matches by field name, so correcting the spelling
         * leaves the field null.
         */
        private String Telphone;
        /**
         * Comma-separated text whose second and third parts are longitude and latitude, e.g.
         * "a,116.40,39.90"; the map screen splits it and fails on fewer than three parts.
         */
        private String MapLocation;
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

        /**
         * Parse before use. Text with fewer than three comma-separated parts has no coordinates.
         */
        public String getMapLocation() {
            return MapLocation;
        }

        public void setMapLocation(String MapLocation) {
            this.MapLocation = MapLocation;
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
