/*
 * Plays puzzles through the Play host as a new English player, tapping and dragging on the real
 * scenes, then checks what the player sees, the coin balance and the stored state. The static
 * helpers are shared: SolveRulesTest calls start, open, solve, screen, coins and saved from here.
 * start must run before open, because open looks for puzzle icons on the level list that start
 * leaves on screen. Game state is reached through static fields such as bb_.g_currencyManager, so
 * every test begins with Play.fresh in its own temporary directory.
 */
package com.valnomex.tower;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Solving, resuming, replaying and leaving a puzzle, and buying coins from the puzzle screen,
 * played as a new English player through the host.
 */
class SolveTest{
	/**
	 * JUnit gives each test a new empty directory, which start hands to Play.fresh.
	 */
	@TempDir
	Path m_dir;

	// A new English player on the level list.
	static Play start(Path t_dir){
		// A fresh start lists the device language first (StartTest checks this), so the first
		// rounded button chooses English.
		Play t_play=Play.fresh(t_dir,"en");
		t_play.tap(t_play.all(c_RoundedButton.class).get(0));
		// tap returns the Play, so the Play button tap chains on and the result rests on the level
		// list.
		return t_play.tap(t_play.find(c_PlayButton.class));
	}
	// Taps the puzzle's icon on the level list; the first puzzle of a player comes with the rules
	// popup, which is closed.
	static c_PuzzleScene open(Play t_play,String t_id){
		// Every icon with a matching id is tapped; if no icon matches, nothing is tapped and the
		// cast below throws unless the scene is already a puzzle scene.
		for(c_PuzzleIcon t_icon:t_play.all(c_PuzzleIcon.class)){
			if(t_icon.m_puzzleConfig.m_id.equals(t_id)){
				t_play.tap(t_icon);
			}
		}
		c_PuzzleScene t_scene=(c_PuzzleScene)t_play.scene();
		// Later puzzles have no popup, or a hidden one, so both cases are checked before tapping
		// OK.
		if(t_scene.m_instructionsPopup!=null && t_scene.m_instructionsPopup.p_visible()){
			t_play.tap(t_scene.m_instructionsPopup.m_okButton);
		}
		return t_scene;
	}
	/**
	 * Converts the tile's local midpoint to scene coordinates, the same space the host's taps and
	 * drags use.
	 */
	static c_Point centre(c_GridTile t_tile){
		return t_tile.p_toScene(t_tile.p_width()*0.5f,t_tile.p_height()*0.5f);
	}
	// Drags from the first to the last letter of the word that the puzzle's hint order names next.
	static void findWord(Play t_play,c_PuzzleScene t_scene){
		c_PuzzleData t_data=t_scene.m_currentPuzzle;
		// The next word is the last entry of m_solveOrder, so solve only ends if finding a word
		// changes what that entry names.
		int t_word=t_data.m_solveOrder.p_GetInt(t_data.m_solveOrder.p_Size()-1);
		// Index of the word's final letter, e.g. 3 for a four-letter word.
		int t_last=t_data.m_wordList.p_Get2(t_word).m_word.length()-1;
		c_Point t_from=null;
		c_Point t_to=null;
		// The scan finds the tiles holding letter 0 and letter t_last of the word; if either is
		// absent, t_from or t_to stays null and the drag throws.
		for(int t_r=0;t_r<t_data.p_rows();t_r++){
			for(int t_c=0;t_c<t_data.p_cols();t_c++){
				c_LetterData t_letter=t_data.m_grid[t_r][t_c];
				if(t_letter!=null && t_letter.m_wordIndex==t_word){
					if(t_letter.m_letterIndex==0){
						t_from=centre(t_scene.m_grid.m_tiles[t_r][t_c]);
					}
					if(t_letter.m_letterIndex==t_last){
						t_to=centre(t_scene.m_grid.m_tiles[t_r][t_c]);
					}
				}
			}
		}
		t_play.drag(t_from.m_x,t_from.m_y,t_to.m_x,t_to.m_y);
	}
	static void solve(Play t_play,c_PuzzleScene t_scene){
		// Each pass finds one word, and the loop ends only when the puzzle reports itself solved.
		while(!t_scene.m_currentPuzzle.p_isSolved()){
			findWord(t_play,t_scene);
		}
	}
	// The tiles as the player sees them, rows split by "/", a revealed letter followed by "*",
	// then the found words.
	static String screen(c_PuzzleScene t_scene){
		// E.g. a 2x2 grid with a hinted A and one empty cell reads "A*B/C./", so the string also
		// records the grid's shape.
		StringBuilder t_text=new StringBuilder();
		for(c_GridTile[] t_row:t_scene.m_grid.m_tiles){
			for(c_GridTile t_tile:t_row){
				t_text.append(t_tile==null ? "." : t_tile.m_letterData.m_letter+(t_tile.m_isHint ? "*" : ""));
			}
			t_text.append("/");
		}
		// Found words follow, each after a space; the tests take a space as the sign that at least
		// one word was found.
		for(int t_i=0;t_i<t_scene.m_wordArea.m_wordLabels.p_Size();t_i++){
			t_text.append(" "+t_scene.m_wordArea.m_wordLabels.p_Get2(t_i).m_lbl.m__text);
		}
		return t_text.toString();
	}
	static int status(Play t_play,String t_id){
		for(c_PuzzleIcon t_icon:t_play.all(c_PuzzleIcon.class)){
			if(t_icon.m_puzzleConfig.m_id.equals(t_id)){
				return t_icon.m_status;
			}
		}
		// -1 means no icon with that id is on screen; callers compare against 2, the status of a
		// solved puzzle.
		return -1;
	}
	static int coins(){
		return bb_.g_currencyManager.p_getBalance(0);
	}
	// The saved progress and balance, as stored.
	static String saved(Play t_play){
		JSONObject t_state=new JSONObject(t_play.state());
		// Only the "data" and "cur" entries are compared, so progress and balance are checked
		// while other stored values may change.
		return t_state.optString("data")+" "+t_state.optString("cur");
	}
	// What the game prints while the action runs.
	static String printed(Runnable t_action){
		PrintStream t_out=System.out;
		ByteArrayOutputStream t_bytes=new ByteArrayOutputStream();
		// The output goes to a buffer, where lines such as "OpenUrl: " and "Store: buy " can be
		// searched, and finally restores System.out even when the action fails.
		System.setOut(new PrintStream(t_bytes,true));
		try{
			t_action.run();
		}finally{
			System.setOut(t_out);
		}
		return t_bytes.toString();
	}

