/*
 * Mutable integer x/y pair that starts at (0,0) unless m_PointInt_new2 sets both values.
 */
package com.valnomex.tower;

class c_PointInt{
	int m_x;
	int m_y;
	public final c_PointInt m_PointInt_new(){
		return this;
	}
	public final c_PointInt m_PointInt_new2(int t_x,int t_y){
		m_x=t_x;
		m_y=t_y;
		return this;
	}
	c_PointInt(){
		m_x=0;
		m_y=0;
	}
}
