package com.calvidor.calvidor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses and how many there are.
 */
public class AddressListInfo {

    /**
     * Field names are the JSON keys, matched by name and case. A renamed field stays 0 or null.
     */
    private int AddrCurrCount;
    /**
     * Gson fills this with an ArrayList, so the address list screen may remove rows from it.
     * Null when the response has no array.
     */
    private List<AddressesBean> Addresses;

    public int getAddrCurrCount() {
        return AddrCurrCount;
    }

    public void setAddrCurrCount(int AddrCurrCount) {
        this.AddrCurrCount = AddrCurrCount;
    }

    public List<AddressesBean> getAddresses() {
        return Addresses;
    }

    public void setAddresses(List<AddressesBean> Addresses) {
        this.Addresses = Addresses;
    }

    /**
     * One delivery address. Serializable because screens pass it to each other in intent extras.
     * Also the type of the default address in AddOrderInfo.
     */
    public static class AddressesBean implements Serializable {
        /**
         * Kept at 1 because addresses cross screens serialized in extras. Changing it breaks
         * reading an instance written with the old value.
         */
        private static final long serialVersionUID = 1L;

        private int ID;
        private String UserName;
        /**
         * Kept as text, not a number, so leading zeros and a plus sign survive.
         */
        private String Phone;
        private String Province;
        private String City;
        private String Borough;
        /**
         * The street part only; province, city and borough are separate.
         */
        private String Address;
        /**
         * 1 marks the default address, 0 any other.
         */
        private int IsDefault;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getBorough() {
            return Borough;
        }

        public void setBorough(String Borough) {
            this.Borough = Borough;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }
    }
}
