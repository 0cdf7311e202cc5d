// Stand-in for mojo's Image class: a surface (Java image) cut into frames laid side by side, drawn at its handle.
package com.valnomex.tower;

import java.awt.image.BufferedImage;
import java.util.HashMap;

class c_Image{
	static int m_DefaultFlags=0;
	BufferedImage m_surface;
	int m_width=0;
	int m_height=0;
	c_Frame[] m_frames=new c_Frame[0];
	float m_tx=.0f;
	float m_ty=.0f;
	// Tinted copies of frames, made by the render device (key: frame<<24 | rgb).
	HashMap<Long,BufferedImage> m_tinted=new HashMap<Long,BufferedImage>();
	public final c_Image p_Init(BufferedImage t_surface,int t_frames,int t_flags){
		m_surface=t_surface;
		m_width=t_surface.getWidth()/t_frames;
		m_height=t_surface.getHeight();
		m_frames=new c_Frame[t_frames];
		for(int t_i=0;t_i<t_frames;t_i=t_i+1){
			m_frames[t_i]=new c_Frame().m_Frame_new(t_i*m_width,0);
		}
		return this;
	}
	// Shares the source's pixels.
	public final c_Image p_Grab(int t_x,int t_y,int t_width,int t_height,int t_frames,int t_flags,c_Image t_source){
		m_surface=t_source.m_surface;
		m_width=t_width;
		m_height=t_height;
		m_frames=new c_Frame[t_frames];
		for(int t_i=0;t_i<t_frames;t_i=t_i+1){
			m_frames[t_i]=new c_Frame().m_Frame_new(t_source.m_frames[0].m_x+t_x+t_i*t_width,t_source.m_frames[0].m_y+t_y);
		}
		return this;
	}
	public final c_Image p_GrabImage(int t_x,int t_y,int t_width,int t_height,int t_frames,int t_flags){
		if(m_frames.length!=1){
			return null;
		}
		return new c_Image().p_Grab(t_x,t_y,t_width,t_height,t_frames,t_flags,this);
	}
	public final int p_Width(){
		return m_width;
	}
	public final int p_Height(){
		return m_height;
	}
	public final void p_SetHandle(float t_x,float t_y){
		m_tx=t_x;
		m_ty=t_y;
	}
}
