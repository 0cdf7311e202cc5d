/*
 * Plays the start of the game through the Play host: the language screen on a first start,
 * choosing a language and the title that follows, the title's buttons and sound setting, the
 * periodic bonus on resume, the house ad on the title, and what survives a restart. Taps and
 * frames go through Play, and printed captures what the host writes to System.out, which is how
 * played sounds and opened URLs are seen. restart reloads the game from the state stored in the
 * test's temporary directory, so checks made after it test persistence.
 */
package com.valnomex.tower;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// First start, language, title, bonus, house ad, saved state.
class StartTest{
	@TempDir
	Path m_dir;

	// The language button of this id on the language screen.
	static c_RoundedButton language(Play t_play,int t_id){
		for(c_RoundedButton t_button:t_play.all(c_RoundedButton.class)){
			// Button ids are strings, so the number is compared in text form; null comes back when
			// no button matches.
			if(t_button.m_id.equals(String.valueOf(t_id))){
				return t_button;
			}
		}
		return null;
	}
	// A new player who chose this language on the language screen.
	Play player(String t_device,int t_id){
		Play t_play=Play.fresh(m_dir,t_device);
		// tap returns the Play, which is on the title screen by then.
		return t_play.tap(language(t_play,t_id));
	}
	// What the game prints while the action runs.
	static String printed(Runnable t_action){
		PrintStream t_out=System.out;
		ByteArrayOutputStream t_bytes=new ByteArrayOutputStream();
		// finally restores System.out even when the action fails.
		System.setOut(new PrintStream(t_bytes,true));
		try{
			t_action.run();
		}finally{
			System.setOut(t_out);
		}
		return t_bytes.toString();
	}
	static c_Date hoursFromNow(int t_hours){
		c_Date t_date=new c_Date().m_Date_new2(bb_app.g_GetDate2());
		// The second shiftBy argument is hours; negative counts give a past time.
		t_date.p_shiftBy(0,t_hours,0,0);
		return t_date;
	}

	@Test
	void firstStartShowsEveryLanguageDeviceLanguageFirst(){
		for(String t_device:new String[]{"de","fr"}){
			// Each device gets its own subdirectory so the two fresh starts share no stored state.
			Play t_play=Play.fresh(m_dir.resolve(t_device),t_device);
			assertInstanceOf(c_LanguageScene.class,t_play.scene());
			java.util.List<c_RoundedButton> t_buttons=t_play.all(c_RoundedButton.class);
			assertEquals(10,t_buttons.size());
			// The first button's id maps through g_langCodesLong back to the device code.
			assertEquals(t_device,bb_director.g_langCodesLong[Integer.parseInt(t_buttons.get(0).m_id)]);
			for(c_RoundedButton t_button:t_buttons){
				assertEquals(c_UIText.m_language[Integer.parseInt(t_button.m_id)].toUpperCase(),t_button.m_lbl.m__text);
			}
			// Back on the language screen of a first start ends the game.
			t_play.back();
			assertTrue(t_play.m_game.Ended());
		}
	}

	@Test
	void choosingALanguageOpensTheTitleInIt(){
		Play t_play=Play.fresh(m_dir,"en");
		c_RoundedButton t_zh=language(t_play,7);
		c_Point t_at=t_zh.p_toScene(t_zh.p_width()*0.5f,t_zh.p_height()*0.5f);
		// A press and release done by hand, with only a few frames, leaves the language screen
		// showing language 7's loading text; 30 more frames reach the title.
		t_play.m_game.MouseDown(t_at.m_x,t_at.m_y);
		t_play.frames(1);
		t_play.m_game.MouseUp(t_at.m_x,t_at.m_y);
		t_play.frames(2);
		assertInstanceOf(c_LanguageScene.class,t_play.scene());
		assertNotNull(t_play.label(c_UIText.m_loading[7]));
		t_play.frames(30);
		assertInstanceOf(c_TitleScene.class,t_play.scene());
		assertNotNull(t_play.label(c_UIText.m_play[7]));
		// Language 7 loads a small font of height 46 and uses it as the thin font too.
		assertEquals(46,bb_uigraphics.g_smallFont.p_GetFontHeight());
		assertSame(bb_uigraphics.g_smallFont,bb_.g_thinFont);
		t_play.restart();
		assertInstanceOf(c_TitleScene.class,t_play.scene());
		assertNotNull(t_play.label(c_UIText.m_play[7]));
		// the current language again: straight to the title, fonts kept
		c_BitmapFont t_font=bb_uigraphics.g_smallFont;
		t_play.tap(((c_TitleScene)t_play.scene()).m_languageButton);
		t_play.tap(language(t_play,7));
		assertInstanceOf(c_TitleScene.class,t_play.scene());
		assertSame(t_font,bb_uigraphics.g_smallFont);
		// another language: saved, title in German
		t_play.tap(((c_TitleScene)t_play.scene()).m_languageButton);
		t_play.tap(language(t_play,1));
		// The German title shows the play text in lower case, and the small font drops to height
		// 35.
		assertNotNull(t_play.label(c_UIText.m_play[1].toLowerCase()));
		assertEquals(35,bb_uigraphics.g_smallFont.p_GetFontHeight());
		t_play.restart();
		assertEquals(1,bb_director.g_uiLanguageId);
	}

