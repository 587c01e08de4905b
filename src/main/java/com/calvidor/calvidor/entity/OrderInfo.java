package com.calvidor.calvidor.entity;

import java.util.List;

/**
 * One page of my orders. Each ListBean wraps an Order holding its products and the action
 * buttons the list shows for it.
 */
public class OrderInfo {

    /**
     * Null when the response has no array; the order screens call addAll on it unchecked.
     */
    private List<ListBean> list;

    /**
     * Check for null before calling addAll with it.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the order list.
     */
    public static class ListBean {
        private OrderBean Order;

        public OrderBean getOrder() {
            return Order;
        }

        public void setOrder(OrderBean Order) {
            this.Order = Order;
        }

        /**
         * Order header. Key names follow OrderDetailInfo's OrderBean where the two overlap.
         */
        public static class OrderBean {
            /**
             * An int here, while the order presenter methods take OrderId as text, so callers
             * convert it.
             */
            private int OrderId;
            /**
             * The order total as a double. It is shown as the server sends it, with no rounding
             * here.
             */
            private double AllPrice;
            /**
             * The order's state as text, shown at the top of the row.
             */
            private String OrderStatusDesc;
            /**
             * Order time as the server formats it; the adapters pass it to DateUtil.getYMDHMS.
             */
            private String ShopDate;
            /**
             * The adapters call size() on this and on ActionList unchecked, so both must be
             * present, if empty.
             */
            private List<ProductBean> Product;
            /**
             * Button titles and their active state, in the order the server lists them.
             */
            private List<ActionListBean> ActionList;

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int OrderId) {
                this.OrderId = OrderId;
            }

            public double getAllPrice() {
                return AllPrice;
            }

            public void setAllPrice(double AllPrice) {
                this.AllPrice = AllPrice;
            }

            public String getOrderStatusDesc() {
                return OrderStatusDesc;
            }

            public void setOrderStatusDesc(String OrderStatusDesc) {
                this.OrderStatusDesc = OrderStatusDesc;
            }

            public String getShopDate() {
                return ShopDate;
            }

            public void setShopDate(String ShopDate) {
                this.ShopDate = ShopDate;
            }

            /**
             * Must not be null; see the field's rule.
             */
            public List<ProductBean> getProduct() {
                return Product;
            }

            public void setProduct(List<ProductBean> Product) {
                this.Product = Product;
            }

            public List<ActionListBean> getActionList() {
                return ActionList;
            }

            public void setActionList(List<ActionListBean> ActionList) {
                this.ActionList = ActionList;
            }

            /**
             * One product of the order: name, image path and quantity.
             */
            public static class ProductBean {
                private String Name;
                private String Images;
                private int Number;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getImages() {
                    return Images;
                }

                public void setImages(String Images) {
                    this.Images = Images;
                }

                public int getNumber() {
                    return Number;
                }

                public void setNumber(int Number) {
                    this.Number = Number;
                }
            }

            /**
             * An action button: its title, and whether it is active (highlighted and clickable)
             * rather than greyed. Same keys as OrderDetailInfo's ActionLinkBean.
             */
            public static class ActionListBean {
                private String Title;
                /**
                 * A boolean here, unlike IsDefault in AddressListInfo, which is 1 or 0. Gson
                 * expects a JSON true or false for this key.
                 */
                private boolean Flag;

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public boolean isFlag() {
                    return Flag;
                }

                public void setFlag(boolean Flag) {
                    this.Flag = Flag;
                }
            }
        }
    }
}
