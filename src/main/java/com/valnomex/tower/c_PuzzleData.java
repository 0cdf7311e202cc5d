/*
 * Holds one word-stacking puzzle: its word list, the clue, a grid of letter tiles, and the order
 * in which words were placed. p_init5 decodes the puzzle file, picks the clue and word line for
 * the current UI language, and restores saved progress through p_loadStateFromJSON. p_shuffle
 * builds a fresh grid by dropping words into column stacks, and p_getHintLetterPos and
 * p_fillNextHintLetterPos use that grid to find the next letter to reveal. p_saveState writes the
 * grid back through p_sectionToJSON into an "o" (original layout) and a "c" (current) section,
 * which p_loadStateFromJSON and p_restart read back.
 */
package com.valnomex.tower;

class c_PuzzleData{

	c_PuzzleConfig m_puzzleConfig=null;
	
	int m_maxRows=0;
	int m_maxCols=0;
	/**
	 * Compared against 2, which p_isSolved sets once every word is solved, and against 1, the only
	 * other value for which p_saveState writes progress.
	 */
	int m_status=0;
	/**
	 * Words in file order; each word's m_id equals its index here, so grid cells, saved "w<i>"
	 * keys and m_solveOrder all refer to words by this index.
	 */
	c_ArrayList10 m_wordList=(new c_ArrayList10()).m_ArrayList_new();
	/**
	 * Indexed [row][col] with row 0 at the top; letters stack upward from the bottom row, so
	 * filled cells in a column form one run ending at the last row.
	 */
	c_LetterData[][] m_grid=new c_LetterData[0][];
	/**
	 * Word ids in the order p_shuffle placed them; p_markAsSolved removes ids, and hints are taken
	 * from the end of this list.
	 */
	c_IntArrayList m_solveOrder=null;
	boolean m_isClueRevealed=false;
	String m_clue="";
	/**
	 * Set by p_fillNextHintLetterPos to the word whose letter it last returned.
	 */
	int m_hintWordIndex=0;
	
	/**
	 * Only unsolved words match, so a solved word with the same text is not found.
	 */
	public final c_WordData p_getWordData(String word){
		c_IEnumerator3 tt=m_wordList.p_ObjectEnumerator();
		
		while(tt.p_HasNext()){
			c_WordData wData=tt.p_NextObject();
			
			if(wData.m_isSolved==false && (wData.m_word.compareTo(word)==0)){
				return wData;
			}
			
		}
		return null;
	}
	
	public final int p_rows(){
		return bb_std_lang.length(m_grid);
	}
	
	public final int p_cols(){
		// Every row has the same width, so the width of row 0 stands for the whole grid; an empty
		// grid gives 0.
		return bb_std_lang.length(m_grid)!=0 ? bb_std_lang.length(m_grid[0]) : 0;
	}
	
	
	/**
	 * Reads section "o" when asOriginal is true, otherwise "c". The word list must already be
	 * loaded, because cell and word entries are checked against its size.
	 */
	public final void p_loadStateFromJSON(c_JSONObject data, boolean asOriginal){
		c_JSONObject obj=null;
		String sectionName=null;
		
		if(asOriginal==true){
			sectionName="o";
		}else{
			sectionName="c";
		}
		
		if(data.m_values.p_Contains(sectionName)==true){
			obj=bb_std_lang.as(c_JSONObject.class, data.p_GetItem(sectionName));
		}else{
			obj=(new c_JSONObject()).m_JSONObject_new();
		}
		int tmpGh=obj.p_GetItem3("gh", 0);
		int tmpGw=obj.p_GetItem3("gw", 0);
		if(tmpGh>0 && tmpGw>0){
			// The grid is replaced only when both stored dimensions are positive.
			m_grid=c_ArrayUtil3.m_createArray(tmpGh, tmpGw);
			
			//Rebuild solving order
			m_solveOrder=(new c_IntArrayList()).m_IntArrayList_new();
			// "so" is the comma-separated id list written by p_sectionToJSON, e.g. "2,0,1".
			String[] tmpIndexList=bb_std_lang.split(obj.p_GetItem2("so", ""), ",");
			for(int w=0;w<bb_std_lang.length(tmpIndexList);w=w+1){
				m_solveOrder.p_Add9(new c_IntObject().m_IntObject_new(Integer.parseInt(tmpIndexList[w].trim())));
			}
			
			if(asOriginal==false){
				m_isClueRevealed=(obj.p_GetItem3("tr", 0)==1);
			}
			
			for(int row=0;row<p_rows();row=row+1){
				for(int col=0;col<p_cols();col=col+1){
					
					String tmpKey="c"+String.valueOf(row)+"_"+String.valueOf(col);
					if(obj.m_values.p_Contains(tmpKey)==true){
						c_JSONObject jsonItem=bb_std_lang.as(c_JSONObject.class, obj.p_GetItem(tmpKey));
						int wIndex=jsonItem.p_GetItem3("w", -1);
						// A cell whose word index or letter index is out of range stays null; the
						// letter text itself is taken from the word, not from the save.
						if(wIndex>=0 && wIndex<m_wordList.p_Size()){
							c_WordData wordData=m_wordList.p_Get2(wIndex);
							int lIndex=jsonItem.p_GetItem3("l", -1);
							if(lIndex>=0 && lIndex<wordData.m_word.length()){
								String letter=bb_std_lang.slice(wordData.m_word, lIndex, lIndex+1);
								m_grid[row][col]=(new c_LetterData()).m_LetterData_new(wIndex, lIndex, letter);
							}
						}
					}
				}
			}
			
			for(int wId=0;wId<m_wordList.p_Size();wId=wId+1){
				c_WordData wData=m_wordList.p_Get2(wId);
				// The original layout always starts with no letters revealed and no word solved.
				if(asOriginal==true){
					wData.m_revealedLetterCount=0;
					wData.m_isSolved=false;
				}else{
					// p_sectionToJSON writes "w<i>" only for unsolved words, so a word without an
					// entry is restored as solved; for a word with an entry only its revealed
					// count is set.
					if(obj.m_values.p_Contains("w"+(String.valueOf(wId)))==true){
						wData.m_revealedLetterCount=bb_std_lang.as(c_JSONObject.class, obj.p_GetItem("w"+String.valueOf(wId))).p_GetItem3("p", 0);
					}else{
						wData.m_isSolved=true;
					}
				}
			}
		}
	}
	
