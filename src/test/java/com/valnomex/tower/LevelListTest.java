package com.valnomex.tower;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The level list, opening a puzzle, buying coins, played through the host.
 */
class LevelListTest{
	// The store stand-in set to answer with the given results, by test code only.
	static class TestStore extends BBMonkeyStore{
		int m_openResult=0;
		int m_buyResult=0;
		int m_result=0;
		@Override public void OpenStoreAsync(BBProduct[] t_products){
			super.OpenStoreAsync(t_products);
			m_result=m_openResult;
		}
		@Override public void BuyProductAsync(BBProduct t_product){
			super.BuyProductAsync(t_product);
			m_result=m_buyResult;
		}
		@Override public void GetOwnedProductsAsync(){
			super.GetOwnedProductsAsync();
			m_result=0;
		}
		@Override public int GetResult(){
			return m_result;
		}
	}
	// Config text in the form the game reads: Base64 of the XOR with the SKU prefix of the UTF-8.
	static String config(String t_json){
		byte[] t_bytes=t_json.getBytes(StandardCharsets.UTF_8);
		int[] t_data=new int[t_bytes.length];
		for(int t_i=0;t_i<t_bytes.length;t_i++){
			t_data[t_i]=t_bytes[t_i]&255;
		}
		return c_Base64.m_encode(c_XORCipher.m_encode(t_data,bb_.g_currencyManager.p_SKUPrefix()));
	}
	// A new English player: the language screen, English, then Play on the title.
	static c_LevelScene openLevelList(Play t_play){
		t_play.tap(t_play.find(c_RoundedButton.class));
		t_play.tap(((c_TitleScene)t_play.scene()).m_playButton);
		return (c_LevelScene)t_play.scene();
	}
	static c_LevelTile tile(c_LevelScene t_scene,int t_index){
		return (c_LevelTile)t_scene.m_levelList.p_getTile(t_index);
	}
	static c_PuzzleIcon icon(c_LevelScene t_scene,int t_level,int t_puzzle){
		return tile(t_scene,t_level).m_puzzleIcons.p_Get2(t_puzzle);
	}
	static boolean spinning(c_PuzzleIcon t_icon){
		return t_icon.m_spinner!=null && t_icon.m_spinner.p_visible();
	}

