package com.valnomex.tower;

class bb_manager_text{
	// Text height factor: 1.2 for the CJK fonts, set by c_GameActivity.p_loadFonts.
	static float g_FONT_HEIGHT_MULTIPLIER=1.0f;
}