	/**
	 * Grid limits depend on screen shape: 1080x1920 gives a ratio of 0.5625 and keeps 9 columns,
	 * while 1536x2048 gives 0.75 and allows 12. Rows start at 12 and grow to fit the longest word.
	 */
	public final void p_init5(c_PuzzleConfig cfg, String path, String fileData){
		m_puzzleConfig=cfg;

		m_maxRows=12;
		m_maxCols=9;
		
		if((float)(bb_app.g_DeviceWidth())/(float)(bb_app.g_DeviceHeight())>0.7f){
			m_maxCols=12;
		}
		
		// The file text is Base64-decoded, XOR-decoded with the currency manager's SKU prefix as
		// key, then UTF-8-decoded into a string.
		String tmpData=bb_std_lang.fromChars(c_UTF8.m_decode(c_XORCipher.m_decode2(c_Base64.m_decode(fileData), bb_.g_currencyManager.p_SKUPrefix())));
		m_status=c_ProgressManager.m_getPuzzleStatus(cfg.m_id);
		
		String[] tmpParts=bb_std_lang.split(tmpData, "\n");
		boolean uiLanguageFound=false;
		for(int i=0;i<bb_std_lang.length(tmpParts);i=i+1){
			String cur=tmpParts[i].trim();
			
			
			if(cur.length()==0){
				continue;
			}
			// Once a language header has matched, the next non-empty line is read as the word
			// list, and the method returns after that one line.
			if(uiLanguageFound==true){
			
				//We found the UI language, we are loading words now
				if(cur.indexOf("]")!=-1){
					//No words for this language, puzzle is ignored
					bb_std_lang.print("ERROR in "+path+": no words for this language");
					return;
				}
				String[] wordParts=bb_std_lang.split(cur, ",");
				int id=0;
				int longestWordLength=0;
				int wordPartIndex=0;
				while(wordPartIndex<bb_std_lang.length(wordParts)){
					String tmpWord=wordParts[wordPartIndex];
					wordPartIndex=wordPartIndex+1;
					String word=tmpWord.trim().toUpperCase();

					if(word.length()==0){
						continue;
					}
					
					// A duplicate is only reported; it is still added with its own id.
					if(this.p_getWordData(word)!=null){
						bb_std_lang.print("==>> ERROR: duplicate word "+word);
					}

					
					if(word.length()>longestWordLength){
						longestWordLength=word.length();
					}
					c_WordData wordData=(new c_WordData()).m_WordData_new(id, cfg.m_id, word);
					m_wordList.p_Add8(wordData);
					id=id+1;
				}
				
				//The puzzle has enough rows for the longest word
				m_maxRows=bb_math.g_Max(m_maxRows, longestWordLength);
				
				//Try to load puzzle state
				c_JSONObject puzzleData=c_ProgressManager.m_getPuzzleProgressData(cfg.m_id);
				// Saved progress is loaded only after the word list exists, since
				// p_loadStateFromJSON checks indexes against it.
				if(puzzleData!=null){
					//Puzzle has saved progress, try to load state
					p_loadStateFromJSON(puzzleData, false);
				}
				
				return;
			}else{
				//We are waiting for the configured UI language
				int pos=cur.indexOf("]", 0);
				if(pos>=0){
					// For a line "[e] Some clue", pos is 2, so lang is "e" and the clue is "Some
					// clue".
					String lang=bb_std_lang.slice(cur, pos-1, pos).toLowerCase();
					if(lang.compareTo(bb_director.g_uiLanguageCode(true))==0){
						uiLanguageFound=true;
						m_clue=bb_std_lang.slice(cur, pos+1).trim();
					}
				}
			}
		}
	}
	
