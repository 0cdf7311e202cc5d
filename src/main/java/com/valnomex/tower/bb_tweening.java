package com.valnomex.tower;

/**
 * Tween functions by id: t is the elapsed time, b the start value, c the change, d the duration.
 * Ids in use: 0 linear, 10 ease-in quint, 14 ease-out sine, 22 ease-in back, 23 ease-out back,
 * 26 ease-out bounce; any other id is linear.
 */
class bb_tweening{
	// overshoot of the back tweens
	static float g_Overshoot=1.70158f;
	// period and amplitude of the elastic tween; 0 means it picks them itself
	static float g_Period=0.0f;
	static float g_Amplitude=0.0f;
	static c_LinearTween g_linear=new c_LinearTween().m_LinearTween_new();
	static c_EaseInBack g_easeInBack=new c_EaseInBack().m_EaseInBack_new();
	public static float g_Tweening(int t_type,float t_t,float t_b,float t_c,float t_d){
		switch(t_type){
			case 10:
				t_t=t_t/t_d;
				return t_c*t_t*t_t*t_t*t_t*t_t+t_b;
			case 14:
				return t_c*(float)Math.sin(t_t/t_d*(Math.PI/2.0))+t_b;
			case 22:
				return g_easeInBack.p_Do(t_t,t_b,t_c,t_d);
			case 23:
				t_t=t_t/t_d-1.0f;
				return t_c*(t_t*t_t*((g_Overshoot+1.0f)*t_t+g_Overshoot)+1.0f)+t_b;
			case 26:
				t_t=t_t/t_d;
				if(t_t<1.0f/2.75f){
					return t_c*(7.5625f*t_t*t_t)+t_b;
				}
				if(t_t<2.0f/2.75f){
					t_t-=1.5f/2.75f;
					return t_c*(7.5625f*t_t*t_t+0.75f)+t_b;
				}
				if(t_t<2.5f/2.75f){
					t_t-=2.25f/2.75f;
					return t_c*(7.5625f*t_t*t_t+0.9375f)+t_b;
				}
				t_t-=2.625f/2.75f;
				return t_c*(7.5625f*t_t*t_t+0.984375f)+t_b;
		}
		return g_linear.p_Do(t_t,t_b,t_c,t_d);
	}
}
