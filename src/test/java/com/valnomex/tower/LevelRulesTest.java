/*
 * Tests the level config parser, the per-language progress rules, coin SKUs and balances, and the
 * purchase manager's replies, each on a fresh game started through Play in a temporary directory.
 * Small helpers read a language's level list from the puzzle manager and render a level's puzzles
 * as text, so assertions compare strings. The store tests make a Listener the active scene, so
 * purchase callbacks land in its log, and swap in LevelListTest's test store. Store replies arrive
 * only as frames run. The managers are reached through shared static fields, which is why every
 * test begins with Play.fresh.
 */
package com.valnomex.tower;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules behind the level list and the coin packs: the puzzle config, progress, balances and
 * the store's answers.
 */
class LevelRulesTest{
	// Takes the results that the store hands to the active scene.
	static class Listener extends c_Scene implements c_IPurchaseListener{
		/**
		 * Each callback appends one entry ending in ';', so a test can check the whole sequence of
		 * replies in order.
		 */
		StringBuilder m_log=new StringBuilder();
		public void p_onPurchaseComplete(int t_result,c_Product t_product,int t_quantity,String t_data){
			// A reply without a product logs only its result code, as the busy and unknown-SKU
			// answers in storeAnswers do.
			m_log.append("buy "+t_result+(t_product!=null ? " "+t_product.p_Identifier() : "")+";");
		}
		public void p_onRestorePurchasesComplete(int t_result,c_Product[] t_products){
			m_log.append("restore "+t_result+";");
		}
		/**
		 * The popup and shade callbacks are not exercised here, so they do nothing.
		 */
		public void p_onButtonPressed(c_Popup t_popup,int t_button){
		}
		public void p_showDialogShade(boolean t_on){
		}
	}
	// What the game prints while the action runs.
	static String printed(Runnable t_action){
		// The current stream is kept so that the finally block can restore it even when the action
		// throws; otherwise later output would keep going into this buffer.
		PrintStream t_out=System.out;
		ByteArrayOutputStream t_buffer=new ByteArrayOutputStream();
		System.setOut(new PrintStream(t_buffer,true));
		try{
			t_action.run();
		}finally{
			System.setOut(t_out);
		}
		// Read only after System.out is restored, so it holds exactly what the action printed.
		return t_buffer.toString();
	}
	static c_ArrayList levels(c_PuzzleManager t_manager,String t_language){
		// Keyed by the same language codes as bb_director.g_langCodesLong.
		return t_manager.m_levelsByLanguage.p_Get(t_language);
	}
	static String puzzles(c_LevelConfig t_level){
		StringBuilder t_text=new StringBuilder();
		for(int t_i=0;t_i<t_level.m_puzzles.p_Size();t_i++){
			c_PuzzleConfig t_puzzle=t_level.m_puzzles.p_Get2(t_i);
			// Each puzzle becomes id/tokens@levelIndex, for example "9/1@2" for puzzle 9 with one
			// token on level index 2. The trailing space is trimmed.
			t_text.append(t_puzzle.m_id+"/"+t_puzzle.m_tokens+"@"+t_puzzle.m_levelIndex+" ");
		}
		return t_text.toString().trim();
	}

