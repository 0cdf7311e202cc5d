/*
 * Modal dialog node made of a white background, a half-transparent grey shadow, and a header strip
 * holding a title label and a cross-shaped exit button. p_show opens it by shrinking the node to
 * 0.1 and running a scale action by 10, and closes it with a scale action by 0.1 whose completion
 * hides the node and restores its built size. While it is open, p_receiveInput closes it on
 * Escape, joystick button 6, the activity's back press or a touch on the exit button. The optional
 * callback is told to show or hide the dialog shade and receives index -1 when the popup is
 * exited.
 */
package com.valnomex.tower;

class c_Popup extends c_Node2d implements c_IUserInputReceiver,c_IActionCallback{
	/**
	 * Set whenever a hide is requested; while true p_receiveInput ignores every input but still
	 * reports it as handled.
	 */
	boolean m_isLocked;
	/**
	 * Holds the running open or close animation so a later p_show can cancel it and
	 * p_onActionComplete can recognise it.
	 */
	c_ScaleAction m_scaleAction;
	c_IDialogCallback m_callback;
	c_Sprite m_exitButton;
	c_Label m_headerLabel;
	/**
	 * Size given at construction, restored after the closing shrink so the next open starts from
	 * the right size.
	 */
	float m_standardWidth;
	float m_standardHeight;
	c_Sprite m_bg;
	c_Sprite m_shadow;
	c_Sprite m_headerBg;
	public void p_show(boolean t_on){
		// Cancelling the running animation keeps an open and a close scale action from stacking
		// when p_show is called mid-animation.
		if(m_scaleAction!=null){
			p_removeAction(m_scaleAction);
		}
		m_isLocked=!t_on;
		if(t_on){
			p_visible2(true);
			// The shrink to 10% is undone by the scale action's factor of 10, e.g. 400 wide
			// becomes 40 and then 400 again.
			p_resizeBy2(0.1f,true,true);
			m_scaleAction=new c_ScaleAction().m_ScaleAction_new(10.0f,250,null,23);
			p_addAction(m_scaleAction);
			if(m_callback!=null){
				m_callback.p_showDialogShade(true);
			}
		}else{
			// Passing this as the action callback makes p_onActionComplete run when the shrink
			// ends.
			m_scaleAction=new c_ScaleAction().m_ScaleAction_new(0.1f,250,this,22);
			p_addAction(m_scaleAction);
			if(m_callback!=null){
				m_callback.p_showDialogShade(false);
			}
		}
	}
	public void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		// The identity check ignores any action that is no longer the current scale action.
		if(t_action==m_scaleAction){
			p_visible2(false);
			p_setSize(m_standardWidth,m_standardHeight,true,true);
		}
	}
	public final void p_exitPopup(){
		bb_director.g_soundManager.p_playSound(0,-1,1.0f);
		p_show(false);
		if(m_callback!=null){
			m_callback.p_onButtonPressed(this,-1);
		}
	}
	public boolean p_receiveInput(){
		// A locked popup swallows input; an open one reports false only when no close input
		// occurred.
		boolean t_handled=true;
		if(!m_isLocked){
			if(bb_input.g_KeyHit(27)!=0 || bb_input.g_JoyHit(6,0)!=0 || bb_director.g_activity.p_isBackPressed(false)){
				p_exitPopup();
			}else{
				if(bb_input.g_TouchHit(0)!=0){
					// A quarter of the button's width and height is passed with the touch point to
					// p_containsPoint2.
					if(m_exitButton.p_containsPoint2(bb_input.g_TouchX(0),bb_input.g_TouchY(0),m_exitButton.p_width()*0.25f,m_exitButton.p_height()*0.25f)){
						p_exitPopup();
					}else{
						t_handled=false;
					}
				}else{
					t_handled=false;
				}
			}
		}
		return t_handled;
	}
	public final c_Popup m_Popup_new(float t_width,float t_height,String t_headerTxt,c_IDialogCallback t_callback){
		super.m_Node2d_new();
		m_callback=t_callback;
		p_setSize(t_width,t_height,true,true);
		m_standardWidth=t_width;
		m_standardHeight=t_height;
		m_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		m_bg.p_setSize(t_width,t_height,true,true);
		m_bg.p_setPosition(0.5f*t_width,0.5f*t_height);
		p_addChild(m_bg);
		m_shadow=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		// The shadow is two units larger than the background and added with -1 instead of the
		// default p_addChild, at 50% alpha.
		m_shadow.p_setSize(2.0f+t_width,2.0f+t_height,true,true);
		m_shadow.p_setPosition(0.5f*t_width,0.5f*t_height);
		m_shadow.p_setAlpha(0.5f,true);
		m_shadow.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		p_addChild2(m_shadow,-1);
		m_headerBg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		m_headerBg.p_setColor2(c_UIGraphics.m_COLOR_GREY_248);
		// The header's height is 10% of the popup's width, not its height, so it keeps its
		// proportions; it is 98% as wide and inset by 1% of the width from the top.
		m_headerBg.p_setSize(0.98f*t_width,0.1f*t_width,true,true);
		m_headerBg.p_setAnchorPoint(0.5f,0.0f);
		m_headerBg.p_setPosition(0.5f*t_width,0.01f*t_width);
		p_addChild(m_headerBg);
		m_headerLabel=new c_Label().m_Label_new(t_headerTxt,bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		// Uses the smaller of two fits: height at 80% of the header times the font multiplier, and
		// width leaving 1.2 header heights free for the exit button. For a 300x30 header, a 100x20
		// label and a multiplier of 1: min(24/20, 264/100) = 1.2.
		m_headerLabel.p_resizeBy2(bb_math.g_Min2(m_headerBg.p_height()*0.8f*bb_manager_text.g_FONT_HEIGHT_MULTIPLIER/m_headerLabel.p_height(),(m_headerBg.p_width()-m_headerBg.p_height()*1.2f)/m_headerLabel.p_width()),true,true);
		m_headerLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		m_headerLabel.p_setAnchorPoint(0.0f,0.5f);
		m_headerLabel.p_setPosition(m_headerBg.p_height()*0.1f,m_headerBg.p_height()*0.5f);
		m_headerBg.p_addChild(m_headerLabel);
		m_exitButton=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/cross.png","",1,c_Image.m_DefaultFlags));
		m_exitButton.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
		m_exitButton.p_resizeBy2(m_headerBg.p_height()*0.6f/m_exitButton.p_height(),true,true);
		// Centres the exit button half a header height in from the header's right end.
		m_exitButton.p_setPosition(m_headerBg.p_width()-m_headerBg.p_height()*0.5f,m_headerBg.p_height()*0.5f);
		m_headerBg.p_addChild(m_exitButton);
		return this;
	}
	public final c_Popup m_Popup_new2(){
		super.m_Node2d_new();
		return this;
	}
	c_Popup(){
		m_isLocked=false;
		m_scaleAction=null;
		m_callback=null;
		m_exitButton=null;
		m_headerLabel=null;
		m_standardWidth=0.0f;
		m_standardHeight=0.0f;
		m_bg=null;
		m_shadow=null;
		m_headerBg=null;
	}
}
