/*
 * Builds a button node from an optional shadow, a rounded background and a centred label.
 * p_setText replaces the caption and rescales it to fit.
 */
package com.valnomex.tower;

class c_RoundedButton extends c_Node2d{
	c_RoundedRectangle m_bg=null;
	c_Label m_lbl=null;
	String m_id="";
	public final void p_setText(String t_text){
		m_lbl.p_setText2(t_text,"");
		// The label is scaled to the smaller of 80% of the button height and 90% of its width, so
		// long text shrinks.
		float t_lblScale=bb_math.g_Min2(p_height()*0.8f/m_lbl.p_height(),p_width()*0.9f/m_lbl.p_width());
		m_lbl.p_resizeBy2(t_lblScale,true,true);
	}
	//shadowColor can be set to empty array
	public final c_RoundedButton m_RoundedButton_new(float t_width,float t_height,String t_text,c_BitmapFont t_font,int[] t_textColor,int[] t_bgColor,int[] t_shadowColor,float t_cornerRadiusToHeight){
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		// A shadow is added only for a 3-component colour, placed at 55% of the height so it sits
		// below the background.
		if(bb_std_lang.length(t_shadowColor)==3){
			c_RoundedRectangle t_shadow=(new c_RoundedRectangle()).m_RoundedRectangle_new(t_width,t_height,t_height*t_cornerRadiusToHeight,t_shadowColor,false);
			t_shadow.p_setPosition(0.5f*t_width,0.55f*t_height);
			p_addChild(t_shadow);
		}
		m_bg=(new c_RoundedRectangle()).m_RoundedRectangle_new(t_width,t_height,t_height*t_cornerRadiusToHeight,t_bgColor,false);
		m_bg.p_setPosition(0.5f*t_width,0.5f*t_height);
		p_addChild(m_bg);
		m_lbl=(new c_Label()).m_Label_new("",t_font,1.0f,1,false,false,0.0f,0.0f,"");
		p_setText(t_text);
		m_lbl.p_setPosition(0.5f*t_width,0.54f*t_height);
		// The label colour is set only for a 3-component colour other than white.
		if(bb_std_lang.length(t_textColor)==3 && !c_ArrayUtil.m_areEqual(t_textColor,c_UIGraphics.m_COLOR_WHITE)){
			m_lbl.p_setColor2(t_textColor);
		}
		p_addChild(m_lbl);
		return this;
	}
	public final c_RoundedButton m_RoundedButton_new2(){
		super.m_Node2d_new();
		return this;
	}
}
