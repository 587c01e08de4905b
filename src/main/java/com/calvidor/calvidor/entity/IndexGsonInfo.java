/*
 * Holds a nested data tree with no behaviour beyond reading and writing fields. The root carries
 * an int Code, an untyped Desc and one ContentBean. ContentBean branches into a list of ad
 * records, one business record, a floors holder with a two-level product grid, and a guider holder
 * that holds a person record and a store record. Every class is a mutable bean whose getters
 * return the stored value and whose setters overwrite it, so a read shows the last write and
 * nothing is checked, copied or computed on the way.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

/**
 * Root of the tree. A new instance has Code 0 and null Desc and Content, so code walking down from
 * here must check getContent for null before calling anything on it.
 */
public class IndexGsonInfo {

    /**
     * A primitive int, so a Code never set and a Code set to 0 both read back as 0 from getCode.
     */
    private int             Code;
    /**
     * Typed Object, so any value can be stored here; a reader needs an instanceof check or a cast
     * before treating it as a specific type.
     */
    private Object          Desc;
    /**
     * The only link from the root to the nested data; it stays null until setContent is called.
     */
    private ContentBean Content;

    /**
     * Returns the stored int directly; there is no separate flag for whether it was ever set.
     */
    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public Object getDesc() {
        return Desc;
    }

    public void setDesc(Object Desc) {
        this.Desc = Desc;
    }

    public ContentBean getContent() {
        return Content;
    }

    /**
     * Stores the given reference itself. Later changes made through the caller's ContentBean show
     * up through getContent, and passing null cuts off the whole subtree.
     */
    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    /**
     * Groups four independent branches. None of them refers to another, so each can be null on its
     * own and must be checked separately.
     */
    public static class ContentBean {
        /**
         * The setter keeps the list reference as given, so order and duplicates are preserved, and
         * edits made through either the caller's reference or getAdInfo change the same list.
         */
        private List<AdInfoBean>                adInfo;
        private BusinessInfoBean businessInfo;
        private FloorsBean        floors;
        /**
         * The name Guider is used again one level down inside GuiderBean with a different type, so
         * content.getGuider().getGuider() returns a GuiderBeanChild person record, not another
         * GuiderBean.
         */
        private GuiderBean        Guider;

        public BusinessInfoBean getBusinessInfo() {
            return businessInfo;
        }

        public void setBusinessInfo(BusinessInfoBean businessInfo) {
            this.businessInfo = businessInfo;
        }

        /**
         * Returns null when setFloors was never called, so reaching the product grid takes two
         * null checks: this one and the one on getList.
         */
        public FloorsBean getFloors() {
            return floors;
        }

        public void setFloors(FloorsBean floors) {
            this.floors = floors;
        }

        public GuiderBean getGuider() {
            return Guider;
        }

        public void setGuider(GuiderBean Guider) {
            this.Guider = Guider;
        }

        /**
         * Returns null rather than an empty list when setAdInfo was never called, so a loop over
         * it needs a null guard.
         */
        public List<AdInfoBean> getAdInfo() {
            return adInfo;
        }

        public void setAdInfo(List<AdInfoBean> adInfo) {
            this.adInfo = adInfo;
        }

        /**
         * One ad entry. Its int fields default to 0 and its String fields default to null until
         * they are set.
         */
        public static class AdInfoBean {
            private int    ad_id;
            private String ad_name;
            private int    position_id;
            private int    media_type;
            private String ad_link;
            private String ad_code;
            /**
             * start_time and end_time are kept as raw Strings; this class neither parses nor
             * compares them, so any ordering or time-window check has to be done by the code that
             * reads them.
             */
            private String start_time;
            private String end_time;
            /**
             * An int, not a boolean, so this class accepts any value and does not say which
             * numbers count as enabled.
             */
            private int    enabled;
            /**
             * A plain int with no increment helper. Updating it means get, add, then set, and past
             * 2147483647 an addition wraps round: 2147483647 + 1 gives -2147483648.
             */
            private int    click_count;
            private int    ad_seller;

            public int getAd_id() {
                return ad_id;
            }

