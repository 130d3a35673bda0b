// A stand-in for the vivo union SDK (com.vivo.unionsdk.open), which is not to be had here.
package com.vivo.unionsdk.open;

/** The details of a vivo payment, as its Builder set them. */
public class VivoPayInfo {

    private final String appId;
    private final String cpOrderNo;
    private final String extInfo;
    private final String notifyUrl;
    private final String orderAmount;
    private final String productDesc;
    private final String productName;
    private final String balance;
    private final String vipLevel;
    private final String roleLevel;
    private final String party;
    private final String roleId;
    private final String roleName;
    private final String serverName;
    private final String vivoSignature;
    private final String extUid;

    private VivoPayInfo(Builder builder) {
        appId = builder.appId;
        cpOrderNo = builder.cpOrderNo;
        extInfo = builder.extInfo;
        notifyUrl = builder.notifyUrl;
        orderAmount = builder.orderAmount;
        productDesc = builder.productDesc;
        productName = builder.productName;
        balance = builder.balance;
        vipLevel = builder.vipLevel;
        roleLevel = builder.roleLevel;
        party = builder.party;
        roleId = builder.roleId;
        roleName = builder.roleName;
        serverName = builder.serverName;
        vivoSignature = builder.vivoSignature;
        extUid = builder.extUid;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }

    public static class Builder {

        private String appId;
        private String cpOrderNo;
        private String extInfo;
        private String notifyUrl;
        private String orderAmount;
        private String productDesc;
        private String productName;
        private String balance;
        private String vipLevel;
        private String roleLevel;
        private String party;
        private String roleId;
        private String roleName;
        private String serverName;
        private String vivoSignature;
        private String extUid;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            this.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            this.extInfo = extInfo;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            this.productDesc = productDesc;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public Builder setRoleLevel(String roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder setParty(String party) {
            this.party = party;
            return this;
        }

        public Builder setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            this.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            this.extUid = extUid;
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(this);
        }
    }
}
