/*
 * Holds one response made of an IntegralBean, a UserIntergralBean, two int codes and a list of
 * ResultBean entries. Every method gets or sets one field; nothing is derived, validated or
 * copied, so values read back as written and unset ones come back as null, 0, 0.0 or false. The
 * nested classes are static, so they can be created and filled on their own and then attached with
 * the outer setters in any order.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class QueryProductInfo {

    private IntegralBean Integral;
    /**
     * SignResult and ChoiceType are bare ints with no range check; 0 is both a possible code and
     * the unset default.
     */
    private int SignResult;
    private UserIntergralBean UserIntergral;
    private int ChoiceType;
    /**
     * Holds the caller's list reference, so later changes to that list show through getResult; a
     * never-set list is null rather than empty.
     */
    private List<ResultBean> Result;

    public IntegralBean getIntegral() {
        return Integral;
    }

    public void setIntegral(IntegralBean Integral) {
        this.Integral = Integral;
    }

    public int getSignResult() {
        return SignResult;
    }

    public void setSignResult(int SignResult) {
        this.SignResult = SignResult;
    }

    public UserIntergralBean getUserIntergral() {
        return UserIntergral;
    }

    public void setUserIntergral(UserIntergralBean UserIntergral) {
        this.UserIntergral = UserIntergral;
    }

    public int getChoiceType() {
        return ChoiceType;
    }

    public void setChoiceType(int ChoiceType) {
        this.ChoiceType = ChoiceType;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Links a SellerUID and a BuyerUID to one IntergralValue; both ids are ints with 0 as the
     * unset value and are checked neither against each other nor against ResultBean.SellerUID.
     */
    public static class IntegralBean {

        private int Id;
        private int SellerUID;
        private int BuyerUID;
        /**
         * A double, so a fractional value such as 12.5 is kept as set; no rounding is applied
         * here.
         */
        private double IntergralValue;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getSellerUID() {
            return SellerUID;
        }

        public void setSellerUID(int SellerUID) {
            this.SellerUID = SellerUID;
        }

        public int getBuyerUID() {
            return BuyerUID;
        }

        public void setBuyerUID(int BuyerUID) {
            this.BuyerUID = BuyerUID;
        }

        public double getIntergralValue() {
            return IntergralValue;
        }

        public void setIntergralValue(double IntergralValue) {
            this.IntergralValue = IntergralValue;
        }
    }

    /**
     * Holds seven independent numbers. The class does not choose among Seven, Fifteen and Thirty
     * by ContiuneDay or MoreContiuneDay: with ContiuneDay 7 all three values stay as set, and any
     * choice between them is left to the reader.
     */
    public static class UserIntergralBean {

        /**
         * Day counts are ints with no bound; negatives are accepted.
         */
        private int ContiuneDay;
        private int MoreContiuneDay;
        /**
         * DoubleIntergral and SignValue sit side by side; neither is multiplied by or derived from
         * the other.
         */
        private double DoubleIntergral;
        private double SignValue;
        private double Seven;
        private double Fifteen;
        private double Thirty;

        public int getContiuneDay() {
            return ContiuneDay;
        }

        public void setContiuneDay(int ContiuneDay) {
            this.ContiuneDay = ContiuneDay;
        }

        public int getMoreContiuneDay() {
            return MoreContiuneDay;
        }

        public void setMoreContiuneDay(int MoreContiuneDay) {
            this.MoreContiuneDay = MoreContiuneDay;
        }

        public double getDoubleIntergral() {
            return DoubleIntergral;
        }

        public void setDoubleIntergral(double DoubleIntergral) {
            this.DoubleIntergral = DoubleIntergral;
        }

        public double getSignValue() {
            return SignValue;
        }

        public void setSignValue(double SignValue) {
            this.SignValue = SignValue;
        }

        public double getSeven() {
            return Seven;
        }

        public void setSeven(double Seven) {
            this.Seven = Seven;
        }

        public double getFifteen() {
            return Fifteen;
        }

        public void setFifteen(double Fifteen) {
            this.Fifteen = Fifteen;
        }

        public double getThirty() {
            return Thirty;
        }

        public void setThirty(double Thirty) {
            this.Thirty = Thirty;
        }
    }

    /**
     * One row of Result. SKU and SellerUID are ints defaulting to 0, while BarCode is a String, so
     * a value like "00123" keeps its leading zeros, which an int field would drop.
     */
    public static class ResultBean {

        private int RN;
        private int ID;
        private int SKU;
        private String ProductName;
        private String ProductImage;
        /**
         * NeedNumber is a double while Inventory is an int; comparing them promotes Inventory, so
         * Inventory 3 against NeedNumber 2.5 compares 3.0 with 2.5. No such comparison is made
         * here.
         */
        private double NeedNumber;
        private int SellerUID;
        private String BarCode;
        private int Inventory;
        /**
         * Defaults to false, so a row whose setter was never called reads as false; the getter is
         * isBeShelves per the boolean bean pattern.
         */
        private boolean BeShelves;
        /**
         * FatherPath and FatherPathName are separate Strings set independently; nothing keeps them
         * in step.
         */
        private String FatherPath;
        private String FatherPathName;
        /**
         * The description and its image are opaque Strings, returned unchanged.
         */
        private String ProductDescription;
        private String ProductDescriptionImage;

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getSKU() {
            return SKU;
        }

        public void setSKU(int SKU) {
            this.SKU = SKU;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String BarCode) {
            this.BarCode = BarCode;
        }

        public int getSellerUID() {
            return SellerUID;
        }

        public void setSellerUID(int SellerUID) {
            this.SellerUID = SellerUID;
        }

        public double getNeedNumber() {
            return NeedNumber;
        }

        public void setNeedNumber(double NeedNumber) {
            this.NeedNumber = NeedNumber;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getProductImage() {
            return ProductImage;
        }

        public void setProductImage(String ProductImage) {
            this.ProductImage = ProductImage;
        }

        public String getProductDescription() {
            return ProductDescription;
        }

        public void setProductDescription(String ProductDescription) {
            this.ProductDescription = ProductDescription;
        }

        public String getProductDescriptionImage() {
            return ProductDescriptionImage;
        }

        public void setProductDescriptionImage(String ProductDescriptionImage) {
            this.ProductDescriptionImage = ProductDescriptionImage;
        }

        public int getInventory() {
            return Inventory;
        }

        public void setInventory(int Inventory) {
            this.Inventory = Inventory;
        }

        public boolean isBeShelves() {
            return BeShelves;
        }

        public void setBeShelves(boolean BeShelves) {
            this.BeShelves = BeShelves;
        }

        public String getFatherPath() {
            return FatherPath;
        }

        public void setFatherPath(String FatherPath) {
            this.FatherPath = FatherPath;
        }

        public String getFatherPathName() {
            return FatherPathName;
        }

        public void setFatherPathName(String FatherPathName) {
            this.FatherPathName = FatherPathName;
        }
    }
}
