/*
 * Shows a background and one rounded button per active language, with the device language's button
 * first and the stack centred in the safe area. A tap on a different language saves it through
 * c_ProgressManager and locks input. Then either fonts reload and the title scene replaces this
 * one at once, or a loading label appears and a 250 timer calls back into onActionComplete to do
 * that reload. A tap on the current language just goes to the title scene.
 */
package com.valnomex.tower;

class c_LanguageScene extends c_Scene implements c_IActionCallback{
	float m_btnHeight,m_btnWidth;
	c_BitmapFont m_languageNamesFont;
	int m_bgColorIndex;
	/**
	 * Buttons in screen order; each id holds its language index as text, parsed back on tap.
	 */
	c_ArrayList8 m_buttons;
	/**
	 * Set once a new language is chosen, so taps during the loading delay are ignored.
	 */
	boolean m_isLocked;
	public c_LanguageScene()  {
		super();
		m_btnHeight=.0f;
		m_btnWidth=.0f;
		m_languageNamesFont=null;
		m_bgColorIndex=-1;
		m_buttons=(new c_ArrayList8().m_ArrayList_new());
		m_isLocked=false;
	}
	public final void p_addLanguageButton(int t_langId){
		// Advances the palette index within the palette range; starting from -1, the first button
		// gets colour 0.
		m_bgColorIndex=bb_utilities.g_wrapNumber(m_bgColorIndex+1,0,bb_std_lang.length(c_ImageManager.m_PALETTE)-1);
		final c_RoundedButton t_button=new c_RoundedButton().m_RoundedButton_new(m_btnWidth,m_btnHeight,c_UIText.m_language[t_langId].
			toUpperCase(),m_languageNamesFont,c_UIGraphics.m_COLOR_WHITE,c_ImageManager.m_PALETTE[m_bgColorIndex],bb_std_lang.emptyIntArray,0.2f);
		t_button.m_id=String.valueOf(t_langId);
		m_buttons.p_Add6(t_button);
		p_addChild(t_button);
	}
	public final c_LanguageScene m_LanguageScene_new(){
		super.m_Scene_new();
		final c_Sprite t_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/bg.jpg","",1,c_Image.m_DefaultFlags));
		// The larger ratio makes the background cover the whole scene.
		t_bg.p_resizeBy2(bb_math.g_Max2(p_height()/t_bg.p_height(),p_width()/t_bg.p_width()),true,true);
		t_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(t_bg);
		int t_langCount=0;
		int t_preferredLanguageId=-1;
		String t_deviceLanguage=nuts.userLanguage();
		if(t_deviceLanguage.length()!=0){
			// Only the first two characters, lowercased, are compared with the long language
			// codes.
			t_deviceLanguage=bb_std_lang.slice(t_deviceLanguage,0,2).toLowerCase();
		}
		for(int t_i=0;t_i<bb_std_lang.length(c_Config.m_langActive);t_i=t_i+1){
			if(c_Config.m_langActive[t_i]==1){
				t_langCount+=1;
				if(bb_director.g_langCodesLong[t_i].compareTo(t_deviceLanguage)==0){
					t_preferredLanguageId=t_i;
				}
			}
		}
		// Height is the smaller of an even share of the safe height, allowing 1.25 spacing, and
		// 6.6% of it. Example: safe height 1000 and 8 languages give min(100, 66) = 66; width is
		// then min(80% of screen width, 264).
		m_btnHeight=bb_math.g_Min2(p_safeHeight()/(float)t_langCount/1.25f,p_safeHeight()*0.055f*1.2f);
		m_btnWidth=bb_math.g_Min2(p_width()*0.8f,m_btnHeight/0.25f);
		m_languageNamesFont=c_BitmapFont.m_Load("fonts/noto/noto_medium_white_44_language_names.txt",false);
		// The device language, if active, comes first
		if(t_preferredLanguageId>=0){
			p_addLanguageButton(t_preferredLanguageId);
		}
		for(int t_i2=0;t_i2<bb_std_lang.length(c_Config.m_langActive);t_i2=t_i2+1){
			if(c_Config.m_langActive[t_i2]!=0 && t_i2!=t_preferredLanguageId){
				p_addLanguageButton(t_i2);
			}
		}
		int t_btnCount=m_buttons.p_Size();
		// Offsets are centred on the middle index: 3 buttons sit at -1.25, 0 and +1.25 button
		// heights.
		float t_mid=(float)(t_btnCount-1)*0.5f;
		for(int t_i3=0;t_i3<t_btnCount;t_i3=t_i3+1){
			final c_RoundedButton t_button=m_buttons.p_Get2(t_i3);
			t_button.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.5f+((float)t_i3-t_mid)*t_button.p_height()*1.25f);
		}
		return this;
	}
	/**
	 * With a message, hides the buttons, shows a wrapped, centre-aligned loading text in the
	 * current UI language and defers the reload with a 250 timer; without one, reloads fonts
	 * through the game activity and replaces the scene.
	 */
	public final void p_changeFontsAndExit(boolean t_withMessage){
		if(t_withMessage){
			for(int t_btnIndex=0;t_btnIndex<m_buttons.p_Size();t_btnIndex=t_btnIndex+1){
				m_buttons.p_Get2(t_btnIndex).p_visible2(false);
			}
			final c_Label t_waitLabel=new c_Label().m_Label_new(c_UIText.m_loading[bb_director.g_uiLanguageId],m_languageNamesFont,
				p_height()*0.05f/m_languageNamesFont.p_GetFontHeight(),2,false,false,p_width()*0.8f,0.0f,
				bb_director.g_uiLanguageCode(false));
			t_waitLabel.p_setPosition(p_width()*0.5f,p_height()*0.45f);
			p_addChild(t_waitLabel);
			if(!c_ImageManager.m_isNightMode){
				t_waitLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
			}
			p_addAction(new c_TimerAction().m_TimerAction_new(250,0,this,
				false));
		}else{
			(bb_std_lang.as(c_GameActivity.class,bb_director.g_activity)).p_loadFonts();
			bb_director.g_replaceScene(new c_TitleScene().m_TitleScene_new(),true,true);
		}
	}
	@Override public final boolean p_receiveInput(){
		boolean result=true;
		// Back exits the app and reports input as handled; a locked scene, or a touch that misses
		// every button, returns false.
		if((bb_director.g_activity.p_isBackPressed(false))){
			bb_director.g_activity.p_exitApp();
		}else{
			if(m_isLocked){
				result=false;
			}else{
				if(bb_input.g_TouchHit(0)!=0){
					for(int t_i=0;t_i<m_buttons.p_Size();t_i=t_i+1){
						final c_RoundedButton t_button=m_buttons.p_Get2(t_i);
						if(t_button.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
							bb_director.g_soundManager.p_playSound(0,-1,1.0f);
							if(t_button.m_id.compareTo(String.valueOf(bb_director.g_uiLanguageId))!=0){
								m_isLocked=true;
								c_ProgressManager.m_setLanguage(Integer.parseInt((t_button.m_id).trim()));
								c_ProgressManager.m_saveData();
								// The loading message is used when the UI language id, read after
								// setLanguage, is 7 or more.
								p_changeFontsAndExit(bb_director.g_uiLanguageId>=7);
							}else{
								bb_director.g_replaceScene(new c_TitleScene().m_TitleScene_new(),true,true);
							}
							return result;
						}
					}
				}
				result=false;
			}
		}
		return result;
	}
	@Override public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		// The timer from changeFontsAndExit names this scene as its callback; its completion runs
		// the reload without the message.
		p_changeFontsAndExit(false);
	}
}
