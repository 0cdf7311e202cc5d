/*
 * Checks the grid rules underneath play: swipe selection, how found words collapse, where hints
 * go, that shuffles leave every word findable, what a save reads back, padding, and dictionary
 * lookups. It reuses PlayPuzzleTest's helpers. hold, move and release drive the mouse one frame at
 * a time, so the selection can be checked mid-drag. takeOff solves words directly in the data. It
 * checks that each word is a straight line and lets the letters above drop, so a layout can be
 * played to the end without rendering.
 */
package com.valnomex.tower;

import static com.valnomex.tower.PlayPuzzleTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules that playing a puzzle rests on: selection, collapse, shuffle, hints, saving, padding
 * and the dictionary.
 */
class PuzzleRulesTest{
	@TempDir
	Path m_dir;

	// Presses on a cell and moves to another, a frame each, without releasing.
	static void hold(Play t_play,c_GridArea t_grid,int t_row,int t_col,int t_toRow,int t_toCol){
		float[] t_p=at(t_grid,new int[]{t_row,t_col});
		t_play.m_game.MouseDown(t_p[0],t_p[1]);
		t_play.frames(1);
		move(t_play,t_grid,t_toRow,t_toCol);
	}
	static void move(Play t_play,c_GridArea t_grid,int t_row,int t_col){
		float[] t_p=at(t_grid,new int[]{t_row,t_col});
		t_play.m_game.MouseMove(t_p[0],t_p[1]);
		t_play.frames(1);
	}
	static void release(Play t_play){
		// The release point is not used for selection; 90 frames let the collapse finish.
		t_play.m_game.MouseUp(0,0);
		t_play.frames(90);
	}
	// Takes t_count words off in hint order, each a straight line of its own letters, and lets the
	// letters above fall.
	static void takeOff(c_PuzzleData t_data,int t_count){
		for(int t_k=0;t_k<t_count;t_k=t_k+1){
			for(int t_c=0;t_c<t_data.p_cols();t_c=t_c+1){
				for(int t_r=1;t_r<t_data.p_rows();t_r=t_r+1){
					// Before each word, no column may hold a letter above an empty cell.
					assertFalse(t_data.m_grid[t_r-1][t_c]!=null && t_data.m_grid[t_r][t_c]==null,"gap in column "+t_c);
				}
			}
			c_WordData t_word=next(t_data);
			int[] t_first=cell(t_data,t_word,0);
			int[] t_step=null;
			for(int t_i=1;t_i<t_word.m_word.length();t_i=t_i+1){
				int[] t_cell=cell(t_data,t_word,t_i);
				// Letter 1 sets a one-cell step along a row or column, and letter i must sit i
				// steps from the first. For example, from (2,0) with step (0,1), letter 3 is at
				// (2,3).
				int[] t_d={t_cell[0]-t_first[0],t_cell[1]-t_first[1]};
				if(t_i==1){
					t_step=t_d;
				}
				assertTrue(Math.abs(t_step[0])+Math.abs(t_step[1])==1 && t_d[0]==t_step[0]*t_i && t_d[1]==t_step[1]*t_i,t_word.m_word);
			}
			for(int t_i=0;t_i<t_word.m_word.length();t_i=t_i+1){
				int[] t_cell=cell(t_data,t_word,t_i);
				t_data.m_grid[t_cell[0]][t_cell[1]]=null;
			}
			for(int t_c=0;t_c<t_data.p_cols();t_c=t_c+1){
				// Compacts each column from the bottom, with t_to as the next free row. For
				// example, column [A, empty, B] becomes [empty, A, B].
				int t_to=t_data.p_rows()-1;
				for(int t_r=t_data.p_rows()-1;t_r>=0;t_r=t_r-1){
					c_LetterData t_l=t_data.m_grid[t_r][t_c];
					t_data.m_grid[t_r][t_c]=null;
					if(t_l!=null){
						t_data.m_grid[t_to][t_c]=t_l;
						t_to=t_to-1;
					}
				}
			}
			// Marks the word solved, so next moves on to the following word.
			t_data.p_markAsSolved(t_word);
		}
	}
	static c_PuzzleData load(int t_level,int t_index){
		// The level and index pick a config, and the puzzle file is named by its id.
		c_PuzzleConfig t_cfg=bb_.g_puzzleManager.p_getLevelConfig(t_level).p_Get2(t_index);
		return new c_PuzzleData().m_PuzzleData_new(t_cfg,"puzzles/"+t_cfg.m_id+".txt");
	}
	// Word and letter index of every cell.
	static String cells(c_LetterData[][] t_grid){
		StringBuilder t_s=new StringBuilder();
		for(c_LetterData[] t_row:t_grid){
			for(c_LetterData t_l:t_row){
				// Two digits per cell, word index then letter index, the same format that section
				// writes.
				t_s.append(t_l==null ? ".." : ""+t_l.m_wordIndex+t_l.m_letterIndex);
			}
			t_s.append("/");
		}
		return t_s.toString();
	}

