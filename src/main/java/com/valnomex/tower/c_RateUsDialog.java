/*
 * Shows a rating invitation with a help text and two buttons. A touch on a button plays a sound,
 * hides the popup and passes the button index to the dialog callback.
 */
package com.valnomex.tower;

class c_RateUsDialog extends c_Popup{
	c_Label m_helpLabel=null;
	c_RoundedButton[] m_buttons=new c_RoundedButton[2];
	public final c_RateUsDialog m_RateUsDialog_new(float t_width,float t_height,String t_headerTxt,c_IDialogCallback t_callback){
		super.m_Popup_new(t_width,t_height,t_headerTxt,t_callback);
		// Scales the thin font so that one line is 3.5% of the safe height.
		float t_txtScale=c_UIGraphics.m_SAFE_HEIGHT()*0.035f*bb_manager_text.g_FONT_HEIGHT_MULTIPLIER/(float)bb_.g_thinFont.p_GetFontHeight();
		//start message is always visible, independent of free and coin-providing variants
		String t_helpText=c_UIText.m_rateInvitationStart[bb_director.g_uiLanguageId];
		// Mode 0 appends the coin offer with the coin count filled in; any other mode appends the
		// free text.
		if(bb_.g_ratingInvitationMode==0){
			t_helpText+=bb_utilities.g_formatString(c_UIText.m_rateInvitationWithCoins[bb_director.g_uiLanguageId],new String[]{String.valueOf(c_BonusManager.m_COINS_FOR_RATING)});
		}else{
			t_helpText+=c_UIText.m_rateInvitationFree[bb_director.g_uiLanguageId];
			//free mode sets the header to the rate caption
			m_headerLabel.p_setText2(c_UIText.m_rate[bb_director.g_uiLanguageId],"");
		}
		m_helpLabel=(new c_Label()).m_Label_new(t_helpText,bb_.g_thinFont,t_txtScale,2,false,false,0.9f*t_width,0.0f,"");
		m_helpLabel.p_setPosition(0.5f*t_width,0.4f*t_height);
		m_helpLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		p_addChild(m_helpLabel);
		{
			// Index i ties together a button's height fraction, colour and caption: 0 is rate and
			// 1 is close, and that index is what the callback receives.
			float[] t_h=new float[]{0.69f,0.85f};
			int[][] t_color=new int[][]{c_ImageManager.m_COLOR_D_RED,c_UIGraphics.m_COLOR_GREY_192};
			String[] t_txt=new String[]{c_UIText.m_rate[bb_director.g_uiLanguageId],c_UIText.m_close[bb_director.g_uiLanguageId]};
			for(int t_i=0;t_i<bb_std_lang.length(m_buttons);t_i=t_i+1){
				m_buttons[t_i]=(new c_RoundedButton()).m_RoundedButton_new(100.0f,25.0f,t_txt[t_i],bb_.g_thinFont,bb_std_lang.emptyIntArray,t_color[t_i],bb_std_lang.emptyIntArray,0.2f);
				// Each button is scaled to the smaller of 5.5% of the safe height and 80% of the
				// dialog width.
				m_buttons[t_i].p_resizeBy2(bb_math.g_Min2(c_UIGraphics.m_SAFE_HEIGHT()*0.055f/m_buttons[t_i].p_height(),0.8f*t_width/m_buttons[t_i].p_width()),true,true);
				m_buttons[t_i].p_setPosition(0.5f*t_width,t_h[t_i]*t_height);
				p_addChild(m_buttons[t_i]);
			}
		}
		return this;
	}
	public final c_RateUsDialog m_RateUsDialog_new2(){
		super.m_Popup_new2();
		return this;
	}
	@Override
	public final boolean p_receiveInput(){
		// The base popup handles input first; if it consumes the input, the buttons are not
		// checked.
		if(super.p_receiveInput()){
			return true;
		}
		if(bb_input.g_TouchHit(0)!=0){
			for(int t_i=0;t_i<bb_std_lang.length(m_buttons);t_i=t_i+1){
				if(m_buttons[t_i].p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					bb_director.g_soundManager.p_playSound(0,-1,1.0f);
					//first hide dialog, then notify
					p_show(false);
					m_callback.p_onButtonPressed(this,t_i);
					return true;
				}
			}
		}
		return false;
	}
}
