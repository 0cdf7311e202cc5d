/*
 * Static tables of UI text; the spin dialog reads m_start, m_stop, m_collect and m_freeSpin by
 * indexing them with the current UI language id.
 */
package com.valnomex.tower;

class c_TextManager extends c_UIText{
	static String[] m_start;
	static String[] m_stop;
	static String[] m_collect;
	static String[] m_freeSpin;
	static String[] m_tokens;
	static String[][] m_pbBigText;
	static String[][] m_hbBigText;
	static String[] m_availableIn;
	static String[][] m_pricePointInfo;
	static String[] m_noMovesHeader;
	static String[] m_noMovesMessage;
	static String[] m_getTokens;
	static String[] m_notificationTitle;
	static String[] m_extraWord;
	static String[] m_helpText;
}
