/*
 * Linear easing, b + c·t/d, which moves from b at t=0 to b+c at t=d; for example, t=1, b=10, c=20,
 * d=4 gives 15.
 */
package com.valnomex.tower;

class c_LinearTween implements c_Tweener
{
	final public c_LinearTween m_LinearTween_new()
	{
		return this;
	}
	@Override
	final public float p_Do(float t,float b,float c,float d)
	{
		return c*t/d+b;
	}
}
