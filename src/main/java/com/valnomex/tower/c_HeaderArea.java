/*
 * A header bar for puzzle and level scenes. It holds a translucent background, an exit button and
 * a coin counter, plus a level title and progress line for puzzle scenes only. p_receiveInput
 * sends a new touch first to the exit button, then to the coin counter, then to the token counter.
 * p_init6 fills the puzzle labels and p_updateBalance refreshes the coin display.
 */
package com.valnomex.tower;

class c_HeaderArea extends c_Node2d implements c_IUserInputReceiver{
	c_Scene m_parentScene=null;
	c_Sprite m_bg=null;
	c_Label m_levelLabel=null;
	c_Label m_wordLabel=null;
	c_Node2d m_exitButton=null;
	c_CoinCounter m_coinCounter=null;
	/**
	 * Not created in this class, so every use here checks it for null.
	 */
	c_CoinCounter m_tokenCounter=null;
	c_TokenCountdown m_countdown=null;
	public final c_HeaderArea m_HeaderArea_new(float t_width,float t_height,c_Scene t_parentScene){
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		m_parentScene=t_parentScene;
		boolean t_isPuzzle=bb_std_lang.as(c_PuzzleScene.class, t_parentScene)!=null;
		m_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_black_16.png","",1,c_Image.m_DefaultFlags));
		m_bg.p_setAlpha(0.4f,true);
		m_bg.p_setSize(t_width,t_height,true,true);
		// Anchored bottom-left at the bar's bottom edge, so the extra height set in p_setPosition
		// extends upward.
		m_bg.p_setAnchorPoint(0.0f,1.0f);
		m_bg.p_setPosition(0.0f,t_height);
		p_addChild(m_bg);
		if(t_isPuzzle){
			m_levelLabel=new c_Label().m_Label_new("",bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
			// The title's height is half the bar's height times the font height multiplier.
			m_levelLabel.p_resizeBy2(0.5f*t_height*bb_manager_text.g_FONT_HEIGHT_MULTIPLIER/m_levelLabel.p_height(),true,true);
			m_levelLabel.p_setAnchorPoint(0.5f,0.0f);
			m_levelLabel.p_setPosition(0.5f*t_width,0.03f*t_height);
			p_addChild(m_levelLabel);
			m_wordLabel=new c_Label().m_Label_new("",bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
			m_wordLabel.p_resizeBy2(0.45f*t_height/m_wordLabel.p_height(),true,true);
			m_wordLabel.p_setAnchorPoint(0.5f,0.0f);
			// The progress line sits under the title and overlaps it by a fifth of the title's
			// height.
			m_wordLabel.p_setPosition(0.5f*t_width,m_levelLabel.p_bottom()-m_levelLabel.p_height()*0.2f);
			p_addChild(m_wordLabel);
		}
		m_exitButton=new c_Node2d().m_Node2d_new();
		// The exit target is a plain square node, bar height on each side, at the top-left; it
		// holds the arrow.
		m_exitButton.p_setSize(t_height,t_height,true,true);
		m_exitButton.p_setAnchorPoint(0.0f,0.0f);
		p_addChild(m_exitButton);
		c_Sprite t_arrow=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/arrow_left.png","",1,c_Image.m_DefaultFlags));
		t_arrow.p_resizeBy2(m_exitButton.p_height()*0.45f/t_arrow.p_height(),true,true);
		t_arrow.p_setPosition(m_exitButton.p_width()*0.5f,m_exitButton.p_height()*0.5f);
		m_exitButton.p_addChild(t_arrow);
		m_coinCounter=new c_CoinCounter().m_CoinCounter_new(0.7f*t_height,0,true);
		m_coinCounter.p_setAnchorPoint(1.0f,0.5f);
		m_coinCounter.p_setPosition(0.98f*t_width,0.45f*t_height);
		m_coinCounter.p_value(bb_.g_currencyManager.p_getBalance(0));
		p_addChild(m_coinCounter);
		return this;
	}
	public final c_HeaderArea m_HeaderArea_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final void p_setPosition(float t_x,float t_y){
		super.p_setPosition(t_x,t_y);
		// The background height becomes the header's bottom coordinate, so the background also
		// covers the space above the header.
		m_bg.p_setSize(m_bg.p_width(),p_bottom(),false,false);
	}
	public final void p_onResume(){
	}
	public final boolean p_receiveInput(){
		boolean t_didReceiveInput=false;
		// Only a fresh touch of the first finger is handled, and the exit button takes priority
		// over the counters.
		if(bb_input.g_TouchHit(0)!=0){
			if(m_exitButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
				bb_director.g_soundManager.p_playSound(0,-1,1.0f);
				// Exit is dispatched by the parent scene's type; any other scene type only gets
				// the sound.
				if(bb_std_lang.as(c_PuzzleScene.class, m_parentScene)!=null){
					bb_std_lang.as(c_PuzzleScene.class, m_parentScene).p_exitScene2(true);
				}
				if(bb_std_lang.as(c_LevelScene.class, m_parentScene)!=null){
					bb_std_lang.as(c_LevelScene.class, m_parentScene).p_exitScene();
				}
				t_didReceiveInput=true;
			}else if(m_coinCounter!=null && m_coinCounter.p_receiveInput()){
				t_didReceiveInput=true;
			}else if(m_tokenCounter!=null && m_tokenCounter.p_receiveInput()){
				t_didReceiveInput=true;
			}
		}
		return t_didReceiveInput;
	}
	int m_puzzleCount=0;
	/**
	 * Only puzzle scenes create these labels, so other scenes skip this step.
	 */
	public final void p_init6(int t_level,int t_solvedCount,String t_extraLabel){
		if(bb_std_lang.as(c_PuzzleScene.class, m_parentScene)!=null){
			if(t_extraLabel.length()>0){
				// The level is shown 1-based: level 0 with extra label x reads as the level word,
				// then 1 (x).
				m_levelLabel.p_setText2(c_UIText.m_level[bb_director.g_uiLanguageId].toUpperCase()+" "+String.valueOf(t_level+1)+" ("+t_extraLabel+")","");
			}else{
				m_levelLabel.p_setText2(c_UIText.m_level[bb_director.g_uiLanguageId].toUpperCase()+" "+String.valueOf(t_level+1),"");
			}
			m_puzzleCount=bb_.g_puzzleManager.p_getPuzzleCount(t_level);
			// This reads like solved 3 of 10, with the total taken from the puzzle manager for
			// that level.
			m_wordLabel.p_setText2(c_UIText.m_solved[bb_director.g_uiLanguageId]+" "+String.valueOf(t_solvedCount)+" "+c_UIText.m_of[bb_director.g_uiLanguageId]+" "+String.valueOf(m_puzzleCount),"");
			m_coinCounter.p_value(bb_.g_currencyManager.p_getBalance(0));
		}
	}
	public final void p_updateBalance(int t_count,int t_currencyId){
		// Only currency 0 is displayed; the token counter is moved to stay a quarter of the bar
		// height left of the coin counter's new left edge.
		if(t_currencyId==0){
			m_coinCounter.p_value(t_count);
			if(m_tokenCounter!=null){
				m_tokenCounter.p_setPosition(m_coinCounter.p_left()-p_height()*0.25f,m_tokenCounter.p_y());
			}
		}
	}
}
