/*
 * User profile entity that Gson maps to and from JSON. Each field carries @SerializedName equal to
 * its own name, so renaming a Java field does not change the JSON key. It is built either empty
 * for Gson to fill, or with the full-argument constructor when a caller has every value.
 */
package com.belrivan.library.xqopenlibrary.beans.baseBeans;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息实体基类（登录、注册、获取用户信息的 data，也是修改用户信息的请求体）
 * hasPassword: "Y" 已设置密码, "N" 未设置
 */

public class BaseNetUserBean {
    /**
     * The annotation fixes the JSON key, so the Java field name can change without changing it.
     */
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("address")
    private String address;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private String gender;
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Token returned by the server with the user data.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("userId")
    private String userId;
    /**
     * Kept as the raw server string, not a boolean, so callers compare it against "Y" or "N".
     */
    @SerializedName("hasPassword")
    private String hasPassword;
    @SerializedName("userImg")
    private String userImg;

    /**
     * No-argument constructor, so the object can be built empty and then filled field by field,
     * for example by Gson.
     */
    public BaseNetUserBean() {
    }

    /**
     * Arguments follow the field order; since all twelve are Strings, passing two of them in the
     * wrong order will still compile.
     */
    public BaseNetUserBean(String accountName, String address, String birthday, String email, String gender, String name, String nickname, String phoneNumber, String token, String userId, String hasPassword, String userImg) {
        this.accountName = accountName;
        this.address = address;
        this.birthday = birthday;
        this.email = email;
        this.gender = gender;
        this.name = name;
        this.nickname = nickname;
        this.phoneNumber = phoneNumber;
        this.token = token;
        this.userId = userId;
        this.hasPassword = hasPassword;
        this.userImg = userImg;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
