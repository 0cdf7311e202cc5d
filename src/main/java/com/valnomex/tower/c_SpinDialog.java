/*
 * A popup that shows nine prize coins in a 3x3 grid and one control button, which steps through
 * the states listed on m_status. Pressing start adds a repeating timer, and each tick moves focus
 * to a different random coin. Pressing stop hides the button and makes each later tick 1.2 times
 * slower, until the interval passes 500 and the button comes back as collect. Collecting adds the
 * focused coin's value to its currency balance, schedules bonus alarm 2, tells the callback and
 * hides the dialog. m_SpinDialog_new must run before show or input, since both use the button and
 * the coins.
 */
package com.valnomex.tower;

class c_SpinDialog extends c_Popup{
	c_RoundedButton m_controlButton=null;
	int m_status=0;//0=start, 1=spinning, 2=stop pressed, 3=collect
	c_TimerAction m_spinTimer=null;
	/**
	 * Delay given to the spin timer; it is reset to 100 on each show and grows by 20% per tick
	 * after stop is pressed.
	 */
	int m_timerInterval=0;
	/**
	 * Index of the highlighted coin; -1 means none is highlighted.
	 */
	int m_focusedIndex=0;
	c_PrizeCoin[] m_prizes=new c_PrizeCoin[9];
	/**
	 * Highlights only the coin at index and clears every other coin, so -1 or any index outside
	 * 0..8 clears all; every slot must already hold a coin.
	 */
	public final void p_setFocusTo(int index){
		m_focusedIndex=index;
		int i=0;
		for(c_PrizeCoin prize : m_prizes){
			prize.p_setFocus(i==index);
			i+=1;
		}
	}
	@Override
	public final void p_show(boolean visible){
		if(visible){
			// Showing resets the state, the interval and the focus, so a reopened dialog spins
			// from the start; hiding removes the spin timer so its ticks stop.
			m_status=0;
			m_controlButton.p_setText(c_TextManager.m_start[bb_director.g_uiLanguageId]);
			m_controlButton.p_visible2(true);
			m_timerInterval=100;
			p_setFocusTo(-1);
		}else{
			p_removeAction(m_spinTimer);
		}
		super.p_show(visible);
	}
	@Override
	public final boolean p_receiveInput(){
		// The base popup sees the input first; if it consumes the input, the control button is not
		// checked.
		if(super.p_receiveInput()==true){
			return true;
		}
		// Only a touch that lands inside the visible button counts, so presses while stopping
		// (button hidden) are ignored.
		if(bb_input.g_TouchHit(0)!=0 && m_controlButton.p_visible() && m_controlButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
			bb_director.g_soundManager.p_playSound(0,-1,1.0f);
			if(m_status==0){
				m_controlButton.p_setText(c_TextManager.m_stop[bb_director.g_uiLanguageId]);
				//1111 identifies the spin timer in p_onActionComplete
				if(m_spinTimer!=null){
					// The timer object is reused across shows and reinitialised with the current
					// interval, which is 100 after a show.
					m_spinTimer.p_init4(m_timerInterval,1111,this,true);
				}else{
					m_spinTimer=new c_TimerAction().m_TimerAction_new(m_timerInterval,1111,this,true);
				}
				p_addAction(m_spinTimer);
				m_status=1;
			}else{
				if(m_status==1){
					// The timer keeps running; the slowdown and the switch to collect happen in
					// p_onActionComplete.
					m_status=2;
					m_controlButton.p_visible2(false);
				}else{
					if(m_status==3){
						// Skips the reward when no coin is focused.
						if(m_focusedIndex>=0 && m_focusedIndex<bb_std_lang.length(m_prizes)){
							int currencyId=m_prizes[m_focusedIndex].m_currencyId;
							bb_.g_currencyManager.p_addToBalance(currencyId,m_prizes[m_focusedIndex].m_value);
							// The next free spin is scheduled m_SPIN_BONUS_FREQ units of the third
							// p_shiftBy argument after the current date.
							c_Date date = new c_Date().m_Date_new2(bb_app.g_GetDate2());
							date.p_shiftBy(0,0,c_BonusManager.m_SPIN_BONUS_FREQ,0);
							c_BonusManager.m_setBonusAlarm(2,date);
							if(currencyId==1){
								// Once the balance of currency 1 reaches
								// m_MAX_REGENERATION_BALANCE, alarm 0 is cancelled.
								if(bb_.g_currencyManager.p_getBalance(currencyId)>=c_BonusManager.m_MAX_REGENERATION_BALANCE){
									c_BonusManager.m_cancelBonusAlarm(0);
								}
							}
						}
						// The callback gets button index 0 before the dialog hides itself.
						if(m_callback!=null){
							m_callback.p_onButtonPressed(this,0);
						}
						p_show(false);
					}
				}
			}
			// Any counted press on the button consumes the input, whatever the state.
			return true;
		}
		return false;
	}
	public final c_SpinDialog m_SpinDialog_new(float width,float height,c_IDialogCallback callback){
		super.m_Popup_new(width,height,c_TextManager.m_freeSpin[bb_director.g_uiLanguageId],callback);
		// The button is 5.5% of the safe height tall and four times as wide, and sits 1.25 button
		// heights above the popup's bottom edge.
		float buttonH=c_UIGraphics.m_SAFE_HEIGHT()*0.055f;
		float buttonW=buttonH*4.0f;
		m_controlButton=new c_RoundedButton().m_RoundedButton_new(buttonW,buttonH,c_TextManager.m_start[bb_director.g_uiLanguageId],bb_uigraphics.g_boldFont,bb_std_lang.emptyIntArray,c_ImageManager.m_COLOR_D_RED,bb_std_lang.emptyIntArray,0.2f);
		m_controlButton.p_setPosition(width*0.5f,height-m_controlButton.p_height()*1.25f);
		p_addChild(m_controlButton);
		c_Node2d prizeContainer=new c_Node2d().m_Node2d_new();
		// The grid side is the smaller of 90% of the width and the gap from the header's bottom to
		// one button height above the button's top; for example, width 600, header bottom 100,
		// button top 700 and height 50 give min(540, 550) = 540, so each coin is 180.
		float contSize=bb_math.g_Min2(width*0.9f,(m_controlButton.p_top()-m_controlButton.p_height())-m_headerBg.p_bottom());
		prizeContainer.p_setSize(contSize,contSize,true,true);
		// The grid is centred horizontally and midway between the header's bottom and the button's
		// top.
		prizeContainer.p_setPosition(width*0.5f,m_headerBg.p_bottom()+(m_controlButton.p_top()-m_headerBg.p_bottom())*0.5f);
		p_addChild(prizeContainer);
		float coinSize=contSize/3.0f;
		//prizes are laid out on a 3x3 grid
		for(int i=0;i<bb_std_lang.length(m_prizes);i=i+1){
			int currencyId=1;
			int value=c_CurrencyManager.m_HINT_COST_LETTER;
			if(currencyId==1){
				// Each coin's value is the rounded sum of m_SPIN_MIN_TOKENS and g_Rnd3 of the
				// max-minus-min span.
				value=bb_utilities.g_round(c_BonusManager.m_SPIN_MIN_TOKENS+bb_random.g_Rnd3(c_BonusManager.m_SPIN_MAX_TOKENS-c_BonusManager.m_SPIN_MIN_TOKENS));
			}
			m_prizes[i]=new c_PrizeCoin().m_PrizeCoin_new(coinSize,currencyId,value);
			m_prizes[i].p_setAnchorPoint(0.0f,0.0f);
			// Column is i%3 and row is i/3, measured from the coin's top-left anchor; i=5 with
			// coin size 180 sits at (360, 180).
			m_prizes[i].p_setPosition(coinSize*((float)(i%3)),coinSize*((float)(i/3)));
			prizeContainer.p_addChild(m_prizes[i]);
		}
		return this;
	}
	public final c_SpinDialog m_SpinDialog_new2(){
		super.m_Popup_new2();
		return this;
	}
	@Override
	public final void p_onActionComplete(c_Action action,c_Node2d node){
		// Only the timer with id 1111 drives the spin; every other completed action goes to the
		// base popup.
		c_TimerAction timer=bb_std_lang.as(c_TimerAction.class,action);
		if(timer!=null && timer.p_getId()==1111){
			int index=0;
			// Redraws until the index differs from the current focus, so each tick visibly moves
			// the highlight.
			do{
				index=(int)(bb_random.g_Rnd3((float)(bb_std_lang.length(m_prizes))));
			}while(index==m_focusedIndex);
			p_setFocusTo(index);
			if(m_status==2){
				//slow the spin down until it stops
				m_timerInterval=(int)(((float)(m_timerInterval))*1.2f);
				timer.p_delay(m_timerInterval);
				if(m_timerInterval>500){
					// The coin focused on this last tick is the one that collect pays out.
					p_removeAction(timer);
					m_controlButton.p_setText(c_TextManager.m_collect[bb_director.g_uiLanguageId]);
					m_controlButton.p_visible2(true);
					m_status=3;
				}
			}
		}else{
			super.p_onActionComplete(action,node);
		}
	}
}
