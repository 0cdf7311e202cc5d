/*
 * A sprite of the cached spinner image, scaled to a square of the given size and turned
 * continuously by a RotateAction at rotateSpeed.
 */
package com.valnomex.tower;

class c_Spinner extends c_Sprite{
	public final c_Spinner m_Spinner_new(float size,float rotateSpeed){
		super.m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_spinner_128.png","",1,c_Image.m_DefaultFlags));
		p_setSize(size,size,true,true);
		p_addAction(new c_RotateAction().m_RotateAction_new(rotateSpeed));
		return this;
	}
	public final c_Spinner m_Spinner_new2(){
		super.m_Sprite_new3();
		return this;
	}
}
