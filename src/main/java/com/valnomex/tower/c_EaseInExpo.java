/*
 * At t = 0 it returns b + c/1024 rather than exactly b, and at t = d it returns b + c.
 */
package com.valnomex.tower;

class c_EaseInExpo implements c_Tweener{
	public final c_EaseInExpo m_EaseInExpo_new()
	{
		return this;
	}
	public final float p_Do(float t,float b,float c,float d)
	{
		return c * (float)Math.pow(2.0, 10.0f * (t / d - 1.0f)) + b;
	}
}
