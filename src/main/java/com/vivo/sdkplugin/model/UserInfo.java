/*
 * Carries a user's real-name record as a plain bean on top of DataResponse, with one getter and
 * setter per field and no checks; fields that are never set read as 0 or null.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.net.DataResponse;

/**
 * 实名信息
 */
public class UserInfo extends DataResponse {
    /**
     * status, isCirculation and isVerified are plain ints, and this class gives no meaning to
     * their values.
     */
    private int status;
    private String realName;
    /**
     * age is stored as given; nothing checks its range.
     */
    private int age;
    private String idCard;
    private String mobile;
    private int isCirculation;
    private int isVerified;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsCirculation() {
        return isCirculation;
    }

    public void setIsCirculation(int isCirculation) {
        this.isCirculation = isCirculation;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }
}
