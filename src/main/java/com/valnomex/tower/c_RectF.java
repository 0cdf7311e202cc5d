/*
 * Holds a float rectangle as its left, top, right and bottom edges; p_set writes all four and
 * always returns 0.
 */
package com.valnomex.tower;

class c_RectF{
	float m_left=.000000f;
	float m_top=.000000f;
	float m_right=.000000f;
	float m_bottom=.000000f;
	public final c_RectF m_RectF_new(){
		return this;
	}
	public final int p_set(float t_left,float t_top,float t_right,float t_bottom){
		m_left=t_left;
		m_top=t_top;
		m_right=t_right;
		m_bottom=t_bottom;
		return 0;
	}
	public final c_RectF m_RectF_new2(float t_left,float t_top,float t_right,float t_bottom){
		p_set(t_left,t_top,t_right,t_bottom);
		return this;
	}
}
