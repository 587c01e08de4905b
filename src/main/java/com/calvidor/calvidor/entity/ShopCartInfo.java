/*
 * Holds a shopping cart as a tree of plain data holders with no logic of their own. The top object
 * carries two counts, a total price, a list of seller groups and a list of selected integer ids.
 * Each seller group holds buy-type groups, each of those holds suits, and each suit holds product
 * entries that wrap a single cart line. Every class is a mutable bean whose getters hand back the
 * stored references, so changing a list taken from a getter changes the cart itself. Nothing here
 * computes totals or keeps the selection flags at different levels in step; whatever fills or
 * reads the tree has to do that.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

public class ShopCartInfo {

    /**
     * AllCnt and TotalCnt are independent ints that start at 0; no code here ties them to each
     * other or to the size of CartList.
     */
    private int AllCnt;
    private int TotalCnt;
    /**
     * Cart-level total stored exactly as given; it is not derived from the suit totals or product
     * prices below, so the two can disagree if only one side is updated.
     */
    private double TotalPrice;
    /**
     * Stays null until setCartList is called, as do the nested lists at each level, so code
     * walking the tree must allow for null as well as empty lists.
     */
    private List<CartListBean> CartList;
    /**
     * Kept apart from the isChecked flags on the nested items; nothing in this class keeps the two
     * in step.
     */
    private List<Integer> SelectedIds;

    public int getAllCnt() {
        return AllCnt;
    }

    public void setAllCnt(int AllCnt) {
        this.AllCnt = AllCnt;
    }

    public int getTotalCnt() {
        return TotalCnt;
    }

    public void setTotalCnt(int TotalCnt) {
        this.TotalCnt = TotalCnt;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public List<CartListBean> getCartList() {
        return CartList;
    }

    public void setCartList(List<CartListBean> CartList) {
        this.CartList = CartList;
    }

    public List<Integer> getSelectedIds() {
        return SelectedIds;
    }

    public void setSelectedIds(List<Integer> SelectedIds) {
        this.SelectedIds = SelectedIds;
    }

    /**
     * One seller's group within the cart, holding the seller's id and name and that seller's
     * BuyTypeList.
     */
    public static class CartListBean {
        // 记录是否处于选中中状态
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Under JavaBeans naming this setter describes a property called isChecked, while the
         * getter isChecked() describes one called checked, so introspection-based tools do not
         * pair them; the same holds for the flags in BuyTypeListBean and CartBean.
         */
        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        private int SellerId;
        private String SellerName;
        private List<BuyTypeListBean> BuyTypeList;

        public int getSellerId() {
            return SellerId;
        }

        public void setSellerId(int SellerId) {
            this.SellerId = SellerId;
        }

        public String getSellerName() {
            return SellerName;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }

        public List<BuyTypeListBean> getBuyTypeList() {
            return BuyTypeList;
        }

        public void setBuyTypeList(List<BuyTypeListBean> BuyTypeList) {
            this.BuyTypeList = BuyTypeList;
        }

        /**
         * Groups a seller's suits under one buy type and carries its own isChoosed flag, separate
         * from the seller-level and line-level flags.
         */
        public static class BuyTypeListBean {
            private int BuyType;
            private String BuyTypeName;
            private List<SuitListBean> SuitList;

            // 记录是否处于选中中状态
            protected boolean isChoosed;

            /**
             * Returns the flag as stored; it starts false and changes through setIsChoosed or
             * through subclasses and same-package code, since the field is protected rather than
             * private.
             */
            public boolean isChoosed() {
                return isChoosed;
            }

            public void setIsChoosed(boolean choosed) {
                isChoosed = choosed;
            }

            public int getBuyType() {
                return BuyType;
            }

            public void setBuyType(int BuyType) {
                this.BuyType = BuyType;
            }

            public String getBuyTypeName() {
                return BuyTypeName;
            }

            public void setBuyTypeName(String BuyTypeName) {
                this.BuyTypeName = BuyTypeName;
            }

            public List<SuitListBean> getSuitList() {
                return SuitList;
            }

            public void setSuitList(List<SuitListBean> SuitList) {
                this.SuitList = SuitList;
            }

            /**
             * A suit within a buy type: its own TotalPrice, the discount text in discountInfo, and
             * the product lines in CartProds.
             */
            public static class SuitListBean {
                private int SuitId;
                /**
                 * Suit-level price stored as given; it is not summed from CartProds here.
                 */
                private double TotalPrice;
                private DiscountInfoBean discountInfo;
                private List<CartProdsBean> CartProds;

                public int getSuitId() {
                    return SuitId;
                }

                public void setSuitId(int SuitId) {
                    this.SuitId = SuitId;
                }

                public double getTotalPrice() {
                    return TotalPrice;
                }

                public void setTotalPrice(double TotalPrice) {
                    this.TotalPrice = TotalPrice;
                }

                public DiscountInfoBean getDiscountInfo() {
                    return discountInfo;
                }

                public void setDiscountInfo(DiscountInfoBean discountInfo) {
                    this.discountInfo = discountInfo;
                }

                public List<CartProdsBean> getCartProds() {
                    return CartProds;
                }

                public void setCartProds(List<CartProdsBean> CartProds) {
                    this.CartProds = CartProds;
                }

                /**
                 * Pair of display strings for a suit's discount; no parsing or price adjustment
                 * happens in this class.
                 */
                public static class DiscountInfoBean {
                    private String Item1; //文字
                    private String Item2; //优惠信息

                    public String getItem1() {
                        return Item1;
                    }

                    public void setItem1(String Item1) {
                        this.Item1 = Item1;
                    }

                    public String getItem2() {
                        return Item2;
                    }

                    public void setItem2(String Item2) {
                        this.Item2 = Item2;
                    }
                }

                /**
                 * Wraps one CartBean together with a Tags string; Tags stays a single string and
                 * is never split here.
                 */
                public static class CartProdsBean {

                    private CartBean Cart;
                    private String Tags;

                    public CartBean getCart() {
                        return Cart;
                    }

                    public void setCart(CartBean Cart) {
                        this.Cart = Cart;
                    }

                    public String getTags() {
                        return Tags;
                    }

                    public void setTags(String Tags) {
                        this.Tags = Tags;
                    }

                    /**
                     * One product line in the cart, with its own isChecked flag apart from the
                     * seller-level flag in CartListBean.
                     */
                    public static class CartBean {

                        // 记录是否处于选中中状态
                        private boolean isChecked;

                        public boolean isChecked() {
                            return isChecked;
                        }

                        public void setIsChecked(boolean isChecked) {
                            this.isChecked = isChecked;
                        }

                        /**
                         * Id and PID are independent ints; neither is derived from the other in
                         * this class.
                         */
                        private int Id;
                        private int PID;
                        /**
                         * Status is a bare int with no constants or checks attached here.
                         */
                        private int Status;
                        private String ProImg;
                        private String ProName;
                        /**
                         * ProPrice and ProNum are stored separately and never multiplied here; a
                         * caller wanting their product, for example 12.5 and 2, must compute 25.0
                         * itself, and sums of doubles like this can carry rounding error.
                         */
                        private double ProPrice;
                        private int ProNum;
                        private int AreaId;
                        /**
                         * AddTime stays a raw string; no date parsing takes place here.
                         */
                        private String AddTime;
                        private String ProDescription;

                        public int getId() {
                            return Id;
                        }

                        public void setId(int Id) {
                            this.Id = Id;
                        }

                        public int getPID() {
                            return PID;
                        }

                        public void setPID(int PID) {
                            this.PID = PID;
                        }

                        public int getStatus() {
                            return Status;
                        }

                        public void setStatus(int Status) {
                            this.Status = Status;
                        }

                        public String getProImg() {
                            return ProImg;
                        }

                        public void setProImg(String ProImg) {
                            this.ProImg = ProImg;
                        }

                        public String getProName() {
                            return ProName;
                        }

                        public void setProName(String ProName) {
                            this.ProName = ProName;
                        }

                        public double getProPrice() {
                            return ProPrice;
                        }

                        public void setProPrice(double ProPrice) {
                            this.ProPrice = ProPrice;
                        }

                        public int getProNum() {
                            return ProNum;
                        }

                        public void setProNum(int ProNum) {
                            this.ProNum = ProNum;
                        }

                        public int getAreaId() {
                            return AreaId;
                        }

                        public void setAreaId(int AreaId) {
                            this.AreaId = AreaId;
                        }

                        public String getAddTime() {
                            return AddTime;
                        }

                        public void setAddTime(String AddTime) {
                            this.AddTime = AddTime;
                        }

                        public String getProDescription() {
                            return ProDescription;
                        }

                        public void setProDescription(String ProDescription) {
                            this.ProDescription = ProDescription;
                        }
                    }
                }
            }
        }
    }
}
