/*
 * Draws a word over a translucent black rounded box whose size follows the text. Every font change
 * goes through p_fitSize.
 */
package com.valnomex.tower;

class c_WordLabel extends c_Node2d
{
	c_Label m_lbl=null;
	c_NineSlice m_bg=null;
	
	public final void p_fitSize(){
		// Pads the width by half the text height and the height by 10%, e.g. text 100x20 gives a
		// 110x22 box.
		m_bg.p_setSize(m_lbl.p_width()+m_lbl.p_height()*0.5f,m_lbl.p_height()*1.1f,true,true);
		p_setSize(m_bg.p_width(),m_bg.p_height(),false,false);
		m_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		m_lbl.p_setPosition(p_width()*0.5f,p_height()*0.5f);
	}
	
	public final void p_setFontScale2(float fontScale) {
		m_lbl.p_setFontScale2(fontScale);
		p_fitSize();
	}
	
	public final c_WordLabel m_WordLabel_new(String word,float fontScale){
		super.m_Node2d_new();
		
		m_lbl=new c_Label().m_Label_new(word,bb_uigraphics.g_smallFont,fontScale,1,false,false,0,0,"");
		m_bg=new c_NineSlice().m_NineSlice_new(bb_director.g_imagePool.p_getCached("images/square_rounded.png","",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,true);
		m_bg.p_setColor2(c_UIGraphics.m_COLOR_BLACK);
		m_bg.p_setAlpha(0.35f,true);
		p_addChild(m_bg);
		p_addChild(m_lbl);
		p_fitSize();
		
		return this;
	}
	
	/**
	 * Leaves m_lbl and m_bg null, so p_fitSize and p_setFontScale2 cannot be used.
	 */
	public final c_WordLabel m_WordLabel_new2(){
		super.m_Node2d_new();
		return this;
	}
}
