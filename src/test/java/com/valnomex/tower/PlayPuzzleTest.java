/*
 * Plays puzzles end to end through Play: it opens a puzzle from whatever screen the game is on,
 * swipes words, and uses hints and shuffles. It also checks the tutorial and the restart after a
 * no-moves state. Static helpers work from the puzzle data rather than from screen layout. next
 * picks the word hints target, cell finds one of its letters, at turns a cell into a screen point,
 * and swipe drags across it. These let tests solve random layouts. section and started write a
 * hand-made progress entry for puzzle 101 and restart, which gives a fixed layout. PuzzleRulesTest
 * imports these helpers statically.
 */
package com.valnomex.tower;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Playing a puzzle, driven through the host with touches and frames.
 */
class PlayPuzzleTest{
	/**
	 * JUnit gives each test its own directory, so each test's state file starts empty.
	 */
	@TempDir
	Path m_dir;

	// Opens puzzle t_index of level 1 from the language screen (device language), the title or the
	// level list.
	static c_PuzzleScene open(Play t_play,int t_index){
		// A fresh player first sees the language screen, and its first button picks the device
		// language.
		if(t_play.scene() instanceof c_LanguageScene){
			t_play.tap(t_play.all(c_RoundedButton.class).get(0));
		}
		if(t_play.scene() instanceof c_TitleScene){
			t_play.tap(((c_TitleScene)t_play.scene()).m_playButton);
		}
		// Only the first level tile is read, so t_index picks a puzzle within level 1.
		c_LevelTile t_tile=(c_LevelTile)((c_LevelScene)t_play.scene()).m_levelList.p_getTile(0);
		t_play.tap(t_tile.m_puzzleIcons.p_Get2(t_index));
		// If the tap leaves another scene active, this cast fails the test.
		return (c_PuzzleScene)t_play.scene();
	}
	// The unsolved word that hints go to first: the last one laid out.
	static c_WordData next(c_PuzzleData t_data){
		// Walks solveOrder from its end, so the last laid-out unsolved word is returned. If every
		// word is solved, it returns null.
		for(int t_i=t_data.m_solveOrder.p_Size()-1;t_i>=0;t_i=t_i-1){
			// solveOrder holds indices into wordList.
			c_WordData t_word=t_data.m_wordList.p_Get2(t_data.m_solveOrder.p_GetInt(t_i));
			if(!t_word.m_isSolved){
				return t_word;
			}
		}
		return null;
	}
	// {row,col} of a letter of the word in the puzzle's grid.
	static int[] cell(c_PuzzleData t_data,c_WordData t_word,int t_letter){
		// Scans the whole grid and returns null once the letter has been taken off.
		for(int t_r=0;t_r<t_data.p_rows();t_r=t_r+1){
			for(int t_c=0;t_c<t_data.p_cols();t_c=t_c+1){
				c_LetterData t_l=t_data.m_grid[t_r][t_c];
				if(t_l!=null && t_l.m_wordIndex==t_word.m_id && t_l.m_letterIndex==t_letter){
					return new int[]{t_r,t_c};
				}
			}
		}
		return null;
	}
	// Screen point of a grid cell, empty or not.
	static float[] at(c_GridArea t_grid,int[] t_cell){
		// Grid coordinates are converted to the scene point that the mouse events expect.
		c_Point t_p=t_grid.p_toScene(t_grid.p_col2x(t_cell[1]),t_grid.p_row2y(t_cell[0]));
		return new float[]{t_p.m_x,t_p.m_y};
	}
	// Drags over letters t_from to t_to of the word.
	static void swipe(Play t_play,c_GridArea t_grid,c_WordData t_word,int t_from,int t_to){
		float[] t_a=at(t_grid,cell(t_grid.m_puzzleData,t_word,t_from));
		float[] t_b=at(t_grid,cell(t_grid.m_puzzleData,t_word,t_to));
		// The midpoint between the two ends is passed as well, so the drag moves through the word
		// instead of jumping.
		t_play.drag(t_a[0],t_a[1],(t_a[0]+t_b[0])*0.5f,(t_a[1]+t_b[1])*0.5f,t_b[0],t_b[1]);
		// Extra frames let the found word's removal and the letters' fall finish before the next
		// read.
		t_play.frames(40);
	}
	static c_WordData solveNext(Play t_play,c_GridArea t_grid){
		c_WordData t_word=next(t_grid.m_puzzleData);
		// Dragging from the first letter to the last is expected to find the word.
		swipe(t_play,t_grid,t_word,0,t_word.m_word.length()-1);
		assertTrue(t_word.m_isSolved,t_word.m_word);
		return t_word;
	}
	// The letters of grid tiles or grid data, row by row.
	static String letters(Object[][] t_cells){
		StringBuilder t_s=new StringBuilder();
		for(Object[] t_row:t_cells){
			for(Object t_x:t_row){
				// Accepts tile grids and data grids alike, so screen and data can be compared as
				// one string. Empty cells print '.'.
				t_s.append(t_x==null ? "." : t_x instanceof c_GridTile ? ((c_GridTile)t_x).m_letterData.m_letter : ((c_LetterData)t_x).m_letter);
			}
			t_s.append("/");
		}
		return t_s.toString();
	}
	// The layout as saved for the puzzle, read as a new puzzle load does.
	static String saved(c_PuzzleScene t_scene){
		c_PuzzleConfig t_cfg=t_scene.m_currentPuzzle.m_puzzleConfig;
		// A new PuzzleData for the same config loads the saved state, so this shows what a later
		// load would see.
		return letters(new c_PuzzleData().m_PuzzleData_new(t_cfg,"puzzles/"+t_cfg.m_id+".txt").m_grid);
	}
	static int count(c_GridArea t_grid,boolean t_hints){
		int t_n=0;
		for(c_GridTile[] t_row:t_grid.m_tiles){
			for(c_GridTile t_tile:t_row){
				// t_hints chooses which flag is counted: hint marks or the current selection
				// highlight.
				if(t_tile!=null && (t_hints ? t_tile.m_isHint : t_tile.m_isHighlighted)){
					t_n=t_n+1;
				}
			}
		}
		return t_n;
	}
	// A progress section of puzzle 101 (RED BLUE PINK GREY): rows of word and letter index pairs
	// split by '/', ".." for an empty cell; t_open lists the unsolved words.
	static String section(String t_rows,String t_open){
		String[] t_r=t_rows.split("/");
		// Rows use two characters per cell, so "000102../10111213" gives gh 2 and gw 8/2 = 4.
		StringBuilder t_s=new StringBuilder("{\"gh\":"+t_r.length+",\"gw\":"+t_r[0].length()/2+",\"so\":\"0,1,2,3\"");
		for(char t_w:t_open.toCharArray()){
			// Only open words get an entry with p 0. A word without one counts as found, like the
			// saved progress after a word is solved.
			t_s.append(",\"w"+t_w+"\":{\"p\":0}");
		}
		for(int t_i=0;t_i<t_r.length;t_i=t_i+1){
			for(int t_c=0;t_c*2<t_r[t_i].length();t_c=t_c+1){
				String t_x=t_r[t_i].substring(t_c*2,t_c*2+2);
				if(!t_x.equals("..")){
					// Cell key c<row>_<col> gets word w and letter l from the pair's digits. For
					// example, "12" at row 0, column 3 gives c0_3 with w 1 and l 2.
					t_s.append(",\"c"+t_i+"_"+t_c+"\":{\"w\":"+t_x.charAt(0)+",\"l\":"+t_x.charAt(1)+"}");
				}
			}
		}
		return t_s.append("}").toString();
	}
	// A player in English who started puzzle 101 with the first layout t_o and now has t_c.
	static Play started(Path t_dir,String t_o,String t_c,String t_open,boolean t_tutorialSeen){
		Play t_play=Play.fresh(t_dir,"en");
		t_play.tap(t_play.all(c_RoundedButton.class).get(0));
		// o is the first layout, with all four words open, and c is the current one.
		String t_json="{\"o\":"+section(t_o,"0123")+",\"c\":"+section(t_c,t_open)+"}";
		// The entry, the unlock and the tutorial flag are all set and saved, so the restart reads
		// them back as a new run.
		c_ProgressManager.m_setPuzzleProgressData("101",(c_JSONObject)c_JSONData.m_ReadJSON(t_json));
		c_ProgressManager.m_unlockPuzzle("101");
		bb_director.g_sharedPreferences.p_AddPrim("tut0",t_tutorialSeen);
		c_ProgressManager.m_saveData();
		return t_play.restart();
	}