	@Test
	void selectionAndCollapse(){
		// R.ED / BLUE / PINK / GREY
		String t_layout="00..0102/10111213/20212223/30313233";
		Play t_play=started(m_dir,t_layout,t_layout,"0123",true);
		c_PuzzleScene t_scene=open(t_play,0);
		c_GridArea t_grid=t_scene.m_grid;
		// A line across the empty cell keeps only R.
		hold(t_play,t_grid,0,0,0,3);
		assertEquals("R",t_grid.p_getHighlightedString(),"a line over an empty cell");
		move(t_play,t_grid,0,1);
		assertEquals("R",t_grid.p_getHighlightedString(),"an empty cell");
		release(t_play);
		hold(t_play,t_grid,1,0,1,3);
		assertEquals("BLUE",t_grid.p_getHighlightedString());
		// A diagonal move leaves the selection as it was.
		move(t_play,t_grid,2,1);
		assertEquals("BLUE",t_grid.p_getHighlightedString(),"diagonal");
		// Moving down column 0 from B rebuilds the selection vertically: B, P, G.
		move(t_play,t_grid,3,0);
		assertEquals("BPG",t_grid.p_getHighlightedString());
		assertEquals(3,count(t_grid,false));
		// Back along row 1 the selection is BLUE again, four tiles, and releasing finds it.
		move(t_play,t_grid,1,3);
		assertEquals(4,count(t_grid,false));
		release(t_play);
		assertEquals(1,t_scene.m_wordArea.m_wordLabels.p_Size());
		// R.ED fell one row into BLUE's place, in the tiles and the data alike.
		assertEquals("..../R.ED/PINK/GREY/",letters(t_grid.m_tiles));
		assertEquals("..../R.ED/PINK/GREY/",letters(t_grid.m_puzzleData.m_grid));
		assertEquals(t_grid.p_row2y(1),t_grid.m_tiles[1][0].p_y(),0.01f);
		// back on the start tile the selection is that tile alone
		hold(t_play,t_grid,2,0,2,3);
		move(t_play,t_grid,2,0);
		assertEquals("P",t_grid.p_getHighlightedString());
		assertEquals(1,count(t_grid,false));
		release(t_play);
		assertEquals(1,t_scene.m_wordArea.m_wordLabels.p_Size());
		assertEquals("..../R.ED/PINK/GREY/",letters(t_grid.m_tiles));
	}