	@Test
	void levelList(@TempDir Path t_dir){
		// a screen that crops the background, so the strip above the list is cut from its top rows
		Play t_play=Play.fresh(t_dir,"en",600,1000);
		t_play.tap(t_play.find(c_RoundedButton.class));
		c_ProgressManager.m_unlockPuzzle("102");
		c_ProgressManager.m_markPuzzleAsSolved("103");
		t_play.tap(((c_TitleScene)t_play.scene()).m_playButton);
		c_LevelScene t_scene=(c_LevelScene)t_play.scene();
		c_HeaderArea t_header=t_scene.m_headerArea;
		assertNotNull(t_play.label("100"),"the coin counter shows the balance");
		c_Sprite t_strip=null;
		for(int t_i=0;t_i<t_scene.m_children.p_Size();t_i++){
			c_Node2d t_child=t_scene.m_children.p_Get2(t_i);
			if(t_child instanceof c_Sprite && t_child.p_height()<t_scene.p_height()){
				t_strip=(c_Sprite)t_child;
			}
		}
		assertEquals(t_header.p_bottom(),t_strip.p_bottom(),2.0f,"the background strip reaches the header's bottom");
		assertFalse(tile(t_scene,0).m_isLocked);
		assertTrue(tile(t_scene,1).m_isLocked);
		for(c_LevelTile t_tile:t_play.all(c_LevelTile.class)){
			for(int t_i=0;t_i<t_tile.m_puzzleIcons.p_Size();t_i++){
				c_PuzzleIcon t_icon=t_tile.m_puzzleIcons.p_Get2(t_i);
				c_Point t_topLeft=t_icon.p_toScene(0.0f,0.0f);
				c_Point t_bottomRight=t_icon.p_toScene(t_icon.p_width(),t_icon.p_height());
				assertTrue(t_tile.p_containsPoint(t_topLeft.m_x,t_topLeft.m_y) && t_tile.p_containsPoint(t_bottomRight.m_x,t_bottomRight.m_y),
					"icon "+t_icon.m_puzzleConfig.m_id+" lies on its tile");
			}
		}
		// new (yellow), started (play sign), solved (faded); a locked level's icons are only faded
		int[] t_status={0,1,2,0};
		for(int t_i=0;t_i<4;t_i++){
			assertEquals(t_status[t_i],icon(t_scene,0,t_i).m_status);
			assertEquals(0,icon(t_scene,1,t_i).m_status);
		}
		assertArrayEquals(c_ImageManager.m_COLOR_D_YELLOW,icon(t_scene,0,0).m_color);
		assertEquals(1,icon(t_scene,0,1).m_content.m_children.p_Size());
		assertEquals(0.3f,icon(t_scene,0,2).m_bg.p_alpha(),0.01f);
		assertEquals(0.1f,icon(t_scene,1,0).m_bg.p_alpha(),0.01f);
		// the tap hint of a new player points at the suggested puzzle, the started one
		assertNull(tile(t_scene,1).m_tutorial);
		c_Hand t_hand=tile(t_scene,0).m_tutorial.m_hand;
		c_Point t_target=icon(t_scene,0,1).p_toScene(icon(t_scene,0,1).p_width()*0.5f,icon(t_scene,0,1).p_height()*0.5f);
		double t_closest=1000.0;
		for(int t_i=0;t_i<150 && t_hand.p_visible();t_i++){
			t_play.frames(1);
			c_Point t_tip=t_hand.p_parent2().p_toScene(t_hand.p_x(),t_hand.p_y());
			t_closest=Math.min(t_closest,Math.hypot(t_tip.m_x-t_target.m_x,t_tip.m_y-t_target.m_y));
		}
		assertTrue(t_hand.p_visible() && t_closest<3.0,"the hint taps the suggested puzzle");
		// the coin counter opens the coin packs; back closes them
		t_play.tap(t_header.m_coinCounter);
		assertTrue(t_scene.m_coinPurchaseDialog.p_visible());
		t_play.back();
		assertFalse(t_scene.m_coinPurchaseDialog.p_visible());
		assertSame(t_scene,t_play.scene());
		// more levels than the screen holds (a later config): dragging up scrolls the list
		bb_.g_puzzleManager.p_parseConfig(config("{\"prod\":{\"levels\":\"a,b,c,d,e\",\"a\":{\"puzzles\":\"1,2\",\"tokens\":\"0,0\"},"
			+"\"b\":{\"puzzles\":\"3,4\",\"tokens\":\"0,0\"},\"c\":{\"puzzles\":\"5,6\",\"tokens\":\"0,0\"},"
			+"\"d\":{\"puzzles\":\"7,8\",\"tokens\":\"0,0\"},\"e\":{\"puzzles\":\"9,10\",\"tokens\":\"0,0\"}}}"),false);
		assertEquals(7,t_scene.m_levelList.m_tiles.p_Size());
		float t_top=tile(t_scene,0).p_toScene(0.0f,0.0f).m_y;
		t_play.m_game.MouseDown(300,800);
		t_play.frames(1);
		t_play.m_game.MouseMove(300,650);
		t_play.frames(1);
		assertEquals(t_top-150.0f,tile(t_scene,0).p_toScene(0.0f,0.0f).m_y,1.0f,"the list follows the finger");
		t_play.m_game.MouseUp(300,650);
		t_play.frames(30);
		assertSame(t_scene,t_play.scene());
		// the header's arrow and Escape both return to the title
		t_play.tap(t_header.m_exitButton);
		assertTrue(t_play.scene() instanceof c_TitleScene);
		t_play.tap(((c_TitleScene)t_play.scene()).m_playButton);
		assertTrue(t_play.scene() instanceof c_LevelScene);
		t_play.back();
		assertTrue(t_play.scene() instanceof c_TitleScene);
		assertFalse(t_play.m_game.Ended());
	}

