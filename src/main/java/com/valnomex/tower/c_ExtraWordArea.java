/*
 * Shows a timed message over a dark, semi-transparent rounded panel. p_showMessage formats the
 * text, fits the label to the area, and starts a timer. When the timer ends, p_onActionComplete
 * fades the label and panel out, and the label fade's completion hides the node again.
 */
package com.valnomex.tower;

class c_ExtraWordArea extends c_Node2d implements c_IActionCallback{
	c_NineSlice m_bg;
	float m_bgAlpha;
	c_Label m_lbl;
	c_ExtraWordArea() {
		m_bg=null;
		// The panel's resting alpha, restored by p_cancelAnimation.
		m_bgAlpha=0.25f;
		m_lbl=null;
	}
	public final c_ExtraWordArea m_ExtraWordArea_new(float t_w,float t_h){
		super.m_Node2d_new();
		this.p_setSize(t_w,t_h,true,true);
		this.m_bg=new c_NineSlice().m_NineSlice_new(bb_director.g_imagePool.p_getCached("images/square_rounded.png","",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,false);
		this.m_bg.p_setColor2(c_UIGraphics.m_COLOR_BLACK);
		this.m_bg.p_setSize(this.p_width(),this.p_height(),true,true);
		this.m_bg.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
		this.m_bg.p_setAlpha(this.m_bgAlpha,true);
		this.p_addChild(this.m_bg);
		this.m_lbl=new c_Label().m_Label_new("",bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		// Scales the label so its height is 90% of the area's height.
		this.m_lbl.p_resizeBy2(this.p_height()*0.9f/this.m_lbl.p_height(),true,true);
		this.m_lbl.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
		this.p_addChild(this.m_lbl);
		this.p_visible2(false);
		return this;
	}
	public final c_ExtraWordArea m_ExtraWordArea_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final void p_cancelAnimation(){
		this.p_removeAllActions();
		this.m_lbl.p_removeAllActions();
		this.m_bg.p_removeAllActions();
		this.m_lbl.p_setAlpha(1.0f,true);
		this.m_bg.p_setAlpha(this.m_bgAlpha,true);
	}
	public final void p_showMessage(String t_word){
		// Stops any running timer or fade first, so a new message restarts the full display time.
		this.p_cancelAnimation();
		this.p_visible2(true);
		this.m_lbl.p_resizeBy2(this.p_height()*0.9f/this.m_lbl.p_height(),true,true);
		this.m_lbl.p_setText2(bb_utilities.g_formatString(c_TextManager.m_extraWord[bb_director.g_uiLanguageId],new String[]{t_word}),"");
		// Text that is too wide is shrunk so it fits within 90% of the width.
		if(this.m_lbl.p_width()>this.p_width()*0.9f){
			this.m_lbl.p_resizeBy2(this.p_width()*0.9f/this.m_lbl.p_width(),true,true);
		}
		this.p_addAction(new c_TimerAction().m_TimerAction_new(3000,0,this,false));
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		if(bb_std_lang.as(c_TimerAction.class,t_action)!=null){
			// Only the label fade reports back here, so the node is hidden once; the panel fades
			// with no receiver.
			this.m_lbl.p_addAction(new c_FadeAction().m_FadeAction_new(0.0f,1.0f,this));
			this.m_bg.p_addAction(new c_FadeAction().m_FadeAction_new(0.0f,1.0f,null));
		}else{
			this.p_visible2(false);
			this.p_cancelAnimation();
		}
	}
}
