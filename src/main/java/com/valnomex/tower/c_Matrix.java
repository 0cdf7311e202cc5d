/*
 * Holds a 2D affine transform as two basis columns (ix,iy) and (jx,jy) plus a translation (tx,ty),
 * starting as the identity. p_translate, p_rotate and p_scale each build a matrix and pass it to
 * p_transform, which multiplies it onto the current one, and p_transformX and p_transformY map a
 * point through the result.
 */
package com.valnomex.tower;

class c_Matrix extends Object{
	float m__ix;
	float m__iy;
	float m__jx;
	float m__jy;
	float m__tx;
	float m__ty;
	public c_Matrix(){
		m__ix=1.0f;
		m__iy=0.0f;
		m__jx=0.0f;
		m__jy=1.0f;
		m__tx=0.0f;
		m__ty=0.0f;
	}
	public final int p_setMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		this.m__ix=t_ix;
		this.m__iy=t_iy;
		this.m__jx=t_jx;
		this.m__jy=t_jy;
		this.m__tx=t_tx;
		this.m__ty=t_ty;
		return 0;
	}
	/**
	 * Reads the first six entries as ix, iy, jx, jy, tx, ty; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final int p_setMatrix2(float[] t_m){
		p_setMatrix(t_m[0],t_m[1],t_m[2],t_m[3],t_m[4],t_m[5]);
		return 0;
	}
	public final int p_setIdentity(){
		p_setMatrix(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f);
		return 0;
	}
	public final c_Matrix m_Matrix_new(){
		p_setIdentity();
		return this;
	}
	public final c_Matrix m_Matrix_new2(float[] t_m){
		p_setMatrix(t_m[0],t_m[1],t_m[2],t_m[3],t_m[4],t_m[5]);
		return this;
	}
	public final c_Matrix m_Matrix_new3(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		p_setMatrix(t_ix,t_iy,t_jx,t_jy,t_tx,t_ty);
		return this;
	}
	/**
	 * Computes this times the argument, so the argument acts on points before the existing
	 * transform: after p_scale(2,2), p_translate(10,0) gives tx = 2 × 10 = 20.
	 */
	public final int p_transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		float t_ix2=this.m__ix*t_ix+this.m__jx*t_iy;
		float t_iy2=this.m__iy*t_ix+this.m__jy*t_iy;
		float t_jx2=this.m__ix*t_jx+this.m__jx*t_jy;
		float t_jy2=this.m__iy*t_jx+this.m__jy*t_jy;
		float t_tx2=this.m__ix*t_tx+this.m__jx*t_ty+this.m__tx;
		float t_ty2=this.m__iy*t_tx+this.m__jy*t_ty+this.m__ty;
		p_setMatrix(t_ix2,t_iy2,t_jx2,t_jy2,t_tx2,t_ty2);
		return 0;
	}
	public final int p_translate(float t_x,float t_y){
		p_transform(1.0f,0.0f,0.0f,1.0f,t_x,t_y);
		return 0;
	}
	public final int p_rotate(float t_angle){
		// The angle is multiplied by bb_std_lang.D2R before cos and sin; the argument's first
		// column is (cos, -sin) and its second (sin, cos).
		p_transform((float)(Math.cos((bb_std_lang.D2R)*t_angle)),-(float)(Math.sin((bb_std_lang.D2R)*t_angle)),(float)(Math.sin((bb_std_lang.D2R)*t_angle)),(float)(Math.cos((bb_std_lang.D2R)*t_angle)),0.0f,0.0f);
		return 0;
	}
	public final int p_scale(float t_x,float t_y){
		p_transform(t_x,0.0f,0.0f,t_y,0.0f,0.0f);
		return 0;
	}
	/**
	 * The int cast truncates toward zero, so a mapped value of 1.7 gives 1 and -1.7 gives -1.
	 */
	public final int p_transformX(float t_x,float t_y){
		return (int)(this.m__ix*t_x+this.m__jx*t_y+this.m__tx);
	}
	public final int p_transformY(float t_x,float t_y){
		return (int)(this.m__iy*t_x+this.m__jy*t_y+this.m__ty);
	}
}
