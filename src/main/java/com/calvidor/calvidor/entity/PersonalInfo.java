/*
 * Holds five String values, each with a plain getter and setter and no checks, so whatever is set,
 * null included, is returned as is.
 */
package com.calvidor.calvidor.entity;

public class PersonalInfo {

    private String QQ;
    private String BabyBirthday;
    private String Signed;
    private String TrueName;
    private String UID;

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getBabyBirthday() {
        return BabyBirthday;
    }

    /**
     * The parameter is lower-case while the field is capitalized, so the bare assignment reaches
     * the field without this; setSigned and setTrueName follow the same pattern. UID here is a
     * String, unlike the int UID fields in other classes of this package.
     */
    public void setBabyBirthday(String babyBirthday) {
        BabyBirthday = babyBirthday;
    }

    public String getSigned() {
        return Signed;
    }

    public void setSigned(String signed) {
        Signed = signed;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
