/*
 * Holds the app's static settings and session store: it builds upper-case MD5 signature strings,
 * reads the installed version code, and saves and loads login, store and edit-form data through
 * SharedPrefUtils. Objects are kept as JSON text written with Gson under KEY constants, and each
 * get method parses that text back, so a get only returns data after the matching save. login and
 * logout write and reset one shared set of keys, and the getters fall back to 0L or an empty
 * string when nothing has been stored.
 */
package com.example.ylxt;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.model.httpResult.CustomInfoEdit;
import com.example.ylxt.model.httpResult.LoginBusinessInfo;
import com.example.ylxt.model.httpResult.LoginCustomInfo;
import com.example.ylxt.tools.CryptoUtils;
import com.example.ylxt.tools.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class Config {

    public static boolean LOG_SWITCH = true;

    /**
     * Uses the same ylxt.server system property override as API, so setting that property
     * redirects this host too.
     */
    public static String HOST = API.server("http://203.0.113.10:8033") + "/";


    //根据商户号生成md5签名（大写）
    public static String getSignEncryptString(long mch_id) {
        String key="key=YOUR_SIGN_KEY";
        StringBuilder sb = new StringBuilder();
        sb.append("mch_id=");//固定参数
        sb.append(mch_id);   //商户号
        sb.append("&");
        sb.append(key);
        // For mch_id 1001 the text hashed is mch_id=1001& followed by the key field, and the MD5
        // hex digest is upper-cased before it is returned.
        String sign = CryptoUtils.md5Encrypt(sb.toString()).toUpperCase();
        return sign;
    }

    //发送状态用的  加密方法
    public static String getSentNotigicationSignEncryptString(String amount,String paytime) {
        // The key is whatever was saved under KEY.MIYAO, so that value has to be stored before
        // signing; the status field is always 1.
        Object key= SharedPrefUtils.getPublic(KEY.MIYAO,"");
        StringBuilder sb = new StringBuilder();
        sb.append("amount=");//固定参数
        sb.append(amount);
        sb.append("&paytime=");
        sb.append(paytime);
        sb.append("&status=");
        sb.append(1);
        sb.append("&key=");
        sb.append(key);
        //amount=0.01&paytime=1506926513&status=1&key=abcdef
        String sign = CryptoUtils.md5Encrypt(sb.toString()).toUpperCase();
        return sign;
    }

    /**
     * 获取RequestUrl后面拼接的参数
     * @param jsa   参数列表
     * @return  空字符串
     */
    public static String getRequestUrl(JSONObject jsa) {
        StringBuilder sb = new StringBuilder();
        sb.append("&");
        for(int i = 0;i < jsa.length();i++){
            sb.append(1);
        }
        return "";
    }



    public static int getAppVersion() {
        int versionCode = 1;
        // Falls back to version code 1 if the package manager cannot find this package.
        try {
            PackageInfo pi = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Both paths are computed once, when Config is first loaded, from the external storage
     * directory at that time.
     */
    public static final String SAVE_RESULT = Environment.getExternalStorageDirectory() + "/zdXiaoNiu/";
    public static final String FILE_PICTRUES_FLODER = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + "/zdXiaoNiu/临时图片存储";

    public static long getUserId() {
        // The cast relies on login having stored a Long; the default 0L is also the value logout
        // writes, meaning no user.
        return (Long) SharedPrefUtils.getPublic(LOGGED_IN_USER_ID, 0L);
    }

    public static String getToken() {
        return (String) SharedPrefUtils.getPublic(LOGGED_IN_USER_TOKEN, "");
    }

    public static String getLoginMobile() {
        return (String) SharedPrefUtils.getPublic(KEY.LOGIN_MOBILE, "");
    }

    public static String getLoginPassword() {
        return (String) SharedPrefUtils.getPublic(KEY.LOGIN_PASSWPRD, "");
    }


    public static final String LOGGED_IN_USER_ID = "LOGGED_IN_USER_ID";
    public static final String LOGGED_IN_USER_TOKEN = "LOGGED_IN_USER_TOKEN";
    public static final String LOGGED_IN_USER_NAME = "LOGGED_IN_USER_NAME";


    public static void login(String userId, String token, String userName) {
        // Long.valueOf throws NumberFormatException for a null or non-numeric userId before
        // anything is written, so a failed login leaves the previous values in place.
        SharedPrefUtils.putPublic(LOGGED_IN_USER_ID, Long.valueOf(userId));
        SharedPrefUtils.putPublic(LOGGED_IN_USER_TOKEN, token);
        SharedPrefUtils.putPublic(LOGGED_IN_USER_NAME, userName);
        // The token is stored under two keys, LOGGED_IN_USER_TOKEN for getToken and KEY.TOKEN, and
        // logout clears both.
        SharedPrefUtils.putPublic(KEY.TOKEN,token);
    }

    public static void logout() {
        SharedPrefUtils.putPublic(LOGGED_IN_USER_ID, 0L);
        SharedPrefUtils.putPublic(LOGGED_IN_USER_TOKEN, "");
        SharedPrefUtils.putPublic(LOGGED_IN_USER_NAME, "");
        // Of the saved objects only LOGIN_INFO is cleared; store info, edit drafts, store id and
        // the saved mobile and password keep their values.
        SharedPrefUtils.putPublic(KEY.TOKEN,"");
        //清除保存的登录信息的管理员信息
        SharedPrefUtils.putPublic(KEY.LOGIN_INFO,"");
    }

    public static void saveLoginInfo(LoginCustomInfo loginCustomInfo){
        // getLoginInfo reads this JSON back from the same KEY.LOGIN_INFO entry.
        String loginInfo = new Gson().toJson(loginCustomInfo);
        SharedPrefUtils.putPublic(KEY.LOGIN_INFO,loginInfo);
    }

    public static LoginCustomInfo getLoginInfo(){
        String loginInfo = (String) SharedPrefUtils.getPublic(KEY.LOGIN_INFO,"");
        Gson gson = new Gson();
        // When nothing has been saved, or logout has cleared the entry, the stored text is empty
        // and Gson returns null, so callers must check for null.
        return gson.fromJson(loginInfo, new TypeToken<LoginCustomInfo>(){}.getType());
    }

    public static void saveLoginBusinessInfo(LoginBusinessInfo loginBusinessInfo){
        String loginBusinessStoreInfo = new Gson().toJson(loginBusinessInfo);
        SharedPrefUtils.putPublic(KEY.LOGIN_INFO_STORE,loginBusinessStoreInfo);
    }

    public static LoginBusinessInfo getLoginBusinessInfo(){
        String loginInfo = (String) SharedPrefUtils.getPublic(KEY.LOGIN_INFO_STORE,"");
        Gson gson = new Gson();
        return gson.fromJson(loginInfo, new TypeToken<LoginBusinessInfo>(){}.getType());
    }

    public static void saveBusinessStoreInfoEdit(BusinessStoreInfoEdit businessStoreInfoEdit){
        String storeInfo = new Gson().toJson(businessStoreInfoEdit);
        SharedPrefUtils.putPublic(KEY.BUSINESSSTOREINFOEDIT,storeInfo);
    }

    public static BusinessStoreInfoEdit getBusinessStoreInfoEdit(){
        String businessStoreInfoEdit = (String) SharedPrefUtils.getPublic(KEY.BUSINESSSTOREINFOEDIT,"");
        Gson gson = new Gson();
        return gson.fromJson(businessStoreInfoEdit, new TypeToken<BusinessStoreInfoEdit>(){}.getType());
    }

    public static void saveCustomInfoEdit(CustomInfoEdit customInfoEdit){
        String storeInfo = new Gson().toJson(customInfoEdit);
        SharedPrefUtils.putPublic(KEY.CustomInfoEdit,storeInfo);
    }

    public static CustomInfoEdit getCustomInfoEdit(){
        String customInfoEdit = (String) SharedPrefUtils.getPublic(KEY.CustomInfoEdit,"");
        Gson gson = new Gson();
        return gson.fromJson(customInfoEdit, new TypeToken<CustomInfoEdit>(){}.getType());
    }

    public static String getCustomStoreId(){
        return (String) SharedPrefUtils.getPublic(KEY.CUSTOM_STORE_ID, "");
    }

    public static void setCustomStoreId(String customStoreId){
        SharedPrefUtils.putPublic(KEY.CUSTOM_STORE_ID, customStoreId);
    }

}
