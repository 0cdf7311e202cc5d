// Stand-in for mojo's App class: the base of the game's activity; the host (BBGame) calls its On* methods.
package com.valnomex.tower;

class c_App{
	public final c_App m_App_new(){
		bb_app.g__app=this;
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnBack(){
		bb_app.g_EndApp();
		return 0;
	}
}
