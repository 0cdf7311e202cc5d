/*
 * Holds a 2D point as two float coordinates, which start at zero.
 */
package com.valnomex.tower;

class c_DrawingPoint
{
	float m_x = 0.0f;
	float m_y = 0.0f;
	public final c_DrawingPoint m_DrawingPoint_new(float t_x,float t_y)
	{
		this.m_x = t_x;
		this.m_y = t_y;
		return this;
	}
	public final c_DrawingPoint m_DrawingPoint_new2()
	{
		return this;
	}
}