	@Test
	void configGivesLevelsToEveryActiveLanguage(@TempDir Path t_dir){
		// Only the fresh state is needed here. The manager built next already holds two levels for
		// every language.
		Play.fresh(t_dir,"en");
		c_PuzzleManager t_manager=new c_PuzzleManager().m_PuzzleManager_new();
		for(String t_language:bb_director.g_langCodesLong){
			assertEquals(2,levels(t_manager,t_language).p_Size(),t_language);
		}
		// each language gets its own puzzle configs
		assertEquals(puzzles(levels(t_manager,"en").p_Get2(0)),puzzles(levels(t_manager,"ko").p_Get2(0)));
		// The text is equal but the objects differ, so a token patch on one language cannot reach
		// another.
		assertNotSame(levels(t_manager,"en").p_Get2(0).m_puzzles.p_Get2(0),levels(t_manager,"ko").p_Get2(0).m_puzzles.p_Get2(0));
		// a filtered level goes only to its languages and later levels take the next index there;
		// a duplicate id and a missing token count are reported, a level not in the set skipped
		String t_log=printed(()->t_manager.p_parseConfig(LevelListTest.config("{\"prod\":{\"levels\":\"x, y ,z\","
			+"\"x\":{\"puzzles\":\"7, 8,7\",\"tokens\":\"3,4\",\"languages\":[\"de\",\"ja\"]},"
			+"\"y\":{\"puzzles\":\"9,10\",\"tokens\":\"1,2\"}}}"),true));
		// Trace: "x, y ,z" is trimmed and z has no section, so it is skipped. x goes only to de
		// and ja. Its third puzzle repeats 7 and has no third token.
		assertTrue(t_log.contains("ERROR: duplicate puzzle id 7"),t_log);
		assertTrue(t_log.contains("ERROR: no tokens for puzzle 7"),t_log);
		// en gains only y, after its two built-in levels: 2 + 1 = 3.
		assertEquals(3,levels(t_manager,"en").p_Size());
		assertEquals("9/1@2 10/2@2",puzzles(levels(t_manager,"en").p_Get2(2)));
		// ja gains both, so x takes index 2 and y index 3.
		assertEquals(4,levels(t_manager,"ja").p_Size());
		// The duplicate 7 is still listed, with its missing token count shown as 0.
		assertEquals("7/3@2 8/4@2 7/0@2",puzzles(levels(t_manager,"ja").p_Get2(2)));
		assertEquals("9/1@3 10/2@3",puzzles(levels(t_manager,"ja").p_Get2(3)));
		// a later config's patch sets the tokens of the game's own levels; its own patch does not
		c_LevelConfig t_first=levels(t_manager,"fr").p_Get2(0);
		String t_before=puzzles(t_first);
		// The patch is keyed by the first French level's config id and sets tokens 5 and 6 on its
		// first two puzzles.
		String t_patch=LevelListTest.config("{\"patch\":{\""+t_first.m_idInConfig+"\":{\"tokens\":\"5,6\"}}}");
		// Passed with true, as the game's own config, the patch leaves the tokens unchanged.
		t_manager.p_parseConfig(t_patch,true);
		assertEquals(t_before,puzzles(t_first));
		// Passed with false, as a later config, the patch applies, and the missing prod section is
		// warned about.
		t_log=printed(()->t_manager.p_parseConfig(t_patch,false));
		// startsWith is used because the level may hold more puzzles after 101 and 102.
		assertTrue(puzzles(t_first).startsWith("101/5@0 102/6@0"),puzzles(t_first));
		assertTrue(t_log.contains("WARNING: production data is missing"),t_log);
		// an empty, unreadable or non-object config adds nothing
		assertTrue(printed(()->t_manager.p_parseConfig("",true)).contains("ERROR: empty config file"));
		assertTrue(printed(()->t_manager.p_parseConfig(LevelListTest.config("{\"prod\":"),true)).contains("ERROR: cannot parse config file"));
		assertTrue(printed(()->t_manager.p_parseConfig(LevelListTest.config("[1,2]"),true)).contains("ERROR: config is not in JSON format"));
		// None of the three failed parses changed the lists: en still has 3 levels.
		assertEquals(3,levels(t_manager,"en").p_Size());
	}

