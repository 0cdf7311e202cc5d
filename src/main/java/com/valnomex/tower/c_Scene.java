package com.valnomex.tower;

/**
 * Root node of a screen: as large as the device, anchored at its top-left corner at (0,0), so
 * scene coordinates are screen coordinates. The safe area leaves out the device insets.
 */
class c_Scene extends c_Node2d{
	float m_minViewportX=0.0f;
	float m_maxViewportX=0.0f;
	float m_minViewportY=0.0f;
	float m_maxViewportY=0.0f;
	public final c_Scene m_Scene_new(){
		super.m_Node2d_new();
		p_setAnchorPoint(0.0f,0.0f);
		p_setSize((float)(bb_app.g_DeviceWidth()),(float)(bb_app.g_DeviceHeight()),false,false);
		p_setPosition(0.0f,0.0f);
		p_setScene(this);
		return this;
	}
	public float p_safeHeight(){
		return c_UIGraphics.m_SAFE_HEIGHT();
	}
	public float p_safeTopY(){
		return c_UIGraphics.m_SAFE_TOP();
	}
	public float p_safeBottomY(){
		return p_height()-c_UIGraphics.m_SAFE_BOTTOM();
	}
	// Returns true when the input was used; the base scene uses none.
	public boolean p_receiveInput(){
		return false;
	}
	public boolean p_onResume(){
		return true;
	}
}