	@Test
	void playFindsAWord(){
		Play t_play=Play.fresh(m_dir,"en");
		c_PuzzleScene t_scene=open(t_play,0);
		// A fresh player sees the instructions first, and closing them lets the grid take touches.
		t_play.tap(t_scene.m_instructionsPopup.m_okButton);
		assertEquals("LEVEL 1",t_scene.m_headerArea.m_levelLabel.m__text);
		// Puzzle 101 has four words: RED, BLUE, PINK and GREY.
		assertEquals("Solved 0 of 4",t_scene.m_headerArea.m_wordLabel.m__text);
		assertNotNull(t_play.label("Colours"),"the clue is shown");
		c_GridArea t_grid=t_scene.m_grid;
		c_WordData t_word=next(t_grid.m_puzzleData);
		int t_n=t_word.m_word.length();
		float[] t_a=at(t_grid,cell(t_grid.m_puzzleData,t_word,0));
		float[] t_b=at(t_grid,cell(t_grid.m_puzzleData,t_word,t_n-1));
		// Pressed and moved by hand, without releasing, so the selection can be checked mid-drag.
		t_play.m_game.MouseDown(t_a[0],t_a[1]);
		t_play.frames(1);
		t_play.m_game.MouseMove(t_b[0],t_b[1]);
		t_play.frames(1);
		// Jumping straight to the last letter still highlights all t_n letters in the line.
		assertEquals(t_n,count(t_grid,false));
		assertEquals(t_word.m_word,t_scene.m_themeArea.m_wordLabel.m__text);
		assertTrue(t_scene.m_themeArea.m_wordLabel.p_visible());
		// a diagonal step from the start selects nothing more
		t_play.m_game.MouseMove(t_b[0]+t_grid.m_tileSize,t_b[1]+t_grid.m_tileSize);
		t_play.frames(1);
		assertEquals(t_n,count(t_grid,false));
		t_play.m_game.MouseUp(t_b[0],t_b[1]);
		// Ninety frames let the word move into the found list and the letters above fall.
		t_play.frames(90);
		assertTrue(t_word.m_isSolved);
		assertEquals(t_word.m_word,t_scene.m_wordArea.m_wordLabels.p_Get2(0).m_lbl.m__text);
		assertTrue(t_play.label("Colours").p_visible());
		// the letters above fell: no gap below a tile, each drawn on its row
		int t_tiles=0;
		for(int t_r=0;t_r<t_grid.m_tiles.length;t_r=t_r+1){
			for(int t_c=0;t_c<t_grid.m_tiles[t_r].length;t_c=t_c+1){
				c_GridTile t_tile=t_grid.m_tiles[t_r][t_c];
				if(t_tile!=null){
					t_tiles=t_tiles+1;
					// A tile anywhere in a column means the bottom cell is filled and there is no
					// gap beneath it.
					assertNotNull(t_grid.m_tiles[t_grid.m_tiles.length-1][t_c]);
					assertTrue(t_r==t_grid.m_tiles.length-1 || t_grid.m_tiles[t_r+1][t_c]!=null);
					// Once the fall ends, each tile is drawn at its row's y.
					assertEquals(t_grid.p_row2y(t_r),t_tile.p_y(),0.01f);
				}
			}
		}
		// The puzzle starts with 3 + 4 + 4 + 4 = 15 letters, so t_n fewer remain.
		assertEquals(15-t_n,t_tiles);
		// progress is saved: a new run reads the word as found
		t_play.restart();
		c_JSONObject t_current=(c_JSONObject)c_ProgressManager.m_getPuzzleProgressData("101").p_GetItem("c");
		for(int t_i=0;t_i<4;t_i=t_i+1){
			// Only the found word has lost its entry in the current section; the other three keep
			// theirs.
			assertEquals(t_i!=t_word.m_id,t_current.m_values.p_Contains("w"+t_i));
		}
	}