	@Test
	void progressUnlocksLevelsAndKeepsPuzzleStatus(@TempDir Path t_dir){
		Play t_play=Play.fresh(t_dir,"en");
		// Picks the first language button so that a language's progress is loaded.
		t_play.tap(t_play.find(c_RoundedButton.class));
		assertTrue(c_ProgressManager.m_isLevelUnlocked(0));
		assertFalse(c_ProgressManager.m_isLevelUnlocked(1));
		// m_unlockLevel returns true only when it opens a level that was still locked.
		assertTrue(c_ProgressManager.m_unlockLevel(1));
		assertFalse(c_ProgressManager.m_unlockLevel(0),"a lower level is open already");
		assertTrue(c_ProgressManager.m_isLevelUnlocked(1));
		// Status values seen here: 0 before unlocking, 1 once unlocked with progress, 2 once
		// solved.
		assertEquals(0,c_ProgressManager.m_getPuzzleStatus("101"));
		c_ProgressManager.m_unlockPuzzle("101");
		c_ProgressManager.m_setPuzzleProgressData("101",new c_JSONObject().m_JSONObject_new());
		assertEquals(1,c_ProgressManager.m_getPuzzleStatus("101"));
		c_ProgressManager.m_markPuzzleAsSolved("101");
		assertEquals(2,c_ProgressManager.m_getPuzzleStatus("101"));
		assertNull(c_ProgressManager.m_getPuzzleProgressData("101"),"a solved puzzle keeps no progress");
		c_ProgressManager.m_unlockPuzzle("101");
		// Unlocking a solved puzzle again must not put it back in the pack's "up" list.
		assertFalse(c_ProgressManager.m_langPack.p_ToJSONString().contains("\"up\":[\"101\"]"));
		// progress is kept per language
		c_ProgressManager.m_setLanguage(1);
		assertEquals(0,c_ProgressManager.m_getPuzzleStatus("101"));
		assertFalse(c_ProgressManager.m_isLevelUnlocked(1));
		// Switching back before saving makes the English pack the one written and then read after
		// restart.
		c_ProgressManager.m_setLanguage(0);
		c_ProgressManager.m_saveData();
		t_play.restart();
		assertEquals(2,c_ProgressManager.m_getPuzzleStatus("101"));
		assertTrue(c_ProgressManager.m_isLevelUnlocked(1));
	}

	@Test
	void skusAndBalances(@TempDir Path t_dir){
		Play t_play=Play.fresh(t_dir,"en");
		c_CurrencyManager t_currency=bb_.g_currencyManager;
		// Arguments are currency then pack index: currency 0, pack 2.
		assertEquals("com.valnomex.tower.coins.2",t_currency.p_getSku(0,2));
		// An unknown currency id gives an empty SKU.
		assertEquals("",t_currency.p_getSku(2,0));
		String[] t_skus=t_currency.p_getAllSkus(0);
		// Currency 0 has four packs, indices 0 to 3, and the reverse lookups below map a SKU back
		// to both.
		assertEquals(4,t_skus.length);
		assertEquals("com.valnomex.tower.coins.3",t_skus[3]);
		assertEquals(0,t_currency.p_getSkuCurrencyId(t_skus[3]));
		assertEquals(3,t_currency.p_getSkuIndex(t_skus[3]));
		// A SKU of another currency maps to -1.
		assertEquals(-1,t_currency.p_getSkuCurrencyId("com.valnomex.tower.gems.1"));
		// A new player starts with 100 coins.
		assertEquals(100,t_currency.p_getBalance(0));
		t_currency.p_addToBalance(0,-30);
		assertEquals(70,t_currency.p_getBalance(0));
		// 70 - 500 is clamped to 0.
		t_currency.p_addToBalance(0,-500);
		assertEquals(0,t_currency.p_getBalance(0),"a balance never goes below zero");
		// Setting a negative balance is clamped as well.
		t_currency.p_setBalance(0,-5);
		assertEquals(0,t_currency.p_getBalance(0));
		t_currency.p_addToBalance(0,25);
		t_play.restart();
		assertEquals(25,bb_.g_currencyManager.p_getBalance(0),"balances are saved");
	}

