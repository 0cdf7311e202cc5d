/*
 * Mirrors the tween with id 26 evaluated backwards in time (d - t).
 */
package com.valnomex.tower;

class c_EaseInBounce implements c_Tweener
{
	public final c_EaseInBounce m_EaseInBounce_new()
	{
		return this;
	}
	public final float p_Do(float t,float b,float c,float d)
	{
		return c - bb_tweening.g_Tweening(26, d - t, 0.0f, c, d) + b;
	}
}
