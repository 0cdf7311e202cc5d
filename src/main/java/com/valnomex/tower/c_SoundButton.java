package com.valnomex.tower;

/**
 * Turns the game's sounds on and off: a rounded button with a note, green while sounds are on,
 * grey and struck through while off.
 */
class c_SoundButton extends c_Node2d{
	c_NineSlice m_bg=null;
	c_Sprite m_strike=null;
	public final c_SoundButton m_SoundButton_new(float t_width,float t_height){
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		m_bg=new c_NineSlice().m_NineSlice_new(bb_director.g_imagePool.p_getCached("images/square_rounded.png","",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,false);
		m_bg.p_setSize(t_width,t_height,true,true);
		m_bg.p_setPosition(0.5f*t_width,0.5f*t_height);
		p_addChild(m_bg);
		c_Label t_note=new c_Label().m_Label_new("\u266a",bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		t_note.p_resizeBy2(0.6f*t_height/t_note.p_height(),true,true);
		t_note.p_setPosition(0.5f*t_width,0.5f*t_height);
		p_addChild(t_note);
		m_strike=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		m_strike.p_setSize(0.06f*t_height,0.7f*t_height,true,true);
		m_strike.p_setAngle(45.0f);
		m_strike.p_setPosition(0.5f*t_width,0.5f*t_height);
		p_addChild(m_strike);
		p_showState();
		return this;
	}
	public final void p_showState(){
		boolean t_on=bb_director.g_soundManager.p_isSoundOn();
		if(t_on){
			m_bg.p_setColor2(c_ImageManager.m_COLOR_D_GREEN);
		}else{
			m_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
		}
		m_strike.p_visible2(!t_on);
	}
	// A tap inside flips the setting (kept in the preferences); the click sounds when turning on.
	public final boolean p_receiveInput(){
		if(p_visible() && bb_input.g_TouchHit(0)!=0 && p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
			bb_director.g_soundManager.p_setSoundOn(!bb_director.g_soundManager.p_isSoundOn());
			bb_director.g_soundManager.p_playSound(0,-1,1.0f);
			p_showState();
			return true;
		}
		return false;
	}
}