	/**
	 * Loads the puzzle file from path before parsing it; m_PuzzleData_new2 parses data the caller
	 * already holds, and m_PuzzleData_new3 leaves every field at its default.
	 */
	public final c_PuzzleData m_PuzzleData_new(c_PuzzleConfig cfg, String path){
		String fileData=bb_app.g_LoadString(path);
		p_init5(cfg, path, fileData);
		return this;
	}
	
	public final c_PuzzleData m_PuzzleData_new2(c_PuzzleConfig cfg, String path, String fileData){
		p_init5(cfg, path, fileData);
		return this;
	}
	
	public final c_PuzzleData m_PuzzleData_new3(){
		return this;
	}

	/**
	 * Has side effects: once all words are solved, m_status is set to 2 and later calls return
	 * true without scanning. An empty word list also counts as solved.
	 */
	public final boolean p_isSolved(){
		if(m_status!=2){
		
			for(int wIndex=0; wIndex<m_wordList.p_Size();wIndex=wIndex+1){
				c_WordData word=m_wordList.p_Get2(wIndex);
				if(word.m_isSolved==false){
					return false;
				}
			}
			//All words are solved, we mark the puzzle as such
			m_status=2;
		}
		return true;
	}
	
	/**
	 * Produces the layout that p_loadStateFromJSON reads: gw, gh, "so", one "c<row>_<col>" entry
	 * per filled cell, and, for the current section only, per-word revealed counts and the clue
	 * flag.
	 */
	public final c_JSONObject p_sectionToJSON(boolean asOriginal){
		c_WordData word=null;
		c_JSONObject json=(new c_JSONObject()).m_JSONObject_new();
		json.p_AddPrim2("gw", p_cols());
		json.p_AddPrim2("gh", p_rows());
		//Add solve order IDs
		String tmpIndexList="";
		for(int i=0;i<m_solveOrder.p_Size();i=i+1){
			if(tmpIndexList.length()>0){
				tmpIndexList=tmpIndexList+",";
			}
			tmpIndexList=tmpIndexList+m_solveOrder.p_Get2(i).p_ToString();
		}
		json.p_AddPrim4("so", tmpIndexList);
		
		for(int row=0;row<p_rows();row=row+1){
			for(int col=0;col<p_cols();col=col+1){
				if(m_grid[row][col]!=null){
					c_JSONObject tmpCellData=(new c_JSONObject()).m_JSONObject_new();
					tmpCellData.p_AddPrim2("w", m_grid[row][col].m_wordIndex);
					tmpCellData.p_AddPrim2("l", m_grid[row][col].m_letterIndex);
					json.p_AddItem("c"+String.valueOf(row)+"_"+String.valueOf(col), tmpCellData);
				}
			}
		}
		
		if(asOriginal==false){
			//We also add the words revealed letters counts if we aren't saving the "original" section
			for(int i=0;i<m_wordList.p_Size(); i=i+1){
				word=m_wordList.p_Get2(i);
				if(word.m_isSolved==false){
					//Solved words are left out, only unsolved ones keep their revealed letter count
					c_JSONObject values=(new c_JSONObject()).m_JSONObject_new();
					values.p_AddPrim2("p", word.m_revealedLetterCount);
					json.p_AddItem("w"+String.valueOf(i), values);
				}
			}
			// "tr" is written only when the clue is revealed; on load, a missing key reads as 0,
			// meaning not revealed.
			if(m_isClueRevealed==true){
				json.p_AddPrim2("tr", 1);
			}
		}
		
		return json;
	}
	
