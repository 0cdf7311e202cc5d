// Stand-in for Monkey's math module: int and float versions of Abs, Min, Max and Clamp, numbered
// as the translator numbers them (int first, float second).
package com.valnomex.tower;

class bb_math{
	public static int g_Abs(int t_x){
		return t_x>=0 ? t_x : -t_x;
	}
	public static float g_Abs2(float t_x){
		return t_x>=0.0f ? t_x : -t_x;
	}
	public static int g_Min(int t_x,int t_y){
		return t_x<t_y ? t_x : t_y;
	}
	public static float g_Min2(float t_x,float t_y){
		return t_x<t_y ? t_x : t_y;
	}
	public static int g_Max(int t_x,int t_y){
		return t_x>t_y ? t_x : t_y;
	}
	public static float g_Max2(float t_x,float t_y){
		return t_x>t_y ? t_x : t_y;
	}
	public static int g_Clamp(int t_n,int t_min,int t_max){
		if(t_n<t_min){
			return t_min;
		}
		if(t_n>t_max){
			return t_max;
		}
		return t_n;
	}
	public static float g_Clamp2(float t_n,float t_min,float t_max){
		if(t_n<t_min){
			return t_min;
		}
		if(t_n>t_max){
			return t_max;
		}
		return t_n;
	}
}