	@Test
	void otherWords() throws Exception{
		Play t_play=Play.fresh(m_dir,"en");
		c_PuzzleScene t_scene=open(t_play,1);
		t_play.tap(t_scene.m_instructionsPopup.m_okButton);
		c_GridArea t_grid=t_scene.m_grid;
		// MONKEY holds KEY and RABBIT holds BIT, whole once they are next
		while(!next(t_grid.m_puzzleData).m_word.matches("MONKEY|RABBIT")){
			solveNext(t_play,t_grid);
		}
		c_WordData t_word=next(t_grid.m_puzzleData);
		String t_before=letters(t_grid.m_tiles);
		// Letters 2 to 4 give NKE or BBI, not a dictionary word, so nothing is shown.
		swipe(t_play,t_grid,t_word,2,4);
		assertFalse(t_scene.m_extraWordArea.p_visible(),"not a dictionary word");
		// Letters 3 to 5 give KEY or BIT. The message shows, while the grid and the word stay
		// unchanged.
		swipe(t_play,t_grid,t_word,3,5);
		assertTrue(t_scene.m_extraWordArea.p_visible());
		assertEquals(t_word.m_word.substring(3)+" is not in this puzzle",t_scene.m_extraWordArea.m_lbl.m__text);
		assertEquals(t_before,letters(t_grid.m_tiles));
		assertFalse(t_word.m_isSolved);

		// The German player uses a subdirectory so its state file is separate.
		Files.createDirectories(m_dir.resolve("de"));
		t_play=Play.fresh(m_dir.resolve("de"),"de");
		t_scene=open(t_play,0);
		t_play.tap(t_scene.m_instructionsPopup.m_okButton);
		t_grid=t_scene.m_grid;
		t_word=next(t_grid.m_puzzleData);
		String t_wrong=t_word.m_word.substring(0,2);
		// A two-letter pick that is not a dictionary word shows nothing the first time and the
		// message on a repeat.
		swipe(t_play,t_grid,t_word,0,1);
		assertFalse(t_scene.m_extraWordArea.p_visible(),"first time");
		swipe(t_play,t_grid,t_word,0,1);
		assertTrue(t_scene.m_extraWordArea.p_visible(),"the same wrong word again");
		assertEquals(t_wrong+" gehört nicht zu diesem Rätsel",t_scene.m_extraWordArea.m_lbl.m__text);
	}

