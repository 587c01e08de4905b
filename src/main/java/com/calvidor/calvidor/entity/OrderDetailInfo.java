/*
 * Groups one order's data into mutable holders: an OrderBean with the order's numbers, parties and
 * codes, a set of String fields, an untyped BusAddress, and lists of the nested ProductBean,
 * ActionLinkBean and OrderCheapBean types. Every method is a plain get or set of one field, so no
 * call order is required and nothing is computed, validated or copied. Values read back exactly as
 * last written. Unset object fields read as null, numbers as 0 or 0.0 and booleans as false. The
 * nested classes are static, so each can be built and filled on its own without an outer instance.
 */
package com.calvidor.calvidor.entity;

import java.util.List;

/**
 * Mutable and unsynchronized, with no final or volatile fields, so if one thread fills an instance
 * and another reads it, the hand-off between them has to provide visibility.
 */
public class OrderDetailInfo {

    /**
     * Null until setOrder is called; getOrder hands back the same OrderBean, so changes made
     * through the returned object show up in this holder too.
     */
    private OrderBean Order;
    /**
     * Each of the seven ...Html Strings here has a like-named int code in OrderBean (OrderStatus,
     * OgisticsStatus, Payment, PaymentType, Carriage, InvoiceType, OrderType), but they are stored
     * separately: setting one never updates the other, so a code of 2 can sit beside a string
     * written for a different code.
     */
    private String OrderStatusHtml;
    private String OgisticsStatusHtml;
    private String PaymentHtml;
    private String PaymentTypeHtml;
    private String CarriageHtml;
    private String InvoiceTypeHtml;
    private String OrderTypeHtml;
    /**
     * Typed as Object, so getBusAddress gives no compile-time type; callers must check with
     * instanceof before casting, or a wrong cast throws ClassCastException.
     * OrderBean.BusinessAddressId is a separate int and is not linked to this value.
     */
    private Object BusAddress;
    /**
     * Kept as a String, not a number, so a reader needing a numeric value must parse it and handle
     * null or non-numeric text itself.
     */
    private String EvaluateValue;
    /**
     * Holds the caller's list reference, not a copy: adding to that list after setProduct changes
     * what getProduct returns. Null and empty differ here; a never-set list is null, so check
     * before iterating.
     */
    private List<ProductBean> Product;
    /**
     * Same reference behaviour as Product; entries keep whatever order the caller's list has.
     */
    private List<ActionLinkBean> ActionLink;
    /**
     * Same reference behaviour; each entry carries its own OrderId, which nothing here compares
     * with Order.getOrderId().
     */
    private List<OrderCheapBean> OrderCheap;

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean Order) {
        this.Order = Order;
    }

    public String getOrderStatusHtml() {
        return OrderStatusHtml;
    }

    public void setOrderStatusHtml(String OrderStatusHtml) {
        this.OrderStatusHtml = OrderStatusHtml;
    }

    public String getOgisticsStatusHtml() {
        return OgisticsStatusHtml;
    }

    public void setOgisticsStatusHtml(String OgisticsStatusHtml) {
        this.OgisticsStatusHtml = OgisticsStatusHtml;
    }

    public String getPaymentHtml() {
        return PaymentHtml;
    }

    public void setPaymentHtml(String PaymentHtml) {
        this.PaymentHtml = PaymentHtml;
    }

    public String getPaymentTypeHtml() {
        return PaymentTypeHtml;
    }

    public void setPaymentTypeHtml(String PaymentTypeHtml) {
        this.PaymentTypeHtml = PaymentTypeHtml;
    }

    public String getCarriageHtml() {
        return CarriageHtml;
    }

    public void setCarriageHtml(String CarriageHtml) {
        this.CarriageHtml = CarriageHtml;
    }

    public String getInvoiceTypeHtml() {
        return InvoiceTypeHtml;
    }

    public void setInvoiceTypeHtml(String InvoiceTypeHtml) {
        this.InvoiceTypeHtml = InvoiceTypeHtml;
    }

    public String getOrderTypeHtml() {
        return OrderTypeHtml;
    }

    public void setOrderTypeHtml(String OrderTypeHtml) {
        this.OrderTypeHtml = OrderTypeHtml;
    }

    public Object getBusAddress() {
        return BusAddress;
    }

    public void setBusAddress(Object BusAddress) {
        this.BusAddress = BusAddress;
    }

    public String getEvaluateValue() {
        return EvaluateValue;
    }

    public void setEvaluateValue(String EvaluateValue) {
        this.EvaluateValue = EvaluateValue;
    }

    public List<ProductBean> getProduct() {
        return Product;
    }

    public void setProduct(List<ProductBean> Product) {
        this.Product = Product;
    }

    public List<ActionLinkBean> getActionLink() {
        return ActionLink;
    }

    public void setActionLink(List<ActionLinkBean> ActionLink) {
        this.ActionLink = ActionLink;
    }

    public List<OrderCheapBean> getOrderCheap() {
        return OrderCheap;
    }

    public void setOrderCheap(List<OrderCheapBean> OrderCheap) {
        this.OrderCheap = OrderCheap;
    }

    /**
     * Every int field defaults to 0, so an OrderId or ParentId of 0 read back cannot be told apart
     * from one that was never set.
     */
    public static class OrderBean {

        private double AllPrice;
        private int OrderId;
        /**
         * ParentId and SourceOrderId are plain ints, not references; nothing here resolves them or
         * checks them against another order, and 0 doubles as the unset value.
         */
        private int ParentId;
        /**
         * OrderType and the other int codes below (PaymentType, Payment, OrderStatus,
         * PaymentStatus, OgisticsStatus, Carriage, InvoiceType, InvoiceProType, InvoiceProDetail,
         * Source) have no enum or range check, so any int, negatives included, is stored as given.
         */
        private int OrderType;
        /**
         * Dates are kept as Strings with no parsing or format check; any ordering or time
         * arithmetic needs the caller to parse them first, and null or malformed text comes back
         * unchanged.
         */
        private String ShopDate;
        private String OrderDate;
        /**
         * The consignee parts are separate Strings; no combined address is built here, so a
         * display form must be assembled by the reader.
         */
        private String ConsigneeRealName;
        private String ConsigneeTel;
        private String ConsigneeProvince;
        private String ConsigneeCity;
        private String ConsigneeBorough;
        private String ConsigneeAddress;
        private String ConsignesTime;
        private String ConsigneeZip;
        /**
         * BuyerUID, BuyerCorpEID and SellerUID are ints while the matching names are Strings; the
         * ids and names are set independently and never cross-checked.
         */
        private int BuyerUID;
        private String BuyerName;
        private int BuyerCorpEID;
        private String BuyerCorpName;
        private int SellerUID;
        private String SellerName;
        private String SellerCorpName;
        private int PaymentType;
        private int Payment;
        /**
         * The price and fee doubles have no formula tying them together: setting TotalPrice to
         * 100.0 and CheapFees to 10.0 leaves AllPrice at 0.0 until setAllPrice is called, so any
         * total has to be computed and stored by the caller.
         */
        private double TotalPrice;
        private double CheapFees;
        private double TradeFees;
        private double HandingFees;
        private double OtherFees;
        /**
         * Free text with no length or content check.
         */
        private String Remark;
        private int OrderStatus;
        private int PaymentStatus;
        private int OgisticsStatus;
        private String ContractNo;
        private int Carriage;
        /**
         * IsBusinessCheck is an int, not a boolean, so readers must agree on which values mean
         * yes; any int is accepted, and it is not tied to BusinessCheckDate.
         */
        private int IsBusinessCheck;
        private String BusinessCheckDate;
        private int Source;
        private int SourceOrderId;
        private int InvoiceType;
        private int InvoiceProType;
        private int InvoiceProDetail;
        private String InvoiceCompany;
        /**
         * An int id with 0 as the unset value, independent of the outer BusAddress object.
         */
        private int BusinessAddressId;

        public double getAllPrice() {
            return AllPrice;
        }

        public void setAllPrice(double AllPrice) {
            this.AllPrice = AllPrice;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public String getShopDate() {
            return ShopDate;
        }

        public void setShopDate(String ShopDate) {
            this.ShopDate = ShopDate;
        }

        public String getOrderDate() {
            return OrderDate;
        }

        public void setOrderDate(String OrderDate) {
            this.OrderDate = OrderDate;
        }

        public String getConsigneeRealName() {
            return ConsigneeRealName;
        }

        public void setConsigneeRealName(String ConsigneeRealName) {
            this.ConsigneeRealName = ConsigneeRealName;
        }

        public String getConsigneeTel() {
            return ConsigneeTel;
        }

        public void setConsigneeTel(String ConsigneeTel) {
            this.ConsigneeTel = ConsigneeTel;
        }

        public String getConsigneeProvince() {
            return ConsigneeProvince;
        }

        public void setConsigneeProvince(String ConsigneeProvince) {
            this.ConsigneeProvince = ConsigneeProvince;
        }

        public String getConsigneeCity() {
            return ConsigneeCity;
        }

        public void setConsigneeCity(String ConsigneeCity) {
            this.ConsigneeCity = ConsigneeCity;
        }

        public String getConsigneeBorough() {
            return ConsigneeBorough;
        }

        public void setConsigneeBorough(String ConsigneeBorough) {
            this.ConsigneeBorough = ConsigneeBorough;
        }

        public String getConsigneeAddress() {
            return ConsigneeAddress;
        }

        public void setConsigneeAddress(String ConsigneeAddress) {
            this.ConsigneeAddress = ConsigneeAddress;
        }

        public String getConsignesTime() {
            return ConsignesTime;
        }

        public void setConsignesTime(String ConsignesTime) {
            this.ConsignesTime = ConsignesTime;
        }

        public String getConsigneeZip() {
            return ConsigneeZip;
        }

        public void setConsigneeZip(String ConsigneeZip) {
            this.ConsigneeZip = ConsigneeZip;
        }

        public int getBuyerUID() {
            return BuyerUID;
        }

        public void setBuyerUID(int BuyerUID) {
            this.BuyerUID = BuyerUID;
        }

        public String getBuyerName() {
            return BuyerName;
        }

        public void setBuyerName(String BuyerName) {
            this.BuyerName = BuyerName;
        }

        public int getBuyerCorpEID() {
            return BuyerCorpEID;
        }

        public void setBuyerCorpEID(int BuyerCorpEID) {
            this.BuyerCorpEID = BuyerCorpEID;
        }

        public String getBuyerCorpName() {
            return BuyerCorpName;
        }

        public void setBuyerCorpName(String BuyerCorpName) {
            this.BuyerCorpName = BuyerCorpName;
        }

        public int getSellerUID() {
            return SellerUID;
        }

        public void setSellerUID(int SellerUID) {
            this.SellerUID = SellerUID;
        }

        public String getSellerName() {
            return SellerName;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }

        public String getSellerCorpName() {
            return SellerCorpName;
        }

        public void setSellerCorpName(String SellerCorpName) {
            this.SellerCorpName = SellerCorpName;
        }

        public int getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(int PaymentType) {
            this.PaymentType = PaymentType;
        }

        public int getPayment() {
            return Payment;
        }

        public void setPayment(int Payment) {
            this.Payment = Payment;
        }

        public double getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(double TotalPrice) {
            this.TotalPrice = TotalPrice;
        }

        public double getCheapFees() {
            return CheapFees;
        }

        public void setCheapFees(double CheapFees) {
            this.CheapFees = CheapFees;
        }

        public double getTradeFees() {
            return TradeFees;
        }

        public void setTradeFees(double TradeFees) {
            this.TradeFees = TradeFees;
        }

        public double getHandingFees() {
            return HandingFees;
        }

        public void setHandingFees(double HandingFees) {
            this.HandingFees = HandingFees;
        }

        public double getOtherFees() {
            return OtherFees;
        }

        public void setOtherFees(double OtherFees) {
            this.OtherFees = OtherFees;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public int getPaymentStatus() {
            return PaymentStatus;
        }

        public void setPaymentStatus(int PaymentStatus) {
            this.PaymentStatus = PaymentStatus;
        }

        public int getOgisticsStatus() {
            return OgisticsStatus;
        }

        public void setOgisticsStatus(int OgisticsStatus) {
            this.OgisticsStatus = OgisticsStatus;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public void setContractNo(String ContractNo) {
            this.ContractNo = ContractNo;
        }

        public int getCarriage() {
            return Carriage;
        }

        public void setCarriage(int Carriage) {
            this.Carriage = Carriage;
        }

        public int getIsBusinessCheck() {
            return IsBusinessCheck;
        }

        public void setIsBusinessCheck(int IsBusinessCheck) {
            this.IsBusinessCheck = IsBusinessCheck;
        }

        public String getBusinessCheckDate() {
            return BusinessCheckDate;
        }

        public void setBusinessCheckDate(String BusinessCheckDate) {
            this.BusinessCheckDate = BusinessCheckDate;
        }

        public int getSource() {
            return Source;
        }

        public void setSource(int Source) {
            this.Source = Source;
        }

        public int getSourceOrderId() {
            return SourceOrderId;
        }

        public void setSourceOrderId(int SourceOrderId) {
            this.SourceOrderId = SourceOrderId;
        }

        public int getInvoiceType() {
            return InvoiceType;
        }

        public void setInvoiceType(int InvoiceType) {
            this.InvoiceType = InvoiceType;
        }

        public int getInvoiceProType() {
            return InvoiceProType;
        }

        public void setInvoiceProType(int InvoiceProType) {
            this.InvoiceProType = InvoiceProType;
        }

        public int getInvoiceProDetail() {
            return InvoiceProDetail;
        }

        public void setInvoiceProDetail(int InvoiceProDetail) {
            this.InvoiceProDetail = InvoiceProDetail;
        }

        public String getInvoiceCompany() {
            return InvoiceCompany;
        }

        public void setInvoiceCompany(String InvoiceCompany) {
            this.InvoiceCompany = InvoiceCompany;
        }

        public int getBusinessAddressId() {
            return BusinessAddressId;
        }

        public void setBusinessAddressId(int BusinessAddressId) {
            this.BusinessAddressId = BusinessAddressId;
        }
    }

    /**
     * One entry of the outer Product list. Nothing multiplies ProNum by ProPrice: ProNum 3 and
     * ProPrice 2.5 produce no 7.5 anywhere in this class, and setProNum accepts 0 or negatives.
     */
    public static class ProductBean {

        private String ProName;
        /**
         * One opaque String, stored and returned unchanged.
         */
        private String Images;
        private int ProNum;
        private double ProPrice;

        public String getProName() {
            return ProName;
        }

        public void setProName(String ProName) {
            this.ProName = ProName;
        }

        public String getImages() {
            return Images;
        }

        public void setImages(String Images) {
            this.Images = Images;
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
    }

    /**
     * Pairs a Title with a boolean; Flag defaults to false, so an entry built without setFlag
     * reads as false. The boolean getter is named isFlag, following the JavaBean pattern for
     * booleans.
     */
    public static class ActionLinkBean {

        private String Title;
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

    /**
     * One entry of the OrderCheap list; Id and OrderId are both 0 when unset, CheapType is an
     * unchecked int code and Detail a free String.
     */
    public static class OrderCheapBean {

        private int Id;
        private int OrderId;
        private int CheapType;
        private String Detail;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public int getCheapType() {
            return CheapType;
        }

        public void setCheapType(int CheapType) {
            this.CheapType = CheapType;
        }

        public String getDetail() {
            return Detail;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }
    }
}
