/*
 * Builds a fixed-size button from three children positioned in the node's own coordinates: a
 * dark-red rounded nine-slice background, a lowercased text label and an arrow image near the
 * right edge.
 */
package com.valnomex.tower;

class c_PlayButton extends c_Node2d{
	public final c_PlayButton m_PlayButton_new(String t_text,float t_width,float t_height){
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		// The nine-slice is sized to the whole node and centred, so it fills the button at any
		// width or height.
		c_NineSlice t_bg=new c_NineSlice().m_NineSlice_new(bb_director.g_imagePool.p_getCached("images/square_rounded.png","",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,false);
		t_bg.p_setSize(t_width,t_height,true,true);
		t_bg.p_setPosition(0.5f*t_width,0.5f*t_height);
		t_bg.p_setColor2(c_ImageManager.m_COLOR_D_RED);
		p_addChild(t_bg);
		c_Label t_lbl=new c_Label().m_Label_new(t_text.toLowerCase(),bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
		// Scales the label so its height is half the button height; for a button 80 high and a
		// label 40 high the factor is 0.5*80/40 = 1.0.
		t_lbl.p_resizeBy2(0.5f*t_height/t_lbl.p_height(),true,true);
		t_lbl.p_setPosition(0.5f*t_width,0.5f*t_height);
		p_addChild(t_lbl);
		c_Sprite t_arrow=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/arrow_left.png","",1,c_Image.m_DefaultFlags));
		t_arrow.m_mirrorY=true;
		// The arrow is scaled to 35% of the button height and sits at 90% of the width, vertically
		// centred.
		t_arrow.p_resizeBy2(0.35f*t_height/t_arrow.p_height(),true,true);
		t_arrow.p_setPosition(0.9f*t_width,0.5f*t_height);
		p_addChild(t_arrow);
		return this;
	}
	public final c_PlayButton m_PlayButton_new2(){
		super.m_Node2d_new();
		return this;
	}
}
