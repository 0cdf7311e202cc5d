package com.valnomex.tower;

/**
 * Black dimmer over the whole scene, under dialogs. With fading it fades in and out over 250 ms.
 */
class c_Shade extends c_Node2d implements c_IActionCallback{
	static float m_SHADE_ALPHA=0.5f;
	boolean m__fading=false;
	public final c_Shade m_Shade_new(boolean t_fading){
		super.m_Node2d_new();
		m__fading=t_fading;
		p_setAlpha(m_SHADE_ALPHA,false);
		return this;
	}
	public final void p_show(boolean t_on){
		p_removeAllActions();
		if(!m__fading){
			p_setAlpha(m_SHADE_ALPHA,false);
			p_visible2(t_on);
		}else{
			if(t_on){
				if(!p_visible()){
					p_setAlpha(0.0f,false);
					p_visible2(true);
				}
				p_addAction(new c_FadeAction().m_FadeAction_new(m_SHADE_ALPHA,0.25f,null));
			}else{
				p_addAction(new c_FadeAction().m_FadeAction_new(0.0f,0.25f,this));
			}
		}
	}
	// only the fade-out has this as its receiver
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		p_visible2(false);
	}
	public final void p_drawContent(){
		bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
		bb_graphics.g_DrawRect(0.0f,0.0f,p_width(),p_height());
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
	}
}
