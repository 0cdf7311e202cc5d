/*
 * Declares shared user-interface texts as static String arrays with no initial values here, so
 * each stays null until assigned. Code reading them must index into the array, and m_iapMsg and
 * m_bravoText need two indexes.
 */
package com.valnomex.tower;

class c_UIText
{
	static String m_ok[];
	static String m_rateInvitationStart[];
	static String m_rateInvitationWithCoins[];
	
	static String m_cancelled[];
	
	static String m_getCoins[];
	static String m_remind[];
	static String m_solved[];
	
	static String m_get[];
	static String m_install[];
	static String m_bonus[];
	static String m_coins[];
	
	static String m_rules[];
	static String m_rate[];
	static String m_free[];
	static String m_of[];
	static String m_level[];
	static String m_hint[];
	static String m_play[];
	static String m_nxt[];
	static String m_close[];
	static String m_thankYou[];
	static String m_rateInvitationFree[];
	
	static String m_error[];
	
	static String [][]m_iapMsg;
	
	static String m_pbPricePrefix[];
	
	static String m_success[];
	
	static String m_loading[];
	
	static String m_language[];
	
	static String m_bravoText[][];
}
