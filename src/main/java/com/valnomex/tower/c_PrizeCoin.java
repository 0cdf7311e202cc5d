/*
 * Square node showing a circular coin with a "+value" label; p_setFocus switches it between a
 * full-size coloured look and a 70%-size grey look.
 */
package com.valnomex.tower;

class c_PrizeCoin extends c_Node2d{
	/**
	 * Selects the focused tint: 0 gives the coin colour, any other value the token colour.
	 */
	int m_currencyId;
	int m_value;
	c_Sprite m_coin;
	public final void p_setFocus(boolean t_on){
		if(t_on){
			m_coin.p_setSize(p_width()*1.0f,p_height()*1.0f,true,true);
			if(m_currencyId==0){
				m_coin.p_setColor2(c_ImageManager.m_COIN_COLOR);
			}else{
				m_coin.p_setColor2(c_ImageManager.m_TOKEN_COLOR);
			}
		}else{
			// Unfocused state matches the constructor's initial 70% size and grey tint.
			m_coin.p_setSize(p_width()*0.7f,p_height()*0.7f,true,true);
			m_coin.p_setColor2(c_UIGraphics.m_COLOR_GREY_192);
		}
	}
	public final c_PrizeCoin m_PrizeCoin_new(float t_size,int t_currencyId,int t_value){
		super.m_Node2d_new();
		p_setSize(t_size,t_size,true,true);
		m_currencyId=t_currencyId;
		m_value=t_value;
		m_coin=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		m_coin.p_setSize(0.7f*t_size,0.7f*t_size,true,true);
		m_coin.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		m_coin.p_setColor2(c_UIGraphics.m_COLOR_GREY_192);
		p_addChild(m_coin);
		c_Label t_lbl=new c_Label().m_Label_new("+"+String.valueOf(t_value),bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		// Fits the label within 75% of the coin in both directions by taking the smaller scale
		// factor.
		t_lbl.p_resizeBy2(bb_math.g_Min2(m_coin.p_height()*0.75f/t_lbl.p_height(),m_coin.p_width()*0.75f/t_lbl.p_width()),true,true);
		// A height factor of 0.54 places the text slightly below the coin's centre.
		t_lbl.p_setPosition(m_coin.p_width()*0.5f,m_coin.p_height()*0.54f);
		m_coin.p_addChild(t_lbl);
		return this;
	}
	public final c_PrizeCoin m_PrizeCoin_new2(){
		super.m_Node2d_new();
		return this;
	}
	c_PrizeCoin(){
		m_currencyId=0;
		m_value=0;
		m_coin=null;
	}
}
