/*
 * Builds and runs the level-selection screen: a cover-scaled background, a header showing the two
 * balances, a vertical carousel with one tile per level, and a hidden coin purchase dialog. Input
 * is offered to any visible popup or dialog first, in a fixed priority order. Otherwise the back
 * input returns to the title scene, and anything else goes to the carousel, then to the header on
 * a touch. Tapping a puzzle icon on an unlocked tile starts an asynchronous load and sets
 * m_isDownloading, which blocks further taps until the puzzle manager calls p_onPuzzleLoaded,
 * which swaps this scene for a puzzle scene. Purchase callbacks show a reused message popup and
 * refresh the header balances. The spin dialog, message popup and shade are created on first use
 * and kept.
 */
package com.valnomex.tower;

class c_LevelScene extends c_Scene implements c_ICarouselCallback, c_IPuzzleManagerCallback, c_ICoinCounterCallback, c_IDialogCallback, c_IPurchaseListener
{
	c_HeaderArea m_headerArea=null;
	c_Carousel m_levelList=null;
	/**
	 * Palette index for the next tile's background; it is kept in the field so tiles added by
	 * later calls continue the colour cycle.
	 */
	int m_bgColorIndex=0;
	/**
	 * Flips after every tile so the level image alternates sides down the list, and it also
	 * carries over between calls.
	 */
	boolean m_isLeftTile=true;
	c_PurchaseDialog m_coinPurchaseDialog=null;
	c_PurchaseDialog m_tokenPurchaseDialog=null;
	c_TextPopup m_msgPopup=null;
	c_SpinDialog m_spinDialog=null;
	/**
	 * Set when a tap starts a puzzle load and cleared in p_onPuzzleLoaded; while it is set, tile
	 * taps are ignored.
	 */
	boolean m_isDownloading=false;
	c_Shade m_dlgShade=null;
	/**
	 * Creates tiles only for level indexes from the current tile count up to the level count, so
	 * calling it again after levels are added appends just the new ones; for example, 5 tiles and
	 * 8 levels adds tiles 5, 6 and 7.
	 */
	final public void p_addTilesToCarousel()
	{
		for(int i=m_levelList.m_tiles.p_Size();i<bb_.g_puzzleManager.p_getLevelCount();i=i+1){
			m_bgColorIndex=bb_utilities.g_wrapNumber(m_bgColorIndex,0,bb_std_lang.length(c_ImageManager.m_PALETTE)-1);
			// Tile height is 30% of the carousel width, and the loop index becomes the tile's
			// level index.
			c_LevelTile tile=(new c_LevelTile().m_LevelTile_new(i,m_levelList.p_width(),m_levelList.p_width()*0.3f,c_ImageManager.m_PALETTE[m_bgColorIndex],m_isLeftTile));
			m_levelList.p_addTile(tile);
			m_isLeftTile=!m_isLeftTile;
			// Advances after each tile so that consecutive tiles use consecutive palette entries.
			m_bgColorIndex=bb_utilities.g_wrapNumber(m_bgColorIndex+1,0,bb_std_lang.length(c_ImageManager.m_PALETTE)-1);
		}
	}
	/**
	 * Converts the tile's bottom-left corner to scene coordinates and scrolls only when that point
	 * is below the safe bottom, moving it up by exactly the overshoot; for example, a bottom edge
	 * at 1200 with a safe bottom at 1000 lowers the scroll position by 200. Tiles already in view
	 * leave the scroll position unchanged.
	 */
	final public void p_scrollToTile(c_LevelTile tile)
	{
		c_Point pt=tile.p_toScene(0.0f,tile.p_height());
		if(pt.m_y>p_safeBottomY()){
			float diff=(pt.m_y-p_safeBottomY());
			m_levelList.p_setScrollPosition(m_levelList.p_getScrollPosition()-diff);
		}
	}
	/**
	 * Scrolls to the first locked tile. If no tile is locked, it scrolls to the last tile, but
	 * only when that tile is not complete; otherwise the scroll position is left as it is.
	 */
	final public void p_setInitialScrollPosition()
	{
		for(int i=0;i<m_levelList.m_tiles.p_Size();i=i+1){
			c_LevelTile tile=(bb_std_lang.as(c_LevelTile.class,m_levelList.p_getTile(i)));
			if(tile.m_isLocked){
				p_scrollToTile(tile);
				break;
			}else if(i==m_levelList.m_tiles.p_Size()-1 && !tile.m_isComplete){
				p_scrollToTile(tile);
				break;
			}
		}
	}
	final public c_LevelScene m_LevelScene_new()
	{
		super.m_Scene_new();
		c_Image img=bb_director.g_imagePool.p_getCached("images/bg.jpg","",1,c_Image.m_DefaultFlags);
		c_Sprite bg=(new c_Sprite().m_Sprite_new(img));
		// Takes the larger of the two ratios so the background covers the whole screen and crops
		// any overflow; for example, a 1000×1000 image on a 1080×1920 screen gives max(1.92, 1.08)
		// = 1.92.
		float scale=bb_math.g_Max2(p_height()/bg.p_height(),p_width()/bg.p_width());
		bg.p_resizeBy2(scale,true,true);
		bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(bg);
		m_headerArea=(new c_HeaderArea().m_HeaderArea_new(p_width(),p_safeHeight()*0.065f,this));
		m_headerArea.p_setAnchorPoint(0.0f,0.0f);
		m_headerArea.p_setPosition(0.0f,p_safeTopY());
		p_addChild2((m_headerArea),2);
		// strip of the background placed above the list, covering it up to the header's bottom
		float newYSize=(m_headerArea.p_bottom()-bg.p_top())/scale;
		// The height is divided by scale because GrabImage takes source-image pixels; the strip
		// gets z 1 and the header z 2, so the header draws over it.
		c_Sprite bgCut=(new c_Sprite().m_Sprite_new(img.p_GrabImage(0,0,img.p_Width(),(int)newYSize,1,c_Image.m_DefaultFlags)));
		bgCut.p_resizeBy2(scale,true,true);
		bgCut.p_setAnchorPoint(0.5f,0.0f);
		bgCut.p_setPosition(bg.p_centerX(),bg.p_top());
		p_addChild2(bgCut,1);
		float carouselWidth=p_width()*0.9f;
		// Wider screens, with width/height of at least 0.7 (for example 1536/2048 = 0.75), get a
		// carousel 80% as wide instead of 90%.
		if(p_width()/p_height()>=0.7f){
			carouselWidth=p_width()*0.8f;
		}
		// The list starts 1.12 header heights below the safe top, leaving a gap under the header,
		// and it fills the rest of the safe height.
		m_levelList=(new c_Carousel().m_Carousel_new(0,this,carouselWidth,p_safeHeight()-m_headerArea.p_height()*1.12f,true));
		m_levelList.p_setAnchorPoint(0.5f,0.0f);
		m_levelList.p_setPosition(p_width()*0.5f,p_safeTopY()+m_headerArea.p_height()*1.12f);
		p_addChild(m_levelList);
		p_addTilesToCarousel();
		// Must run after the tiles are added, because it reads their locked and complete flags.
		p_setInitialScrollPosition();
		// Only the coin dialog is created here, hidden and at z 12; the other dialogs are built
		// when first needed.
		m_coinPurchaseDialog=(new c_PurchaseDialog().m_PurchaseDialog_new(p_safeHeight()*0.45f,p_safeHeight()*0.45f,c_UIText.m_getCoins[bb_director.g_uiLanguageId],0,this,false));
		m_coinPurchaseDialog.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.5f);
		m_coinPurchaseDialog.p_visible2(false);
		p_addChild2((m_coinPurchaseDialog),12);
		return this;
	}
	@Override
	final public boolean p_onResume()
	{
		return true;
	}
	final public void p_exitScene()
	{
		bb_director.g_replaceScene((new c_TitleScene().m_TitleScene_new()),true,true);
	}
	/**
	 * Returns whether input was consumed. The base scene gets the first chance, then the popups in
	 * the order message, spin, token and coin. It returns false only when neither the carousel
	 * nor, on a touch, the header took the input.
	 */
	@Override
	final public boolean p_receiveInput()
	{
		boolean catchNext=true;
		if(!super.p_receiveInput()){
			if((m_msgPopup)!=null && m_msgPopup.p_visible()){
				return m_msgPopup.p_receiveInput();
			}
			if((m_spinDialog)!=null && m_spinDialog.p_visible()){
				return m_spinDialog.p_receiveInput();
			}
			if((m_tokenPurchaseDialog)!=null && m_tokenPurchaseDialog.p_visible()){
				return m_tokenPurchaseDialog.p_receiveInput();
			}
			if((m_coinPurchaseDialog)!=null && m_coinPurchaseDialog.p_visible()){
				return m_coinPurchaseDialog.p_receiveInput();
			}
			// Escape key, a joystick button or the activity's back press all leave for the title
			// scene.
			if(bb_input.g_KeyHit(27)!=0 || bb_input.g_JoyHit(6,0)!=0 || (bb_director.g_activity.p_isBackPressed(false))){
				p_exitScene();
			}else{
				if(!m_levelList.p_receiveInput()){
					catchNext=false;
					if(bb_input.g_TouchHit(0)!=0){
						if(m_headerArea.p_receiveInput()){
							catchNext=true;
						}
					}
				}
			}
		}
		return catchNext;
	}
	/**
	 * Ignored for locked tiles and while a load is pending. p_processTouchAt returns true only
	 * when the tap hit a puzzle icon and started a load, and only then is the level index recorded
	 * in the static m_lastPlayedLevel.
	 */
	@Override
	final public void p_onCarouselTileTap(int type,c_Node2d obj,float x,float y)
	{
		c_LevelTile level=(bb_std_lang.as(c_LevelTile.class,obj));
		if(!level.m_isLocked && !m_isDownloading){
			if(level.p_processTouchAt(x,y)){
				m_isDownloading=true;
				bb_director.g_soundManager.p_playSound(0,-1,1.0f);
				c_LevelScene.m_lastPlayedLevel=level.m_index;
			}
		}
	}
	final public void p_updateTokenLabels()
	{
		for(int i=0;i<m_levelList.m_tiles.p_Size();i=i+1){
			c_LevelTile level=(bb_std_lang.as(c_LevelTile.class,m_levelList.m_tiles.p_Get2(i)));
			level.p_updateTokenLabels();
		}
	}
	/**
	 * Refreshes token labels on the existing tiles before appending tiles for the new levels, then
	 * re-picks the scroll position.
	 */
	@Override
	final public void p_onLevelsAdded()
	{
		p_updateTokenLabels();
		p_addTilesToCarousel();
		p_setInitialScrollPosition();
	}
	/**
	 * Clears the pending spinner on every tile, because the scene does not record which tile
	 * started the load.
	 */
	final public void p_removeDownloadSpinner()
	{
		for(int i=0;i<m_levelList.m_tiles.p_Size();i=i+1){
			c_LevelTile level=(bb_std_lang.as(c_LevelTile.class,m_levelList.m_tiles.p_Get2(i)));
			level.p_removeSpinner();
		}
	}
	/**
	 * Only type 0 opens the coin dialog; any other type returns without showing anything.
	 */
	@Override
	final public void p_showPurchaseDialog(int type)
	{
		if(type==0){
			m_coinPurchaseDialog.p_show(true);
		}
	}
	/**
	 * The spinner is cleared first, whatever the result. A puzzle whose status is 0 is set to
	 * status 1 and saved before the puzzle scene replaces this one.
	 */
	@Override
	final public void p_onPuzzleLoaded(c_PuzzleData puzzleData)
	{
		m_isDownloading=false;
		p_removeDownloadSpinner();
		if(puzzleData.m_status==0){
			int userTokenBalance=0;
			if(userTokenBalance<0){
				p_showPurchaseDialog(1);
				return;
			}else{
				puzzleData.m_status=1;
				puzzleData.p_saveState(true,false);
			}
		}
		c_PuzzleScene puzzleScene=(new c_PuzzleScene().m_PuzzleScene_new(puzzleData));
		bb_director.g_replaceScene(puzzleScene,true,true);
	}
	/**
	 * Maps the currency and unit count to a store SKU and sends the request; the outcome arrives
	 * later through p_onPurchaseComplete.
	 */
	final public void p_initPurchaseRequest(int requestedUnits,int requestedCurrency)
	{
		String productSku=bb_.g_currencyManager.p_getSku(requestedCurrency,requestedUnits);
		bb_.g_purchaseManager.p_sendPurchaseRequest(productSku);
	}
	/**
	 * Built once at z 14 and reused, so repeated calls only show it again.
	 */
	final public void p_showSpinDialog()
	{
		if(m_spinDialog==null){
			m_spinDialog=(new c_SpinDialog().m_SpinDialog_new(p_safeHeight()*0.4f,p_safeHeight()*0.5f,this));
			m_spinDialog.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.5f);
			m_spinDialog.p_visible2(false);
			p_addChild2((m_spinDialog),14);
		}
		m_spinDialog.p_show(true);
	}
	/**
	 * For the coin dialog, the button index is passed as the unit count in currency 0, and
	 * negative indexes send no request; button 0 of the spin dialog refreshes both balances.
	 */
	@Override
	final public void p_onButtonPressed(c_Popup popup,int button)
	{
		if(popup==m_coinPurchaseDialog){
			if(button>=0){
				p_initPurchaseRequest(button,0);
			}
		}else if(popup==m_spinDialog){
			if(button==0){
				m_headerArea.p_updateBalance(bb_.g_currencyManager.p_getBalance(0),0);
				m_headerArea.p_updateBalance(bb_.g_currencyManager.p_getBalance(1),1);
			}
		}
	}
	/**
	 * Created on first call to cover the whole scene at z 8, which puts it below the dialogs at z
	 * 12, 14 and 15.
	 */
	@Override
	final public void p_showDialogShade(boolean on)
	{
		if(m_dlgShade==null){
			m_dlgShade=(new c_Shade().m_Shade_new(true));
			m_dlgShade.p_setSize(p_width(),p_height(),true,true);
			m_dlgShade.p_setPosition(p_width()*0.5f,p_height()*0.5f);
			p_addChild2((m_dlgShade),8);
			m_dlgShade.p_visible2(false);
		}
		m_dlgShade.p_show(on);
	}
	/**
	 * Reuses the given popup by changing its text, or builds a new one at the given z order when
	 * it is null. Callers must keep the returned popup, as m_msgPopup does, so later calls reuse
	 * it.
	 */
	final public c_TextPopup p_showPopup(c_TextPopup popup,String header,String msg,int z)
	{
		if((popup)!=null){
			popup.p_setMsg(header,msg);
		}else{
			popup=(new c_TextPopup().m_TextPopup_new(p_safeHeight()*0.4f,p_safeHeight()*0.3f,header,msg,this,0.035f));
			popup.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.5f);
			popup.p_visible2(false);
			p_addChild2((popup),z);
		}
		popup.p_show(true);
		return popup;
	}
	/**
	 * Status 0 shows a success message and refreshes both balances. Statuses 2 and 3 use the
	 * cancelled header with their own messages, and any other status uses message 4 under the
	 * error header.
	 */
	@Override
	final public void p_onPurchaseComplete(int status,c_Product product,int quantity,String receipt)
	{
		if(status==0){
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_success[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][status],15);
			m_headerArea.p_updateBalance(bb_.g_currencyManager.p_getBalance(0),0);
			m_headerArea.p_updateBalance(bb_.g_currencyManager.p_getBalance(1),1);
		}else if(status==1){
			// no message for this status
		}else if(status==3){
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][status],15);
		}else if(status==2){
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][status],15);
		}else{
			m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_error[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][4],15);
		}
	}
	@Override
	final public void p_onRestorePurchasesComplete(int status,c_Product[] products){
	}
	/**
	 * Static, so it outlives this scene; it holds the index of the level whose puzzle load was
	 * last started.
	 */
	static int m_lastPlayedLevel;
}