	@Test
	void hintTakesCoins(){
		Play t_play=Play.fresh(m_dir,"en");
		t_play.tap(open(t_play,0).m_instructionsPopup.m_okButton);
		// Closing the instructions once in the first puzzle means the second puzzle opens without
		// them.
		t_play.back();
		c_PuzzleScene t_scene=open(t_play,1);
		assertNull(t_scene.m_instructionsPopup);
		c_GridArea t_grid=t_scene.m_grid;
		c_WordData t_word=next(t_grid.m_puzzleData);
		for(int t_i=0;t_i<2;t_i=t_i+1){
			// Each hint reveals the next letter of the same word for 20 coins: 100 to 80, then 60.
			t_play.tap(t_scene.m_helpButton);
			int[] t_cell=cell(t_grid.m_puzzleData,t_word,t_i);
			assertTrue(t_grid.m_tiles[t_cell[0]][t_cell[1]].m_isHint,"letter "+t_i);
			assertEquals(t_i+1,count(t_grid,true));
			assertEquals(80-t_i*20,bb_.g_currencyManager.p_getBalance(0));
		}
		// The header counter follows the balance.
		assertEquals(60,t_scene.m_headerArea.m_coinCounter.m__value);
		t_play.restart();
		c_JSONObject t_current=(c_JSONObject)c_ProgressManager.m_getPuzzleProgressData("102").p_GetItem("c");
		// p stores how many letters of the word are revealed: 2.
		assertEquals(2,((c_JSONObject)t_current.p_GetItem("w"+t_word.m_id)).p_GetItem3("p",0));
		assertEquals(60,bb_.g_currencyManager.p_getBalance(0));
		// with too few coins the coin packs open and nothing is taken
		t_scene=open(t_play,1);
		t_grid=t_scene.m_grid;
		// Five shuffles at 10 coins each: 60 - 50 = 10.
		for(int t_i=0;t_i<5;t_i=t_i+1){
			t_play.tap(t_scene.m_shuffleButton);
		}
		assertEquals(10,bb_.g_currencyManager.p_getBalance(0));
		// A hint needs 20 but only 10 remain, so the coin packs open and no letter is revealed.
		t_play.tap(t_scene.m_helpButton);
		assertTrue(t_scene.m_purchaseDialog.p_visible());
		assertEquals(10,bb_.g_currencyManager.p_getBalance(0));
		assertEquals(0,count(t_grid,true));
	}