	@Test
	void openPuzzle(@TempDir Path t_dir){
		Play t_play=Play.fresh(t_dir,"en");
		c_LevelScene t_scene=openLevelList(t_play);
		assertNotNull(tile(t_scene,0).m_tutorial,"a new player gets the tap hint");
		// a locked level ignores taps
		t_play.tap(icon(t_scene,1,0));
		assertSame(t_scene,t_play.scene());
		assertFalse(spinning(icon(t_scene,1,0)));
		// the tap shows the spinner; the puzzle opens on a following update
		c_PuzzleIcon t_icon=icon(t_scene,0,0);
		c_Point t_at=t_icon.p_toScene(t_icon.p_width()*0.5f,t_icon.p_height()*0.5f);
		t_play.m_game.MouseDown(t_at.m_x,t_at.m_y);
		t_play.m_game.Frame();
		t_play.m_game.MouseUp(t_at.m_x,t_at.m_y);
		t_play.m_game.Frame();
		assertTrue(spinning(t_icon));
		assertSame(t_scene,t_play.scene());
		// while it loads (held here for longer than a frame) a second tap is ignored
		bb_asyncevent.g_RemoveAsyncEventSource(bb_.g_puzzleManager);
		t_play.tap(icon(t_scene,0,1));
		assertFalse(spinning(icon(t_scene,0,1)));
		assertSame(t_scene,t_play.scene());
		bb_asyncevent.g_AddAsyncEventSource(bb_.g_puzzleManager);
		t_play.frames(1);
		c_PuzzleScene t_puzzle=(c_PuzzleScene)t_play.scene();
		assertEquals("101",t_puzzle.m_currentPuzzle.m_puzzleConfig.m_id);
		assertEquals(1,c_ProgressManager.m_getPuzzleStatus("101"));
		// back on the list (the rules popup closes first) the puzzle shows as started and the
		// hint is gone: this language's tutorial has been seen
		t_play.back().back();
		t_scene=(c_LevelScene)t_play.scene();
		assertEquals(1,icon(t_scene,0,0).m_status);
		assertNull(tile(t_scene,0).m_tutorial);
	}

	@Test
	void buyCoins(@TempDir Path t_dir){
		Play t_play=Play.fresh(t_dir,"en");
		c_LevelScene t_scene=openLevelList(t_play);
		t_play.tap(t_scene.m_headerArea.m_coinCounter);
		c_PurchaseDialog t_dialog=t_scene.m_coinPurchaseDialog;
		assertTrue(t_dialog.p_visible());
		assertEquals(4,t_dialog.m_buttons.length);
		String[] t_packs={"300","1000","2500","5500"};
		String[] t_prices={"1.99","4.99","9.99","19.99"};
		for(int t_i=0;t_i<4;t_i++){
			assertNotNull(t_play.label(t_packs[t_i]));
			assertNotNull(t_play.label("Only $"+t_prices[t_i]));
		}
		// the store stand-in answers unpaid: a message, and the balance stays
		t_play.tap(t_dialog.m_buttons[0]);
		assertFalse(t_dialog.p_visible());
		assertTrue(t_scene.m_msgPopup.p_visible());
		assertNotNull(t_play.label("Cancelled"));
		assertEquals(100,bb_.g_currencyManager.p_getBalance(0));
		assertNotNull(t_play.label("100"));
		t_play.tap(t_scene.m_msgPopup.m_okButton);
		assertFalse(t_scene.m_msgPopup.p_visible());
		// a store that is paid credits the pack
		bb_.g_purchaseManager.m__store.m__store=new TestStore();
		t_play.tap(t_scene.m_headerArea.m_coinCounter);
		t_play.tap(t_dialog.m_buttons[1]);
		assertNotNull(t_play.label("Success"));
		assertNotNull(t_play.label("1100"),"the header shows the new balance");
		t_play.restart();
		assertEquals(1100,bb_.g_currencyManager.p_getBalance(0),"the credit is saved");
	}
}