	/**
	 * p_isSolved runs first and may switch m_status to 2, so a finished puzzle is recorded as
	 * solved instead of saving its grid.
	 */
	public final void p_saveState(boolean withCommit, boolean overrideOriginal){
		c_JSONObject puzzleData=null;
		
		if(p_isSolved()==true){
			//Save state as solved
			c_ProgressManager.m_markPuzzleAsSolved(m_puzzleConfig.m_id);
		}else if(m_status==1){
			//If not solved, we save progress
			c_ProgressManager.m_unlockPuzzle(m_puzzleConfig.m_id);
			
			if(p_rows()>0){
				puzzleData=c_ProgressManager.m_getPuzzleProgressData(m_puzzleConfig.m_id);
				// A new record gets both sections from the same grid; after that, "o" is kept
				// unless overrideOriginal asks for it to be rewritten, so p_restart can return to
				// the layout first saved.
				if(puzzleData==null){
					puzzleData=(new c_JSONObject()).m_JSONObject_new();
					puzzleData.p_AddItem("o", p_sectionToJSON(true));
					
					puzzleData.p_AddItem("c", p_sectionToJSON(false));
					
				}else{
					if(overrideOriginal==true){
						puzzleData.p_AddItem("o", p_sectionToJSON(true));
					}

					puzzleData.p_AddItem("c", p_sectionToJSON(false));
				}
				c_ProgressManager.m_setPuzzleProgressData(m_puzzleConfig.m_id, puzzleData);
			}
		}
		
		// Without a commit the record changes only in memory until c_ProgressManager.m_saveData
		// runs.
		if(withCommit==true){
			c_ProgressManager.m_saveData();
		}
	}
	
	public final void p_clearSolvedStatus(){
		if(m_status==2){
			m_status=1;
		}
		for(int i=0; i<m_wordList.p_Size(); i=i+1){
			m_wordList.p_Get2(i).p_clearSolvedStatus();
		}
	}
	
	/**
	 * Counts filled cells in a column from top to bottom. Because letters stack from the bottom,
	 * the count is also the column's height: a count of 3 in a 5-row grid means rows 2 to 4 are
	 * filled.
	 */
	public final int p_getLetterCountInCol(int col){
		int res=0;
		for(int row=0;row<bb_std_lang.length(m_grid);row=row+1){
			// A column beyond the grid width counts as 0.
			if(col>=bb_std_lang.length(m_grid[row])){
				bb_std_lang.print("ERROR: counting outside grid width");
				return 0;
			}else if(m_grid[row][col]==null){
				if(res>0){
					bb_std_lang.print("ERROR: gaps in col "+String.valueOf(col));
				}
			}else{
				res=res+1;
			}
		}
		return res;
	}
	
	/**
	 * Builds a wider grid and copies cells in; with leftSide, every old cell moves n columns
	 * right. The grid needs at least one row, since the width comes from row 0.
	 */
	public final void p_addColumnsToGrid(int n, boolean leftSide){
		c_LetterData[][] newGrid=c_ArrayUtil3.m_createArray(bb_std_lang.length(m_grid), bb_std_lang.length(m_grid[0])+n);
		
		int offset=0;
		if(leftSide==true){
			offset=n;
		}
		
		for(int row=0;row<bb_std_lang.length(m_grid);row=row+1){
			for(int col=0;col<bb_std_lang.length(m_grid[row]);col=col+1){
				newGrid[row][col+offset]=m_grid[row][col];
			}
		}
		m_grid=newGrid;
	}
	
	/**
	 * With topSide, the old rows move n rows down, so the new empty rows are at the top and the
	 * bottom rows stay the bottom rows.
	 */
	public final void p_addRowsToGrid(int n, boolean topSide){
		c_LetterData[][] newGrid=c_ArrayUtil3.m_createArray(bb_std_lang.length(m_grid)+n, bb_std_lang.length(m_grid[0]));
		int offset=0;
		if(topSide==true){
			offset=n;
		}
		
		for(int row=0;row<bb_std_lang.length(m_grid);row=row+1){
			for(int col=0;col<bb_std_lang.length(m_grid[row]);col=col+1){
				newGrid[row+offset][col]=m_grid[row][col];
			}
		}
		m_grid=newGrid;
	}
	
