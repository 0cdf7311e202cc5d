/*
 * Shows a tutorial hand over game content and drives its gestures. Each tap or drag call stores
 * its arguments, forwards them to the hand and sets m__isActive; p_hideHand stops and hides the
 * hand and clears that flag.
 */
package com.valnomex.tower;

//------------------------------------------------------------------------------
//
// This layer is added on top of game content during tutorials (when hand is being
// used).
//
// It contains hand and all objects that should appear over it.
//
//------------------------------------------------------------------------------

class c_TutorialLayer extends c_Node2d
{
	c_Hand m_hand=null;
	
	//---------------------------------
	
	public final c_TutorialLayer m_TutorialLayer_new(float t_width, float t_height){
		super.m_Node2d_new();
		
		// size is known upon creation
		p_setSize(t_width,t_height,true,true);
		
		// A device height of 1000 gives a first argument of 80.
		m_hand=new c_Hand().m_Hand_new(bb_app.g_DeviceHeight()*0.08f,15,this);
		p_addChild(m_hand);
		
		// Starts hidden until a tap or drag is requested.
		m_hand.p_visible2(false);
		
		return this;
	}
	/**
	 * Leaves m_hand null, so the gesture methods need the other constructor.
	 */
	public final c_TutorialLayer m_TutorialLayer_new2(){
		super.m_Node2d_new();
		return this;
	}
	
	public final void p_doTapAt(float xPos, float yPos, boolean repeatedly) {
		m_lastTapPos=new c_Point().m_Point_new2(xPos,yPos);
		m_lastTapRepeatedly=repeatedly;
		m_hand.p_doTapAt(xPos,yPos,repeatedly);
		m__isActive=true;
	}
	
	public final void p_doDrag(c_ArrayList15  points, boolean withTap, boolean repeatedly) {
		m_lastDragPath=points;
		m_lastDragWithTap=withTap;
		m_lastDragRepeatedly=repeatedly;
		m_hand.p_doDrag(points,withTap,repeatedly);
		m__isActive=true;
	}
	
	c_Point m_lastTapPos=null;
	boolean m_lastTapRepeatedly=false;
	public final void p_hideHand() {
		m_hand.p_removeAllActions();
		m_hand.p_visible2(false);
		m__isActive=false;
	}
	
	public final void p_redoLastDrag() {
		// Does nothing until p_doDrag has run once.
		if (m_lastDragPath!=null)
			p_doDrag(m_lastDragPath,m_lastDragWithTap,m_lastDragRepeatedly);
	}
	c_ArrayList15 m_lastDragPath=null;
	boolean m_lastDragWithTap=false;
	boolean m_lastDragRepeatedly=false;
	
	boolean m__isActive=false;
}