            public void setAd_id(int ad_id) {
                this.ad_id = ad_id;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public int getPosition_id() {
                return position_id;
            }

            public void setPosition_id(int position_id) {
                this.position_id = position_id;
            }

            public int getMedia_type() {
                return media_type;
            }

            public void setMedia_type(int media_type) {
                this.media_type = media_type;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public int getClick_count() {
                return click_count;
            }

            public void setClick_count(int click_count) {
                this.click_count = click_count;
            }

            public int getAd_seller() {
                return ad_seller;
            }

            public void setAd_seller(int ad_seller) {
                this.ad_seller = ad_seller;
            }
        }

        /**
         * Pairs two flags with two nested records. They are set independently, so nothing here
         * keeps IsSetGuider in step with whether Guider or Store is non-null.
         */
        public static class GuiderBean {

            /**
             * For these boolean fields the is prefix is added to the field name as it stands,
             * which gives the accessors isIsNonGuider and isIsSetGuider.
             */
            private boolean       IsNonGuider;
            private boolean       IsSetGuider;
            private GuiderBeanChild Guider;
            private StoreBean     Store;

            public boolean isIsNonGuider() {
                return IsNonGuider;
            }

            public void setIsNonGuider(boolean IsNonGuider) {
                this.IsNonGuider = IsNonGuider;
            }

            public boolean isIsSetGuider() {
                return IsSetGuider;
            }

            public void setIsSetGuider(boolean IsSetGuider) {
                this.IsSetGuider = IsSetGuider;
            }

            public GuiderBeanChild getGuider() {
                return Guider;
            }

            public void setGuider(GuiderBeanChild Guider) {
                this.Guider = Guider;
            }

            /**
             * Returns null until setStore is called, independently of getGuider; one of the two
             * can be present without the other.
             */
            public StoreBean getStore() {
                return Store;
            }

            public void setStore(StoreBean Store) {
                this.Store = Store;
            }

            /**
             * Store record. ID and UID are long here, while GuiderBeanChild uses int for Id and
             * UID, so copying a value from here into those fields needs an explicit (int) cast,
             * and that cast keeps only the low 32 bits: 4294967297L becomes 1.
             */
            public static class StoreBean {
                private long    ID;
                private long    UID;
                private String    Name;
                private int       AreaId;
                private String    Address;
                private String    AreaName;
                private String    AdminName;
                /**
                 * The spelling Telphone is used as it stands in both accessors, getTelphone and
                 * setTelphone, so searching for the usual spelling will not find them.
                 */
                private String    Telphone;
                /**
                 * Defaults to false; because of the is-prefix pattern the getter is isIsDefault.
                 */
                private boolean   IsDefault;
                /**
                 * Kept as one String; this class offers no parsing of it into separate parts.
                 */
                private String    MapLocation;
                private String    Photo;
                /**
                 * An int that defaults to 0, so an unset count cannot be told apart from an
                 * explicit zero.
                 */
                private int       ManCount;

                /**
                 * Returns the long as stored; no range or positivity check is applied on set or
                 * get.
                 */
                public long getID() {
                    return ID;
                }

                public void setID(long ID) {
                    this.ID = ID;
                }

                public long getUID() {
                    return UID;
                }

                public void setUID(long UID) {
                    this.UID = UID;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public int getAreaId() {
                    return AreaId;
                }

                public void setAreaId(int AreaId) {
                    this.AreaId = AreaId;
                }

                public String getAddress() {
                    return Address;
                }

                public void setAddress(String Address) {
                    this.Address = Address;
                }

                public String getAreaName() {
                    return AreaName;
                }

                public void setAreaName(String AreaName) {
                    this.AreaName = AreaName;
                }

                public String getAdminName() {
                    return AdminName;
                }

                public void setAdminName(String AdminName) {
                    this.AdminName = AdminName;
                }

                public String getTelphone() {
                    return Telphone;
                }

                public void setTelphone(String Telphone) {
                    this.Telphone = Telphone;
                }

                public boolean isIsDefault() {
                    return IsDefault;
                }

                public void setIsDefault(boolean IsDefault) {
                    this.IsDefault = IsDefault;
                }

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

            /**
             * Person record. Several values are Strings (SellerUID, BusinessAddressID, Evaluation,
             * BackMoney, Code), while Id, UID, WorkAge, Gender and SotreId are ints and Earnings
             * is a double, so arithmetic on any of those String fields has to parse them first.
             */
            public static class GuiderBeanChild {
                private int Id;
                private String SellerUID;
                private String State;
                private String BusinessAddressID;
                private String MobilePhone;
                private String Evaluation;
                private String BackMoney;
                /**
                 * Typed Object, unlike the String name field TrueName, so it can hold a value of
                 * any type and needs a check before use as text.
                 */
                private Object Nickname;
                private String Signed;
                private String Photo;
                private int UID;
                private String TrueName;
                private int WorkAge;
                /**
                 * Any int is accepted; this class assigns no meaning to particular values.
                 */
                private int Gender;
                /**
                 * This Code is a String and is separate from the root's int Code; the two are
                 * never linked.
                 */
                private String Code;
                /**
                 * The spelling SotreId is kept in both accessors, getSotreId and setSotreId.
                 */
                private int SotreId;
                /**
                 * A binary double, so decimal amounts such as 0.1 are stored only approximately,
                 * and adding up many values can drift in the last digits.
                 */
                private double Earnings;

                /**
                 * Returns an int, while StoreBean's getID returns a long; comparing the two widens
                 * this value to long first.
                 */
                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getSellerUID() {
                    return SellerUID;
                }

                public void setSellerUID(String SellerUID) {
                    this.SellerUID = SellerUID;
                }

                public String getState() {
                    return State;
                }

                public void setState(String State) {
                    this.State = State;
                }

                public String getBusinessAddressID() {
                    return BusinessAddressID;
                }

                public void setBusinessAddressID(String BusinessAddressID) {
                    this.BusinessAddressID = BusinessAddressID;
                }

                public String getMobilePhone() {
                    return MobilePhone;
                }

                public void setMobilePhone(String MobilePhone) {
                    this.MobilePhone = MobilePhone;
                }

                public String getEvaluation() {
                    return Evaluation;
                }

                public void setEvaluation(String Evaluation) {
                    this.Evaluation = Evaluation;
                }

                public String getBackMoney() {
                    return BackMoney;
                }

                public void setBackMoney(String BackMoney) {
                    this.BackMoney = BackMoney;
                }

                public Object getNickname() {
                    return Nickname;
                }

                public void setNickname(Object Nickname) {
                    this.Nickname = Nickname;
                }

                public String getSigned() {
                    return Signed;
                }

                public void setSigned(String Signed) {
                    this.Signed = Signed;
                }

                public String getPhoto() {
                    return Photo;
                }

                public void setPhoto(String Photo) {
                    this.Photo = Photo;
                }

                public int getUID() {
                    return UID;
                }

                public void setUID(int UID) {
                    this.UID = UID;
                }

                public String getTrueName() {
                    return TrueName;
                }

                public void setTrueName(String TrueName) {
                    this.TrueName = TrueName;
                }

                public int getWorkAge() {
                    return WorkAge;
                }

                public void setWorkAge(int WorkAge) {
                    this.WorkAge = WorkAge;
                }

                public int getGender() {
                    return Gender;
                }

                public void setGender(int Gender) {
                    this.Gender = Gender;
                }

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public int getSotreId() {
                    return SotreId;
                }

                public void setSotreId(int SotreId) {
                    this.SotreId = SotreId;
                }

                public double getEarnings() {
                    return Earnings;
                }

                public void setEarnings(double Earnings) {
                    this.Earnings = Earnings;
                }
            }

        }

        /**
         * Wraps one grid of products held as a list of lists. The outer list, each inner row and
         * each entry can be null or empty independently.
         */
        public static class FloorsBean {
            /**
             * list.get(r).get(c) is entry c of row r. For a grid [[a, b], [c]], list.get(1).get(0)
             * is c, and list.get(1).get(1) throws IndexOutOfBoundsException because that row has
             * only one entry.
             */
            private List<List<ListBean>> list;

            public List<List<ListBean>> getList() {
                return list;
            }

            /**
             * Stores the outer list reference as given; inner rows are not copied either, so
             * changes made to them elsewhere are seen here.
             */
            public void setList(List<List<ListBean>> list) {
                this.list = list;
            }

            /**
             * Product entry. Primitive fields default to 0, 0.0 or false, while Object, String and
             * Long fields default to null.
             */
            public static class ListBean {

                private int    PID;
                private int    SKU;
                private String Product_Name;
                private String Product_SellingPoint;
                /**
                 * Typed Object, so its concrete type is unknown here and a reader has to check it
                 * before use.
                 */
                private Object Keywords;
                private String Images;
                /**
                 * MarketPrice, ShopPrice, MemberPrice and BargainPrice are independent doubles
                 * with no rule linking them; a price never set reads as 0.0, the same as an
                 * explicit zero.
                 */
                private double MarketPrice;
                private double ShopPrice;
                private double MemberPrice;
                private Object BarCode;
                private double BargainPrice;
                /**
                 * Each Be* flag and NotCoupon is a separate boolean defaulting to false;
                 * combinations such as BeBargain true with BargainPrice 0.0 are not prevented
                 * here.
                 */
                private boolean BeBargain;
                private boolean BePromotion;
                private boolean BeReal;
                private boolean BeShipping;
                private boolean BeDelivery;
                private boolean BeHot;
                private boolean BeNew;
                private boolean BeCrazy;
                private boolean BeZhe;
                private boolean NotCoupon;
                private int     Product_SaleNum;
                private int     TypeID;
                private int     TypeFatherId;
                private String  TypeFatherPath;
                private String  TypeName;
                private String  Package_Unit;
                /**
                 * An int with no bound enforced, so zero or negative values are stored as given.
                 */
                private int     Stock;
                private int     StockId;
                /**
                 * RegularId, GroupId, SecKillId, BundleSalesSuitId, GiftSalesSuitId and AuctionId
                 * are untyped Objects; among the link fields only MoreThanDiscountId is typed, as
                 * a boxed Long.
                 */
                private Object  RegularId;
                private Object  GroupId;
                private Object  SecKillId;
                /**
                 * A boxed Long so it can be null. Unboxing a null, as in long id =
                 * bean.getMoreThanDiscountId(), throws NullPointerException, so test for null
                 * first.
                 */
                private Long  MoreThanDiscountId;
                private Object  BundleSalesSuitId;
                private Object  GiftSalesSuitId;
                private Object  AuctionId;
                private int     Sort;
                private Object  Tags;
                /**
                 * IsCheck and ShowCheck are typed Object, so their getters use the get prefix
                 * (getIsCheck, getShowCheck) rather than is.
                 */
                private Object  IsCheck;
                private Object  ShowCheck;
                /**
                 * A String, separate from the Object-typed Tags field above; the two hold values
                 * independently and setting one does not change the other.
                 */
                private String  productTags;

                public int getPID() {
                    return PID;
                }

                public void setPID(int PID) {
                    this.PID = PID;
                }

                public int getSKU() {
                    return SKU;
                }

                public void setSKU(int SKU) {
                    this.SKU = SKU;
                }

                public String getProduct_Name() {
                    return Product_Name;
                }

                public void setProduct_Name(String Product_Name) {
                    this.Product_Name = Product_Name;
                }

                public String getProduct_SellingPoint() {
                    return Product_SellingPoint;
                }

                public void setProduct_SellingPoint(String Product_SellingPoint) {
                    this.Product_SellingPoint = Product_SellingPoint;
                }

                /**
                 * Returns the stored reference whatever its runtime type; a cast to the wrong type
                 * fails with ClassCastException.
                 */
                public Object getKeywords() {
                    return Keywords;
                }

                public void setKeywords(Object Keywords) {
                    this.Keywords = Keywords;
                }

                public String getImages() {
                    return Images;
                }

                public void setImages(String Images) {
                    this.Images = Images;
                }

                public double getMarketPrice() {
                    return MarketPrice;
                }

                public void setMarketPrice(double MarketPrice) {
                    this.MarketPrice = MarketPrice;
                }

                public double getShopPrice() {
                    return ShopPrice;
                }

                public void setShopPrice(double ShopPrice) {
                    this.ShopPrice = ShopPrice;
                }

                public double getMemberPrice() {
                    return MemberPrice;
                }

                public void setMemberPrice(double MemberPrice) {
                    this.MemberPrice = MemberPrice;
                }

                public Object getBarCode() {
                    return BarCode;
                }

                public void setBarCode(Object BarCode) {
                    this.BarCode = BarCode;
                }

                public double getBargainPrice() {
                    return BargainPrice;
                }

                public void setBargainPrice(double BargainPrice) {
                    this.BargainPrice = BargainPrice;
                }

                public boolean isBeBargain() {
                    return BeBargain;
                }

                public void setBeBargain(boolean BeBargain) {
                    this.BeBargain = BeBargain;
                }

                public boolean isBePromotion() {
                    return BePromotion;
                }

                public void setBePromotion(boolean BePromotion) {
                    this.BePromotion = BePromotion;
                }

                public boolean isBeReal() {
                    return BeReal;
                }

                public void setBeReal(boolean BeReal) {
                    this.BeReal = BeReal;
                }

                public boolean isBeShipping() {
                    return BeShipping;
                }

                public void setBeShipping(boolean BeShipping) {
                    this.BeShipping = BeShipping;
                }

                public boolean isBeDelivery() {
                    return BeDelivery;
                }

                public void setBeDelivery(boolean BeDelivery) {
                    this.BeDelivery = BeDelivery;
                }

                public boolean isBeHot() {
                    return BeHot;
                }

                public void setBeHot(boolean BeHot) {
                    this.BeHot = BeHot;
                }

                public boolean isBeNew() {
                    return BeNew;
                }

                public void setBeNew(boolean BeNew) {
                    this.BeNew = BeNew;
                }

                public boolean isBeCrazy() {
                    return BeCrazy;
                }

                public void setBeCrazy(boolean BeCrazy) {
                    this.BeCrazy = BeCrazy;
                }

                public boolean isBeZhe() {
                    return BeZhe;
                }

                public void setBeZhe(boolean BeZhe) {
                    this.BeZhe = BeZhe;
                }

                public boolean isNotCoupon() {
                    return NotCoupon;
                }

                public void setNotCoupon(boolean NotCoupon) {
                    this.NotCoupon = NotCoupon;
                }

                public int getProduct_SaleNum() {
                    return Product_SaleNum;
                }

                public void setProduct_SaleNum(int Product_SaleNum) {
                    this.Product_SaleNum = Product_SaleNum;
                }

                public int getTypeID() {
                    return TypeID;
                }

                public void setTypeID(int TypeID) {
                    this.TypeID = TypeID;
                }

                public int getTypeFatherId() {
                    return TypeFatherId;
                }

                public void setTypeFatherId(int TypeFatherId) {
                    this.TypeFatherId = TypeFatherId;
                }

                public String getTypeFatherPath() {
                    return TypeFatherPath;
                }

                public void setTypeFatherPath(String TypeFatherPath) {
                    this.TypeFatherPath = TypeFatherPath;
                }

                public String getTypeName() {
                    return TypeName;
                }

                public void setTypeName(String TypeName) {
                    this.TypeName = TypeName;
                }

                public String getPackage_Unit() {
                    return Package_Unit;
                }

                public void setPackage_Unit(String Package_Unit) {
                    this.Package_Unit = Package_Unit;
                }

                public int getStock() {
                    return Stock;
                }

                public void setStock(int Stock) {
                    this.Stock = Stock;
                }

                public int getStockId() {
                    return StockId;
                }

                public void setStockId(int StockId) {
                    this.StockId = StockId;
                }

                public Object getRegularId() {
                    return RegularId;
                }

                public void setRegularId(Object RegularId) {
                    this.RegularId = RegularId;
                }

                public Object getGroupId() {
                    return GroupId;
                }

                public void setGroupId(Object GroupId) {
                    this.GroupId = GroupId;
                }

                public Object getSecKillId() {
                    return SecKillId;
                }

                public void setSecKillId(Object SecKillId) {
                    this.SecKillId = SecKillId;
                }

                public Long getMoreThanDiscountId() {
                    return MoreThanDiscountId;
                }

                public void setMoreThanDiscountId(Long MoreThanDiscountId) {
                    this.MoreThanDiscountId = MoreThanDiscountId;
                }

                public Object getBundleSalesSuitId() {
                    return BundleSalesSuitId;
                }

                public void setBundleSalesSuitId(Object BundleSalesSuitId) {
                    this.BundleSalesSuitId = BundleSalesSuitId;
                }

                public Object getGiftSalesSuitId() {
                    return GiftSalesSuitId;
                }

                public void setGiftSalesSuitId(Object GiftSalesSuitId) {
                    this.GiftSalesSuitId = GiftSalesSuitId;
                }

                public Object getAuctionId() {
                    return AuctionId;
                }

                public void setAuctionId(Object AuctionId) {
                    this.AuctionId = AuctionId;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public Object getTags() {
                    return Tags;
                }

                public void setTags(Object Tags) {
                    this.Tags = Tags;
                }

                public Object getIsCheck() {
                    return IsCheck;
                }

                public void setIsCheck(Object IsCheck) {
                    this.IsCheck = IsCheck;
                }

                public Object getShowCheck() {
                    return ShowCheck;
                }

                public void setShowCheck(Object ShowCheck) {
                    this.ShowCheck = ShowCheck;
                }

                public String getProductTags() {
                    return productTags;
                }

                public void setProductTags(String productTags) {
                    this.productTags = productTags;
                }
            }
        }

        /**
         * Business record. Its MapLocation and Photo share names with fields in StoreBean, but
         * they belong to separate objects and setting one does not update the other.
         */
        public static class BusinessInfoBean {
            /**
             * An int that defaults to 0 when unset.
             */
            private int    SellerId;
            private String BusinessName;
            private String MapLocation;
            private String Photo;

            public int getSellerId() {
                return SellerId;
            }

            public void setSellerId(int SellerId) {
                this.SellerId = SellerId;
            }

            public String getBusinessName() {
                return BusinessName;
            }

            public void setBusinessName(String BusinessName) {
                this.BusinessName = BusinessName;
            }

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
        }
    }
}
