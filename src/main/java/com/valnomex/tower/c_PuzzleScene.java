/*
 * The puzzle play screen. The constructor lays out a background, a header, a word list, a theme
 * strip with a hint button and a shuffle button on either side, a bottom extra-word strip and a
 * grid sized to fit between them, plus hidden shades, a purchase dialog and six star emitters, and
 * then starts the puzzle. Each frame, p_receiveInput gives any visible popup priority over the
 * buttons and the grid. Puzzle events such as p_onWordSolved and p_onGridCollapseFinished update
 * progress, coins and saved state, and popup buttons come back through p_onButtonPressed. Leaving
 * the scene may first show a rating or ad dialog, chosen by a countdown kept in shared
 * preferences.
 */
package com.valnomex.tower;

class c_PuzzleScene extends c_Scene implements c_IPuzzleScene, c_IDialogCallback, c_IPurchaseListener, c_ICoinCounterCallback{
	c_RateUsDialog m_rateUsDialog = null;
	public final void p_showRateUsDialog(){
		// The dialog is a square 40% of the safe height, centred in the safe area. It is added
		// hidden at z 11 and then shown through p_show. Setting the global flag stops
		// p_showAdOnExit from preferring this dialog again during the run.
		m_rateUsDialog = (new c_RateUsDialog()).m_RateUsDialog_new(p_safeHeight() * (0.4F), p_safeHeight() * (0.4F), c_UIText.m_bonus[bb_director.g_uiLanguageId], this);
		m_rateUsDialog.p_setPosition(p_width() * (0.5F), p_safeTopY() + p_safeHeight() * (0.5F));
		m_rateUsDialog.p_visible2(false);
		p_addChild2(m_rateUsDialog, 11);
		m_rateUsDialog.p_show(true);
		bb_.g_ratingInvitationShown = true;
	}
	c_AdDialog m_adDialog = null;
	public final boolean p_showAdDialog(){
		// With no ad available, nothing is created and false lets p_showAdOnExit fall through to
		// its next option.
		boolean t_hasAd = bb_.g_adManager.p_chooseNextAd();
		if(!t_hasAd){
			return false;
		}
		String t_text = bb_.g_adManager.p_adText();
		// The coin line is added only for a positive reward. For example, a 50-coin ad gets a new
		// line with the localised bonus word, ": 50 " and the localised coins word.
		if(bb_.g_adManager.p_adCoins() > 0){
			t_text += "\n" + c_UIText.m_bonus[bb_director.g_uiLanguageId] + ": " + String.valueOf(bb_.g_adManager.p_adCoins()) + " " + c_UIText.m_coins[bb_director.g_uiLanguageId];
		}else{
			t_text = "" + t_text;
		}
		m_adDialog = (new c_AdDialog()).m_AdDialog_new(p_safeHeight() * (0.45F), p_safeHeight() * (0.45F), bb_.g_adManager.p_adTitle(), t_text, this);
		m_adDialog.p_setPosition(p_width() * (0.5F), p_safeTopY() + p_safeHeight() * (0.5F));
		p_addChild2(m_adDialog, 10);
		m_adDialog.p_show(true);
		return true;
	}
	public final void p_showBackendSignupDialog(){
	}
	public final boolean p_showAdOnExit(){
		boolean t_shown = false;
		// Exit prompts are only offered once the stored countdown runs out
		int t_adCountdown = bb_director.g_sharedPreferences.p_GetItem3("PEACD",8);
		boolean t_canShowAd = (--t_adCountdown)<=0;
		if(t_canShowAd){
			t_adCountdown = 5;
		}
		// The new count is written and committed before any dialog is chosen, so the countdown
		// advances even when nothing ends up being shown.
		bb_director.g_sharedPreferences.p_AddPrim2("PEACD",t_adCountdown);
		bb_director.g_sharedPreferences.p_commit();
		if(t_canShowAd){
			// Rating is offered only when the mode is below 2, both index-1 market entries are
			// non-empty and the player has not rated yet.
			boolean t_ratingFunctionAvailable = (bb_.g_ratingInvitationMode < 2) && bb_.g_marketUriBase[1].length() > 0 && bb_.g_packageId[1].length() > 0 && !c_BonusManager.m_hasRated();
			// The rate dialog comes first, but only once per run. Otherwise an ad is tried, and if
			// no ad exists the rate dialog is shown again even if it was already seen.
			if(t_ratingFunctionAvailable && !bb_.g_ratingInvitationShown){
				p_showRateUsDialog();
				t_shown = true;
			}else if(p_showAdDialog()){
				t_shown = true;
			}else{
				boolean t_canShowSignupScreen = false;
				if(t_canShowSignupScreen){
					p_showBackendSignupDialog();
					t_shown = true;
				}else if(t_ratingFunctionAvailable){
					p_showRateUsDialog();
					t_shown = true;
				}
			}
		}
		// True means a dialog now covers the scene and the caller must not leave yet.
		return t_shown;
	}
	/**
	 * When a dialog was shown, the scene stays. The later exit comes from p_onButtonPressed with
	 * false, which skips the prompt so it cannot reopen in a loop.
	 */
	public final void p_exitScene2(boolean t_tryToShowAd){
		if(!(t_tryToShowAd && p_showAdOnExit())){
			bb_director.g_replaceScene((new c_LevelScene()).m_LevelScene_new(), true, true);
		}
	}
	c_Shade m_clueShade = null;
	c_Shade m_dlgShade = null;
	c_HeaderArea m_headerArea = null;
	c_WordListArea m_wordArea = null;
	c_ThemeArea m_themeArea = null;
	c_HelpButton m_helpButton = null;
	c_HelpButton m_shuffleButton = null;
	c_ExtraWordArea m_extraWordArea = null;
	c_GridArea m_grid = null;
	c_PurchaseDialog m_purchaseDialog = null;
	/**
	 * Emitters 0–3 sit at z 8 and are fired by p_showNextButton. Emitters 4 and 5 sit lower, at z
	 * 5.
	 */
	c_Emitter[] m_starEmitters = new c_Emitter[6];
	/**
	 * An existing popup is reused by replacing its texts. Otherwise a new one is built from the
	 * safe height, centred, added hidden at t_z, and shown through p_show. Callers must store the
	 * returned popup back into their field so the next call reuses it instead of adding another
	 * child.
	 */
	public final c_TextPopup p_showPopup2(c_TextPopup t_popup,String t_header,String t_text,int t_z,float t_relWidth,float t_relHeight){
		if(t_popup!=null){
			t_popup.p_setMsg(t_header,t_text);
		}else{
			t_popup=(new c_TextPopup()).m_TextPopup_new(p_safeHeight()*t_relWidth,p_safeHeight()*t_relHeight,t_header,t_text,this,0.035f);
			t_popup.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.5f);
			t_popup.p_visible2(false);
			p_addChild2(t_popup,t_z);
		}
		t_popup.p_show(true);
		return t_popup;
	}
	c_TextPopup m_noSolutionPopup = null;
	c_TextPopup m_instructionsPopup = null;
	c_TextPopup m_bonusPopup = null;
	c_TextPopup m_msgPopup = null;
	/**
	 * The header area is not locked, so it keeps taking touches while the puzzle areas are locked.
	 */
	public final void p_lockPuzzleAreas(boolean t_on){
		m_grid.p_setLocked(t_on);
		m_helpButton.m_isLocked = t_on;
		m_shuffleButton.m_isLocked = t_on;
		m_themeArea.m_isLocked = t_on;
	}
	public final void p_startPuzzle(){
		// The tutorial is tracked per UI language: the key "tut"+id is false until the
		// instructions popup has been shown for that language.
		String t_prefKey = "tut" + String.valueOf(bb_director.g_uiLanguageId);
		boolean t_withTutorial = bb_director.g_sharedPreferences.p_GetItem5(t_prefKey,false)==false;
		m_grid.p_initWith2(m_currentPuzzle,m_isReplay,t_withTutorial);
		m_wordArea.p_initWith(m_currentPuzzle);
		m_themeArea.p_initWith(m_currentPuzzle);
		c_PointInt t_dummy = (new c_PointInt()).m_PointInt_new();
		// A count of zero means no hint position exists, which is treated as a stuck puzzle. The
		// areas are then not unlocked here; that waits for the no-solution button in
		// p_onButtonPressed.
		int t_count = m_currentPuzzle.p_fillNextHintLetterPos(t_dummy);
		if(t_count==0){
			m_noSolutionPopup=p_showPopup2(m_noSolutionPopup,c_TextManager.m_noMovesHeader[bb_director.g_uiLanguageId],c_TextManager.m_noMovesMessage[bb_director.g_uiLanguageId],15,0.4f,0.4f);
		}else{
			if(t_withTutorial){
				// The instructions popup is created at most once per scene and has a null
				// listener, so its buttons never reach p_onButtonPressed. The preference is
				// committed at once, so the tutorial is not shown again for this language.
				if(m_instructionsPopup==null){
					m_instructionsPopup=(new c_TextPopup()).m_TextPopup_new(p_safeHeight()*0.43f,p_safeHeight()*0.53f,c_UIText.m_rules[bb_director.g_uiLanguageId],c_TextManager.m_helpText[bb_director.g_uiLanguageId],null,0.035f);
					m_instructionsPopup.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.5f);
					p_addChild2(m_instructionsPopup,14);
					m_instructionsPopup.p_show(true);
					bb_director.g_sharedPreferences.p_AddPrim(t_prefKey,true);
					bb_director.g_sharedPreferences.p_commit();
				}
			}
			p_lockPuzzleAreas(false);
		}
	}
	public final c_PuzzleScene m_PuzzleScene_new(c_PuzzleData t_puzzleData){
		super.m_Scene_new();
		m_currentPuzzle=t_puzzleData;
		// A puzzle that is already solved is opened as a replay. Its solved status is cleared so
		// it can be played again, and replay mode skips coin charges, rewards and state saves
		// throughout the scene.
		m_isReplay=m_currentPuzzle.p_isSolved();
		if(m_isReplay){
			m_currentPuzzle.p_clearSolvedStatus();
		}
		int t_levelIndex=m_currentPuzzle.m_puzzleConfig.m_levelIndex;
		// Backgrounds cycle through twelve images; for example, level 13 gives 13%12+1 = 2, which
		// loads images/bg/2.jpg.
		c_Sprite t_bg=(new c_Sprite()).m_Sprite_new((bb_graphics.g_LoadImage("images/bg/"+String.valueOf(t_levelIndex%12+1)+".jpg",1,c_Image.m_DefaultFlags)));
		// Scaling by the larger of the two ratios makes the image cover the whole screen, with the
		// overflow cropped.
		t_bg.p_resizeBy2(bb_math.g_Max2(p_width()/t_bg.p_width(),p_height()/t_bg.p_height()),true,true);
		t_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(t_bg);
		// Both shades are full-screen and start hidden. The dialog shade at z 8 sits under the
		// completion label and the next button at z 9.
		m_clueShade=(new c_Shade()).m_Shade_new(true);
		m_clueShade.p_setSize(p_width(),p_height(),true,true);
		m_clueShade.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild2(m_clueShade,6);
		m_clueShade.p_visible2(false);
		m_dlgShade=(new c_Shade()).m_Shade_new(true);
		m_dlgShade.p_setSize(p_width(),p_height(),true,true);
		m_dlgShade.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild2(m_dlgShade,8);
		m_dlgShade.p_visible2(false);
		m_headerArea=(new c_HeaderArea()).m_HeaderArea_new(p_width(),p_safeHeight()*0.065f,(this));
		m_headerArea.p_setAnchorPoint(0.0f,0.0f);
		m_headerArea.p_setPosition(0.0f,p_safeTopY());
		p_addChild(m_headerArea);
		String t_puzzleIdText="";
		m_headerArea.p_init6(t_levelIndex,bb_.g_puzzleManager.p_getSolvedCount(t_levelIndex,null),t_puzzleIdText);
		float t_spacing=0.018f*p_safeHeight();
		// Narrow screens give the grid a little more of the width
		float t_gridWidth=0.0f;
		// On tall screens the grid gets more width; for example, a 600×1100 screen has a ratio of
		// about 0.545, so the grid is 564 wide instead of 540.
		if(p_width()/p_height()<0.6f){
			t_gridWidth=p_width()*0.94f;
		}else{
			t_gridWidth=p_width()*0.9f;
		}
		m_wordArea=(new c_WordListArea()).m_WordListArea_new(t_gridWidth,p_safeHeight()*0.075f);
		m_wordArea.p_setAnchorPoint(0.5f,0.0f);
		// Areas stack downward from the header, and the extra-word strip hangs from the safe
		// bottom. Both must be placed before the grid, whose height is whatever space is left
		// between them.
		m_wordArea.p_setPosition(p_width()*0.5f,m_headerArea.p_bottom()+t_spacing*0.5f);
		p_addChild(m_wordArea);
		m_themeArea=(new c_ThemeArea()).m_ThemeArea_new(p_width()*0.5f,p_safeHeight()*0.06f);
		m_themeArea.p_setAnchorPoint(0.5f,0.0f);
		m_themeArea.p_setPosition(p_width()*0.5f,m_wordArea.p_bottom()+t_spacing*1.5f);
		p_addChild(m_themeArea);
		m_helpButton=(new c_HelpButton()).m_HelpButton_new(0);
		// Each button is scaled to 1.15 times the theme strip's height. The help button sits to
		// the right of the strip and the shuffle button to the left, each 0.65 of its own width
		// past the edge.
		m_helpButton.p_resizeBy2(m_themeArea.p_height()*1.15f/m_helpButton.p_height(),true,true);
		m_helpButton.p_setPosition(m_themeArea.p_right()+m_helpButton.p_width()*0.65f,m_themeArea.p_centerY());
		p_addChild(m_helpButton);
		m_shuffleButton=(new c_HelpButton()).m_HelpButton_new(1);
		m_shuffleButton.p_resizeBy2(m_themeArea.p_height()*1.15f/m_shuffleButton.p_height(),true,true);
		m_shuffleButton.p_setPosition(m_themeArea.p_left()-m_shuffleButton.p_width()*0.65f,m_themeArea.p_centerY());
		p_addChild(m_shuffleButton);
		m_extraWordArea=(new c_ExtraWordArea()).m_ExtraWordArea_new(t_gridWidth,p_safeHeight()*0.04f);
		m_extraWordArea.p_setAnchorPoint(0.5f,1.0f);
		m_extraWordArea.p_setPosition(p_width()*0.5f,p_safeBottomY()-t_spacing);
		p_addChild(m_extraWordArea);
		float t_topY=(m_themeArea.p_bottom()+t_spacing);
		float t_bottomY=(m_extraWordArea.p_top()-t_spacing);
		m_grid=(new c_GridArea()).m_GridArea_new(t_gridWidth,t_bottomY-t_topY,this);
		m_grid.p_setAnchorPoint(0.5f,0.0f);
		m_grid.p_setPosition(p_width()*0.5f,t_topY);
		p_addChild(m_grid);
		// Built once and kept hidden; every low-balance case only calls p_show on this same
		// instance.
		m_purchaseDialog=(new c_PurchaseDialog()).m_PurchaseDialog_new(p_safeHeight()*0.45f,p_safeHeight()*0.45f,c_UIText.m_getCoins[bb_director.g_uiLanguageId],0,this,false);
		m_purchaseDialog.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.5f);
		m_purchaseDialog.p_visible2(false);
		p_addChild2(m_purchaseDialog,12);
		for(int t_i=0;t_i<bb_std_lang.length(m_starEmitters);t_i=t_i+1){
			m_starEmitters[t_i]=(new c_Emitter()).m_Emitter_new(bb_director.g_imagePool.p_getCached("images/star.png","",1,c_Image.m_DefaultFlags),null,null,true);
			m_starEmitters[t_i].p_setParticleSize(p_height()*0.03f,0.25f);
			m_starEmitters[t_i].p_setFadeRate(-0.5f,0.1f);
			m_starEmitters[t_i].p_setEmissionRate(2000.0f,0.0f);
			// The very high emission rate with a cap of 20 particles gives a single burst.
			// p_fireEmitter resets the emitted count to start a new one.
			m_starEmitters[t_i].m_maxEmittedParticles=20;
			m_starEmitters[t_i].m_emissionAngleVar=180.0f;
			m_starEmitters[t_i].p_setParticleSpeed(p_height()*0.3f,p_height()*0.01f);
			m_starEmitters[t_i].p_setFriction(0.9f);
			m_starEmitters[t_i].p_setParticleAngularVelocity(0.0f,90.0f);
			m_starEmitters[t_i].p_setParticleGrowthRate2(-p_height()*0.02f);
			m_starEmitters[t_i].p_setParticleLifespan(2.0f,0.0f);
			m_starEmitters[t_i].m_particleAngleVar=180.0f;
			if(t_i<4){
				p_addChild2(m_starEmitters[t_i],8);
			}else{
				p_addChild2(m_starEmitters[t_i],5);
			}
			m_starEmitters[t_i].p_cacheParticles(15);
		}
		// This runs last because it uses the grid, the areas and the popup layout built above.
		p_startPuzzle();
		return this;
	}
	/**
	 * This constructor builds no areas, so methods such as p_startPuzzle, p_receiveInput and
	 * p_lockPuzzleAreas depend on the other constructor having run.
	 */
	public final c_PuzzleScene m_PuzzleScene_new2(){
		super.m_Scene_new();
		return this;
	}
	public final void p_updateCoinCounters(){
		// Only currency 0 is shown in the header.
		m_headerArea.p_updateBalance(bb_.g_currencyManager.p_getBalance(0),0);
	}
	public final boolean p_onResume(){
		// A bonus popup that is already visible is left alone, so repeated resumes update the
		// balance without stacking messages. The popup uses z 16, above the other popups.
		if(c_BonusManager.m_processBonusAlarm(1)){
			p_updateCoinCounters();
			if(m_bonusPopup==null || !m_bonusPopup.p_visible()){
				String t_text=c_TextManager.m_notificationTitle[bb_director.g_uiLanguageId]+":\n"+String.valueOf(c_BonusManager.m_PERIODIC_BONUS_COINS)+" "+c_UIText.m_coins[bb_director.g_uiLanguageId]+"\n"+c_UIText.m_thankYou[bb_director.g_uiLanguageId];
				m_bonusPopup=p_showPopup2(m_bonusPopup,c_UIText.m_bonus[bb_director.g_uiLanguageId],t_text,16,0.4f,0.3f);
			}
		}
		return super.p_onResume();
	}
	c_NineSliceButton m_nextButton = null;
	c_Label m_msgLabel = null;
	public final void p_onNextButtonPressed(){
		// The completion UI is hidden first, then the exit may still be held back by the rate or
		// ad prompt.
		m_dlgShade.p_show(false);
		if(m_msgLabel!=null){
			m_msgLabel.p_visible2(false);
		}
		if(m_nextButton!=null){
			m_nextButton.p_visible2(false);
		}
		p_exitScene2(true);
	}
	public final void p_addCoins(int t_count){
		bb_.g_currencyManager.p_addToBalance(0,t_count);
		p_updateCoinCounters();
	}
	public final void p_revealOneLetter(){
		int t_coinCount=bb_.g_currencyManager.p_getBalance(0);
		int t_hintCost=c_CurrencyManager.m_HINT_COST_LETTER;
		// Hints are free in replay mode. Otherwise a balance below the cost opens the purchase
		// dialog instead of giving a hint.
		if(t_coinCount<t_hintCost && !m_isReplay){
			m_purchaseDialog.p_show(true);
		}else{
			// Coins are charged and state saved only when the grid actually revealed a letter, so
			// a failed reveal costs nothing.
			if(m_grid.p_revealNextLetter()){
				bb_director.g_soundManager.p_playSound(4,-1,1.0f);
				if(!m_isReplay){
					p_addCoins(-t_hintCost);
					m_currentPuzzle.p_saveState(true,false);
				}
			}
		}
	}
	public final void p_shuffleGrid(){
		boolean t_noWordsInSolution=false;
		int t_coinCount=bb_.g_currencyManager.p_getBalance(0);
		int t_hintCost=c_CurrencyManager.m_HINT_COST_SHUFFLE;
		if(t_coinCount<t_hintCost && !m_isReplay){
			m_purchaseDialog.p_show(true);
		}else{
			// The second save flag is true only when no word has been solved yet at the time of
			// the shuffle.
			if(m_grid.p_shuffle()){
				if(!m_isReplay){
					p_addCoins(-t_hintCost);
					t_noWordsInSolution=m_currentPuzzle.p_getSolvedCount2()==0;
					m_currentPuzzle.p_saveState(true,t_noWordsInSolution);
				}
			}
		}
	}
	public final void p_revealTheme(){
	}
	public final boolean p_receiveInput(){
		boolean t_handled = true;
		// The base scene gets the first chance. After that, popups are checked in a fixed order
		// (bonus, message, no-solution, instructions, purchase, rating, ad), and only the first
		// visible one receives the input.
		if(!super.p_receiveInput()){
			// Visible popups and dialogs take the input before the puzzle does
			if(m_bonusPopup!=null && m_bonusPopup.p_visible()){
				t_handled=m_bonusPopup.p_receiveInput();
			}else{
				if(m_msgPopup!=null && m_msgPopup.p_visible()){
					t_handled=m_msgPopup.p_receiveInput();
				}else{
					if(m_noSolutionPopup!=null && m_noSolutionPopup.p_visible()){
						t_handled=m_noSolutionPopup.p_receiveInput();
					}else{
						if(m_instructionsPopup!=null && m_instructionsPopup.p_visible()){
							t_handled=m_instructionsPopup.p_receiveInput();
						}else{
							if(m_purchaseDialog!=null && m_purchaseDialog.p_visible()){
								t_handled=m_purchaseDialog.p_receiveInput();
							}else{
								if(m_rateUsDialog!=null && m_rateUsDialog.p_visible()){
									t_handled=m_rateUsDialog.p_receiveInput();
								}else{
									if(m_adDialog!=null && m_adDialog.p_visible()){
										t_handled=m_adDialog.p_receiveInput();
									}else{
										// Escape, joystick B or the system back button leave the scene
										if(!(bb_input.g_KeyHit(27)!=0) && !(bb_input.g_JoyHit(6,0)!=0) && !bb_director.g_activity.p_isBackPressed(false)){
											// While the next button is visible, only it responds
											// to touches; a touch elsewhere returns false before
											// the grid is reached. A button that takes the touch
											// returns early, so the grid does not see the same
											// touch.
											if(bb_input.g_TouchHit(0)!=0){
												if(m_nextButton!=null && m_nextButton.p_visible()){
													if(m_nextButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
														bb_director.g_soundManager.p_playSound(0,-1,1.0f);
														p_onNextButtonPressed();
														return t_handled;
													}
													return false;
												}
												if(m_helpButton.p_receiveInput()){
													p_revealOneLetter();
													return t_handled;
												}
												if(m_shuffleButton.p_receiveInput()){
													p_shuffleGrid();
													return t_handled;
												}
												if(m_headerArea.p_receiveInput()){
													return t_handled;
												}
												// A touch on the theme area does not return, so the
												// same touch still goes on to the grid.
												if(m_themeArea.p_receiveInput()){
													p_revealTheme();
												}
											}
											// The grid is given input on every pass that reaches
											// here, not only on frames with a new touch hit.
											if(!m_grid.p_receiveInput()){
												t_handled=false;
											}
										}else{
											p_exitScene2(true);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return t_handled;
	}
	public final void p_fireEmitter(int t_index,float t_posX,float t_posY,float t_delaySec){
		m_starEmitters[t_index].p_setPosition(t_posX,t_posY);
		// Resetting the count and setting the emitting flag restarts the burst after the given
		// delay.
		m_starEmitters[t_index].m_emittedParticleCount=0;
		m_starEmitters[t_index].p_setStartDelay(t_delaySec);
		m_starEmitters[t_index].m_emitting=true;
	}
	boolean m_isReplay = false;
	public final void p_showNextButton(){
		int t_next=0;
		// Emitters 0–3 fire at random screen points with delays of 0, 0.25, 0.5 and 0.75 seconds.
		while(t_next<=3){
			int t_i=t_next;
			t_next=t_next+1;
			p_fireEmitter(t_i,bb_random.g_Rnd3(p_width()),bb_random.g_Rnd3(p_height()),(float)t_i*0.25f);
		}
		m_dlgShade.p_show(true);
		bb_director.g_soundManager.p_playSound(1,-1,1.0f);
		// Rnd3(4.0) is truncated to an index from 0 to 3, so each language's bravo list needs at
		// least four entries.
		String t_msgText=c_UIText.m_bravoText[bb_director.g_uiLanguageId][(int)(bb_random.g_Rnd3(4.0f))];
		if(m_msgLabel==null){
			m_msgLabel=(new c_Label()).m_Label_new(t_msgText,bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
			p_addChild2(m_msgLabel,9);
		}else{
			m_msgLabel.p_visible2(true);
			m_msgLabel.p_setText2(t_msgText,"");
		}
		// The label is scaled to fit both 8% of the safe height and 80% of the width. For example,
		// a 200×40 label with a safe height of 1000 and a width of 600 gets min(80/40, 480/200) =
		// 2.
		m_msgLabel.p_resizeBy2(bb_math.g_Min2(p_safeHeight()*0.08f/m_msgLabel.p_height(),p_width()*0.8f/m_msgLabel.p_width()),true,true);
		m_msgLabel.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.35f);
		float t_contentBottom=m_msgLabel.p_bottom();
		// The button is built once: 8% of the safe height tall and min(5×height, half the width)
		// wide. Later calls only show it and move it below the label.
		if(m_nextButton==null){
			float t_btnHeight=p_safeHeight()*0.08f;
			float t_btnWidth=bb_math.g_Min2(5.0f*t_btnHeight,p_width()*0.5f);
			m_nextButton=(new c_NineSliceButton()).m_NineSliceButton_new(c_UIText.m_nxt[bb_director.g_uiLanguageId],bb_uigraphics.g_boldFont,bb_std_lang.emptyIntArray,bb_std_lang.emptyIntArray,bb_director.g_imagePool.p_getCached("images/square_rounded.png","",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,true,0.5f);
			m_nextButton.p_setColor2(c_ImageManager.m_COLOR_D_RED);
			m_nextButton.p_setSize(t_btnWidth,t_btnHeight,true,true);
			p_addChild2(m_nextButton,9);
		}else{
			m_nextButton.p_visible2(true);
		}
		m_nextButton.p_setPosition(p_width()*0.5f,t_contentBottom+m_nextButton.p_height()*1.25f);
	}
	public final void p_onWordSolved(c_WordData t_wordData){
		m_wordArea.p_addWord(t_wordData.m_word);
		if(m_currentPuzzle.p_isSolved()){
			if(!m_isReplay){
				// Completion pays the puzzle reward once, outside replay. Replays still show the
				// next button but change no progress.
				p_addCoins(c_BonusManager.m_COINS_FOR_SOLVED_PUZZLE);
				int t_currentLevel=m_currentPuzzle.m_puzzleConfig.m_levelIndex;
				// The next level unlocks when the solved count reaches the level's puzzle count;
				// for example, 10 of 10 solved unlocks level+1.
				boolean t_isLastPuzzle=(bb_.g_puzzleManager.p_getPuzzleCount(t_currentLevel)<=bb_.g_puzzleManager.p_getSolvedCount(t_currentLevel,m_currentPuzzle));
				int t_nextLevel=t_currentLevel+1;
				if(t_isLastPuzzle){
					c_ProgressManager.m_unlockLevel(t_nextLevel);
				}
				m_currentPuzzle.p_saveState(true,false);
			}
			p_showNextButton();
		}else{
			if(!m_isReplay){
				m_currentPuzzle.p_saveState(true,false);
			}
		}
	}
	public final void p_onGridCollapseFinished(){
		// After the grid settles, a puzzle with no hint position left gets the no-moves popup;
		// otherwise the puzzle areas are unlocked again.
		if(!m_currentPuzzle.p_isSolved()){
			c_PointInt t_dummy=(new c_PointInt()).m_PointInt_new();
			int t_count=m_currentPuzzle.p_fillNextHintLetterPos(t_dummy);
			if(t_count==0){
				m_noSolutionPopup=p_showPopup2(m_noSolutionPopup,c_TextManager.m_noMovesHeader[bb_director.g_uiLanguageId],c_TextManager.m_noMovesMessage[bb_director.g_uiLanguageId],15,0.4f,0.4f);
			}else{
				p_lockPuzzleAreas(false);
			}
		}
	}
	public final void p_onGridHighlightUpdate(String t_letters){
		if(t_letters.length()>0){
			m_themeArea.p_showWord(t_letters);
		}else{
			m_themeArea.p_hideWord();
		}
	}
	public final void p_onExtraWord(String t_word){
		m_extraWordArea.p_showMessage(t_word);
	}
	public final void p_onRepeatedWord(String t_word){
		p_onExtraWord(t_word);
	}
	public final void p_initPurchaseRequest2(int t_index){
		String t_sku=bb_.g_currencyManager.p_getSku(0,t_index);
		bb_.g_purchaseManager.p_sendPurchaseRequest(t_sku);
	}
	public final void p_onButtonPressed(c_Popup t_popup,int t_index){
		// On the rating dialog, button 0 records the rating, pays the reward and opens the market
		// page when both parts of the address are set. Any button then leaves without prompting
		// again.
		if(t_popup==m_rateUsDialog){
			if(t_index==0){
				c_BonusManager.m_setRated(true);
				p_addCoins(c_BonusManager.m_COINS_FOR_RATING);
				if(bb_.g_marketUriBase[1].length()>0 && bb_.g_packageId[1].length()>0){
					bb_utilities.g_launchBrowser(bb_.g_marketUriBase[1]+bb_.g_packageId[1]);
				}
			}
			p_exitScene2(false);
		}else{
			if(t_popup==m_adDialog){
				// Button 0 marks the ad as clicked, pays any coins and opens the market page for
				// the ad's app; button 1 snoozes the ad. Either way, the scene is then left.
				int t_action=t_index;
				if(t_action==0){
					bb_.g_adManager.p_setAdClicked();
					if(bb_.g_adManager.p_adCoins()>0){
						p_addCoins(bb_.g_adManager.p_adCoins());
					}
					bb_utilities.g_launchBrowser(bb_.g_marketUriBase[1]+bb_.g_adManager.p_appId());
				}else{
					if(t_action==1){
						bb_.g_adManager.p_snoozeAd();
					}
				}
				p_exitScene2(false);
			}else{
				if(t_popup==m_noSolutionPopup){
					// Recovering from a stuck grid clears the found words and restarts the grid,
					// then saves unless in replay mode.
					m_wordArea.p_clear();
					m_grid.p_restartPuzzle();
					if(!m_isReplay){
						m_currentPuzzle.p_saveState(true,false);
					}
					p_lockPuzzleAreas(false);
				}
				if(t_popup==m_purchaseDialog){
					// A negative index sends no purchase request.
					if(t_index>=0){
						p_initPurchaseRequest2(t_index);
					}
				}
			}
		}
	}
	public final void p_showDialogShade(boolean t_on){
		// The shade and the lock state always change together, so the puzzle areas are locked
		// exactly while the dialog shade is on.
		m_dlgShade.p_show(t_on);
		p_lockPuzzleAreas(t_on);
	}
	public final void p_onPurchaseComplete(int t_result,c_Product t_product,int t_quantity,String t_data){
		// The result code indexes the message table: 0 is success and refreshes the balance, 2 and
		// 3 use the cancelled title, 1 shows nothing, and any other code uses entry 4 with the
		// error title.
		if(t_result==0){
			m_msgPopup=p_showPopup2(m_msgPopup,c_UIText.m_success[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],15,0.4f,0.3f);
			m_headerArea.p_updateBalance(bb_.g_currencyManager.p_getBalance(0),0);
			bb_director.g_soundManager.p_playSound(3,-1,1.0f);
		}else{
			if(t_result==3){
				m_msgPopup=p_showPopup2(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],15,0.4f,0.3f);
			}else{
				if(t_result==1){
				}else{
					if(t_result==2){
						m_msgPopup=p_showPopup2(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],15,0.4f,0.3f);
					}else{
						m_msgPopup=p_showPopup2(m_msgPopup,c_UIText.m_error[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][4],15,0.4f,0.3f);
					}
				}
			}
		}
	}
	public final void p_onRestorePurchasesComplete(int t_paramResult,c_Product[] t_purchasedProducts){
	}
	public final void p_showPurchaseDialog(int t_currencyId){
		m_purchaseDialog.p_show(true);
	}
	c_PuzzleData m_currentPuzzle = null;
}
