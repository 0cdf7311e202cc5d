/*
 * A round helper button, for hints when the type is 0 or shuffles when it is 1. It is a
 * half-transparent black circle with an icon, a caption above it and a cost badge at its bottom
 * edge. p_receiveInput reports a fresh touch inside the circle plus a margin, unless m_isLocked is
 * set.
 */
package com.valnomex.tower;

class c_HelpButton extends c_Node2d implements c_IUserInputReceiver{
	boolean m_isRound=false;
	c_Sprite m_bg=null;
	boolean m_isLocked=false;
	/**
	 * Extra hit margin, as a fraction of the background height for round buttons or of the button
	 * size otherwise.
	 */
	float m_padding=.2f;
	public final c_HelpButton m_HelpButton_new(int t_type){
		super.m_Node2d_new();
		m_isRound=true;
		m_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		m_bg.p_setColor2(c_UIGraphics.m_COLOR_BLACK);
		m_bg.p_setAlpha(0.5f,true);
		// The button takes the circle texture's native size.
		p_setSize(m_bg.p_width(),m_bg.p_height(),true,true);
		m_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(m_bg);
		String t_lblText="";
		int t_currencyCount=0;
		int t_currencyType=0;
		float t_coinOffset=0.0f;
		if(t_type==0){
			c_Label t_helpText=new c_Label().m_Label_new("?",bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
			t_helpText.p_resizeBy2(m_bg.p_height()/t_helpText.p_height(),true,true);
			t_helpText.p_setPosition(p_width()*0.53f,p_height()*0.53f);
			p_addChild(t_helpText);
			t_lblText=c_UIText.m_hint[bb_director.g_uiLanguageId].toUpperCase();
			t_currencyCount=c_CurrencyManager.m_HINT_COST_LETTER;
			t_currencyType=0;
			// The badge shifts right by 45% of the width for hints and left by the same for
			// shuffles; any other type keeps it centred, with cost 0 and an empty caption.
			t_coinOffset=0.45f;
		}else if(t_type==1){
			c_Sprite t_shuffleIcon=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/icon_shuffle.png","",1,c_Image.m_DefaultFlags));
			t_shuffleIcon.p_resizeBy2(m_bg.p_width()*0.65f/t_shuffleIcon.p_width(),true,true);
			t_shuffleIcon.p_setPosition(p_width()*0.5f,p_height()*0.5f);
			p_addChild(t_shuffleIcon);
			t_lblText=c_TextManager.m_hbBigText[bb_director.g_uiLanguageId][2];
			t_currencyCount=c_CurrencyManager.m_HINT_COST_SHUFFLE;
			t_currencyType=0;
			t_coinOffset=-0.45f;
		}
		c_Label t_lbl=new c_Label().m_Label_new(t_lblText,bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		t_lbl.p_resizeBy2(p_height()*0.3f/t_lbl.p_height(),true,true);
		t_lbl.p_setAnchorPoint(0.5f,1.0f);
		// Anchored bottom-centre at y 0, so the caption sits just above the button.
		t_lbl.p_setPosition(p_width()*0.5f,0.0f);
		p_addChild(t_lbl);
		c_Sprite t_coin=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		t_coin.p_resizeBy2(p_height()*0.45f/t_coin.p_height(),true,true);
		t_coin.p_setAnchorPoint(0.5f,1.0f);
		// The badge's bottom rests on the button's bottom edge; at width 256, a hint badge centres
		// at 128 + 115.2 = 243.2.
		t_coin.p_setPosition(p_width()*0.5f+p_width()*t_coinOffset,p_height());
		t_coin.p_setColor2(c_ImageManager.m_CURRENCY_COLOR[t_currencyType]);
		p_addChild(t_coin);
		c_Label t_coinText=new c_Label().m_Label_new(String.valueOf(t_currencyCount),bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		t_coinText.p_resizeBy2(t_coin.p_height()*0.75f/t_coinText.p_height(),true,true);
		// Positioned in the coin's own coordinates, since the text is the coin's child.
		t_coinText.p_setPosition(t_coin.p_width()*0.5f,t_coin.p_height()*0.53f);
		t_coin.p_addChild(t_coinText);
		return this;
	}
	public final c_HelpButton m_HelpButton_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final boolean p_receiveInput(){
		boolean t_didReceiveInput=false;
		if(!m_isLocked && bb_input.g_TouchHit(0)!=0){
			if(m_isRound){
				c_Point t_centerPos=p_toScene(p_width()*0.5f,p_height()*0.5f);
				// Distance is measured in scene space from the centre; at height 256 with padding
				// 0.2 the hit radius is 179.2, beyond half the height, which is 128.
				if(bb_utilities.g_distanceBetween(bb_input.g_TouchX(0),bb_input.g_TouchY(0),t_centerPos.m_x,t_centerPos.m_y)<=m_bg.p_height()*(m_padding+0.5f)){
					t_didReceiveInput=true;
				}
			}else{
				t_didReceiveInput=m_bg.p_containsPoint2(bb_input.g_TouchX(0),bb_input.g_TouchY(0),m_padding*p_width(),m_padding*p_height());
			}
		}
		return t_didReceiveInput;
	}
}
