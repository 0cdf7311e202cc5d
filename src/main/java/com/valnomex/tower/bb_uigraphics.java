package com.valnomex.tower;

/**
 * Fonts of the UI, loaded by c_GameActivity.p_loadFonts.
 */
class bb_uigraphics{
	static c_BitmapFont g_smallFont;
	static c_BitmapFont g_boldFont;
}
