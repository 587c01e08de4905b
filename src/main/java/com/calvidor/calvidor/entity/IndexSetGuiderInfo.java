/*
 * Holds an int Code, a String Desc and one ContentBean whose flat fields cover a person, a
 * location and counts. Both classes are mutable beans with plain getters and setters and no logic.
 */
package com.calvidor.calvidor.entity;

public class IndexSetGuiderInfo {

    /**
     * Stays null until setContent is called, so a reader must check it before calling its getters.
     */
    private ContentBean Content;
    /**
     * A String here, while IndexGsonInfo types its Desc as Object.
     */
    private String      Desc;
    private int         Code;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public static class ContentBean {
        /**
         * An int, not a boolean; any value is accepted and none is given a fixed meaning here.
         */
        private int    success;
        private int    UID;
        private String TrueName;
        private String MobilePhone;
        private String Name;
        private String AreaName;
        private String Signed;
        private String Address;
        /**
         * An int that defaults to 0, so an unset count reads the same as zero.
         */
        private int    MemberCnt;
        private int    WorkAge;
        private String Photo;
        /**
         * A double here but a String in GuiderBeanChild, so moving a value between them needs
         * Double.parseDouble or String.valueOf, and parseDouble throws NumberFormatException on
         * text that is not a number.
         */
        private double Evaluation;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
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

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public String getSigned() {
            return Signed;
        }

        public void setSigned(String Signed) {
            this.Signed = Signed;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getMemberCnt() {
            return MemberCnt;
        }

        public void setMemberCnt(int MemberCnt) {
            this.MemberCnt = MemberCnt;
        }

        public int getWorkAge() {
            return WorkAge;
        }

        public void setWorkAge(int WorkAge) {
            this.WorkAge = WorkAge;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }

        public double getEvaluation() {
            return Evaluation;
        }

        public void setEvaluation(double Evaluation) {
            this.Evaluation = Evaluation;
        }
    }
}