	@Test
	void solvingPaysShowsBravoAndNextAndTheLastPuzzleOpensTheNextLevel(){
		Play t_play=start(m_dir);
		int t_coins=coins();
		// These four are level 1; each solve must add exactly the solve bonus, both to the balance
		// and to the header counter.
		for(String t_id:new String[]{"101","102","103","104"}){
			c_PuzzleScene t_scene=open(t_play,t_id);
			solve(t_play,t_scene);
			t_coins+=c_BonusManager.m_COINS_FOR_SOLVED_PUZZLE;
			assertEquals(t_coins,coins());
			assertEquals(t_coins,t_scene.m_headerArea.m_coinCounter.m__value);
			assertFalse(t_play.all(c_Particle.class).isEmpty(),"stars burst");
			assertTrue(Arrays.asList(c_UIText.m_bravoText[0]).contains(t_scene.m_msgLabel.m__text));
			assertTrue(t_scene.m_msgLabel.p_visible() && t_scene.m_nextButton.p_visible());
			// No level tiles exist while the puzzle scene is shown; after Next the list is
			// rebuilt, so the level-2 tile is looked up again on each pass.
			assertTrue(t_play.all(c_LevelTile.class).isEmpty());
			t_play.tap(t_scene.m_nextButton);
			assertTrue(t_play.scene() instanceof c_LevelScene);
			assertEquals(2,status(t_play,t_id));
			c_LevelTile t_level2=t_play.all(c_LevelTile.class).stream().filter(t_tile->t_tile.m_index==1).findFirst().get();
			// Level 2 (index 1) must stay locked until 104 is solved.
			assertEquals(!t_id.equals("104"),t_level2.m_isLocked,"level 2 opens with the last puzzle of level 1");
		}
		assertEquals("Weather",open(t_play,"201").m_currentPuzzle.m_clue);
	}

	@Test
	void aStartedPuzzleComesBackAndASolvedOneIsReplayedForFree(){
		Play t_play=start(m_dir);
		open(t_play,"101");
		t_play.back();
		c_PuzzleScene t_scene=open(t_play,"102");
		// One found word and two hints give a half-done layout that holds both a "*" and a space.
		findWord(t_play,t_scene);
		t_play.tap(t_scene.m_helpButton);
		t_play.tap(t_scene.m_helpButton);
		String t_left=screen(t_scene);
		assertTrue(t_left.contains("*") && t_left.contains(" "),t_left);
		t_play.back();
		// The same layout must come back both in this run and after a restart, so it is read from
		// saved progress.
		assertEquals(t_left,screen(open(t_play,"102")));
		t_play.back();
		t_play.restart();
		t_play.tap(t_play.find(c_PlayButton.class));
		t_scene=open(t_play,"102");
		assertEquals(t_left,screen(t_scene));
		solve(t_play,t_scene);
		t_play.tap(t_scene.m_nextButton);
		String t_saved=saved(t_play);
		int t_coins=coins();
		t_scene=open(t_play,"102");
		assertTrue(t_scene.m_isReplay);
		assertFalse(screen(t_scene).contains(" "),"a replay starts with no words found");
		t_play.tap(t_scene.m_helpButton);
		assertTrue(screen(t_scene).contains("*"),"the hint reveals a letter");
		solve(t_play,t_scene);
		assertTrue(t_scene.m_nextButton.p_visible());
		assertEquals(t_coins,coins(),"hints are free and the replay pays nothing");
		assertEquals(t_saved,saved(t_play),"a replay saves nothing");
		t_play.tap(t_scene.m_nextButton);
		assertEquals(2,status(t_play,"102"));
	}

