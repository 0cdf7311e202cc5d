/*
 * Cubic ease-in, so halfway through the duration it gives b + c/8.
 */
package com.valnomex.tower;

class c_EaseInCubic implements c_Tweener
{
	public final c_EaseInCubic m_EaseInCubic_new()
	{
		return this;
	}
	public final float p_Do(float t,float b,float c,float d)
	{
		return c * (t = t / d) * t * t + b;
	}
}