	@Test
	void shuffleLaysOutTheRestAnew(){
		Play t_play=Play.fresh(m_dir,"en");
		c_PuzzleScene t_scene=open(t_play,0);
		t_play.tap(t_scene.m_instructionsPopup.m_okButton);
		c_GridArea t_grid=t_scene.m_grid;
		// Two words are taken off first, so the shuffles only lay out the remaining letters.
		solveNext(t_play,t_grid);
		solveNext(t_play,t_grid);
		int t_rows=t_grid.m_tiles.length;
		int t_cols=t_grid.m_tiles[0].length;
		String t_before=letters(t_grid.m_tiles);
		for(int t_i=1;t_i<=10;t_i=t_i+1){
			t_play.tap(t_scene.m_shuffleButton);
			// Each shuffle costs 10, so after the tenth, 100 - 100 = 0.
			assertEquals(100-t_i*10,bb_.g_currencyManager.p_getBalance(0));
			// The grid keeps its size across shuffles, and the letter multiset is unchanged.
			assertEquals(t_rows,t_grid.m_tiles.length);
			assertEquals(t_cols,t_grid.m_tiles[t_rows-1].length);
			assertEquals(sorted(t_before),sorted(letters(t_grid.m_tiles)));
		}
		assertEquals(letters(t_grid.m_tiles),saved(t_scene),"the new layout is saved");
		String t_last=letters(t_grid.m_tiles);
		// With 0 coins, the shuffle opens the purchase dialog and the layout stays as it was.
		t_play.tap(t_scene.m_shuffleButton);
		assertTrue(t_scene.m_purchaseDialog.p_visible());
		assertEquals(0,bb_.g_currencyManager.p_getBalance(0));
		assertEquals(t_last,letters(t_grid.m_tiles));
		// After going back, the last two words can still be swiped to finish the puzzle.
		t_play.back();
		t_play.frames(60);
		solveNext(t_play,t_grid);
		solveNext(t_play,t_grid);
		assertTrue(t_grid.m_puzzleData.p_isSolved());
	}
	static String sorted(String t_letters){
		// Dropping '.' and '/' and sorting compares only the letters, for example "R.ED/" becomes
		// "DER".
		char[] t_c=t_letters.replace(".","").replace("/","").toCharArray();
		java.util.Arrays.sort(t_c);
		return new String(t_c);
	}

