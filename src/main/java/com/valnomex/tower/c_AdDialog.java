/*
 * Popup that shows ad text with an install button and a remind label. It reports the chosen
 * control to its dialog callback as index 0 or 1.
 */
package com.valnomex.tower;

class c_AdDialog extends c_Popup
{
	c_RoundedButton m_downloadButton;
	c_Label m_remindButton;
	public final c_AdDialog m_AdDialog_new(float t_width,float t_height,String t_headerTxt,String t_adText,c_IDialogCallback t_callback)
	{
		c_Label t_textLabel;
		super.m_Popup_new(t_width,t_height,t_headerTxt,t_callback);
		// The text scale makes a line about 3.5% of the safe height, adjusted by the shared
		// font-height multiplier.
		float t_txtScale=c_UIGraphics.m_SAFE_HEIGHT()*0.035f*bb_manager_text.g_FONT_HEIGHT_MULTIPLIER/bb_.g_thinFont.p_GetFontHeight();
		t_textLabel=(new c_Label()).m_Label_new(t_adText,bb_.g_thinFont,t_txtScale,2,false,false,t_width*0.9f,0.0f,"");
		t_textLabel.p_setPosition(t_width*0.5f,t_height*0.42f);
		t_textLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		p_addChild(t_textLabel);
		m_downloadButton=(new c_RoundedButton()).m_RoundedButton_new(100.0f,25.0f,c_UIText.m_install[bb_director.g_uiLanguageId],bb_.g_thinFont,bb_std_lang.emptyIntArray,c_ImageManager.m_COLOR_D_RED,bb_std_lang.emptyIntArray,0.2f);
		// Created at 100 by 25, the button is scaled by the smaller of two factors: one makes it
		// 5.5% of the safe height, the other makes it 80% of the dialog width.
		m_downloadButton.p_resizeBy2(bb_math.g_Min2(c_UIGraphics.m_SAFE_HEIGHT()*0.055f/m_downloadButton.p_height(),t_width*0.8f/m_downloadButton.p_width()),true,true);
		m_downloadButton.p_setPosition(t_width*0.5f,t_height*0.73f);
		p_addChild(m_downloadButton);
		m_remindButton=(new c_Label()).m_Label_new(c_UIText.m_remind[bb_director.g_uiLanguageId],bb_.g_thinFont,t_txtScale,2,false,false,t_width*0.9f,0.0f,"");
		m_remindButton.p_setPosition(t_width*0.5f,t_height*0.9f);
		m_remindButton.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
		p_addChild(m_remindButton);
		return this;
	}
	public final c_AdDialog m_AdDialog_new2()
	{
		super.m_Popup_new2();
		return this;
	}
	public final boolean p_receiveInput()
	{
		boolean t_ret;
		t_ret=true;
		// The base popup handles input first. Only touches it leaves unclaimed are tested against
		// the two controls, and a touch that hits neither returns false.
		if(!super.p_receiveInput()){
			if(bb_input.g_TouchHit(0)!=0){
				if(m_downloadButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					bb_director.g_soundManager.p_playSound(0,-1,1.0f);
					// The dialog is hidden before the callback runs, so the callback sees it
					// already closed.
					p_show(false);
					m_callback.p_onButtonPressed(this,0);
					return t_ret;
				}
				if(m_remindButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
					bb_director.g_soundManager.p_playSound(0,-1,1.0f);
					p_show(false);
					m_callback.p_onButtonPressed(this,1);
					return t_ret;
				}
			}
			t_ret=false;
		}
		return t_ret;
	}
}