	@Test
	void storeAnswers(@TempDir Path t_dir){
		Play t_play=Play.fresh(t_dir,"en");
		Listener t_listener=new Listener();
		// Replies go to the active scene, so the listener must be initialised and installed before
		// any request.
		t_listener.m_Scene_new();
		bb_director.g_activeScene=t_listener;
		c_CurrencyManager t_currency=bb_.g_currencyManager;
		c_PurchaseManager t_manager=bb_.g_purchaseManager;
		// The inner store is replaced by the test store, so no platform store is contacted.
		t_manager.m__store.m__store=new LevelListTest.TestStore();
		// a request while the store is busy, then the paid purchase
		t_manager.p_sendPurchaseRequest(t_currency.p_getSku(0,0));
		// The first request holds the store until a frame runs, so this second one is answered at
		// once with 2 and no product.
		t_manager.p_sendPurchaseRequest(t_currency.p_getSku(0,1));
		assertEquals("buy 2;",t_listener.m_log.toString());
		t_play.frames(1);
		assertEquals("buy 2;buy 0 com.valnomex.tower.coins.0;",t_listener.m_log.toString());
		// 100 + pack 0 = 400, so pack 0 is worth 300 coins.
		assertEquals(400,t_currency.p_getBalance(0));
		// Pack index 9 does not exist, giving -1.
		t_manager.p_sendPurchaseRequest("com.valnomex.tower.coins.9");
		assertTrue(t_listener.m_log.toString().endsWith("buy -1;"));
		// a purchase that first opens the store, then fetches the owned products, then buys
		t_listener.m_log.setLength(0);
		// A new manager whose store is not open yet.
		t_manager=new c_PurchaseManager().m_PurchaseManager_new(t_currency.p_getPurchaseDataProcessor());
		t_manager.m__store.m__store=new LevelListTest.TestStore();
		t_manager.p_addProducts(t_currency.p_getAllSkus(0),1);
		t_manager.p_sendPurchaseRequest(t_currency.p_getSku(0,2));
		// Nothing is logged yet: the purchase waits for the store to open.
		assertEquals("",t_listener.m_log.toString());
		t_play.frames(3);
		// Over three frames the store opens, reports the owned products with restore 0, then
		// completes the purchase.
		assertEquals("restore 0;buy 0 com.valnomex.tower.coins.2;",t_listener.m_log.toString());
		// 400 + pack 2 = 2900, so pack 2 is worth 2500 coins.
		assertEquals(2900,t_currency.p_getBalance(0));
		// a store that fails to open answers the waiting purchase
		t_listener.m_log.setLength(0);
		t_manager=new c_PurchaseManager().m_PurchaseManager_new(t_currency.p_getPurchaseDataProcessor());
		LevelListTest.TestStore t_closed=new LevelListTest.TestStore();
		// An open result of 1 makes opening fail.
		t_closed.m_openResult=1;
		t_manager.m__store.m__store=t_closed;
		t_manager.p_addProducts(t_currency.p_getAllSkus(0),1);
		t_manager.p_sendPurchaseRequest(t_currency.p_getSku(0,2));
		t_play.frames(3);
		// The waiting purchase is answered with 3 and the balance is unchanged.
		assertEquals("buy 3;",t_listener.m_log.toString());
		assertEquals(2900,t_currency.p_getBalance(0));
		// the data processor credits only a SKU of a known currency and pack
		c_IPurchaseDataProcessor t_processor=t_currency.p_getPurchaseDataProcessor();
		// gems.0 names an unknown currency and coins.4 an unknown pack; only coins.3 matches.
		for(String t_sku:new String[]{"com.valnomex.tower.gems.0","com.valnomex.tower.coins.4","com.valnomex.tower.coins.3"}){
			c_Product t_product=new c_Product().m_Product_new();
			t_product.identifier=t_sku;
			t_processor.p_savePurchase(t_product,1);
		}
		// 2900 + 5500 = 8400, so pack 3 adds 5500 and the other two SKUs add nothing.
		assertEquals(8400,t_currency.p_getBalance(0));
		// Processing the purchases set the hadIAP flag in shared preferences.
		assertTrue(bb_director.g_sharedPreferences.p_GetItem5("hadIAP",false));
	}
}
