/*
 * Mutable float x/y pair that starts at (0,0) unless m_Point_new2 sets both values.
 */
package com.valnomex.tower;

class c_Point{
	float m_x;
	float m_y;
	public final c_Point m_Point_new(){
		return this;
	}
	public final c_Point m_Point_new2(float t_x,float t_y){
		m_x=t_x;
		m_y=t_y;
		return this;
	}
	c_Point(){
		m_x=0.0f;
		m_y=0.0f;
	}
}