	@Test
	void tutorialOncePerLanguage(){
		Play t_play=Play.fresh(m_dir,"en");
		c_PuzzleScene t_scene=open(t_play,0);
		assertEquals("How to play",t_scene.m_instructionsPopup.m_headerLabel.m__text);
		t_play.tap(t_scene.m_instructionsPopup.m_okButton);
		c_GridArea t_grid=t_scene.m_grid;
		// The tutorial guides the first three words and is removed after the third.
		for(int t_found=0;t_found<3;t_found=t_found+1){
			c_WordData t_word=next(t_grid.m_puzzleData);
			c_TutorialLayer t_tutorial=t_grid.m_tutorial;
			assertTrue(t_tutorial.m__isActive);
			// the hand drags from the first letter of the next word to its last (read while the
			// letters may still be falling)
			for(int t_end=0;t_end<2;t_end=t_end+1){
				// t_end 0 picks letter 0 and t_end 1 picks the last letter.
				int[] t_cell=cell(t_grid.m_puzzleData,t_word,t_end*(t_word.m_word.length()-1));
				float t_half=t_grid.m_tileSize*0.5f;
				// Allows half a tile because the letters may still be falling.
				assertEquals(t_grid.p_col2x(t_cell[1]),t_tutorial.m_lastDragPath.p_Get2(t_end).m_x,t_half);
				assertEquals(t_grid.p_row2y(t_cell[0]),t_tutorial.m_lastDragPath.p_Get2(t_end).m_y,t_half);
			}
			solveNext(t_play,t_grid);
		}
		assertNull(t_grid.m_tutorial);
		t_play.back();
		t_scene=open(t_play,1);
		// The seen tutorial stays off for later puzzles and after a restart, since the flag is
		// saved.
		assertNull(t_scene.m_instructionsPopup);
		assertNull(t_scene.m_grid.m_tutorial);
		t_play.restart();
		t_scene=open(t_play,2);
		assertNull(t_scene.m_instructionsPopup);
		assertNull(t_scene.m_grid.m_tutorial);
		// another language shows it again
		t_play.back();
		t_play.back();
		t_play.tap(((c_TitleScene)t_play.scene()).m_languageButton);
		t_play.tap(t_play.all(c_RoundedButton.class).get(1));
		assertEquals(1,bb_director.g_uiLanguageId);
		t_scene=open(t_play,0);
		assertNotNull(t_scene.m_instructionsPopup);
		assertNotNull(t_scene.m_grid.m_tutorial);
	}

	@Test
	void noMovesRestartsThePuzzle(){
		// RED is found; BLUE, PINK and GREY lie scrambled in one row
		Play t_play=started(m_dir,"000102../10111213/20212223/30313233","102030112131122213322333","123",true);
		c_PuzzleScene t_scene=open(t_play,0);
		assertEquals(1,t_scene.m_wordArea.m_wordLabels.p_Size());
		// The no-moves popup is up as soon as the puzzle opens.
		assertTrue(t_scene.m_noSolutionPopup.p_visible());
		assertEquals("No moves",t_scene.m_noSolutionPopup.m_headerLabel.m__text);
		t_play.tap(t_scene.m_noSolutionPopup.m_okButton);
		assertFalse(t_scene.m_noSolutionPopup.p_visible());
		// OK goes back to the first layout, RED with its gap, and clears the found RED.
		assertEquals("RED./BLUE/PINK/GREY/",letters(t_scene.m_grid.m_tiles));
		assertEquals(0,t_scene.m_wordArea.m_wordLabels.p_Size());
		assertEquals("RED./BLUE/PINK/GREY/",saved(t_scene));
		// The restarted puzzle can be played again.
		solveNext(t_play,t_scene.m_grid);
	}
}
