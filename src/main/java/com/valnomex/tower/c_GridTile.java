/*
 * A grid tile that shows one letter on a rounded background inside a centred content node, which
 * the in-animation scales. The constructor builds the children, sizes them through p_setTileSize,
 * applies p_updateAppearance, then creates the scale and timer actions that p_animateIn reuses.
 * The highlight flag wins over the hint flag when choosing the background colour.
 */
package com.valnomex.tower;

class c_GridTile extends c_Node2d implements c_IActionCallback{
	c_Node2d m_content=null;
	c_Sprite m_bg=null;
	/**
	 * Colour for the regular state; an empty array makes p_updateAppearance clear the tint
	 * instead.
	 */
	int[] m_regularBgColor=bb_std_lang.emptyIntArray;
	c_Label m_letterLabel=null;
	c_LetterData m_letterData=null;
	boolean m_isHighlighted=false;
	boolean m_isHint=false;
	c_ScaleAction m_scaleAction=null;
	public final void p_setTileSize(float t_w,float t_h){
		p_setSize(t_w,t_h,true,true);
		m_content.p_setSize(p_width(),p_height(),true,true);
		// Padding is capped at 2: a height of 80 gives 1.6, so the background is 3.2 smaller than
		// the tile each way.
		float t_padding=bb_math.g_Min2(2.0f,p_height()*0.02f);
		m_bg.p_setSize(p_width()-t_padding*2.0f,p_height()-t_padding*2.0f,true,true);
		String t_calibrationText="";
		if(bb_director.g_uiLanguageId==2){
			t_calibrationText="Ш";
		}else if(bb_director.g_uiLanguageId<7){
			t_calibrationText="W";
		}else{
			t_calibrationText="三";
		}
		// Measuring a fixed calibration glyph, chosen by language, gives every tile the same
		// letter scale whatever its own letter; the real letter is set only after resizing.
		m_letterLabel.p_setText2(t_calibrationText,"");
		// The scale is the smallest of 8% of device height, 95% of tile width and 90% of tile
		// height, each divided by the glyph's current size.
		float t_lettersScale=bb_math.g_Min2(bb_app.g_DeviceHeight()*0.08f/m_letterLabel.p_height(),p_width()*0.95f/m_letterLabel.p_width());
		t_lettersScale=bb_math.g_Min2(t_lettersScale,p_height()*0.9f/m_letterLabel.p_height());
		m_letterLabel.p_resizeBy2(t_lettersScale,true,true);
		if(m_letterData!=null){
			m_letterLabel.p_setText2(m_letterData.m_letter,"");
		}else{
			m_letterLabel.p_setText2("","");
		}
	}
	public final void p_updateAppearance(){
		// Alpha goes back to full first, because only the regular state below dims it to half.
		m_bg.p_setAlpha(1.0f,true);
		if(m_isHighlighted){
			m_bg.p_setColor2(c_ImageManager.m_COLOR_D_RED);
			return;
		}
		if(m_isHint){
			m_bg.p_setColor2(c_ImageManager.m_COLOR_D_GREEN);
			return;
		}
		m_bg.p_setAlpha(0.5f,true);
		if(bb_std_lang.length(m_regularBgColor)>0){
			m_bg.p_setColor2(m_regularBgColor);
		}else{
			m_bg.p_clearColor();
		}
	}
	public final c_GridTile m_GridTile_new(float t_w,float t_h){
		super.m_Node2d_new();
		p_setSize(t_w,t_h,true,true);
		m_content=(new c_Node2d().m_Node2d_new());
		m_content.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(m_content);
		m_bg=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/square_rounded.png","",1,c_Image.m_DefaultFlags)));
		m_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		m_content.p_addChild(m_bg);
		m_regularBgColor=c_UIGraphics.m_COLOR_BLACK;
		m_letterLabel=(new c_Label().m_Label_new("",bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,""));
		m_letterLabel.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		m_content.p_addChild(m_letterLabel);
		p_setTileSize(t_w,t_h);
		p_updateAppearance();
		// These actions are created after sizing so p_animateIn can reuse them; a tile built with
		// m_GridTile_new2 has neither.
		m_scaleAction=(new c_ScaleAction().m_ScaleAction_new(1.0f,1,null,0));
		m_inTimer=(new c_TimerAction().m_TimerAction_new(0,0,null,false));
		return this;
	}
	public final c_GridTile m_GridTile_new2(){
		super.m_Node2d_new();
		return this;
	}
	c_TimerAction m_inTimer=null;
	public final void p_setLetter(c_LetterData t_letterData){
		m_letterData=t_letterData;
		if(t_letterData==null){
			// A null letter shows a fixed placeholder character rather than blank text.
			m_letterLabel.p_setText2(String.valueOf((char)(9251)),"");
		}else{
			m_letterLabel.p_setText2(t_letterData.m_letter,"");
		}
		p_updateAppearance();
	}
	public final void p_cancelAnimation(){
		// This also drops a pending in-timer, then forces size and angle back to rest.
		m_content.p_removeAllActions();
		m_content.p_setSize(p_width(),p_height(),true,true);
		m_content.p_setAngle(0.0f);
	}
	public final void p_animateIn(int t_delayMs){
		if(t_delayMs==0){
			p_visible2(true);
			p_cancelAnimation();
			// Content starts at a tenth of its size, and the scale action grows it tenfold over
			// 300 ms.
			m_content.p_resizeBy2(0.1f,true,true);
			m_scaleAction.p_init3(10.0f,300,(this),23);
			m_content.p_addAction(m_scaleAction);
		}else{
			// The tile stays as it is until the timer ends and this method runs again with zero
			// delay.
			m_inTimer.p_init4(t_delayMs,0,(this),false);
			m_content.p_addAction(m_inTimer);
		}
	}
	public final void p_setAsHint(boolean t_on){
		m_isHint=t_on;
		p_updateAppearance();
	}
	public final void p_setHighlighted(boolean t_on){
		m_isHighlighted=t_on;
		p_updateAppearance();
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		if(t_action==m_inTimer){
			p_animateIn(0);
		}else{
			// When the scale-in ends, the content snaps to its exact resting size and angle.
			p_cancelAnimation();
		}
	}
}
