package com.calvidor.calvidor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The order confirmation built from cart ids or from "buy now": a flag, a message, and one
 * DataBean a seller with its goods, stores for pickup, usable coupons and the default address.
 */
public class AddOrderInfo {

    /**
     * 1 means the confirmation was built; any other value comes with a message in Desc.
     */
    private int Flag;
    /**
     * Field names here are the response's JSON keys, which Gson matches by name and case. Renaming
     * a field leaves it unfilled.
     */
    private String Desc;
    /**
     * The screen reads only the first entry. Null when the response has no array.
     */
    private List<DataBean> Data;

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    /**
     * May be null or empty, so check both before reading the first entry.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One seller's part of the order.
     */
    public static class DataBean {
        /**
         * Field names match the response keys exactly, so keep their spelling and case.
         */
        private String SellerName;
        /**
         * Total to pay before a coupon; the screen subtracts the chosen coupon's amount from it.
         */
        private double TotalPrices;
        /**
         * Gson fills the lists with ArrayLists, which the screen relies on when it casts ProdList
         * and Coupons to ArrayList to put them in a Bundle.
         */
        private List<ProdListBean> ProdList;
        /**
         * Pickup stores. Each element has every field of GetAddressInfo.DataBean through
         * inheritance, so a change there changes these too.
         */
        private List<StoreAddressBean> StoreAddress;
        private List<CouponsBean> Coupons;
        /**
         * The default delivery address, or null when the user has none; same record as the
         * address list's rows.
         */
        private AddressListInfo.AddressesBean Address;

        public String getSellerName() {
            return SellerName;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }

        public double getTotalPrices() {
            return TotalPrices;
        }

        public void setTotalPrices(double TotalPrices) {
            this.TotalPrices = TotalPrices;
        }

        public List<ProdListBean> getProdList() {
            return ProdList;
        }

        public void setProdList(List<ProdListBean> ProdList) {
            this.ProdList = ProdList;
        }

        public List<StoreAddressBean> getStoreAddress() {
            return StoreAddress;
        }

        public void setStoreAddress(List<StoreAddressBean> StoreAddress) {
            this.StoreAddress = StoreAddress;
        }

        public List<CouponsBean> getCoupons() {
            return Coupons;
        }

        public void setCoupons(List<CouponsBean> Coupons) {
            this.Coupons = Coupons;
        }

        /**
         * Null when the user has no default address, so check before reading its fields.
         */
        public AddressListInfo.AddressesBean getAddress() {
            return Address;
        }

        public void setAddress(AddressListInfo.AddressesBean Address) {
            this.Address = Address;
        }

        /**
         * One product line. Serializable because the list goes to the order list screen in a
         * Bundle.
         */
        public static class ProdListBean implements Serializable {
            /**
             * Fixed at 1 so the serialized form stays stable. Changing it makes an instance
             * written with the old value fail to deserialize.
             */
            private static final long serialVersionUID = 1L;

            private String Product_Name;
            private String Image;
            private int ProNum;
            private double ProPrice;
            /**
             * Tag text shown beside the product; empty or null hides the tag.
             */
            private String TagHtml;

            public String getProduct_Name() {
                return Product_Name;
            }

            public void setProduct_Name(String Product_Name) {
                this.Product_Name = Product_Name;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public int getProNum() {
                return ProNum;
            }

            public void setProNum(int ProNum) {
                this.ProNum = ProNum;
            }

            public double getProPrice() {
                return ProPrice;
            }

            public void setProPrice(double ProPrice) {
                this.ProPrice = ProPrice;
            }

            public String getTagHtml() {
                return TagHtml;
            }

            public void setTagHtml(String TagHtml) {
                this.TagHtml = TagHtml;
            }
        }

        /**
         * A store where the order can be picked up, with the fields of a store in GetAddressInfo.
         */
        public static class StoreAddressBean extends GetAddressInfo.DataBean {
        }

        /**
         * A coupon usable on this order. Serializable because the list goes to the coupon screen
         * in a Bundle.
         */
        public static class CouponsBean implements Serializable {
            /**
             * Same rule as ProdListBean's serialVersionUID: keep it at 1.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Spelled as the response keys, including MaxUseAmout. Correcting the spelling would
             * stop Gson filling the field.
             */
            private int CouponId;
            /**
             * The coupon screen divides it by 100 with integer division, e.g. 1999 gives 19, and
             * takes that off the total.
             */
            private int MaxUseAmout;

            public int getCouponId() {
                return CouponId;
            }

            public void setCouponId(int CouponId) {
                this.CouponId = CouponId;
            }

            public int getMaxUseAmout() {
                return MaxUseAmout;
            }

            public void setMaxUseAmout(int MaxUseAmout) {
                this.MaxUseAmout = MaxUseAmout;
            }
        }
    }
}