	/**
	 * Frees the cell at pos by moving it and every cell above it up one row in that column.
	 * Example: letters at rows 2 and 3 of a 4-row grid with pos.m_y=3 end up at rows 1 and 2, with
	 * row 3 empty.
	 */
	public final void p_pushLettersUp(c_PointInt pos){
		//First we check if there's enough space above
		if(m_grid[0][pos.m_x]!=null){
			//We need to add an extra row
			this.p_addRowsToGrid(1, true);
			
			// Adding a row on top shifts every row down by one, so the caller's pos is moved to
			// keep pointing at the same cell.
			pos.m_y=pos.m_y+1;
		}
		//Now we push letters up
		for(int i=0; i<pos.m_y;i=i+1){
			m_grid[i][pos.m_x]=m_grid[i+1][pos.m_x];
		}
		m_grid[pos.m_y][pos.m_x]=null;
	}
	
	/**
	 * Rebuilds the grid from scratch, placing unsolved words in random order and alternating
	 * direction. A vertical word is dropped into a column stack, while a horizontal word goes into
	 * rows where every column it covers is filled at least that high.
	 */
	public final void p_shuffle(){
		boolean vertical=false;
		boolean firstWord=true;
		boolean addLeft=false;
		c_PointInt pos=null;
		c_LetterData letter=null;
		int xStep=0;
		m_solveOrder=(new c_IntArrayList()).m_IntArrayList_new();
		int i=0;
		
		c_ArrayList10 wordsToProcess=(new c_ArrayList10()).m_ArrayList_new();
		wordsToProcess.p_AddAll(m_wordList);
		
		// The chance of writing a word backwards grows with the level: level 0 gives 0.25, level 4
		// gives 0.45, and level 7 and above are capped at 0.6.
		float reversedChance=bb_math.g_Clamp2(0.25f+m_puzzleConfig.m_levelIndex*0.05f, 0.25f, 0.6f);
		while(wordsToProcess.p_Size()>0){
			c_WordData wordInfo=wordsToProcess.p_RemoveAt((int)(bb_random.g_Rnd3(wordsToProcess.p_Size())));
			
			// Solved words are neither placed nor added to the solve order.
			if(wordInfo.m_isSolved==false){
				m_solveOrder.p_Add9(new c_IntObject().m_IntObject_new(wordInfo.m_id));
				if(firstWord==true){
					if(wordInfo.m_word.length()>m_maxCols || p_rows()>=m_maxRows){
						vertical=true;
					}else{
						vertical=false;
					}
				}else{
					// A horizontal word is chosen only right after a vertical one, and only if it
					// fits in m_maxCols and the grid is still below m_maxRows; otherwise the word
					// goes vertical, so two horizontal words never follow each other.
					if(vertical==true && wordInfo.m_word.length()<=m_maxCols && p_rows()<m_maxRows){
						vertical=false;
					}else{
						vertical=true;
					}
				}
				
				pos=null;
				if(vertical==true){
					//We are placing a vertical word
					if(firstWord==false){
						//We try to find a column with enough empty spaces for the word, from the center outwards
						c_IntArrayList colsToTry=(new c_IntArrayList()).m_IntArrayList_new();
						i=0;
						// Collects columns in outside-in pairs, so taking from the end tries the
						// centre first. With 5 columns the list is 0,4,1,3,2 and the order tried
						// is 2,3,1,4,0.
						while(true){
							int leftCol=i;
							int rightCol=this.p_cols()-1-i;
							
							if(leftCol<=rightCol){
								colsToTry.p_Add9(new c_IntObject().m_IntObject_new(leftCol));
								if(leftCol<rightCol){
									colsToTry.p_AddInt(rightCol);
								}
							}
							
							if(leftCol>=rightCol){
								break;
							}
							i=i+1;
						}
						
						while(colsToTry.p_Size()>0){
							int colToTry=colsToTry.p_RemoveLast().p_ToInt();
							
							
							int spaceAvailable=this.p_getLetterCountInCol(colToTry);
							// A column is used only if its stack plus the new word stays within
							// m_maxRows; the start row is a random cell inside the existing stack,
							// and the word's letters push the cells above it upward.
							if(wordInfo.m_word.length()+spaceAvailable<=m_maxRows){
								pos=(new c_PointInt()).m_PointInt_new2(colToTry, (int)((float)(p_rows()-spaceAvailable)+bb_random.g_Rnd3(spaceAvailable)));
								break;
							}
						}
						if(pos==null){// Not enough space on any col, add a new one
							if(bb_random.g_Rnd()<0.5f){
								addLeft=true;
							}else{
								addLeft=false;
							}
							
							this.p_addColumnsToGrid(1, addLeft);
							int col;
							if(addLeft==true){
								col=0;
							}else{
								col=this.p_cols()-1;
							}
							
							pos=(new c_PointInt()).m_PointInt_new2(col, p_rows()-1);
						}
					}else{
						// The first vertical word gets a grid exactly its length tall and one
						// column wide, and is filled from the bottom cell upward.
						m_grid=c_ArrayUtil3.m_createArray(wordInfo.m_word.length(), 1);
						
						pos=(new c_PointInt()).m_PointInt_new2(0, bb_std_lang.length(m_grid)-1);
					}
				}else{
					if(firstWord==true){
						
						m_grid=c_ArrayUtil3.m_createArray(1, wordInfo.m_word.length());
						pos=(new c_PointInt()).m_PointInt_new2(0, 0);
					}else{
						if(wordInfo.m_word.length()<=this.p_cols()){
							//The word fits horizontally, try random columns and rows
							c_IntArrayList colsToTry=(new c_IntArrayList()).m_IntArrayList_new();
							i=0;
							int cols2=this.p_cols();
							// Start columns run from 0 to cols minus the word length, so the whole
							// word fits inside the grid.
							while(i<=cols2-wordInfo.m_word.length()){
								colsToTry.p_Add9(new c_IntObject().m_IntObject_new(i));
								i=i+1;
							}
							while(colsToTry.p_Size()>0){
								int colToTry=colsToTry.p_RemoveAt((int)(bb_random.g_Rnd3(colsToTry.p_Size()))).p_ToInt();
								
								c_IntArrayList rowsToTry=(new c_IntArrayList()).m_IntArrayList_new();
								// Candidate rows lie within the start column's stack, excluding
								// the bottom row. With 5 rows and 3 letters in the column, rows 2
								// and 3 are tried.
								for(i=this.p_rows()-p_getLetterCountInCol(colToTry);i<=p_rows()-2;i=i+1){
									rowsToTry.p_Add9(new c_IntObject().m_IntObject_new(i));
								}
								
								while(rowsToTry.p_Size()>0){
									int rowToTry=rowsToTry.p_RemoveAt((int)bb_random.g_Rnd3(rowsToTry.p_Size())).p_ToInt();

									//The letters under the word must fill every column it covers
									boolean isConnected=true;
									for(int col=colToTry+1;col<colToTry+wordInfo.m_word.length();col=col+1){
										int letterCount=p_getLetterCountInCol(col);
										// Each further column covered by the word must be filled
										// from the bottom up to at least rowToTry. For example,
										// rowToTry=2 in a 5-row grid needs 3 letters in each of
										// those columns.
										if(letterCount<p_rows()-rowToTry){
											isConnected=false;
											break;
										}
									}
									
									if(isConnected==true){
										pos=(new c_PointInt()).m_PointInt_new2(colToTry, rowToTry);
										break;
									}
								}
								if(pos!=null){
									break;
								}
							}
						}
						
						if(pos==null){
							//Add columns on alternating sides until the word fits, then place it on the bottom row
							addLeft=false;
							while(this.p_cols()<wordInfo.m_word.length()){
								this.p_addColumnsToGrid(1, addLeft);
								addLeft=!addLeft;
							}
							
							// The start column is random within the range where the word fits on
							// the bottom row.
							pos=(new c_PointInt()).m_PointInt_new2((int)bb_random.g_Rnd3(this.p_cols()-wordInfo.m_word.length()+1), p_rows()-1);
						}
					}
				}
				int wordChar_idx;
				int wordChar_step;
				if(bb_random.g_Rnd()<=reversedChance){
					//Place the word in reverse order
					wordChar_idx=wordInfo.m_word.length()-1;
					wordChar_step=-1;
				}else{
					wordChar_idx=0;
					wordChar_step=1;
				}
				
				//Place the word
				if(vertical==true){
					xStep=0;
				}else{
					xStep=1;
				}
				
				// Every letter is written to pos and, if that cell is taken, pushes the stack up
				// first. For a vertical word pos never moves, so earlier letters end higher and a
				// forward word reads top to bottom.
				while(true){
					if(!(wordChar_idx>=0 && wordChar_idx<wordInfo.m_word.length())){
						break;
					}
					
					letter=(new c_LetterData()).m_LetterData_new(wordInfo.m_id, wordChar_idx, bb_std_lang.slice(wordInfo.m_word, wordChar_idx, wordChar_idx+1));
					if(m_grid[pos.m_y][pos.m_x]!=null){
						this.p_pushLettersUp(pos);
					}
					m_grid[pos.m_y][pos.m_x]=letter;
					wordChar_idx=wordChar_idx+1*wordChar_step;
					pos.m_x=pos.m_x+xStep;
				}
				
				firstWord=false;
			}
		}
	}
	
