// Stand-in for Monkey's random module: a linear congruential generator driven by g_Seed.
package com.valnomex.tower;

class bb_random{
	static int g_Seed=1234;
	// Returns a value in [0,1) from the upper 24 bits of the next seed.
	public static float g_Rnd(){
		g_Seed=g_Seed*1664525+1013904223;
		return (float)((g_Seed>>8)&0xffffff)/16777216.0f;
	}
	public static float g_Rnd3(float t_range){
		return g_Rnd()*t_range;
	}
}
