package com.valnomex.tower;

/**
 * Filled rectangle with rounded corners in one colour. The corner radius keeps its ratio to the
 * height when the node is resized.
 */
class c_RoundedRectangle extends c_Node2d{
	float m__radiusToHeight=0.0f;
	int[] m__color=new int[]{255,255,255};
	// t_flag is false at every call site and has no use here.
	public final c_RoundedRectangle m_RoundedRectangle_new(float t_width,float t_height,float t_radius,int[] t_color,boolean t_flag){
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		m__radiusToHeight=t_radius/t_height;
		p_setColor2(t_color);
		return this;
	}
	public final void p_setColor(int t_r,int t_g,int t_b){
		m__color[0]=t_r;
		m__color[1]=t_g;
		m__color[2]=t_b;
		if(p_visible()){
			bb_director.g_invalidated=true;
		}
	}
	// Two crossing rectangles and a circle in each corner.
	public final void p_drawContent(){
		float t_w=p_width();
		float t_h=p_height();
		float t_r=m__radiusToHeight*t_h;
		bb_graphics.g_SetColor((float)(m__color[0]),(float)(m__color[1]),(float)(m__color[2]));
		bb_graphics.g_DrawRect(t_r,0.0f,t_w-2.0f*t_r,t_h);
		bb_graphics.g_DrawRect(0.0f,t_r,t_w,t_h-2.0f*t_r);
		bb_graphics.g_DrawOval(0.0f,0.0f,2.0f*t_r,2.0f*t_r);
		bb_graphics.g_DrawOval(t_w-2.0f*t_r,0.0f,2.0f*t_r,2.0f*t_r);
		bb_graphics.g_DrawOval(0.0f,t_h-2.0f*t_r,2.0f*t_r,2.0f*t_r);
		bb_graphics.g_DrawOval(t_w-2.0f*t_r,t_h-2.0f*t_r,2.0f*t_r,2.0f*t_r);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
	}
}