	/**
	 * Returns the cell as (col, row) for the letter at index m_revealedLetterCount, so callers
	 * must ensure that index is below the word length.
	 */
	public final c_PointInt p_getHintLetterPos(c_WordData wordData){
		int i=0;
		c_PointInt diff=null;
		c_PointInt prevDiff=null;
		c_LetterData letter=null;
		c_PointInt[] positions=new c_PointInt[wordData.m_word.length()];
		
		// Collects each tile of this word by its letter index; an index with no tile stays null.
		for(int row=0;row<p_rows();row=row+1){
			for(int col=0;col<p_cols();col=col+1){
			
				letter=m_grid[row][col];
				if(letter!=null){
				
					if(letter.m_wordIndex==wordData.m_id){
						//Store the letter's position
						positions[letter.m_letterIndex]=(new c_PointInt()).m_PointInt_new2(col, row);
					}
				}
			}
		}
		
		//Check if the word is placed in a straight line
		prevDiff=(new c_PointInt()).m_PointInt_new();
		diff=(new c_PointInt()).m_PointInt_new();
		boolean isWordConnected=true;
		boolean isStraightLine=true;
		// The word counts as a straight line only if every step between neighbouring letters is
		// one cell and matches the first step.
		for(i=0;i<bb_std_lang.length(positions);i=i+1){
			if(positions[i]==null){
				isWordConnected=false;
				break;
			}
			if(i>0){
				diff.m_x=positions[i].m_x-positions[i-1].m_x;
				diff.m_y=positions[i].m_y-positions[i-1].m_y;
				if(bb_math.g_Abs(diff.m_x)+bb_math.g_Abs(diff.m_y)>1){
					//Word not placed as expected
					isStraightLine=false;
				}else{
					if(i>1){
						if(diff.m_x!=prevDiff.m_x || diff.m_y!=prevDiff.m_y){	
							isStraightLine=false;
							break;
						}
					}else{
						prevDiff.m_x=diff.m_x;
						prevDiff.m_y=diff.m_y;
					}
				}
			}
		}
		
		if(isStraightLine==false || isWordConnected==false){
			//Look for the word spelled in a straight line anywhere in the grid (row step, col step)
			c_PointInt[][] dirs=new c_PointInt[][]{
				new c_PointInt[]{(new c_PointInt()).m_PointInt_new2(0, 1)},
				new c_PointInt[]{(new c_PointInt()).m_PointInt_new2(0, -1)},
				new c_PointInt[]{(new c_PointInt()).m_PointInt_new2(1, 0)},
				new c_PointInt[]{(new c_PointInt()).m_PointInt_new2(-1, 0)}};
			
			// When the word's own tiles are scattered or missing, any run of tiles that spells the
			// word in one of the four directions is used instead.
			for(int row=0;row<p_rows();row=row+1){
				for(int col=0;col<p_cols();col=col+1){
				
					if(m_grid[row][col]!=null && m_grid[row][col].m_letter.compareTo(bb_std_lang.slice(wordData.m_word, 0, 1))==0){
						//Word starting letter found
						for(int dir=0;dir<bb_std_lang.length(dirs);dir=dir+1){
								
							boolean match=true;
							for(i=1;i<wordData.m_word.length();i=i+1){
								
								int r=row+dirs[dir][0].m_x*i;
								int c=col+dirs[dir][0].m_y*i;
								
								if(r<0 || c<0 || r>=this.p_rows() || c>=this.p_cols() || m_grid[r][c]==null || m_grid[r][c].m_letter.compareTo(bb_std_lang.slice(wordData.m_word, i, i+1))!=0){
									match=false;
									break;
								}
							}
							
							if(match==true){
								// Steps m_revealedLetterCount cells from the match's first letter
								// along the matched direction.
								int row2=row+wordData.m_revealedLetterCount*dirs[dir][0].m_x;
								int col2=col+wordData.m_revealedLetterCount*dirs[dir][0].m_y;
								return (new c_PointInt()).m_PointInt_new2(col2, row2);
							}
						}
					}
				}
			}
			
		}else{
			// Straight and complete: the next unrevealed letter's stored position is returned
			// directly.
			return positions[wordData.m_revealedLetterCount];
		}
		
		return null;
	}
	
