/*
 * Follows a quarter circle, returning b at t = 0 and b + c at t = d.
 */
package com.valnomex.tower;

class c_EaseInCirc implements c_Tweener
{
	public final c_EaseInCirc m_EaseInCirc_new()
	{
		return this;
	}
	public final float p_Do(float t,float b,float c,float d)
	{
		return -c * ((float)Math.sqrt(1.0f - (t = t / d) * t) - 1.0f) + b;
	}
}
