package com.valnomex.tower;

class c_Viewport extends c_Node2d
{

	public final c_Viewport m_Viewport_new(){
		super.m_Node2d_new();
		
		// Top-left anchor, so the position is the viewport's corner.
		p_setAnchorPoint(0,0);
		
		return this;
	}

	// position is clamped to the scene's viewport limits
	@Override
	public final void p_setPosition(float vpX,float vpY){
		// Each axis is clamped to the scene limits, e.g. with limits 0..500, x = 620 becomes 500.
		float newX=bb_math.g_Clamp2(vpX,p_scene().m_minViewportX,p_scene().m_maxViewportX);
		float newY=bb_math.g_Clamp2(vpY,p_scene().m_minViewportY,p_scene().m_maxViewportY);
		
		super.p_setPosition(newX,newY);
	}

	@Override
	public final void p_setScene(c_Scene t_scene) {
		super.p_setScene(t_scene);
		// viewport takes the size of the scene
		p_setSize(t_scene.p_width(),t_scene.p_height(),true,true);
	}
}
