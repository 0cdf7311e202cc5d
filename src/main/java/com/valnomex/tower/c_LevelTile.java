/*
 * Builds one row of the level list: a level image (one of twelve, repeating by index), the level
 * number, and a two-row grid of puzzle icons taken from the level's config. The locked flag comes
 * from the progress manager. On an unlocked tile, the icon statuses decide completion and pick a
 * suggested puzzle, which is animated and, until the language's tutorial flag is set, gets a tap
 * hint. A tap that hits an icon starts an asynchronous load and remembers that icon, so
 * p_removeSpinner can clear its spinner when loading ends.
 */
package com.valnomex.tower;

class c_LevelTile extends c_Node2d
{
	int m_index=0;
	boolean m_isLocked=false;
	c_Node2d m_bg=null;
	c_ArrayList12 m_puzzleIcons=(new c_ArrayList12().m_ArrayList_new());
	boolean m_isComplete=false;
	c_TutorialLayer m_tutorial=null;
	c_PuzzleIcon m_pendingIcon=null;
	/**
	 * When doLeftImage is true the level image is on the left and the puzzle grid on the right;
	 * false mirrors the layout.
	 */
	final public c_LevelTile m_LevelTile_new(int levelIndex,float tileWidth,float tileHeight,int[] color,boolean doLeftImage)
	{
		super.m_Node2d_new();
		m_index=levelIndex;
		p_setSize(tileWidth,tileHeight,true,true);
		m_isLocked=!c_ProgressManager.m_isLevelUnlocked(levelIndex);
		m_bg=(new c_Node2d().m_Node2d_new());
		// The background is 90% of the tile height and centred, leaving 5% margins above and
		// below.
		m_bg.p_setSize(tileWidth,tileHeight*0.9f,true,true);
		m_bg.p_setPosition(0.5f*tileWidth,0.5f*tileHeight);
		p_addChild(m_bg);
		// levelIndex%12+1 cycles through images 1 to 12, so index 12 (level 13) shows 1.png again.
		c_Sprite levelUI=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/icons/"+String.valueOf(levelIndex%12+1)+".png","",1,c_Image.m_DefaultFlags)));
		levelUI.p_setSize(m_bg.p_height()*0.85f,m_bg.p_height()*0.85f,true,true);
		if(doLeftImage){
			levelUI.p_setPosition(m_bg.p_height()*0.5f,m_bg.p_height()*0.5f);
		}else{
			levelUI.p_setPosition(tileWidth-m_bg.p_height()*0.5f,m_bg.p_height()*0.5f);
		}
		m_bg.p_addChild(levelUI);
		c_Label levelNum=(new c_Label().m_Label_new(String.valueOf(levelIndex+1),bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,""));
		// Scales the label so its height is 20% of the level image height.
		levelNum.p_resizeBy2(0.2f*levelUI.p_height()/levelNum.p_height(),true,true);
		levelNum.p_setAnchorPoint(0.75f,0.75f);
		levelNum.p_setPosition(levelUI.p_right(),levelUI.p_bottom());
		m_bg.p_addChild(levelNum);
		c_ArrayList2 puzzleIconList=bb_.g_puzzleManager.p_getLevelConfig(levelIndex);
		// With no puzzle config, m_isComplete stays false, so such a tile still counts as
		// incomplete when the scene picks its scroll position.
		if(puzzleIconList!=null && puzzleIconList.p_Size()!=0){
			c_Node2d puzzles=(new c_Node2d().m_Node2d_new());
			float gridHeight=m_bg.p_height()*0.95f;
			// The icon height is half of gridHeight.
			float iconHeight=gridHeight*0.5f;
			// Width is count × 0.5 × iconHeight, treating icons as square; for example, 6 icons
			// with gridHeight 100 give iconHeight 50 and a width of 150, which is three columns.
			puzzles.p_setSize(puzzleIconList.p_Size()*0.5f*iconHeight,gridHeight,true,true);
			if(doLeftImage){
				puzzles.p_setAnchorPoint(1.0f,0.5f);
				puzzles.p_setPosition(m_bg.p_width()-m_bg.p_height()*0.15f,m_bg.p_height()*0.5f);
			}else{
				puzzles.p_setAnchorPoint(0.0f,0.5f);
				puzzles.p_setPosition(m_bg.p_height()*0.15f,m_bg.p_height()*0.5f);
			}
			m_bg.p_addChild(puzzles);
			// icons are laid out in two rows
			for(int r=0;r<2;r=r+1){
				for(int c=0;c<puzzleIconList.p_Size()*0.5f;c=c+1){
					// The config index is the number of icons already added, so row 0 takes the
					// first half of the list and row 1 the second; with 6 icons, row 0 gets 0–2
					// and row 1 gets 3–5.
					c_PuzzleIcon icon=(new c_PuzzleIcon().m_PuzzleIcon_new(puzzleIconList.p_Get2(m_puzzleIcons.p_Size()),m_isLocked));
					icon.p_resizeBy2(0.5f*puzzles.p_height()/icon.p_height(),true,true);
					icon.p_setAnchorPoint(0.0f,0.0f);
					icon.p_setPosition((float)c*icon.p_width(),(float)r*icon.p_height());
					puzzles.p_addChild(icon);
					m_puzzleIcons.p_Add10(icon);
				}
			}
			c_PuzzleIcon suggestedIcon=null;
			boolean setSuggestion=false;
			// Only unlocked tiles are checked; a tile is complete when every icon has status 2.
			// The first status-1 icon becomes the suggestion. Before that, the status-0 icon
			// needing the fewest tokens is kept, with ties keeping the earlier one, and a later
			// status-1 icon still replaces it.
			if(!m_isLocked){
				m_isComplete=true;
				c_IEnumerator4 enumerator=m_puzzleIcons.p_ObjectEnumerator();
				while(enumerator.p_HasNext()){
					c_PuzzleIcon icon2=enumerator.p_NextObject();
					if(icon2.m_status!=2){
						m_isComplete=false;
					}
					if(!setSuggestion){
						if(icon2.m_status==1){
							suggestedIcon=icon2;
							setSuggestion=true;
						}else if(icon2.m_status==0){
							if(suggestedIcon==null || icon2.m_puzzleConfig.m_tokens<suggestedIcon.m_puzzleConfig.m_tokens){
								suggestedIcon=icon2;
							}
						}
					}
				}
			}
			if(!m_isComplete){
				if(!m_isLocked){
					suggestedIcon.p_animate();
					// The tutorial shows until the puzzle scene sets the flag of the UI language. Raising
					// the z order keeps it drawn above the neighbouring tiles.
					if(!bb_director.g_sharedPreferences.p_GetItem5("tut"+String.valueOf(bb_director.g_uiLanguageId),false)){
						p_setZOrder(1);
						m_tutorial=(new c_TutorialLayer().m_TutorialLayer_new(puzzles.p_width(),puzzles.p_height()));
						m_tutorial.p_setAnchorPoint(0.0f,0.0f);
						puzzles.p_addChild((m_tutorial));
						m_tutorial.p_doTapAt(suggestedIcon.p_centerX(),suggestedIcon.p_centerY(),true);
					}
				}
			}
		}
		return this;
	}
	/**
	 * Bare constructor that sets no size, index or icons.
	 */
	final public c_LevelTile m_LevelTile_new2()
	{
		super.m_Node2d_new();
		return this;
	}
	/**
	 * Locked tiles never respond. The first icon containing the point gets a spinner, becomes
	 * m_pendingIcon, and starts its puzzle load.
	 */
	final public boolean p_processTouchAt(float x,float y)
	{
		if(!m_isLocked){
			for(int i=0;i<m_puzzleIcons.p_Size();i=i+1){
				c_PuzzleIcon icon=m_puzzleIcons.p_Get2(i);
				if(icon.p_containsPoint(x,y)){
					icon.p_showSpinner(true);
					m_pendingIcon=icon;
					bb_.g_puzzleManager.p_loadPuzzleAsync(icon.m_puzzleConfig);
					return true;
				}
			}
		}
		return false;
	}
	final public void p_updateTokenLabels()
	{
		c_IEnumerator4 enumerator=m_puzzleIcons.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_PuzzleIcon icon=enumerator.p_NextObject();
			icon.p_updateTokenLabel();
		}
	}
	/**
	 * Does nothing if no load is pending; otherwise it clears the spinner of the icon tapped last.
	 */
	final public void p_removeSpinner()
	{
		if(m_pendingIcon!=null){
			m_pendingIcon.p_showSpinner(false);
			m_pendingIcon=null;
		}
	}
}
