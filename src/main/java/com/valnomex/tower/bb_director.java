package com.valnomex.tower;

/**
 * The scene director: the activity, the active scene and the app-wide services.
 */
class bb_director{
	static c_MainActivity g_activity;
	static c_Scene g_activeScene;
	static c_ImagePool g_imagePool;
	static c_SoundManager g_soundManager;
	static c_SharedPreferences g_sharedPreferences;
	// -1 until a language is chosen; indexes g_langCodesLong and g_langCodesShort.
	static int g_uiLanguageId=-1;
	static String[] g_langCodesLong;
	static String[] g_langCodesShort;
	static boolean g_invalidated;
	// Drag distance in pixels before a touch counts as a scroll, set by c_MainActivity.p_OnCreate.
	static float g_scrollThreshold;
	public static String g_uiLanguageCode(boolean t_short){
		if(t_short){
			return g_langCodesShort[g_uiLanguageId];
		}
		return g_langCodesLong[g_uiLanguageId];
	}
	// The new scene gets the input, updates and drawing from the next update. Every caller
	// passes true for both flags, which change nothing here.
	public static void g_replaceScene(c_Scene t_scene,boolean t_flag1,boolean t_flag2){
		g_activeScene=t_scene;
		g_invalidated=true;
	}
}
