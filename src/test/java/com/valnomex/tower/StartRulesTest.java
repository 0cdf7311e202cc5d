/*
 * Checks the rules under the start screens by calling the game's static managers directly: how the
 * language list is ordered and filtered, which ids m_setLanguage accepts, how progress and balance
 * are encoded in the state file and read back, and how bonus alarms pay out. Each test starts with
 * Play.fresh in its own temporary directory. Tests that change c_Config.m_langActive set the
 * changed entries back to 1 before they end, because that array is static and later tests see it.
 */
package com.valnomex.tower;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The rules under the start tests: language list, language choice, the state file, bonus alarms.
class StartRulesTest{
	@TempDir
	Path m_dir;

	/**
	 * Joins the button ids in screen order; with ten single-digit ids, "9012345678" means id 9
	 * first, then 0 to 8.
	 */
	static String order(c_LanguageScene t_scene){
		String t_ids="";
		for(int t_i=0;t_i<t_scene.m_buttons.p_Size();t_i=t_i+1){
			t_ids+=t_scene.m_buttons.p_Get2(t_i).m_id;
		}
		return t_ids;
	}
	/**
	 * The third shiftBy argument is minutes, so a negative count gives a time in the past.
	 */
	static c_Date minutesFromNow(int t_minutes){
		c_Date t_date=new c_Date().m_Date_new2(bb_app.g_GetDate2());
		t_date.p_shiftBy(0,0,t_minutes,0);
		return t_date;
	}

	@Test
	void languageListOrder(){
		Play t_play=Play.fresh(m_dir,"ko");
		// A Korean device puts id 9 first and keeps the other ids in order.
		assertEquals("9012345678",order((c_LanguageScene)t_play.scene()));
		// a device language the game lacks: plain id order
		java.util.Locale.setDefault(java.util.Locale.forLanguageTag("sv-SE"));
		assertEquals("0123456789",order(new c_LanguageScene().m_LanguageScene_new()));
		// only active languages, an inactive device language not first
		java.util.Locale.setDefault(java.util.Locale.forLanguageTag("ru-RU"));
		c_Config.m_langActive[2]=0;
		c_Config.m_langActive[8]=0;
		// With ids 2 and 8 off, both drop out; once 2 is active again it leads, so it is the
		// Russian entry.
		assertEquals("01345679",order(new c_LanguageScene().m_LanguageScene_new()));
		c_Config.m_langActive[2]=1;
		assertEquals("201345679",order(new c_LanguageScene().m_LanguageScene_new()));
		// Restored so that later tests see every language active.
		c_Config.m_langActive[8]=1;
	}

	@Test
	void setLanguageRefusesAnInactiveOrOutOfRangeId(){
		Play.fresh(m_dir,"en");
		c_Config.m_langActive[4]=0;
		// -1 and 10 fall outside the ten ids and 4 is inactive; each call must leave the UI
		// language, the saved "l" entry and bonus alarm 1 unset.
		for(int t_id:new int[]{-1,10,4}){
			c_ProgressManager.m_setLanguage(t_id);
			assertEquals(-1,bb_director.g_uiLanguageId);
			assertEquals(-1,c_ProgressManager.m_data.p_GetItem3("l",-1));
			assertNull(c_BonusManager.m_getBonusAlarm(1));
		}
		c_Config.m_langActive[4]=1;
		c_ProgressManager.m_setLanguage(4);
		assertEquals(4,bb_director.g_uiLanguageId);
		assertEquals(4,c_ProgressManager.m_data.p_GetItem3("l",-1));
		// An accepted id stores an "lp_" entry for that language and arms alarm 1.
		assertNotNull(c_ProgressManager.m_data.p_GetItem("lp_4"));
		assertNotNull(c_BonusManager.m_getBonusAlarm(1));
		// 11 is out of range, so the earlier choice of 4 stays.
		c_ProgressManager.m_setLanguage(11);
		assertEquals(4,bb_director.g_uiLanguageId);
	}

