// Stand-in for mojo's graphics module: its state is the game's c_GraphicsContext (matrix stack,
// colour, alpha); drawing goes to the render device. Translate, Rotate, Scale and Transform multiply the
// current matrix on the right; Rotate takes degrees, positive turns counter-clockwise on screen.
package com.valnomex.tower;

import java.awt.image.BufferedImage;

class bb_graphics{
	static c_GraphicsContext g_context=new c_GraphicsContext().m_GraphicsContext_new();
	static gxtkGraphics g_renderDevice;
	// Called by the host before each OnRender.
	static void g_BeginRender(){
		g_context.m_matrixSp=0;
		g_SetMatrix(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f);
		g_SetColor(255.0f,255.0f,255.0f);
		g_SetAlpha(1.0f);
	}
	public static void g_SetMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		g_context.m_ix=t_ix;
		g_context.m_iy=t_iy;
		g_context.m_jx=t_jx;
		g_context.m_jy=t_jy;
		g_context.m_tx=t_tx;
		g_context.m_ty=t_ty;
		g_context.m_tformed=(t_ix!=1.0f || t_iy!=0.0f || t_jx!=0.0f || t_jy!=1.0f || t_tx!=0.0f || t_ty!=0.0f)?1:0;
		g_context.m_matDirty=1;
	}
	public static void g_Transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		c_GraphicsContext t_c=g_context;
		g_SetMatrix(t_ix*t_c.m_ix+t_iy*t_c.m_jx,t_ix*t_c.m_iy+t_iy*t_c.m_jy,t_jx*t_c.m_ix+t_jy*t_c.m_jx,t_jx*t_c.m_iy+t_jy*t_c.m_jy,t_tx*t_c.m_ix+t_ty*t_c.m_jx+t_c.m_tx,t_tx*t_c.m_iy+t_ty*t_c.m_jy+t_c.m_ty);
	}
	public static void g_Translate(float t_x,float t_y){
		g_Transform(1.0f,0.0f,0.0f,1.0f,t_x,t_y);
	}
	public static void g_Rotate(float t_angle){
		float t_cos=(float)Math.cos(Math.toRadians(t_angle));
		float t_sin=(float)Math.sin(Math.toRadians(t_angle));
		g_Transform(t_cos,-t_sin,t_sin,t_cos,0.0f,0.0f);
	}
	public static void g_Scale(float t_x,float t_y){
		g_Transform(t_x,0.0f,0.0f,t_y,0.0f,0.0f);
	}
	public static void g_PushMatrix(){
		int t_sp=g_context.m_matrixSp;
		if(t_sp==g_context.m_matrixStack.length){
			g_context.m_matrixStack=java.util.Arrays.copyOf(g_context.m_matrixStack,t_sp*2);
		}
		float[] t_s=g_context.m_matrixStack;
		t_s[t_sp+0]=g_context.m_ix;
		t_s[t_sp+1]=g_context.m_iy;
		t_s[t_sp+2]=g_context.m_jx;
		t_s[t_sp+3]=g_context.m_jy;
		t_s[t_sp+4]=g_context.m_tx;
		t_s[t_sp+5]=g_context.m_ty;
		g_context.m_matrixSp=t_sp+6;
	}
	public static void g_PopMatrix(){
		int t_sp=g_context.m_matrixSp-6;
		float[] t_s=g_context.m_matrixStack;
		g_SetMatrix(t_s[t_sp+0],t_s[t_sp+1],t_s[t_sp+2],t_s[t_sp+3],t_s[t_sp+4],t_s[t_sp+5]);
		g_context.m_matrixSp=t_sp;
	}
	public static void g_SetColor(float t_r,float t_g,float t_b){
		g_context.m_color_r=t_r;
		g_context.m_color_g=t_g;
		g_context.m_color_b=t_b;
		g_renderDevice.SetColor(t_r,t_g,t_b);
	}
	public static void g_SetAlpha(float t_alpha){
		g_context.m_alpha=t_alpha;
		g_renderDevice.SetAlpha(t_alpha);
	}
	public static float g_GetAlpha(){
		return g_context.m_alpha;
	}
	// Clears the whole screen; the matrix and alpha don't apply.
	public static void g_Cls(float t_r,float t_g,float t_b){
		g_renderDevice.Cls(t_r,t_g,t_b);
	}
	public static void g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		g_context.p_Validate();
		g_renderDevice.DrawRect(t_x,t_y,t_w,t_h);
	}
	public static void g_DrawOval(float t_x,float t_y,float t_w,float t_h){
		g_context.p_Validate();
		g_renderDevice.DrawOval(t_x,t_y,t_w,t_h);
	}
	public static void g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		g_PushMatrix();
		g_Translate(t_x,t_y);
		g_Rotate(t_rotation);
		g_Scale(t_scaleX,t_scaleY);
		g_Translate(-t_image.m_tx,-t_image.m_ty);
		g_context.p_Validate();
		g_renderDevice.DrawSurface(t_image,t_frame);
		g_PopMatrix();
	}
	// From the data folder; null when the file is missing.
	public static c_Image g_LoadImage(String t_path,int t_frameCount,int t_flags){
		BufferedImage t_surface=gxtkGraphics.LoadSurface(t_path);
		if(t_surface==null){
			return null;
		}
		// The flags reach c_Image.p_Init, which ignores them. Unlike mojo, a MidHandle flag leaves
		// the handle at the top-left corner instead of the image centre.
		return new c_Image().p_Init(t_surface,t_frameCount,t_flags);
	}
}
