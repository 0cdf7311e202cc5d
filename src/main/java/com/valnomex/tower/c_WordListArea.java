package com.valnomex.tower;

//------------------------------------------------------------------------------
//
// can manage a list of words. words can be added or cleared, arrangement is
// automatic.
//
// inherits 2dnode for ease of use, but handles position of children automatically.
//
//------------------------------------------------------------------------------

class c_WordListArea extends c_Node2d
{
	float m_DEFAULT_FONT_SCALE=0;
	
	float m_fontScale=0;
	
	c_ArrayList13 m_wordLabels=(new c_ArrayList13().m_ArrayList_new());
	
	c_Node2d m_lineContainer=null;

	public final void p_setFontScale2(float newFontScale) {
		m_fontScale=newFontScale;
		c_IEnumerator5 t_=m_wordLabels.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_WordLabel t_wordLabel=t_.p_NextObject();
			t_wordLabel.p_setFontScale2(m_fontScale);
		}
	}

	public final c_WordListArea m_WordListArea_new(float t_w,float t_h){
		super.m_Node2d_new();
		
		p_setSize(t_w,t_h,true,true);
		
		// Default text height is 2.7% of the safe height, e.g. 1000 safe pixels and a 30-pixel
		// font give scale 0.9.
		m_DEFAULT_FONT_SCALE=c_UIGraphics.m_SAFE_HEIGHT()*0.027f/bb_uigraphics.g_smallFont.p_GetFontHeight();
		p_setFontScale2(m_DEFAULT_FONT_SCALE);
		
		m_lineContainer=new c_Node2d().m_Node2d_new();
		m_lineContainer.p_setSize(p_width(),0,true,true);
		// Lines hang from the area's center. The container height grows as lines are added.
		m_lineContainer.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(m_lineContainer);
		
		return this;
	}
	
	public final c_WordListArea m_WordListArea_new2(){
		super.m_Node2d_new();
		return this;
	}
	
	// lays labels out in centered rows, shrinking the font until everything fits
	public final void p_arrangeLabels(){
		// Caps layout at 1000 passes so it always ends. Each failed pass cuts the font by 5%.
		int doIt=10*100;
		while(true){
			boolean didntGetToHugeSize=true;
			// Every pass rebuilds all lines from scratch.
			m_lineContainer.p_removeAllChildren();
			m_lineContainer.p_setSize(p_width(),0,true,true);
			c_Node2d lastLineContainer=null;
			for(int j=0;j<m_wordLabels.p_Size();j=j+1){
				c_WordLabel newWord=m_wordLabels.p_Get2(j);
				// cant fit???
				// lets decrement font size and start over
				if(newWord.p_width()> p_width()){
					didntGetToHugeSize=false;
					break;
				}else{
					// new line!
					if((lastLineContainer)==null){
						lastLineContainer=new c_Node2d().m_Node2d_new();
						lastLineContainer.p_setSize(newWord.p_width(),newWord.p_height(),true,true);
						lastLineContainer.p_setAnchorPoint(0.5f,0);
						// first line or not-first
						float lastLineY=0;
						// Later lines start below the current block with a gap of 10% of the word
						// height.
						if(m_lineContainer.m_children.p_Size()>0)lastLineY=m_lineContainer.p_height()+newWord.p_height()*0.1f;
						lastLineContainer.p_setPosition(m_lineContainer.p_width()*0.5f,lastLineY);
						newWord.p_setPosition(0,0);// children are anchored topLeft
						lastLineContainer.p_addChild(newWord);
						m_lineContainer.p_addChild(lastLineContainer);
						m_lineContainer.p_setSize(m_lineContainer.p_width(),lastLineContainer.p_bottom(),false,false);
					}else{
						// can fit to the end of the line?
						if(lastLineContainer.p_width()+newWord.p_width()+newWord.p_height()*0.25f> m_lineContainer.p_width()){
							// check if can possibly fit a new line
							if(m_lineContainer.p_height()+newWord.p_height()*1.1f> p_height()){
								didntGetToHugeSize=false;
								break;
							}
							// start a new line and retry the same word
							lastLineContainer=null;
	                        // Stepping j back makes the loop take this word again, now opening a
	                        // new line.
	                        --j;
	                        continue;
						}else{
							// add to the line
							newWord.p_setPosition(lastLineContainer.p_width()+newWord.p_height()*0.25f,0);// children are anchored topLeft
							lastLineContainer.p_addChild(newWord);
							lastLineContainer.p_setSize(newWord.p_right(),lastLineContainer.p_height(),false,false);
						}
					}
				}
			}
			if(!(didntGetToHugeSize)){
				// Rescales every label, so the next pass measures new widths.
				p_setFontScale2(m_fontScale*0.95f);
			}
			--doIt;
			if((didntGetToHugeSize) || !(doIt!=0))break;
		}
		// Reached only when all passes failed. The last, partial layout stays.
		if(!(doIt!=0))bb_std_lang.print("ERROR: something is wrong with word label positioning");
	}
	
	/**
	 * Every add lays out all labels again.
	 */
	public final void p_addWord(String wordUpper){
		c_WordLabel newLabel=new c_WordLabel().m_WordLabel_new(wordUpper,m_fontScale);
		newLabel.p_setAnchorPoint(0,0);
		m_wordLabels.p_Add11(newLabel);
		
		p_arrangeLabels();
	}
	
	public final void p_initWith(c_PuzzleData puzzleData) {
		c_IEnumerator3 t_=puzzleData.m_wordList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_WordData t_word=t_.p_NextObject();
			// Only solved words are listed.
			if(t_word.m_isSolved){
				p_addWord(t_word.m_word);
			}
		}
	}
	
	public final void p_clear() {
		m_lineContainer.p_removeAllChildren();
		m_wordLabels.p_Clear();
		// Restores the default scale so later words don't keep a shrunken size.
		p_setFontScale2(m_DEFAULT_FONT_SCALE);
	}
}
