package com.valnomex.tower;

/**
 * Colours (r,g,b 0-255) and the nine-slice insets of images/square_rounded.png (left, right,
 * top, bottom); the values are assigned by bb_.bbInit.
 */
class c_ImageManager{
	static int[] m_SQUARE_ROUNDED_SLICES;
	static int[] m_COLOR_D_RED;
	static int[] m_COLOR_D_GREEN;
	static int[] m_COLOR_D_BLUE;
	static int[] m_COLOR_D_YELLOW;
	static int[] m_COLOR_D_PURPLE;
	static int[] m_COIN_COLOR;
	static int[] m_TOKEN_COLOR;
	// by currency id: 0 coins, 1 tokens
	static int[][] m_CURRENCY_COLOR;
	static int[][] m_PALETTE;
	static boolean m_isNightMode;
	public static void m_setNightMode(boolean t_on){
		m_isNightMode=t_on;
	}
}
