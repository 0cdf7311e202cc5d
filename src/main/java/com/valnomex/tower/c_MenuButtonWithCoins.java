/*
 * Builds a menu button node from a rounded grey background, a large title, a smaller subtitle and
 * a tinted coin icon with a cost label under it. An optional red badge carrying extra text can
 * also be added. Sizes are fractions of the button height and positions are fractions of its width
 * and height. p_setCostText picks and fits the cost text, and p_setEnabled dims every label and
 * the coin.
 */
package com.valnomex.tower;

class c_MenuButtonWithCoins extends c_Node2d{
	int m_index;
	c_Label m_bigLabel;
	c_Label m_smallLabel;
	c_Sprite m_coin;
	c_Label m_coinsLabel;
	c_Sprite m_infoLabel;
	boolean m_isEnabled;
	public c_MenuButtonWithCoins(){
		m_index=0;
		m_bigLabel=null;
		m_smallLabel=null;
		m_coin=null;
		m_coinsLabel=null;
		m_infoLabel=null;
		m_isEnabled=true;
	}
	/**
	 * Text priority: a non-empty t_coinsText wins. Otherwise zero or fewer coins shows the m_free
	 * text and a positive cost shows the number. When t_alwaysShowCost is false and the cost
	 * exceeds the currency-0 balance, it shows the m_get text instead: cost 50 with balance 30
	 * shows m_get. It needs m_coinsLabel and m_smallLabel, which only the full constructor
	 * creates.
	 */
	public final void p_setCostText(int t_coins,boolean t_alwaysShowCost,String t_coinsText){
		String t_text;
		if(t_coinsText.length()>0){
			t_text=t_coinsText;
		}else{
			t_text=c_UIText.m_free[bb_director.g_uiLanguageId];
			if(t_coins>0){
				t_text=String.valueOf(t_coins);
				if(!t_alwaysShowCost){
					int t_playerCoins=bb_.g_currencyManager.p_getBalance(0);
					if(t_coins>t_playerCoins){
						t_text=c_UIText.m_get[bb_director.g_uiLanguageId];
					}
				}
			}
		}
		m_coinsLabel.p_setText2(t_text,"");
		// Resizes on every call so a new text is refit to 85% of the subtitle's height.
		m_coinsLabel.p_resizeBy2((m_smallLabel.p_height()*0.85f)/m_coinsLabel.p_height(),true,true);
		// The label is centered on its x, so doubling the space right of x fits its right half to
		// the edge. With width 200, x 150 and label width 120, the factor is 50/120 × 2 ≈ 0.83 and
		// the label becomes 100 wide, ending at 200.
		if(m_coinsLabel.p_right()>p_width()){
			m_coinsLabel.p_resizeBy2((p_width()-m_coinsLabel.p_x())/m_coinsLabel.p_width()*2.0f,true,true);
		}
	}
	/**
	 * Children are created in order because later sizes read earlier ones: the cost label copies
	 * the subtitle's height, and the badge reads the title's top and the coin's left edge.
	 */
	public final c_MenuButtonWithCoins m_MenuButtonWithCoins_new(int t_index,float t_width,float t_height,int[] t_uniqueColor,String t_bigText,String t_smallText,int t_coins,int[] t_coinColor,boolean t_alwaysShowCost,String t_coinsText,String t_infoText){
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		this.m_index=t_index;
		c_NineSlice t_bg=new c_NineSlice().m_NineSlice_new(bb_director.g_imagePool.p_getCached("images/square_rounded.png","",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,true);
		t_bg.p_setSize(t_width,t_height,true,true);
		t_bg.p_setPosition(0.5f*t_width,0.5f*t_height);
		p_addChild(t_bg);
		t_bg.p_setColor2(c_UIGraphics.m_COLOR_GREY_248);
		float t_bigLabelSize=0.47f;
		float t_smallLabelSize=0.36f;
		// Language ids 1 and 2 shrink only the title. Ids 7 and above scale both title and
		// subtitle by g_FONT_HEIGHT_MULTIPLIER.
		if(bb_director.g_uiLanguageId==1){
			t_bigLabelSize=0.45f;
		}else{
			if(bb_director.g_uiLanguageId==2){
				t_bigLabelSize=0.45f;
			}else{
				if(bb_director.g_uiLanguageId>=7){
					t_bigLabelSize*=bb_manager_text.g_FONT_HEIGHT_MULTIPLIER;
					t_smallLabelSize*=bb_manager_text.g_FONT_HEIGHT_MULTIPLIER;
				}
			}
		}
		this.m_bigLabel=new c_Label().m_Label_new(t_bigText,bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		this.m_bigLabel.p_setColor2(t_uniqueColor);
		// Dividing the target height by the current height makes the title t_bigLabelSize of the
		// button height, for example 47 units on a 100-tall button.
		this.m_bigLabel.p_resizeBy2((t_height*t_bigLabelSize)/this.m_bigLabel.p_height(),true,true);
		this.m_bigLabel.p_setAnchorPoint(0.0f,1.0f);
		this.m_bigLabel.p_setPosition(0.04f*t_width,0.62f*t_height);
		p_addChild(this.m_bigLabel);
		this.m_smallLabel=new c_Label().m_Label_new(t_smallText,bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		this.m_smallLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		this.m_smallLabel.p_resizeBy2((t_height*t_smallLabelSize)/this.m_smallLabel.p_height(),true,true);
		this.m_smallLabel.p_setAnchorPoint(0.0f,0.5f);
		this.m_smallLabel.p_setPosition(0.05f*t_width,0.7f*t_height);
		this.m_smallLabel.p_setAlpha(0.75f,true);
		p_addChild(this.m_smallLabel);
		// The coin sits near the right edge: on a 400 by 100 button its bottom-center anchor lands
		// at (352, 57), and the cost label is centered under it at y 73.
		float t_coinX=0.95f*t_width-0.28f*t_height;
		float t_coinY=0.57f*t_height;
		this.m_coin=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		this.m_coin.p_setColor2(t_coinColor);
		this.m_coin.p_resizeBy2((0.47f*t_height)/this.m_coin.p_height(),true,true);
		this.m_coin.p_setAnchorPoint(0.5f,1.0f);
		this.m_coin.p_setPosition(t_coinX,t_coinY);
		p_addChild(this.m_coin);
		this.m_coinsLabel=new c_Label().m_Label_new(" ",bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
		this.m_coinsLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
		this.m_coinsLabel.p_resizeBy2((this.m_smallLabel.p_height()*0.85f)/this.m_coinsLabel.p_height(),true,true);
		this.m_coinsLabel.p_setAnchorPoint(0.5f,0.5f);
		this.m_coinsLabel.p_setPosition(t_coinX,0.73f*t_height);
		p_setCostText(t_coins,t_alwaysShowCost,t_coinsText);
		p_addChild(this.m_coinsLabel);
		if(t_infoText.length()>0){
			this.m_infoLabel=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
			this.m_infoLabel.p_setColor2(c_ImageManager.m_COLOR_D_RED);
			c_Label t_infoTextLabel=new c_Label().m_Label_new(t_infoText,bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
			this.m_infoLabel.p_setSize(t_infoTextLabel.p_width()*1.05f,t_infoTextLabel.p_height()*0.9f,true,true);
			t_infoTextLabel.p_setPosition(this.m_infoLabel.p_width()*0.5f,this.m_infoLabel.p_height()*0.54f);
			this.m_infoLabel.p_addChild(t_infoTextLabel);
			// The smaller of two factors keeps the badge within the height allowed above the title
			// and clear of the coin's left edge.
			this.m_infoLabel.p_resizeBy2(bb_math.g_Min2((this.m_bigLabel.p_top()+0.075f*t_height)/this.m_infoLabel.p_height(),(this.m_coin.p_left()-0.05f*t_height)/this.m_infoLabel.p_width()),true,true);
			this.m_infoLabel.p_setAnchorPoint(0.0f,0.85f);
			// Anchor y 0.85 places most of the badge above the title's top edge.
			this.m_infoLabel.p_setPosition(0.05f*t_height,this.m_bigLabel.p_top());
			p_addChild(this.m_infoLabel);
		}
		return this;
	}
	public final c_MenuButtonWithCoins m_MenuButtonWithCoins_new2(){
		super.m_Node2d_new();
		return this;
	}
	/**
	 * The background is never dimmed. Enabling sets the subtitle to full alpha, not the 0.75 it
	 * was built with; like p_setCostText, this needs the children created by the full constructor.
	 */
	public final void p_setEnabled(boolean t_on){
		m_isEnabled=t_on;
		if(t_on){
			m_bigLabel.p_setAlpha(1.0f,true);
			m_smallLabel.p_setAlpha(1.0f,true);
			m_coinsLabel.p_setAlpha(1.0f,true);
			m_coin.p_setAlpha(1.0f,true);
			if(m_infoLabel!=null){
				m_infoLabel.p_setAlpha(1.0f,true);
			}
		}else{
			m_bigLabel.p_setAlpha(0.5f,true);
			m_smallLabel.p_setAlpha(0.5f,true);
			m_coinsLabel.p_setAlpha(0.5f,true);
			m_coin.p_setAlpha(0.5f,true);
			if(m_infoLabel!=null){
				m_infoLabel.p_setAlpha(0.5f,true);
			}
		}
	}
}