	@Test
	void hintGoesAlongTheHintedWord(){
		// GREY (hinted first) lies whole in the bottom row only with BLUE's E; BLUE then lies
		// whole only with GREY's E. PINK is left out.
		Play t_play=started(m_dir,"000102../10111213/20212223/30313233","......../000102../10111232/30311333","0123",true);
		c_PuzzleScene t_scene=open(t_play,0);
		c_GridArea t_grid=t_scene.m_grid;
		c_PuzzleData t_data=t_grid.m_puzzleData;
		c_PointInt t_pos=new c_PointInt().m_PointInt_new();
		// Four taps reveal GREY at 20 coins each, 100 - 80 = 20. The fifth costs nothing.
		for(int t_i=0;t_i<5;t_i=t_i+1){
			t_play.tap(t_scene.m_helpButton);
		}
		assertEquals("GREY",letters(new c_GridTile[][]{t_grid.m_tiles[3]}).replace("/",""));
		for(int t_c=0;t_c<4;t_c=t_c+1){
			assertTrue(t_grid.m_tiles[3][t_c].m_isHint);
		}
		assertEquals(4,count(t_grid,true));
		assertEquals(4,t_data.m_wordList.p_Get2(3).m_revealedLetterCount);
		assertEquals(0,t_data.m_wordList.p_Get2(1).m_revealedLetterCount);
		// A return of 2 means the hinted word is fully revealed; 1 means a position was filled.
		assertEquals(2,t_data.p_fillNextHintLetterPos(t_pos),"fully revealed");
		assertEquals(20,bb_.g_currencyManager.p_getBalance(0),"a fully revealed word costs nothing more");
		hold(t_play,t_grid,3,0,3,3);
		release(t_play);
		assertEquals("..../..../RED./BLUE/",letters(t_grid.m_tiles));
		assertEquals(0,count(t_grid,true));
		// The next hint goes to BLUE, word 1, at x column 0 and y row 3.
		assertEquals(1,t_data.p_fillNextHintLetterPos(t_pos));
		assertEquals(1,t_data.m_hintWordIndex);
		assertEquals(0,t_pos.m_x);
		assertEquals(3,t_pos.m_y);
		// One more revealed letter moves the hint position to column 1.
		t_data.p_increaseRevealCount(1);
		assertEquals(1,t_data.p_fillNextHintLetterPos(t_pos));
		assertEquals(1,t_pos.m_x);
		// With reveals reset and BLUE solved, the hint goes to RED at row 2, column 0.
		t_data.p_resetAllRevealedLetters();
		t_data.p_markAsSolved(t_data.m_wordList.p_Get2(1));
		t_data.p_fillNextHintLetterPos(t_pos);
		assertEquals(0,t_data.m_hintWordIndex);
		assertEquals(0,t_pos.m_x);
		assertEquals(2,t_pos.m_y);
	}

	@Test
	void shuffleLeavesEveryWordFindableInHintOrder(){
		Play t_play=Play.fresh(m_dir,"en");
		t_play.tap(t_play.all(c_RoundedButton.class).get(0));
		// the window shape sets the columns: 9, or 12 when wider than 0.7 of its height
		int[][] t_sizes={{540,960,9},{768,1024,12}};
		for(int[] t_size:t_sizes){
			t_play.restart(t_size[0],t_size[1]);
			for(int t_level=0;t_level<2;t_level=t_level+1){
				for(int t_index=0;t_index<4;t_index=t_index+1){
					c_PuzzleData t_data=load(t_level,t_index);
					// maxCols follows the window shape set by the restart.
					assertEquals(t_size[2],t_data.m_maxCols);
					for(int t_seed=1;t_seed<=20;t_seed=t_seed+1){
						// Fixed seeds make each of the twenty layouts repeatable.
						bb_random.g_Seed=t_seed;
						// Clears the words solved in the previous seed's run before shuffling
						// again.
						t_data.p_clearSolvedStatus();
						t_data.p_shuffle();
						assertTrue(t_data.p_cols()<=t_data.m_maxCols);
						takeOff(t_data,2);
						// a shuffle after two words are found, padded back to the old size as
						// the grid area does
						int t_rows=t_data.p_rows();
						int t_cols=t_data.p_cols();
						t_data.p_shuffle();
						// Pads only when the new grid fits inside the old one, matching the grid
						// area.
						if(t_data.p_rows()<=t_rows && t_data.p_cols()<=t_cols){
							t_data.p_padGridTo(t_rows,t_cols);
						}
						takeOff(t_data,t_data.m_wordList.p_Size()-2);
						assertTrue(t_data.p_isSolved());
						t_data.m_status=1;
					}
				}
			}
		}
	}

