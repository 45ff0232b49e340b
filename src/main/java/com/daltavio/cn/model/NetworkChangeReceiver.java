/*
 * Listens for connectivity broadcasts. Whenever a mobile-data or Wi-Fi connection is up, it calls
 * FileRemember.Sumbit.
 */
package com.daltavio.cn.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daltavio.cn.statistics.FileRemember;

public class NetworkChangeReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectManager = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);//取得 ConnectivityManager
		
		 NetworkInfo mobNetInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		 NetworkInfo wifiNetInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		 // Mobile is checked first. With both networks connected, the else-if still calls Sumbit
		 // only once, and with neither connected nothing is called.
		 if(mobNetInfo != null && mobNetInfo.isConnected() ) {		     	 
		     //GPRS连接
			 FileRemember.Sumbit();	  
		   }else if(wifiNetInfo != null && wifiNetInfo.isConnected()){
			 //WIFI 连接
			   FileRemember.Sumbit();	   
		   }
	}
}