	@Test
	void leavingGoesToTheLevelListAfterTheRateUsOrHouseAdDialog(){
		Play t_play=start(m_dir);
		// Exits 8, 13 and 18 leave the puzzle scene showing a dialog; a button on that dialog then
		// goes on to the level list.
		for(int t_exit=1;t_exit<=18;t_exit++){
			c_PuzzleScene t_scene=open(t_play,"102");
			// Back and the header's arrow take turns.
			if(t_exit%2==0){
				t_play.back();
			}else{
				t_play.tap(t_scene.m_headerArea.m_exitButton);
			}
			boolean t_prompt=t_exit==8 || t_exit==13 || t_exit==18;
			assertEquals(t_prompt,t_play.scene()==t_scene,"exit "+t_exit);
			int t_coins=coins();
			if(t_exit==8){
				assertTrue(t_scene.m_rateUsDialog.p_visible());
				String t_out=printed(()->t_play.tap(t_scene.m_rateUsDialog.m_buttons[0]));
				// Rating opens the market page built from entry 1 of g_marketUriBase and
				// g_packageId, and it pays the rating bonus.
				assertTrue(t_out.contains("OpenUrl: "+bb_.g_marketUriBase[1]+bb_.g_packageId[1]),t_out);
				assertEquals(t_coins+c_BonusManager.m_COINS_FOR_RATING,coins());
			}else if(t_exit==13){
				assertNull(t_scene.m_rateUsDialog,"rated: no rate-us dialog");
				assertTrue(t_scene.m_adDialog.p_visible());
				// The reward and URL are read before the tap, because installing moves the house
				// ad on to another app (StartTest shows its title changing).
				int t_adCoins=bb_.g_adManager.p_adCoins();
				String t_url="OpenUrl: "+bb_.g_marketUriBase[1]+bb_.g_adManager.p_appId();
				String t_out=printed(()->t_play.tap(t_scene.m_adDialog.m_downloadButton));
				assertTrue(t_out.contains(t_url),t_out);
				assertEquals(t_coins+t_adCoins,coins());
			}else if(t_exit==18){
				assertTrue(t_scene.m_adDialog.p_visible());
				// The index is read before the tap so the check looks at the ad that was shown.
				int t_ad=bb_.g_adManager.m_current;
				t_play.tap(t_scene.m_adDialog.m_remindButton);
				assertFalse(bb_.g_adManager.m_inTurn[t_ad],"the ad is snoozed");
				assertEquals(t_coins,coins());
			}
			assertTrue(t_play.scene() instanceof c_LevelScene,"exit "+t_exit);
		}
	}

	// A store that answers every purchase paid; only this test uses it.
	static class PaidStore extends BBMonkeyStore{
		@Override
		public int GetResult(){
			return 0;
		}
	}

	@Test
	void aHintWithoutCoinsOpensTheCoinPacksAndShowsTheStoresAnswer(){
		Play t_play=start(m_dir);
		c_PuzzleScene t_scene=open(t_play,"101");
		// Shuffles are tapped until the balance is 0, so the hint that follows cannot be paid for.
		while(coins()>0){
			t_play.tap(t_scene.m_shuffleButton);
		}
		t_play.tap(t_scene.m_helpButton);
		assertTrue(t_scene.m_purchaseDialog.p_visible());
		// The default store answers with a cancel, so buying pack 1 prints the SKU request and
		// then shows the cancelled message.
		String t_out=printed(()->t_play.tap(t_scene.m_purchaseDialog.m_buttons[1]));
		assertTrue(t_out.contains("Store: buy "+bb_.g_currencyManager.p_getSku(0,1)),t_out);
		assertEquals(c_UIText.m_cancelled[0],t_scene.m_msgPopup.m_headerLabel.m__text);
		assertTrue(t_scene.m_msgPopup.p_visible());
		t_play.tap(t_scene.m_msgPopup.m_okButton);
		// With PaidStore in place, pack 0 succeeds and raises the balance from 0 to exactly that
		// pack's quantity.
		bb_.g_purchaseManager.m__store.m__store=new PaidStore();
		t_play.tap(t_scene.m_helpButton);
		t_play.tap(t_scene.m_purchaseDialog.m_buttons[0]);
		assertEquals(c_UIText.m_success[0],t_scene.m_msgPopup.m_headerLabel.m__text);
		assertEquals(bb_.g_currencyManager.m_skuQuantity[0][0],coins());
		assertEquals(coins(),t_scene.m_headerArea.m_coinCounter.m__value);
	}
}
