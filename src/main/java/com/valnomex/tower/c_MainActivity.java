package com.valnomex.tower;

/**
 * The app: sets up the director's services and runs the active scene. The back button sets a flag
 * that lasts one update.
 */
class c_MainActivity extends c_App{
	int m_lastMs=0;
	boolean m_backPressed=false;
	public final c_MainActivity m_MainActivity_new(){
		super.m_App_new();
		return this;
	}
	// The preferences come first: the sound manager, the progress and the currency read them;
	// the puzzle manager needs the currency manager's SKU prefix.
	public int p_OnCreate(){
		bb_director.g_sharedPreferences=new c_SharedPreferences().m_SharedPreferences_new();
		bb_director.g_imagePool=new c_ImagePool().m_ImagePool_new();
		bb_director.g_soundManager=new c_SoundManager().m_SoundManager_new();
		// 2% of the device height: 19 px on a 960 px high screen
		bb_director.g_scrollThreshold=(float)(bb_app.g_DeviceHeight())*0.02f;
		c_ProgressManager.m_loadData();
		bb_.g_currencyManager=new c_CurrencyManager().m_CurrencyManager_new(bb_.g_skuPrefix);
		bb_.g_puzzleManager=new c_PuzzleManager().m_PuzzleManager_new();
		bb_director.g_activity=this;
		m_lastMs=bb_app.g_Millisecs();
		return 0;
	}
	// A scene set by the input is the one updated.
	public int p_OnUpdate(){
		int t_now=bb_app.g_Millisecs();
		int t_dt=t_now-m_lastMs;
		m_lastMs=t_now;
		bb_director.g_activeScene.p_receiveInput();
		bb_director.g_activeScene.p_update(t_dt);
		m_backPressed=false;
		return 0;
	}
	public int p_OnRender(){
		bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		bb_director.g_activeScene.p_draw();
		bb_director.g_invalidated=false;
		return 0;
	}
	public int p_OnResume(){
		bb_director.g_activeScene.p_onResume();
		return 0;
	}
	public int p_OnBack(){
		m_backPressed=true;
		return 0;
	}
	// With t_peek the flag is only read; without, it is also cleared.
	public boolean p_isBackPressed(boolean t_peek){
		boolean t_pressed=m_backPressed;
		if(!t_peek){
			m_backPressed=false;
		}
		return t_pressed;
	}
	public void p_exitApp(){
		bb_app.g_EndApp();
	}
}
