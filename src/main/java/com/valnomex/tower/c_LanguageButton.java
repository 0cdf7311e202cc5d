/*
 * Builds a button node of the given size from a rounded nine-slice background in m_COLOR_D_BLUE
 * and a globe icon, both centred in local coordinates.
 */
package com.valnomex.tower;

class c_LanguageButton extends c_Node2d{
	public final c_LanguageButton m_LanguageButton_new(float t_width,float t_height){
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		final c_NineSlice t_bg=new c_NineSlice().m_NineSlice_new(bb_director.g_imagePool.p_getCached("images/square_rounded.png",
			"",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,false);
		t_bg.p_setSize(t_width,t_height,true,true);
		t_bg.p_setPosition(t_width*0.5f,t_height*0.5f);
		t_bg.p_setColor2(c_ImageManager.m_COLOR_D_BLUE);
		p_addChild(t_bg);
		final c_Sprite t_icon=new c_Sprite().m_Sprite_new(bb_graphics.g_LoadImage("images/globe.png",1,c_Image.m_DefaultFlags));
		// Icon height becomes 45% of button height: height 100 and a 200-pixel icon give factor
		// 0.225.
		t_icon.p_resizeBy2(t_height*0.45f/t_icon.p_height(),true,true);
		t_icon.p_setPosition(t_width*0.5f,t_height*0.5f);
		p_addChild(t_icon);
		return this;
	}
	public final c_LanguageButton m_LanguageButton_new2(){
		super.m_Node2d_new();
		return this;
	}
}