	@Test
	void titleButtonsAndSoundSetting(){
		final Play t_play=player("en",0);
		final c_TitleScene t_title=(c_TitleScene)t_play.scene();
		// Nothing is printed from the first sound tap through the play tap after a restart; the
		// next sound tap prints a click, and after another restart the language tap still plays a
		// sound, so the setting is kept across restarts.
		assertEquals("",printed(()->t_play.tap(t_title.m_soundButton)));
		t_play.restart();
		final c_TitleScene t_title2=(c_TitleScene)t_play.scene();
		assertEquals("",printed(()->t_play.tap(t_title2.m_playButton)));
		assertInstanceOf(c_LevelScene.class,t_play.scene());
		t_play.back();
		final c_TitleScene t_title3=(c_TitleScene)t_play.scene();
		assertTrue(printed(()->t_play.tap(t_title3.m_soundButton)).contains("PlaySound: sounds/click2.ogg"));
		t_play.restart();
		final c_TitleScene t_title4=(c_TitleScene)t_play.scene();
		assertTrue(printed(()->t_play.tap(t_title4.m_languageButton)).contains("PlaySound"));
		assertInstanceOf(c_LanguageScene.class,t_play.scene());
		t_play.tap(language(t_play,0));
		assertInstanceOf(c_TitleScene.class,t_play.scene());
		// Back on the title ends the game.
		t_play.back();
		assertTrue(t_play.m_game.Ended());
	}

	@Test
	void resumingAfterTheBonusTimeShowsTheBonusOnce(){
		Play t_play=player("en",0);
		c_BonusManager.m_setBonusAlarm(1,hoursFromNow(-1));
		t_play.restart();
		// The alarm is an hour overdue, yet the restart alone pays nothing.
		assertEquals(100,bb_.g_currencyManager.p_getBalance(0));
		// Two suspend and resume rounds both show the popup, but the balance stays at 150, so the
		// bonus is paid only once.
		for(int t_i=0;t_i<2;t_i=t_i+1){
			t_play.m_game.Suspend();
			t_play.m_game.Resume();
			t_play.frames(30);
			assertTrue(((c_TitleScene)t_play.scene()).m_bonusPopup.p_visible());
			assertEquals(150,bb_.g_currencyManager.p_getBalance(0));
		}
		c_Date t_next=c_BonusManager.m_getBonusAlarm(1);
		// The alarm re-arms between 3 and 5 hours ahead, in line with the 240-minute period in
		// StartRulesTest.
		assertEquals(1,t_next.p_Compare4(hoursFromNow(3)));
		assertEquals(-1,t_next.p_Compare4(hoursFromNow(5)));
	}

	@Test
	void houseAdOnceLevel2IsOpen(){
		final Play t_play=player("en",0);
		// No ad area appears while only level 1 is open.
		assertNull(t_play.find(c_AdArea.class));
		c_ProgressManager.m_unlockLevel(1);
		c_ProgressManager.m_saveData();
		// The unlock only shows after it is saved, the game restarts and 30 frames pass.
		t_play.restart().frames(30);
		final c_AdArea t_ad=t_play.find(c_AdArea.class);
		assertNotNull(t_ad);
		String t_first=t_ad.m_titleLabel.m__text;
		assertEquals(bb_.g_adManager.p_adTitle(),t_first);
		assertFalse(t_ad.m_descLabel.m__text.isEmpty());
		assertTrue(t_ad.m_icon!=null && t_play.all(c_Sprite.class).contains(t_ad.m_icon));
		assertEquals(c_UIText.m_install[0],t_ad.m_installButton.m_lbl.m__text);
		String t_appId=bb_.g_adManager.p_appId();
		String t_out=printed(()->t_play.tap(t_ad.m_installButton));
		assertTrue(t_out.contains("OpenUrl: "+bb_.g_marketUriBase[1]+t_appId));
		// Installing keeps the area visible and moves it on to another ad, so the title changes.
		assertTrue(t_ad.p_visible());
		assertNotEquals(t_first,t_ad.m_titleLabel.m__text);
	}

	@Test
	void savedStateComesBackAfterARestart(){
		Play t_play=player("de",1);
		// Sound off, the bonus paid on resume and a puzzle unlocked and saved: the restart must
		// keep language 1, sound off, 150 coins, the re-armed alarm and the unlocked puzzle.
		t_play.tap(((c_TitleScene)t_play.scene()).m_soundButton);
		c_BonusManager.m_setBonusAlarm(1,hoursFromNow(-1));
		t_play.m_game.Suspend();
		t_play.m_game.Resume();
		c_ProgressManager.m_unlockPuzzle("3");
		c_ProgressManager.m_saveData();
		String t_alarm=c_BonusManager.m_getBonusAlarm(1).p_toISOString();
		t_play.restart();
		assertInstanceOf(c_TitleScene.class,t_play.scene());
		assertEquals(1,bb_director.g_uiLanguageId);
		assertFalse(bb_director.g_soundManager.p_isSoundOn());
		assertEquals(150,bb_.g_currencyManager.p_getBalance(0));
		assertEquals(t_alarm,c_BonusManager.m_getBonusAlarm(1).p_toISOString());
		assertTrue(c_ProgressManager.m_isPuzzleUnlocked("3"));
	}
}