	@Test
	void preferencesRoundTripThroughTheStateFile() throws Exception{
		Play t_play=Play.fresh(m_dir,"en");
		c_ProgressManager.m_setLanguage(3);
		c_ProgressManager.m_unlockLevel(2);
		c_ProgressManager.m_saveData();
		bb_.g_currencyManager.p_setBalance(0,321);
		String t_text=t_play.state();
		// the values are Base64 of the XOR form, no plain JSON in the file
		assertFalse(t_text.contains("lp_3"));
		assertFalse(t_text.contains("321"));
		c_JSONObject t_saved=(c_JSONObject)c_JSONData.m_ReadJSON(t_text);
		String t_data=t_saved.p_GetItem2("data","");
		int[] t_bytes=c_Base64.m_decode(t_data);
		// Base64 decoding alone does not yield JSON; only the XOR step does, and encoding again
		// gives back the same stored text.
		assertNull(c_JSONData.m_ReadJSON(bb_std_lang.fromChars(t_bytes)));
		c_JSONObject t_progress=(c_JSONObject)c_JSONData.m_ReadJSON(bb_std_lang.fromChars(c_XORCipher.m_decode(t_bytes)));
		assertEquals(3,t_progress.p_GetItem3("l",-1));
		assertEquals(t_data,c_Base64.m_encode(c_XORCipher.m_encode2(bb_std_lang.toChars(t_progress.p_ToJSONString()))));
		t_play.restart();
		assertEquals(3,bb_director.g_uiLanguageId);
		assertTrue(c_ProgressManager.m_isLevelUnlocked(2));
		// Unlocking level 2 leaves level 3 locked.
		assertFalse(c_ProgressManager.m_isLevelUnlocked(3));
		assertEquals(321,bb_.g_currencyManager.p_getBalance(0));
		// an unreadable state file starts as a new player
		Files.writeString(t_play.m_state,"not json");
		t_play.restart();
		assertInstanceOf(c_LanguageScene.class,t_play.scene());
		// 100 is the balance a new player starts with, the figure the bonus checks below start
		// from.
		assertEquals(100,bb_.g_currencyManager.p_getBalance(0));
	}

	@Test
	void processBonusAlarm(){
		Play.fresh(m_dir,"en");
		c_ProgressManager.m_setLanguage(0);
		// regeneration: three periods passed, one token each, the alarm moves past now
		bb_.g_currencyManager.p_setBalance(1,1);
		// Due 65 minutes ago, three 30-minute periods have begun (at -65, -35 and -5 minutes), so
		// balance 1 becomes 4 and the alarm moves to -65+90 = +25.
		c_Date t_due=minutesFromNow(-65);
		c_BonusManager.m_setBonusAlarm(0,t_due);
		assertTrue(c_BonusManager.m_processBonusAlarm(0));
		assertEquals(4,bb_.g_currencyManager.p_getBalance(1));
		t_due.p_shiftBy(0,0,90,0);
		assertEquals(t_due.p_toISOString(),c_BonusManager.m_getBonusAlarm(0).p_toISOString());
		// many periods: stops at the maximum and the alarm is dropped
		c_BonusManager.m_setBonusAlarm(0,minutesFromNow(-600));
		assertTrue(c_BonusManager.m_processBonusAlarm(0));
		assertEquals(5,bb_.g_currencyManager.p_getBalance(1));
		assertNull(c_BonusManager.m_getBonusAlarm(0));
		// a future alarm does nothing
		c_Date t_later=minutesFromNow(10);
		c_BonusManager.m_setBonusAlarm(1,t_later);
		assertFalse(c_BonusManager.m_processBonusAlarm(1));
		// Alarm 0 was removed above, so processing it returns false and pays nothing.
		assertFalse(c_BonusManager.m_processBonusAlarm(0));
		assertEquals(100,bb_.g_currencyManager.p_getBalance(0));
		assertEquals(t_later.p_toISOString(),c_BonusManager.m_getBonusAlarm(1).p_toISOString());
		// the periodic bonus pays once and re-arms a period ahead
		c_BonusManager.m_setBonusAlarm(1,minutesFromNow(-1));
		// The bonus adds 50 to currency 0 (100 to 150) and re-arms about 240 minutes ahead, which
		// the two comparisons bracket between 239 and 241.
		assertTrue(c_BonusManager.m_processBonusAlarm(1));
		assertEquals(150,bb_.g_currencyManager.p_getBalance(0));
		c_Date t_next=c_BonusManager.m_getBonusAlarm(1);
		assertEquals(1,t_next.p_Compare4(minutesFromNow(239)));
		assertEquals(-1,t_next.p_Compare4(minutesFromNow(241)));
		assertFalse(c_BonusManager.m_processBonusAlarm(1));
		assertEquals(150,bb_.g_currencyManager.p_getBalance(0));
	}
}
