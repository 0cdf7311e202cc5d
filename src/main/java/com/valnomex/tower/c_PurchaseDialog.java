/*
 * Builds a popup with one coloured purchase button per SKU of the given currency, plus an optional
 * last button for a free reward, all stacked vertically under the header. Each price comes from
 * the store product when it reports one; otherwise it is the currency manager's stored price with
 * a "$" prefix. Showing the dialog sizes the popup to fit the free button and runs a 250 ms timer
 * that counts down to a bonus alarm, relabelling that last button and enabling it when the time is
 * up. A touch on an enabled, visible button hides the dialog and passes the button's index to the
 * callback.
 */
package com.valnomex.tower;

class c_PurchaseDialog extends c_Popup{
	boolean m_withFreeOption=false;
	c_MenuButtonWithCoins[] m_buttons=new c_MenuButtonWithCoins[0];
	int m_countToMs=0;
	c_TimerAction m_timer=null;
	public final c_PurchaseDialog m_PurchaseDialog_new(float t_width,float t_height,String t_headerTxt,int t_currencyId,
		c_IDialogCallback t_callback,boolean t_withFreeOption){
		super.m_Popup_new(t_width,t_height,t_headerTxt,t_callback);
		this.m_withFreeOption=t_withFreeOption;
		// The button count comes from the SKU quantity table, but the price array is sized from
		// the SKU price table, and paid buttons index prices by button index.
		int t_buttonCount=bb_std_lang.length(bb_.g_currencyManager.m_skuQuantity[t_currencyId]);
		if(t_withFreeOption){
			t_buttonCount+=1;
		}
		float t_availHeight=p_height()-m_headerBg.p_bottom();
		// Space is split into n button heights plus an n+1 gap of 0.1 height each, so n*1.1+0.1
		// units; for example 330 available with 2 buttons gives 330/2.3 ≈ 143.5 per button.
		float t_buttonHeight=t_availHeight/((float)(t_buttonCount)*1.1f+0.1f);
		// Width is capped both at 95% of the dialog and at a 5:1 width-to-height ratio.
		float t_buttonWidth=bb_math.g_Min2(0.95f*t_width,5.0f*t_buttonHeight);
		float t_stepY=1.1f*t_buttonHeight;
		// The stack height is (n-1) steps plus one button, and half the leftover goes above it;
		// with 3 buttons the stack is 3.2h of 3.4h, so the first top is 0.1h below the header.
		float t_buttonY=m_headerBg.p_bottom()+(t_availHeight-(float)(t_buttonCount-1)*t_stepY-t_buttonHeight)*0.5f;
		this.m_buttons=new c_MenuButtonWithCoins[t_buttonCount];
		String[] t_prices=bb_std_lang.stringArray(bb_std_lang.length(bb_.g_currencyManager.m_skuPrice[t_currencyId]));
		for(int t_i=0;t_i<bb_std_lang.length(t_prices);t_i=t_i+1){
			c_Product t_product=bb_.g_purchaseManager.p_getProduct(bb_.g_currencyManager.p_getSku(t_currencyId,t_i));
			if(t_product!=null && t_product.p_Price().length()>0){
				t_prices[t_i]=t_product.p_Price();
			}else{
				t_prices[t_i]="$"+bb_.g_currencyManager.m_skuPrice[t_currencyId][t_i];
			}
		}
		String t_currencyName="";
		int t_currencyCase=t_currencyId;
		if(t_currencyCase==0){
			t_currencyName=c_UIText.m_coins[bb_director.g_uiLanguageId].toUpperCase();
		}else{
			if(t_currencyCase==1){
				t_currencyName=c_TextManager.m_tokens[bb_director.g_uiLanguageId].toUpperCase();
			}
		}
		// Colours are picked by button index, so the first button is yellow, the second red and so
		// on.
		int[][] t_buttonColors=new int[][]{c_ImageManager.m_COLOR_D_YELLOW,c_ImageManager.m_COLOR_D_RED,c_ImageManager.m_COLOR_D_GREEN,
				c_ImageManager.m_COLOR_D_BLUE,c_ImageManager.m_COLOR_D_PURPLE};
		int t_buttonIndex=0;
		while(t_buttonIndex<bb_std_lang.length(this.m_buttons)){
			String t_bigText="";
			// A button is paid when its index has an entry in the big-text table for the UI
			// language; any index past that table becomes the free button.
			if(t_buttonIndex<bb_std_lang.length(c_TextManager.m_pbBigText[bb_director.g_uiLanguageId])){
				t_bigText=bb_utilities.g_formatString(c_TextManager.m_pbBigText[bb_director.g_uiLanguageId][t_buttonIndex],new String[]{t_currencyName});
				this.m_buttons[t_buttonIndex]=new c_MenuButtonWithCoins().m_MenuButtonWithCoins_new(t_buttonIndex,t_buttonWidth,t_buttonHeight,
					t_buttonColors[t_buttonIndex],t_bigText,c_UIText.m_pbPricePrefix[bb_director.g_uiLanguageId]+" "+t_prices[t_buttonIndex],
					bb_.g_currencyManager.m_skuQuantity[t_currencyId][t_buttonIndex],
					c_ImageManager.m_CURRENCY_COLOR[t_currencyId],true,"",c_TextManager.m_pricePointInfo[bb_director.g_uiLanguageId][t_buttonIndex]);
			}else{
				// The free button shows quantity 0, a "?" and the localized "free" text in place
				// of a price.
				t_bigText=c_TextManager.m_freeSpin[bb_director.g_uiLanguageId];
				this.m_buttons[t_buttonIndex]=new c_MenuButtonWithCoins().m_MenuButtonWithCoins_new(t_buttonIndex,t_buttonWidth,t_buttonHeight,
					t_buttonColors[t_buttonIndex],t_bigText,c_UIText.m_free[bb_director.g_uiLanguageId],
					0,c_ImageManager.m_CURRENCY_COLOR[t_currencyId],true,"?","");
			}
			// The anchor is top-centre, so x is the dialog's middle and buttonY is the button's
			// top edge.
			this.m_buttons[t_buttonIndex].p_setAnchorPoint(0.5f,0.0f);
			this.m_buttons[t_buttonIndex].p_setPosition(0.5f*t_width,t_buttonY);
			t_buttonY+=t_stepY;
			p_addChild(this.m_buttons[t_buttonIndex]);
			t_buttonIndex+=1;
		}
		return this;
	}
	public final c_PurchaseDialog m_PurchaseDialog_new2(){
		super.m_Popup_new2();
		return this;
	}
	public final boolean p_canHaveFreeOption(){
		return true;
	}
	public final void p_showFreeOption(boolean t_on){
		// Returns early when there is no free button or it already has the requested visibility,
		// so the height change below is never applied twice; the last button is taken to be the
		// free one.
		if(!this.m_withFreeOption || this.m_buttons[bb_std_lang.length(this.m_buttons)-1].p_visible()==t_on){
			return;
		}
		this.m_buttons[bb_std_lang.length(this.m_buttons)-1].p_visible2(t_on);
		// The popup grows or shrinks by one button step (1.1 × button height), the same spacing
		// used when laying out the buttons.
		float t_delta=this.m_buttons[0].p_height()*1.1f;
		if(!t_on){
			t_delta=-t_delta;
		}
		p_setSize(p_width(),p_height()+t_delta,false,false);
		this.m_standardHeight+=t_delta;
		this.m_bg.p_setSize(this.m_bg.p_width(),this.m_bg.p_height()+t_delta,false,false);
		// Background and shadow are re-positioned from their anchors because the popup height has
		// just changed.
		this.m_bg.p_setPosition(p_width()*this.m_bg.p_anchorX(),p_height()*this.m_bg.p_anchorY());
		this.m_shadow.p_setSize(this.m_shadow.p_width(),this.m_shadow.p_height()+t_delta,false,false);
		this.m_shadow.p_setPosition(p_width()*this.m_shadow.p_anchorX(),p_height()*this.m_shadow.p_anchorY());
	}
	/**
	 * Reuses the one timer object, re-initialised to 250 ms with this dialog as its callback, and
	 * adds it only if it isn't already running.
	 */
	public final void p_turnTimer(boolean t_on){
		if(t_on){
			if(this.m_timer!=null){
				this.m_timer.p_init4(250,0,(c_IActionCallback)this,true);
			}else{
				this.m_timer=new c_TimerAction().m_TimerAction_new(250,0,(c_IActionCallback)this,true);
			}
			if(!p_hasAction(this.m_timer)){
				p_addAction(this.m_timer);
			}
		}else{
			p_removeAction(this.m_timer);
		}
	}
	public final void p_activateFreeOption(boolean t_on){
		if(t_on){
			// Looks up the bonus alarm with id 2; countToMs holds a Millisecs deadline, or -1 for
			// no countdown.
			c_Date t_countToDate=c_BonusManager.m_getBonusAlarm(2);
			this.m_countToMs=-1;
			if(t_countToDate!=null){
				int t_secsLeft=c_Date.m_diffInSeconds(new c_Date().m_Date_new2(bb_app.g_GetDate2()),t_countToDate);
				if(t_secsLeft>0){
					// For example, 90 seconds left at Millisecs 5000 gives a deadline of 95000.
					this.m_countToMs=bb_app.g_Millisecs()+t_secsLeft*1000;
				}
			}
			// While a countdown is pending the free button stays disabled and the timer relabels
			// it; with none, it is enabled at once.
			if(this.m_countToMs!=-1){
				this.m_buttons[bb_std_lang.length(this.m_buttons)-1].p_setEnabled(false);
				p_turnTimer(true);
			}else{
				this.m_buttons[bb_std_lang.length(this.m_buttons)-1].p_setEnabled(true);
				p_turnTimer(false);
			}
		}else{
			p_turnTimer(false);
		}
	}
	/**
	 * The free button is made visible before the countdown starts and before the base popup is
	 * shown, so its size change is in place when the popup appears.
	 */
	public final void p_show(boolean t_on){
		if(t_on && this.m_withFreeOption){
			p_showFreeOption(p_canHaveFreeOption());
		}
		if(this.m_withFreeOption){
			p_activateFreeOption(t_on);
		}
		super.p_show(t_on);
	}
	public final boolean p_receiveInput(){
		if(super.p_receiveInput()){
			return true;
		}
		int t_i=0;
		// Only the first touch is checked; buttons are tested in order and the first hit wins.
		if(bb_input.g_TouchHit(0)!=0){
			while(t_i<bb_std_lang.length(this.m_buttons)){
				if(this.m_buttons[t_i].m_isEnabled && this.m_buttons[t_i].p_visible() && 
					this.m_buttons[t_i].p_containsPoint((float)(bb_input.g_TouchX(0)),(float)(bb_input.g_TouchY(0)))){
					bb_director.g_soundManager.p_playSound(0,-1,1.0f);
					// The dialog hides itself before the callback, so the callback may open other
					// UI.
					p_show(false);
					this.m_callback.p_onButtonPressed(this,this.m_buttons[t_i].m_index);
					return true;
				}
				t_i+=1;
			}
		}
		return false;
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		if(t_action==this.m_timer){
			c_MenuButtonWithCoins t_button=this.m_buttons[bb_std_lang.length(this.m_buttons)-1];
			// For example, 125000 ms left gives 125 seconds, shown as 2 minutes and 5 seconds.
			int t_msLeft=this.m_countToMs-bb_app.g_Millisecs();
			// Once the deadline passes, the timer stops, the label returns to "free" and the
			// button becomes pressable.
			if(t_msLeft<=0){
				p_turnTimer(false);
				t_button.m_smallLabel.p_setText2(c_UIText.m_free[bb_director.g_uiLanguageId],"");
				t_button.p_setEnabled(true);
			}else{
				int t_secsLeft=t_msLeft/1000;
				t_button.m_smallLabel.p_setText2(bb_utilities.g_formatString(c_TextManager.m_availableIn[bb_director.g_uiLanguageId],
					new String[]{bb_utilities.g_formatTime(t_secsLeft/60,t_secsLeft%60)}),"");
			}
		}else{
			super.p_onActionComplete(t_action,t_node2d);
		}
	}
}
