/*
 * Sends messages to the Android log at error level, only while isDebug is true.
 */
package com.dradelin.zc.sybpjhcleaner.ad.util;

import android.util.Log;

public class Logger {
	private static boolean isDebug=true;
	public static void outPut(String tag , String message){
		if(isDebug){
			Log.e(tag, message);
		}
	}
}
