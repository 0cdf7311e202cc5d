// Stand-in for mojo's input module, fed by the host (BBGame): mouse button 1 is touch 0, keys by code.
package com.valnomex.tower;

class bb_input{
	static float[] g_touchX=new float[32];
	static float[] g_touchY=new float[32];
	static int[] g_touchDown=new int[32];
	static int[] g_touchHits=new int[32];
	static int[] g_keyHits=new int[512];
	static void g_Reset(){
		java.util.Arrays.fill(g_touchX,0.0f);
		java.util.Arrays.fill(g_touchY,0.0f);
		java.util.Arrays.fill(g_touchDown,0);
		g_EndUpdate();
	}
	// Hits count presses since the previous update.
	static void g_EndUpdate(){
		java.util.Arrays.fill(g_touchHits,0);
		java.util.Arrays.fill(g_keyHits,0);
	}
	public static int g_TouchHit(int t_index){
		return g_touchHits[t_index];
	}
	public static int g_TouchDown(int t_index){
		return g_touchDown[t_index];
	}
	public static float g_TouchX(int t_index){
		return g_touchX[t_index];
	}
	public static float g_TouchY(int t_index){
		return g_touchY[t_index];
	}
	public static int g_KeyHit(int t_key){
		return g_keyHits[t_key];
	}
	public static int g_JoyHit(int t_button,int t_unit){
		return 0;
	}
}
