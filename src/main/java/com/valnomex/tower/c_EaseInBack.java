package com.valnomex.tower;

class c_EaseInBack implements c_Tweener
{
	public final c_EaseInBack m_EaseInBack_new()
	{
		return this;
	}
	public final float p_Do(float t,float b,float c,float d)
	{
		// t is elapsed time, b the start, c the change and d the duration. The curve dips below b
		// first, and g_Overshoot sets how far.
		return c * ((t = t / d) * t * ((bb_tweening.g_Overshoot + 1.0f) * t - bb_tweening.g_Overshoot)) + b;
	}
}
