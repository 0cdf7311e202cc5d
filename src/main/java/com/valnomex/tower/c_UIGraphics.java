/*
 * Provides safe-area insets and shared color arrays. The insets load lazily from
 * bb_utilities.g_getSafeAreaInsets on first read, with index 0 as top and index 1 as bottom.
 */
package com.valnomex.tower;

class c_UIGraphics
{
	// top and bottom safe area insets, fetched on first use
	static float m_SAFE_MARGINS[];
	
	public static void m_initSafeMargins(){
		m_SAFE_MARGINS=bb_utilities.g_getSafeAreaInsets();
	}
	
	public static float m_SAFE_BOTTOM(){
		// An empty array counts as not yet fetched.
		if(bb_std_lang.length(m_SAFE_MARGINS)==0)m_initSafeMargins();
		return m_SAFE_MARGINS[1];
	}
	
	public static float m_SAFE_TOP(){
		if(bb_std_lang.length(m_SAFE_MARGINS)==0)m_initSafeMargins();
		return m_SAFE_MARGINS[0];
	}
	
	public static float m_SAFE_HEIGHT(){
		// E.g. height 1000 with insets 40 and 20 gives 940.
		return bb_app.g_DeviceHeight()-m_SAFE_TOP()-m_SAFE_BOTTOM();
	}
	
	// Colors:
	
	static int m_COLOR_WHITE[];
	static int m_COLOR_BLACK[];
	static int m_COLOR_GREY_96[];
	static int m_COLOR_GREY_64[];
	static int m_COLOR_GREY_128[];
	static int m_COLOR_GREY_192[];
	static int m_COLOR_GREY_224[];
	static int m_COLOR_GREY_248[];
}