	/**
	 * Returns 1 and fills pos when a hint cell was found, 2 when the unsolved word checked is
	 * already fully revealed, and 0 when no word gives a cell. Words whose hint cell cannot be
	 * found are passed over.
	 */
	public final int p_fillNextHintLetterPos(c_PointInt pos){
		//Words are tried in reverse solve order; stops at the first unsolved word that is fully revealed
		for(int tryN=m_solveOrder.p_Size()-1;tryN>=0;tryN=tryN+-1){
			int wIndex=m_solveOrder.p_GetInt(tryN);
			if(wIndex<0 || wIndex>=m_wordList.p_Size()){
				continue;
			}
			
			c_WordData word=m_wordList.p_Get2(wIndex);
			if(word.m_isSolved==true){
				continue;
			}
			
			if(word.m_revealedLetterCount>=word.m_word.length()){
				//This word is already fully revealed
				return 2;
				
			}else{
				c_PointInt hintPos=p_getHintLetterPos(word);
				if(hintPos!=null){
					pos.m_x=hintPos.m_x;
					pos.m_y=hintPos.m_y;
					// The letter may lie on another word's tile, so callers count the reveal for
					// the hinted word by this index.
					m_hintWordIndex=wIndex;
					return 1;
				}
			}
		}
		return 0;
	}
	
