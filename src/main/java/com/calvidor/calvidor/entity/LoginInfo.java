/*
 * Carries the result of a login as mutable values: a role code, a token string, area text and id,
 * a seller id, and a nested UserInfo with the user's own role, id, login name and phone. Getters
 * and setters store and return values unchanged, with no validation.
 */
package com.calvidor.calvidor.entity;

public class LoginInfo {

    private int Role;
    private String Token;
    private String AreaInfo;
    /**
     * SellerId is a long while AreaId is an int, so a seller id cannot go into an int field
     * without a narrowing cast and a range check.
     */
    private long SellerId;
    private int AreaId;
    /**
     * Null until setUserInfo is called, so callers must check it before reading the nested fields.
     */
    private UserInfo UserInfo;

    public int getRole() {
        return Role;
    }

    public void setRole(int Role) {
        this.Role = Role;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getAreaInfo() {
        return AreaInfo;
    }

    public void setAreaInfo(String AreaInfo) {
        this.AreaInfo = AreaInfo;
    }

    public long getSellerId() {
        return SellerId;
    }

    public void setSellerId(long SellerId) {
        this.SellerId = SellerId;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfo UserInfo) {
        this.UserInfo = UserInfo;
    }

    public static class UserInfo {

        private int UserRole;
        private long UID;
        private String LoginName;
        private String MobilePhone;

        public int getUserRole() {
            return UserRole;
        }

        public void setUserRole(int UserRole) {
            this.UserRole = UserRole;
        }

        public long getUID() {
            return UID;
        }

        public void setUID(long UID) {
            this.UID = UID;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }
    }
}
