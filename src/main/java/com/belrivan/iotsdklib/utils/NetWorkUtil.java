/*
 * Reports whether the device has an active network that the platform marks as available, querying
 * ConnectivityManager through the application context.
 */
package com.belrivan.iotsdklib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具
 */

public class NetWorkUtil {

    public static boolean isNetConnected(Context mContext){
        Context context = mContext.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // 判断当前网络是否可用
        if(networkInfo != null && networkInfo.isAvailable()){
            networkInfo.getTypeName();
            return true;
        }
        // A missing active network, for example with all radios off, or one marked unavailable
        // ends here with false.
        return false;
    }

}