	public final void p_increaseRevealCount(int wordIndex){
		c_WordData word=m_wordList.p_Get2(wordIndex);
		if(word!=null){
			// Clamped to the word length, so extra reveals past the last letter have no effect.
			word.m_revealedLetterCount=bb_math.g_Clamp(word.m_revealedLetterCount+1, 0, word.m_word.length());
		}
	}
	
	public final void p_resetAllRevealedLetters(){
		for(int i=0;i<m_wordList.p_Size();i=i+1){
			m_wordList.p_Get2(i).m_revealedLetterCount=0;
		}
	}
	
	/**
	 * Grows the grid to at least nRows by nCols, adding rows at the top and splitting new columns,
	 * with any odd column on the left; a size already large enough on one axis leaves that axis
	 * unchanged.
	 */
	public final void p_padGridTo(int nRows, int nCols){
		int eRows=p_rows();
		int eCols=p_cols();
		if(eRows<nRows){
			m_grid=(c_LetterData[][])bb_std_lang.resize(m_grid, nRows, c_LetterData[].class);
			// Rows move bottom-first so none is overwritten before it moves; every freed top row
			// gets a fresh empty array, also those below the old row count.
			for(int row=eRows-1;row>=0;row=row+-1){
				// Example: growing from 3 to 5 rows moves old rows 0 to 2 to rows 2 to 4 and
				// leaves rows 0 and 1 empty.
				m_grid[row+nRows-eRows]=m_grid[row];
				m_grid[row]=new c_LetterData[eCols];
			}
			for(int row=eRows;row<nRows-eRows;row=row+1){
				m_grid[row]=new c_LetterData[eCols];
			}
		}
		if(eCols<nCols){
			// From 5 to 8 columns: rPad is 1 and lPad is 2, so old column 0 becomes column 2.
			int rPad=(nCols-eCols)/2;
			int lPad=nCols-eCols-rPad;
			
			for(int row=0;row<p_rows();row=row+1){
				m_grid[row]=(c_LetterData[])bb_std_lang.resize(m_grid[row], nCols, c_LetterData.class);
				// Columns move right-to-left so each cell is copied before anything lands on it;
				// the old cell is cleared, and cells moved in later fill it again.
				for(int col=eCols-1;col>=0;col=col+-1){
					m_grid[row][col+lPad]=m_grid[row][col];
					m_grid[row][col]=null;
				}
			}
		}
	}
	
	public final int p_getSolvedCount2(){
		int n=0;
		for(int i=0;i<m_wordList.p_Size();i=i+1){
			if(m_wordList.p_Get2(i).m_isSolved==true){
				n=n+1;
			}
		}
		return n;
	}
	
	public final void p_markAsSolved(c_WordData word){
		// Removing the id keeps hints from choosing the word once it is solved.
		m_solveOrder.p_RemoveInt(word.m_id);
		word.m_isSolved=true;
	}
	
	/**
	 * Goes back to the saved "o" layout with all words unsolved and nothing revealed; if there is
	 * no saved record, or it holds no grid, a new grid is shuffled instead.
	 */
	public final void p_restart(){
		c_JSONObject obj=c_ProgressManager.m_getPuzzleProgressData(m_puzzleConfig.m_id);
		if(obj!=null){
			p_loadStateFromJSON(obj, true);
			p_clearSolvedStatus();
		}
		
		if(obj==null || p_rows()==0){
			p_clearSolvedStatus();
			p_shuffle();
		}
	}
}
