package com.valnomex.tower;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules that solving, replaying and leaving a puzzle rest on.
 */
class SolveRulesTest{
	@TempDir
	Path m_dir;

	@Test
	void theLastPuzzleCountsItselfAndTheNextLevelIsUnlockedOnce(){
		SolveTest.start(m_dir);
		for(String t_id:new String[]{"101","102","103"}){
			c_ProgressManager.m_markPuzzleAsSolved(t_id);
		}
		c_PuzzleConfig t_last=bb_.g_puzzleManager.p_getLevelConfig(0).p_Get2(3);
		c_PuzzleData t_data=new c_PuzzleData().m_PuzzleData_new(t_last,"puzzles/104.txt");
		assertEquals(3,bb_.g_puzzleManager.p_getSolvedCount(0,t_data));
		// Solved but not saved yet: its own status counts.
		t_data.m_status=2;
		assertEquals(4,bb_.g_puzzleManager.p_getSolvedCount(0,t_data));
		assertEquals(3,bb_.g_puzzleManager.p_getSolvedCount(0,null));
		assertFalse(c_ProgressManager.m_isLevelUnlocked(1));
		assertTrue(c_ProgressManager.m_unlockLevel(1));
		assertFalse(c_ProgressManager.m_unlockLevel(1));
		assertTrue(c_ProgressManager.m_unlockLevel(2));
		assertFalse(c_ProgressManager.m_unlockLevel(1),"never lowered");
		assertTrue(c_ProgressManager.m_isLevelUnlocked(2));
	}

	@Test
	void aReplayLeavesTheSavedProgressAndBalanceUntouched(){
		Play t_play=SolveTest.start(m_dir);
		c_ProgressManager.m_markPuzzleAsSolved("101");
		c_ProgressManager.m_saveData();
		bb_.g_currencyManager.p_setBalance(0,0);
		bb_director.g_sharedPreferences.p_AddPrim("tut0",true);
		String t_saved=SolveTest.saved(t_play);
		c_PuzzleScene t_scene=SolveTest.open(t_play,"101");
		assertTrue(t_scene.m_isReplay);
		// Without coins a hint and a shuffle are still free.
		t_play.tap(t_scene.m_helpButton);
		assertFalse(t_scene.m_purchaseDialog.p_visible());
		assertTrue(SolveTest.screen(t_scene).contains("*"));
		t_play.tap(t_scene.m_shuffleButton);
		assertFalse(t_scene.m_purchaseDialog.p_visible());
		SolveTest.solve(t_play,t_scene);
		assertTrue(t_scene.m_nextButton.p_visible());
		assertEquals(0,SolveTest.coins());
		assertEquals(t_saved,SolveTest.saved(t_play));
	}

	@Test
	void aRestartFromTheSavedLayoutStartsTheWordsAnew(){
		Play t_play=SolveTest.start(m_dir);
		c_PuzzleData t_data=SolveTest.open(t_play,"101").m_currentPuzzle;
		assertNotNull(c_ProgressManager.m_getPuzzleProgressData("101"));
		// Counted as solved while its saved layout is still there.
		t_data.m_status=2;
		t_data.p_restart();
		assertFalse(t_data.p_isSolved());
	}

	static int countdown(Play t_play){
		return new JSONObject(t_play.state()).getInt("PEACD");
	}

	@Test
	void theExitPromptComesOnThe8thExitThenEvery5thAndRatingIsOfferedUntilRated(){
		Play t_play=SolveTest.start(m_dir);
		c_PuzzleScene t_scene=SolveTest.open(t_play,"102");
		for(int t_exit=1;t_exit<=28;t_exit++){
			if(t_exit==6 || t_exit==24){
				// The countdown is kept over a restart; the ads come back.
				t_play.restart();
				t_play.tap(t_play.find(c_PlayButton.class));
				t_scene=SolveTest.open(t_play,"102");
			}
			if(t_exit==14){
				for(int t_ad=0;t_ad<bb_.g_adManager.m_inTurn.length;t_ad++){
					bb_.g_adManager.m_inTurn[t_ad]=false;
				}
			}
			boolean t_countedOut=t_exit==8 || t_exit>8 && (t_exit-8)%5==0;
			// Exit 23 finds no ad left and the game rated: no prompt.
			assertEquals(t_countedOut && t_exit!=23,t_scene.p_showAdOnExit(),"exit "+t_exit);
			assertEquals(t_exit<8 ? 8-t_exit : 5-(t_exit-8)%5,countdown(t_play),"exit "+t_exit);
			boolean t_rate=t_scene.m_rateUsDialog!=null && t_scene.m_rateUsDialog.p_visible();
			boolean t_ad=t_scene.m_adDialog!=null && t_scene.m_adDialog.p_visible();
			if(t_exit==8 || t_exit==18){
				// First while not yet offered in this run, later only when no ad is left.
				assertTrue(t_rate && !t_ad,"exit "+t_exit);
				t_play.tap(t_scene.m_rateUsDialog.m_buttons[t_exit==8 ? 1 : 0]);
				assertEquals(t_exit==18,c_BonusManager.m_hasRated());
				t_scene=SolveTest.open(t_play,"102");
			}else if(t_exit==13 || t_exit==28){
				// Exit 13 once the rating was offered, exit 28 after a restart once rated.
				assertTrue(t_ad && !t_rate,"exit "+t_exit);
				t_play.tap(t_scene.m_adDialog.m_remindButton);
				t_scene=SolveTest.open(t_play,"102");
			}
		}
	}

	@Test
	void theHouseAdButtonStaysWithinTheDialogsWidth(){
		SolveTest.start(m_dir);
		c_AdDialog t_dialog=new c_AdDialog().m_AdDialog_new(100.0f,300.0f,"","",null);
		assertEquals(80.0f,t_dialog.m_downloadButton.p_width(),0.01f);
	}
}
