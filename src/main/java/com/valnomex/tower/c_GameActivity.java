/*
 * Starts the game: on creation it seeds the random generator, loads five sounds, sets up the ad
 * manager and applies the saved night-mode preference. It then shows either a language chooser or
 * the title scene. Finally it builds the purchase manager from the currency manager, registers
 * every SKU of kinds 0 and 1, and opens the store. Fonts are loaded only once a UI language id is
 * known, because the font files are chosen by that id.
 */
package com.valnomex.tower;

class c_GameActivity extends c_MainActivity{
	public final c_GameActivity m_GameActivity_new(){
		super.m_MainActivity_new();
		return this;
	}
	public final void p_loadResources(){
		// Seeding from the native clock makes random sequences differ between launches.
		bb_random.g_Seed=nuts.nativeTimeMs();
		String t_ext=".ogg";
		// Sound ids 0 to 4 are the numbers later passed to playSound; c_GridArea plays id 2 when
		// it lays out a grid.
		bb_director.g_soundManager.p_loadSound(0,"sounds/click2"+t_ext,0,1.0f);
		bb_director.g_soundManager.p_loadSound(1,"sounds/chime"+t_ext,1,1.0f);
		bb_director.g_soundManager.p_loadSound(2,"sounds/rustle"+t_ext,2,1.0f);
		bb_director.g_soundManager.p_loadSound(3,"sounds/coins"+t_ext,3,1.0f);
		bb_director.g_soundManager.p_loadSound(4,"sounds/ding"+t_ext,4,1.0f);
	}
	public final void p_loadFonts(){
		// Language ids 7, 8 and 9 use one Noto font, picked per id, for the thin, small and bold
		// slots alike, with a 1.2 height multiplier in place of 1.0.
		if(bb_director.g_uiLanguageId==8 || bb_director.g_uiLanguageId==9 || bb_director.g_uiLanguageId==7){
			bb_manager_text.g_FONT_HEIGHT_MULTIPLIER=1.2f;
			String t_fontFile="";
			int t_languageId=bb_director.g_uiLanguageId;
			if(t_languageId==7){
				t_fontFile="fonts/noto/noto_medium_white_46_zh.txt";
			}else{
				if(t_languageId==8){
					t_fontFile="fonts/noto/noto_medium_white_46_ja.txt";
				}else{
					if(t_languageId==9){
						t_fontFile="fonts/noto/noto_medium_white_42_ko.txt";
					}
				}
			}
			bb_uigraphics.g_smallFont=c_BitmapFont.m_Load(t_fontFile,false);
			c_DrawingPoint t_kerning=new c_DrawingPoint().m_DrawingPoint_new2();
			t_kerning.m_y=-6.0f;
			bb_uigraphics.g_smallFont.p_Kerning2(t_kerning);
			bb_.g_thinFont=bb_uigraphics.g_smallFont;
			bb_uigraphics.g_boldFont=bb_uigraphics.g_smallFont;
		}else{
			bb_manager_text.g_FONT_HEIGHT_MULTIPLIER=1.0f;
			String t_thinFontFile="fonts/roboto/roboto_light_35_white_combined.txt";
			String t_smallFontFile="fonts/roboto/roboto_regular_35_white_combined.txt";
			String t_boldFontFile="fonts/roboto/roboto_black_63_white_euro.txt";
			// Id 2 swaps only the bold font file; the thin and small fonts keep the combined
			// files.
			if(bb_director.g_uiLanguageId==2){
				t_boldFontFile="fonts/roboto/roboto_black_70_white_cyr.txt";
			}
			bb_.g_thinFont=c_BitmapFont.m_Load(t_thinFontFile,false);
			c_DrawingPoint t_kerning2=new c_DrawingPoint().m_DrawingPoint_new2();
			t_kerning2.m_y=-6.0f;
			bb_.g_thinFont.p_Kerning2(t_kerning2);
			bb_uigraphics.g_smallFont=c_BitmapFont.m_Load(t_smallFontFile,false);
			t_kerning2=new c_DrawingPoint().m_DrawingPoint_new2();
			t_kerning2.m_y=-6.0f;
			bb_uigraphics.g_smallFont.p_Kerning2(t_kerning2);
			bb_uigraphics.g_boldFont=c_BitmapFont.m_Load(t_boldFontFile,false);
			t_kerning2=new c_DrawingPoint().m_DrawingPoint_new2();
			// The bold font gets a stronger vertical kerning (-14) than the thin and small fonts
			// (-6).
			t_kerning2.m_y=-14.0f;
			bb_uigraphics.g_boldFont.p_Kerning2(t_kerning2);
		}
	}
	@Override
	public final int p_OnCreate(){
		super.p_OnCreate();
		int t_ratingMode=1;
		if(t_ratingMode==1){
			bb_.g_ratingInvitationMode=1;
		}else{
			if(t_ratingMode==7){
				bb_.g_ratingInvitationMode=1;
			}
		}
		p_loadResources();
		bb_.g_adManager=new c_AdManager().m_AdManager_new("com.valnomex.tower.1");
		bb_.g_adManager.p_init();
		c_ImageManager.m_setNightMode(bb_director.g_sharedPreferences.p_GetItem5("nightMode",false));
		// A negative id means no UI language has been chosen, so fonts are not loaded on this
		// path.
		if(bb_director.g_uiLanguageId<0){
			bb_director.g_replaceScene(new c_LanguageScene().m_LanguageScene_new(),true,true);
		}else{
			p_loadFonts();
			bb_director.g_replaceScene(new c_TitleScene().m_TitleScene_new(),true,true);
		}
		bb_.g_purchaseManager=new c_PurchaseManager().m_PurchaseManager_new(bb_.g_currencyManager.p_getPurchaseDataProcessor());
		// Both SKU lists are added before openStore, so the store opens with every coin and token
		// product registered.
		String[] t_coinSKUs=bb_.g_currencyManager.p_getAllSkus(0);
		bb_.g_purchaseManager.p_addProducts(t_coinSKUs,1);
		String[] t_tokenSKUs=bb_.g_currencyManager.p_getAllSkus(1);
		bb_.g_purchaseManager.p_addProducts(t_tokenSKUs,1);
		bb_.g_purchaseManager.p_openStore();
		return 0;
	}
}
