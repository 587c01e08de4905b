/*
 * Holds one profile as mutable values: names, phone, area, address, a signed text, a member count,
 * a work age, a photo string, a double evaluation, a success value and an int UID. Each field has
 * a plain getter and setter with no checks.
 */
package com.calvidor.calvidor.entity;

public class MyGuiderInfo {

    private String TrueName;
    private String MobilePhone;
    private String Name;
    private String AreaName;
    private String Signed;
    private String Address;
    /**
     * Both counts start at 0 when unset and are not checked for negative values.
     */
    private int MemberCnt;
    private int WorkAge;
    private String Photo;
    /**
     * Evaluation is a double with no range enforced, so any value, including a negative one, can
     * be stored.
     */
    private double Evaluation;
    /**
     * An int rather than a boolean, so any integer can be stored here. 0 is also its value before
     * setSuccess is called.
     */
    private int success;
    private int UID;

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
