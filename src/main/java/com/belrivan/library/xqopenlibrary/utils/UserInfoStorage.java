/*
 * Keeps the signed-in user's profile, tokens and flags as string entries in one LocalStorageUtil
 * store named "UserInfoStorage", with a static getter and setter for each key. All of these
 * methods share a single store instance created when the class is initialized. getUser and putUser
 * move a whole BaseNetUserBean to and from those entries, and clear empties the store. The push
 * token, account, auth code and password are reached only through their own accessors and are not
 * part of the bean round trip.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;

public class UserInfoStorage {

    private static final String USER_TOKEN    = "USER_TOKEN";
    private static final String AUTH_CODE = "AUTH_CODE";
    /**
     * The key ends with a space, so values already stored can be reached only under this exact
     * string, and changing it would lose them.
     */
    private static final String USER_ACCOUNT  = "USER_ACCOUNT ";
    private static final String USER_ID        = "USER_ID";
    private static final String USER_IMG = "USER_IMG";
    private static final String ACCOUNTNAME = "ACCOUNTNAME";
    private static final String NAME = "NAME";
    private static final String NICKNAME = "NICKNAME";
    private static final String PHONENUMBER = "PHONENUMBER";
    private static final String BIRTHDAY = "BIRTHDAY";
    private static final String GENDER = "GENDER";
    private static final String ADDRESS = "ADDRESS";
    private static final String EMAIL = "EMAIL";
    private static final String PASSWORD = "PASSWORD";
    private static final String USER_PUSH_TOKEN = "USER_PUSH_TOKEN";
    private static final String HAVE_PWD = "HAVE_PWD";
    private static final String STORAGE_NAME = "UserInfoStorage";
    private static final String HAVE_BINDING = "HAVE_BINDING";
    /**
     * The application context is read once, when the class is initialized, and every static
     * accessor below shares this one instance.
     */
    private static LocalStorageUtil util = new LocalStorageUtil(BelriVanApplication.getAppContext(), STORAGE_NAME);

    public static void putHavePwd(String havePwd) {
        util.putString(HAVE_PWD, havePwd);
    }

    public static String getHavePwd() {
        // Missing values read as "" here and for name and gender, while most other getters default
        // to null, so callers must handle both forms.
        return util.getString(HAVE_PWD, "");
    }


    /**
     * Opens its own store with the given context under the same storage name and key, without
     * going through the static instance.
     */
    public  static String getHavePwd(Context context) {
        LocalStorageUtil util = new LocalStorageUtil(context, STORAGE_NAME);
        return util.getString(HAVE_PWD, "");
    }

    public static void putPushToken(String pushToken) {
        util.putString(USER_PUSH_TOKEN, pushToken);
    }

    public static String getPushToken() {
        return util.getString(USER_PUSH_TOKEN, null);
    }

    public static void putName(String name) {
        util.putString(NAME, name);
    }

    public static String getName() {
        return util.getString(NAME, "");
    }

    public static void putGender(String gender) {
        util.putString(GENDER, gender);
    }

    public static String getGender() {
        return util.getString(GENDER, "");
    }

    public static void putNickname(String nickname) {
        util.putString(NICKNAME, nickname);
    }

    public static String getNickname() {
        return util.getString(NICKNAME, null);
    }

    public static void putPhoneNumber(String phoneNumber) {
        util.putString(PHONENUMBER, phoneNumber);
    }

    public static String getPhoneNumber() {
        return util.getString(PHONENUMBER, null);
    }

    public static void putBirthday(String birthday) {
        util.putString(BIRTHDAY, birthday);
    }

    public static String getBirthday() {
        return util.getString(BIRTHDAY, null);
    }
    public static void putAccountName(String accountName) {
        util.putString(ACCOUNTNAME, accountName);
    }

    public static String getAccountName() {
        return util.getString(ACCOUNTNAME, null);
    }

    //用户token
    public static void putUserToken(String token) {
        util.putString(USER_TOKEN, token);
    }

    public static String getUserToken() {
        return util.getString(USER_TOKEN, null);
    }

    //用户id
    public static void putUserId(String id) {
        util.putString(USER_ID, id);
    }

    public static String getUserId() {
        return util.getString(USER_ID, null);
    }

    //用户账号
    public static void putUseraccount(String userAccount) {
        util.putString(USER_ACCOUNT, userAccount);
    }

    public static String getUseraccount() {
        return util.getString(USER_ACCOUNT, null);
    }

    //验证码
    public static void putAuthcode(String authCode) {
        util.putString(AUTH_CODE, authCode);
    }

    public static  String getAuthcode() {
        return util.getString(AUTH_CODE, null);
    }


    public static void putPassword(String password) {
        util.putString(PASSWORD, password);
    }

    public static  String getPassword() {
        return util.getString(PASSWORD, null);
    }

    //地址
    public static void putAddress(String address) {
        util.putString(ADDRESS, address);
    }

    public static  String getAddress() {
        return util.getString(ADDRESS, null);
    }

    //邮箱
    public static void putEmail(String email) {
        util.putString(EMAIL, email);
    }

    public static  String getEmail() {
        return util.getString(EMAIL, null);
    }

    //用户头像
    public static void putUserImg(String userImg) {
        util.putString(USER_IMG, userImg);
    }

    public static  String getUserImg() {
        return util.getString(USER_IMG, null);
    }

    /**
     * Rebuilds a bean from stored entries only, with arguments in the order of the BaseNetUserBean
     * constructor, which takes accountName first and userImg last. Absent entries come back as ""
     * or null, following each getter's default.
     */
    public static BaseNetUserBean getUser() {
        String userToken    = UserInfoStorage.getUserToken();
        String userId        = UserInfoStorage.getUserId();
        String name = UserInfoStorage.getName();
        String gender = UserInfoStorage.getGender();
        String nickName = UserInfoStorage.getNickname();
        String phone = UserInfoStorage.getPhoneNumber();
        String birthday = UserInfoStorage.getBirthday();
        String accountName = UserInfoStorage.getAccountName();
        String address = UserInfoStorage.getAddress();
        String email = UserInfoStorage.getEmail();
        String userImg = UserInfoStorage.getUserImg();
        String havePwd = UserInfoStorage.getHavePwd();
        return new BaseNetUserBean(accountName,address,birthday,email,gender,name, nickName,  phone, userToken,  userId, havePwd, userImg);
    }


    /**
     * A null user is ignored. User id, token and account name are written only when non-empty, so
     * an update that lacks them keeps the earlier values. Every other field, including havePwd and
     * userImg, is overwritten with whatever the bean holds, even null or "".
     */
    public static void putUser(BaseNetUserBean user) {
        if(user != null) {
            String userToken    = user.getToken();
            String userId        = user.getUserId();
            String name = user.getName();
            String gender = user.getGender();
            String nickName = user.getNickname();
            String phone = user.getPhoneNumber();
            String birthday = user.getBirthday();
            String accountName = user.getAccountName();
            String address = user.getAddress();
            String email = user.getEmail();
            String havePwd = user.getHasPassword();
            String userImg = user.getUserImg();

            putHavePwd(havePwd);
            putUserImg(userImg);
            if(!TextUtils.isEmpty(userId)){
                putUserId(userId);
            }
            if(!TextUtils.isEmpty(userToken)){
                putUserToken(userToken);
            }
            if(!TextUtils.isEmpty(accountName)){
                putAccountName(accountName);
            }
            putName(name);
            putNickname(nickName);
            putGender(gender);
            putBirthday(birthday);
            putPhoneNumber(phone);
            putAddress(address);
            putEmail(email);
        }
    }

    /**
     * Removes every entry in this store, including the push token and password, which putUser
     * never writes.
     */
    public static void clear() {
        util.clear();
    }
}
