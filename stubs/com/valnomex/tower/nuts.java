// Stand-in for the native helper "nuts": the system clock and the device language.
package com.valnomex.tower;

import java.util.Locale;

class nuts{
	public static int nativeTimeMs(){
		return (int)System.currentTimeMillis();
	}
	public static String userLanguage(){
		return Locale.getDefault().getLanguage();
	}
}
