/*
 * Runs a touch-driven letter grid. initWith2 builds a tile node for each letter in the puzzle
 * data's grid, sized and centred to fit, and touch input selects a straight horizontal or vertical
 * run starting from the first tile touched. On release the joined letters are looked up as a
 * puzzle word. A match removes those tiles and animates each column falling to fill the gaps; a
 * timer action then calls back through onActionComplete to finish. m_tiles mirrors
 * m_puzzleData.m_grid, and both are updated together when tiles are removed or collapsed. While
 * the tutorial is active, a hand demonstrates a drag over the next hint word.
 */
package com.valnomex.tower;

class c_GridArea extends c_Node2d implements c_IUserInputReceiver,c_IActionCallback{
	c_IPuzzleScene m_puzzleScene=null;
	c_PuzzleData m_puzzleData=null;
	boolean m_isReplay=false;
	boolean m_withTutorial=false;
	/**
	 * Indexed [row][col]; null marks a cell with no letter.
	 */
	c_GridTile[][] m_tiles=new c_GridTile[0][];
	float m_tileSize=.0f;
	float m_leftX=.0f;
	float m_topY=.0f;
	c_TutorialLayer m_tutorial=null;
	boolean m_isLocked=false;
	/**
	 * Cell where the current drag began; every selection extends from here.
	 */
	int m_startCol=0;
	int m_startRow=0;
	/**
	 * Letters in drag order; m_selectedString caches their join.
	 */
	c_StringArrayList m_selectedLetters=new c_StringArrayList().m_StringArrayList_new();
	String m_selectedString="";
	/**
	 * Last processed string, used to spot a repeated guess when there is no dictionary.
	 */
	String m_previousWord="";
	public final c_GridArea m_GridArea_new(float t_width,float t_height,c_IPuzzleScene t_puzzleScene){
		super.m_Node2d_new();
		this.m_puzzleScene=t_puzzleScene;
		p_setSize(t_width,t_height,true,true);
		return this;
	}
	public final c_GridArea m_GridArea_new2(){
		super.m_Node2d_new();
		return this;
	}
	/**
	 * Returns the tile centre, because m_leftX already includes half a tile.
	 */
	public final float p_col2x(int t_col){
		return m_leftX+(float)(t_col)*m_tileSize;
	}
	public final float p_row2y(int t_row){
		return m_topY+(float)(t_row)*m_tileSize;
	}
	/**
	 * Takes hint positions until fillNextHintLetterPos stops returning 1, marking each tile as a
	 * hint and raising the reveal count. Point 0 is the first tile and point 1 is overwritten by
	 * each later one, so revealing tiles A, B, C leaves [A, C]. The drag is shown only if at least
	 * two tiles were revealed.
	 */
	public final void p_showHand(){
		if(m_tutorial!=null){
			int t_result=0;
			c_PointInt t_pos=new c_PointInt().m_PointInt_new();
			c_ArrayList15 t_points=new c_ArrayList15().m_ArrayList_new();
			do{
				t_result=m_puzzleData.p_fillNextHintLetterPos(t_pos);
				if(t_result==1){
					c_GridTile t_tile=this.m_tiles[t_pos.m_y][t_pos.m_x];
					if(t_tile!=null){
						t_tile.p_setAsHint(true);
						m_puzzleData.p_increaseRevealCount(m_puzzleData.m_hintWordIndex);
						if(t_points.p_Size()==0){
							t_points.p_Add13(new c_Point().m_Point_new2(t_tile.p_x(),t_tile.p_y()));
						}else{
							c_Point t_endPoint=null;
							if(t_points.p_Size()==2){
								t_endPoint=t_points.p_Get2(1);
							}else{
								t_endPoint=new c_Point().m_Point_new();
								t_points.p_Add13(t_endPoint);
							}
							t_endPoint.m_x=t_tile.p_x();
							t_endPoint.m_y=t_tile.p_y();
						}
					}
				}
			}while(!(t_result!=1));
			if(t_points.p_Size()==2){
				m_tutorial.p_doDrag(t_points,true,true);
			}
		}
	}
	public final void p_initWith2(c_PuzzleData t_puzzleData,boolean t_isReplay,boolean t_withTutorial){
		this.m_puzzleData=t_puzzleData;
		this.m_isReplay=t_isReplay;
		this.m_withTutorial=t_withTutorial;
		// Zero rows means the grid is not built yet; shuffle fills it, and the state is saved only
		// outside replays.
		if(t_puzzleData.p_rows()==0){
			t_puzzleData.p_shuffle();
			if(!t_isReplay){
				t_puzzleData.p_saveState(true,true);
			}
		}
		int t_row=0;
		int t_col=0;
		// Old tile nodes are detached before m_tiles is replaced.
		for(t_row=0;t_row<bb_std_lang.length(m_tiles);t_row=t_row+1){
			for(t_col=0;t_col<bb_std_lang.length(m_tiles[t_row]);t_col=t_col+1){
				p_removeChild(m_tiles[t_row][t_col]);
			}
		}
		m_tiles=c_ArrayUtil4.m_createArray(t_puzzleData.p_rows(),t_puzzleData.p_cols());
		// Takes the smaller of the per-row and per-column fit, capped at 6.5% of device height.
		// For example, an 600x800 area with 8 rows and 5 columns gives min(100, 120) = 100, then a
		// 1280 device height caps it at 83.2.
		m_tileSize=bb_math.g_Min2(p_height()/(float)(t_puzzleData.p_rows()),p_width()/(float)(t_puzzleData.p_cols()));
		m_tileSize=bb_math.g_Min2(m_tileSize,bb_app.g_DeviceHeight()*0.065f);
		// Centres the grid and adds half a tile so col2x yields centres. With width 600, tile 83.2
		// and 5 columns: (600-416)*0.5+41.6 = 133.6.
		m_leftX=(p_width()-m_tileSize*(float)(t_puzzleData.p_cols()))*0.5f+m_tileSize*0.5f;
		m_topY=(p_height()-m_tileSize*(float)(t_puzzleData.p_rows()))*0.5f+m_tileSize*0.5f;
		for(int t_row2=0;t_row2<t_puzzleData.p_rows();t_row2=t_row2+1){
			for(int t_col2=0;t_col2<t_puzzleData.p_cols();t_col2=t_col2+1){
				if(t_puzzleData.m_grid[t_row2][t_col2]!=null){
					c_GridTile t_tile=new c_GridTile().m_GridTile_new(m_tileSize,m_tileSize);
					p_addChild(t_tile);
					m_tiles[t_row2][t_col2]=t_tile;
					t_tile.p_setLetter(t_puzzleData.m_grid[t_row2][t_col2]);
					// Letters revealed before the puzzle was left show again.
					t_tile.p_setAsHint(t_tile.m_letterData.m_letterIndex<t_puzzleData.m_wordList.p_Get2(t_tile.m_letterData.m_wordIndex).m_revealedLetterCount);
					t_tile.p_setPosition(p_col2x(t_col2),p_row2y(t_row2));
					// Tiles start hidden and animate in with a delay of (rows-row)*20 + col*20, so
					// the bottom row enters first. With 8 rows, row 7 col 0 gets 20 and row 0 col
					// 4 gets 240.
					t_tile.p_visible2(false);
					t_tile.p_animateIn((t_puzzleData.p_rows()-t_row2)*20+t_col2*20);
				}
			}
		}
		if(t_withTutorial){
			// The tutorial layer is created once and reused on later rebuilds.
			if(m_tutorial==null){
				m_tutorial=new c_TutorialLayer().m_TutorialLayer_new(p_width(),p_height());
				m_tutorial.p_setPosition(p_width()*0.5f,p_height()*0.5f);
				p_addChild2(m_tutorial,1);
			}else{
				m_tutorial.p_visible2(true);
			}
			p_showHand();
		}
		bb_director.g_soundManager.p_playSound(2,-1,1.0f);
	}
	public final void p_setLocked(boolean t_on){
		m_isLocked=t_on;
	}
	/**
	 * Performs one hint step and returns true only if a position came back and a tile exists
	 * there.
	 */
	public final boolean p_revealNextLetter(){
		c_PointInt t_pos=new c_PointInt().m_PointInt_new();
		c_GridTile t_tile=null;
		int t_result=0;
		t_result=m_puzzleData.p_fillNextHintLetterPos(t_pos);
		if(t_result==1){
			t_tile=this.m_tiles[t_pos.m_y][t_pos.m_x];
			if(t_tile!=null){
				t_tile.p_setAsHint(true);
				m_puzzleData.p_increaseRevealCount(m_puzzleData.m_hintWordIndex);
				return true;
			}
		}
		return false;
	}
	public final void p_resetAllRevealedLetters(){
		int t_row=0;
		int t_col=0;
		m_puzzleData.p_resetAllRevealedLetters();
		for(t_row=0;t_row<bb_std_lang.length(m_tiles);t_row=t_row+1){
			for(t_col=0;t_col<bb_std_lang.length(m_tiles[t_row]);t_col=t_col+1){
				if(m_tiles[t_row][t_col]!=null){
					m_tiles[t_row][t_col].p_setAsHint(false);
				}
			}
		}
	}
	public final boolean p_shuffle(){
		p_resetAllRevealedLetters();
		m_puzzleData.p_shuffle();
		// Reads m_tiles[0], so the tile array must have at least one row. A reshuffled grid that
		// fits is padded to the current array size before the rebuild.
		if(m_puzzleData.p_rows()<=bb_std_lang.length(m_tiles) && m_puzzleData.p_cols()<=bb_std_lang.length(m_tiles[0])){
			m_puzzleData.p_padGridTo(bb_std_lang.length(m_tiles),bb_std_lang.length(m_tiles[0]));
		}
		p_initWith2(m_puzzleData,m_isReplay,m_withTutorial);
		return true;
	}
	public final int p_touchX2col(float t_touchX){
		c_Point t_localTouch=p_toLocal(t_touchX,0.0f);
		// Adding half a tile turns centre-based m_leftX into cell edges. With tile 100 and leftX
		// 50, local x from 0 to 99 gives column 0.
		float t_col=(t_localTouch.m_x-m_leftX+m_tileSize*0.5f)/m_tileSize;
		// positions left of the grid map to negative columns
		if(t_col>=0.0f){
			return (int)(t_col);
		}
		// The int cast truncates toward zero, so -0.5 would become column 0; subtracting 1 first
		// gives -1.5, which casts to -1.
		return (int)((t_col-1.0f));
	}
	public final int p_touchY2row(float t_touchY){
		c_Point t_localTouch=p_toLocal(0.0f,t_touchY);
		float t_row=(t_localTouch.m_y-m_topY+m_tileSize*0.5f)/m_tileSize;
		if(t_row>=0.0f){
			return (int)(t_row);
		}
		// Uses the same negative handling as touchX2col, so points above the grid give negative
		// rows.
		return (int)((t_row-1.0f));
	}
	/**
	 * Rebuilds the joined string only when its length or any character differs from the first
	 * character of each list entry.
	 */
	public final String p_getHighlightedString(){
		boolean t_needsUpdating=false;
		if(m_selectedString.length()!=m_selectedLetters.p_Size()){
			t_needsUpdating=true;
		}
		if(!t_needsUpdating){
			for(int t_i=0;t_i<m_selectedString.length();t_i=t_i+1){
				if(m_selectedString.charAt(t_i)!=m_selectedLetters.p_GetString(t_i).charAt(0)){
					t_needsUpdating=true;
					break;
				}
			}
		}
		if(t_needsUpdating){
			m_selectedString=bb_std_lang.join("",m_selectedLetters.p_ToStringArray());
		}
		return m_selectedString;
	}
	public final void p_highlightFirstTile(c_GridTile t_tile,int t_row,int t_col){
		t_tile.p_setHighlighted(true);
		this.m_startCol=t_col;
		this.m_startRow=t_row;
		m_selectedLetters.p_AddString(t_tile.m_letterData.m_letter);
		m_puzzleScene.p_onGridHighlightUpdate(p_getHighlightedString());
	}
	public final void p_clearAllHighlighted(){
		int t_row=0;
		int t_col=0;
		for(t_row=0;t_row<bb_std_lang.length(m_tiles);t_row=t_row+1){
			for(t_col=0;t_col<bb_std_lang.length(m_tiles[t_row]);t_col=t_col+1){
				if(m_tiles[t_row][t_col]!=null){
					m_tiles[t_row][t_col].p_setHighlighted(false);
				}
			}
		}
	}
	/**
	 * Acts only when the touch shares the start row or column; a diagonal touch leaves the
	 * previous highlight in place. A null cell between start and touch also aborts with no change.
	 * Otherwise the highlight is rebuilt from the start toward the touch. From (row 2, col 1),
	 * touching col 4 selects cols 1 to 4, while touching col 0 selects cols 1 then 0, giving
	 * reversed letters.
	 */
	public final void p_highlightTo(int t_touchCol,int t_touchRow){
		int t_row=0;
		int t_fromRow=0;
		int t_toRow=0;
		int t_col=0;
		int t_fromCol=0;
		int t_toCol=0;
		int t_stepY=0;
		// A touch on the start tile takes the column branch, and its loop stops after that single
		// tile.
		if(t_touchCol==m_startCol || t_touchRow==m_startRow){
			if(t_touchCol==m_startCol){
				t_fromRow=bb_math.g_Min(m_startRow,t_touchRow);
				t_toRow=bb_math.g_Max(m_startRow,t_touchRow);
				for(t_row=t_fromRow;t_row<=t_toRow;t_row=t_row+1){
					if(m_tiles[t_row][m_startCol]==null){
						return;
					}
				}
			}else{
				t_fromCol=bb_math.g_Min(m_startCol,t_touchCol);
				t_toCol=bb_math.g_Max(m_startCol,t_touchCol);
				for(t_col=t_fromCol;t_col<=t_toCol;t_col=t_col+1){
					if(m_tiles[m_startRow][t_col]==null){
						return;
					}
				}
			}
			p_clearAllHighlighted();
			m_selectedLetters.p_Clear();
			if(t_touchCol==m_startCol){
				t_stepY=bb_utilities.g_sign(t_touchRow-m_startRow);
				t_row=m_startRow;
				do{
					m_tiles[t_row][m_startCol].p_setHighlighted(true);
					m_selectedLetters.p_AddString(m_tiles[t_row][m_startCol].m_letterData.m_letter);
					if(t_row==t_touchRow){
						break;
					}
					t_row+=t_stepY;
				}while(!(false));
			}else{
				int t_stepX=bb_utilities.g_sign(t_touchCol-m_startCol);
				t_col=m_startCol;
				do{
					m_tiles[m_startRow][t_col].p_setHighlighted(true);
					m_selectedLetters.p_AddString(m_tiles[m_startRow][t_col].m_letterData.m_letter);
					if(t_col==t_touchCol){
						break;
					}
					t_col+=t_stepX;
				}while(!(false));
			}
		}
	}
	public final void p_hideHand(){
		if(m_tutorial!=null){
			m_tutorial.p_hideHand();
		}
	}
	/**
	 * Highlighted tiles are nulled in both m_tiles and the data grid, leaving holes for
	 * collapseGrid.
	 */
	public final void p_removeHighlighted(){
		int t_row=0;
		int t_col=0;
		for(t_row=0;t_row<bb_std_lang.length(m_tiles);t_row=t_row+1){
			for(t_col=0;t_col<bb_std_lang.length(m_tiles[t_row]);t_col=t_col+1){
				if(m_tiles[t_row][t_col]!=null && m_tiles[t_row][t_col].m_isHighlighted){
					p_removeChild(m_tiles[t_row][t_col]);
					m_tiles[t_row][t_col]=null;
					m_puzzleData.m_grid[t_row][t_col]=null;
				}
			}
		}
	}
	public final void p_onCollapseAnimationFinished(){
		if(m_withTutorial){
			// The tutorial continues only while fewer than 3 words are solved; once it is switched
			// off it stays off.
			this.m_withTutorial=m_puzzleData.p_getSolvedCount2()<3;
		}
		if(m_withTutorial){
			p_showHand();
		}else{
			p_removeChild(m_tutorial);
			this.m_tutorial=null;
		}
		m_puzzleScene.p_onGridCollapseFinished();
	}
	/**
	 * Locks the puzzle areas, then scans each column from the bottom, counting holes in t_dy and
	 * moving each tile down by the holes below it. With a hole at row 3 of 5, rows 0 to 2 drop one
	 * cell and row 4 stays.
	 */
	public final void p_collapseGrid(){
		m_puzzleScene.p_lockPuzzleAreas(true);
		boolean t_canCollapse=false;
		float t_maxTime=0.0f;
		int t_col=0;
		int t_dy=0;
		int t_row=0;
		for(t_col=0;t_col<m_puzzleData.p_cols();t_col=t_col+1){
			t_dy=0;
			for(t_row=m_puzzleData.p_rows()-1;t_row>=0;t_row=t_row+-1){
				if(m_tiles[t_row][t_col]==null){
					t_dy+=1;
				}else{
					if(t_dy>0){
						c_GridTile t_tile=m_tiles[t_row][t_col];
						m_tiles[t_row+t_dy][t_col]=t_tile;
						m_tiles[t_row][t_col]=null;
						float t_destY=p_row2y(t_row+t_dy);
						// Time equals distance / (0.75*height + row*tileSize) * 1000. With height
						// 800, tile 100 and a 100-unit drop from row 2: 100/800*1000 = 125.
						float t_moveTimeMs=(t_destY-t_tile.p_y())/(p_height()*0.75f+(float)(t_row)*m_tileSize)*1000.0f;
						t_tile.p_addAction(new c_MoveToWithTweenAction().m_MoveToWithTweenAction_new(t_tile.p_x(),t_destY,(int)(t_moveTimeMs),null,10));
						t_canCollapse=true;
						if(t_maxTime<t_moveTimeMs){
							t_maxTime=t_moveTimeMs;
						}
					}
				}
			}
		}
		if(t_canCollapse){
			// The timer lasts as long as the longest move and reports back to this node. The data
			// grid is then rewritten from the tiles so it matches their new cells.
			p_addAction(new c_TimerAction().m_TimerAction_new((int)(t_maxTime),0,this,false));
			for(t_row=0;t_row<bb_std_lang.length(m_tiles);t_row=t_row+1){
				for(t_col=0;t_col<bb_std_lang.length(m_tiles[t_row]);t_col=t_col+1){
					if(m_tiles[t_row][t_col]!=null){
						m_puzzleData.m_grid[t_row][t_col]=m_tiles[t_row][t_col].m_letterData;
					}else{
						m_puzzleData.m_grid[t_row][t_col]=null;
					}
				}
			}
		}else{
			// When nothing moves, the finish step runs at once.
			p_onCollapseAnimationFinished();
		}
	}
	/**
	 * Removing the tiles must precede collapseGrid, since the collapse counts the null holes left
	 * behind. On a miss, the word is reported as an extra word only when a dictionary exists and
	 * accepts it. Without a dictionary, a word equal to the previous one is reported as a repeat,
	 * and any tutorial replays its last drag.
	 */
	public final void p_processSelectedTiles(){
		String t_word=p_getHighlightedString();
		c_WordData t_wordData=m_puzzleData.p_getWordData(t_word);
		if(t_wordData!=null){
			p_hideHand();
			p_removeHighlighted();
			p_resetAllRevealedLetters();
			m_puzzleData.p_markAsSolved(t_wordData);
			p_collapseGrid();
			m_puzzleScene.p_onWordSolved(t_wordData);
		}else{
			if(c_DictionaryManager.m_hasDictionary()){
				if(c_DictionaryManager.m_isValidWord(t_word)){
					m_puzzleScene.p_onExtraWord(t_word);
				}
			}else{
				if(t_word.compareTo(m_previousWord)==0){
					m_puzzleScene.p_onRepeatedWord(t_word);
				}
			}
			if(m_tutorial!=null){
				m_tutorial.p_redoLastDrag();
			}
		}
		// Runs whether or not a word matched; m_previousWord is updated even after a solve.
		p_clearAllHighlighted();
		m_selectedLetters.p_Clear();
		m_puzzleScene.p_onGridHighlightUpdate("");
		this.m_previousWord=t_word;
		if(m_tutorial!=null){
			m_tutorial.p_visible2(true);
		}
	}
	@Override
	public final boolean p_receiveInput(){
		c_GridTile t_tile=null;
		int t_touchCol=0;
		int t_touchRow=0;
		if(!m_isLocked){
			if((bb_input.g_TouchHit(0))!=0){
				t_touchCol=p_touchX2col(bb_input.g_TouchX(0));
				t_touchRow=p_touchY2row(bb_input.g_TouchY(0));
				if(t_touchCol>=0 && t_touchCol<m_puzzleData.p_cols() && t_touchRow>=0 && t_touchRow<m_puzzleData.p_rows()){
					t_tile=this.m_tiles[t_touchRow][t_touchCol];
					if(t_tile!=null && t_tile.p_visible()){
						p_highlightFirstTile(t_tile,t_touchRow,t_touchCol);
						if(m_tutorial!=null){
							m_tutorial.p_visible2(false);
						}
						return true;
					}
				}
			}else{
				if((bb_input.g_TouchDown(0))!=0){
					if(m_selectedLetters.p_Size()>0){
						t_touchCol=p_touchX2col(bb_input.g_TouchX(0));
						t_touchRow=p_touchY2row(bb_input.g_TouchY(0));
						if(t_touchCol>=0 && t_touchCol<m_puzzleData.p_cols()){
							if(t_touchRow>=0 && t_touchRow<m_puzzleData.p_rows()){
								t_tile=this.m_tiles[t_touchRow][t_touchCol];
								if(t_tile!=null && t_tile.p_visible()){
									p_highlightTo(t_touchCol,t_touchRow);
								}
								// The scene is updated even when the touch lands on an empty cell.
								m_puzzleScene.p_onGridHighlightUpdate(p_getHighlightedString());
								return true;
							}else{
								return true;
							}
						}else{
							return true;
						}
					}
				}else{
					if(m_selectedLetters.p_Size()>0){
						p_processSelectedTiles();
						return true;
					}
				}
			}
		}
		return false;
	}
	public final void p_restartPuzzle(){
		m_puzzleData.p_restart();
		p_initWith2(m_puzzleData,m_isReplay,m_withTutorial);
	}
	@Override
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		// Only the timer from collapseGrid reaches this callback, because the tile moves are given
		// a null callback.
		if(bb_std_lang.as(c_TimerAction.class,t_action)!=null){
			p_onCollapseAnimationFinished();
		}
	}
}