	@Test
	void savedPuzzleReadsBack(){
		Play t_play=Play.fresh(m_dir,"en");
		t_play.tap(t_play.all(c_RoundedButton.class).get(0));
		c_PuzzleData t_data=load(0,0);
		t_data.m_status=1;
		t_data.p_shuffle();
		// The first layout, to compare with after p_restart.
		String t_first=cells(t_data.m_grid);
		t_data.p_saveState(false,true);
		takeOff(t_data,1);
		c_WordData t_next=next(t_data);
		t_data.p_increaseRevealCount(t_next.m_id);
		t_data.p_increaseRevealCount(t_next.m_id);
		t_data.m_isClueRevealed=true;
		t_data.p_saveState(true,false);
		t_play.restart();
		c_PuzzleData t_read=load(0,0);
		// Reading back gives the same cells, the same solved flags, and two revealed letters only
		// on the next word.
		assertEquals(cells(t_data.m_grid),cells(t_read.m_grid));
		for(int t_i=0;t_i<4;t_i=t_i+1){
			c_WordData t_word=t_read.m_wordList.p_Get2(t_i);
			assertEquals(t_data.m_wordList.p_Get2(t_i).m_isSolved,t_word.m_isSolved);
			assertEquals(t_i==t_next.m_id ? 2 : 0,t_word.m_revealedLetterCount);
		}
		// One of the four words was taken off, and the read solve order holds three entries.
		assertEquals(3,t_read.m_solveOrder.p_Size());
		assertEquals(t_next.m_id,next(t_read).m_id);
		assertTrue(t_read.m_isClueRevealed);
		// a restart goes back to the first layout
		t_read.p_restart();
		// p_restart brings back the first layout, clears the solved words and the revealed
		// letters.
		assertEquals(t_first,cells(t_read.m_grid));
		assertEquals(0,t_read.p_getSolvedCount2());
		assertEquals(0,t_read.m_wordList.p_Get2(t_next.m_id).m_revealedLetterCount);
	}

	@Test
	void padGridKeepsEveryRow(){
		c_PuzzleData t_data=new c_PuzzleData().m_PuzzleData_new3();
		t_data.m_grid=new c_LetterData[1][3];
		for(int t_c=0;t_c<3;t_c=t_c+1){
			t_data.m_grid[0][t_c]=new c_LetterData().m_LetterData_new(0,t_c,"ABC".substring(t_c,t_c+1));
		}
		// Padding 1×3 to 5×6 keeps the row at the bottom. The three spare columns split two on the
		// left and one on the right.
		t_data.p_padGridTo(5,6);
		assertEquals("....../....../....../....../..ABC./",letters(t_data.m_grid));
		for(c_LetterData[] t_row:t_data.m_grid){
			assertEquals(6,t_row.length);
		}
	}

	@Test
	void dictionaryAnswers(){
		Play t_play=Play.fresh(m_dir,"en");
		t_play.tap(t_play.all(c_RoundedButton.class).get(0));
		assertTrue(c_DictionaryManager.m_hasDictionary());
		assertTrue(c_DictionaryManager.m_isValidWord("KEY"));
		assertTrue(c_DictionaryManager.m_isValidWord("MONKEY"));
		assertTrue(c_DictionaryManager.m_isValidWord("ZERO"));
		// Only whole listed words count: KE and KEYS are rejected even though KEY is accepted.
		assertFalse(c_DictionaryManager.m_isValidWord("KE"));
		assertFalse(c_DictionaryManager.m_isValidWord("KEYS"));
		assertFalse(c_DictionaryManager.m_isValidWord("QZX"));
		// Language 1 has no dictionary here, so any word is rejected.
		c_ProgressManager.m_setLanguage(1);
		assertFalse(c_DictionaryManager.m_hasDictionary());
		assertFalse(c_DictionaryManager.m_isValidWord("ROT"));
	}
}
