/*
 * Moves a node under constant acceleration, one frame at a time, clamping speed and position
 * against optional rectangles. p_doStep updates speed first and then moves the node using that
 * updated speed. Any clamp sets m_hitBounds, which p_isDone reports as completion; at that point
 * it hands the queued next action to its node and notifies the callback. Bounds must be set after
 * m_AccelerateAction_new, because p_init7 clears both bounds flags.
 */
package com.valnomex.tower;

class c_AccelerateAction extends c_Action
{
	/**
	 * Set by any clamp in p_doStep and cleared only by p_init7; it is the only finish condition.
	 */
	boolean m_hitBounds;
	boolean m_hasPosBounds;
	boolean m_hasSpeedBounds;
	float m_aX;
	float m_aY;
	c_IActionCallback m_callback;
	
	public c_AccelerateAction()
	{
		m_hitBounds = false;
		m_hasPosBounds = false;
		m_hasSpeedBounds = false;
		m_aX = .0f;
		m_aY = .0f;
		m_callback = null;
		
	}
	c_RectF m_speedBounds;
	public final void p_setSpeedBounds(float t_minX,float t_minY,float t_maxX,float t_maxY)
	{
		if(this.m_speedBounds==null)
		{
			this.m_speedBounds=new c_RectF().m_RectF_new2(t_minX, t_minY, t_maxX, t_maxY);
		}
		else
		{
			this.m_speedBounds.p_set(t_minX, t_minY, t_maxX, t_maxY);
		}
		this.m_hasSpeedBounds=true;
	}
	
	c_RectF m_posBounds;
	public final void p_setPositionBounds(float t_left,float t_top,float t_right,float t_bottom)
	{
		if(this.m_posBounds==null)
		{
			this.m_posBounds=new c_RectF().m_RectF_new2(t_left, t_top, t_right, t_bottom);
		}
		else
		{
			this.m_posBounds.p_set(t_left, t_top, t_right, t_bottom);
		}
		this.m_hasPosBounds=true;
		
	}
	
	
	public final c_AccelerateAction m_AccelerateAction_new(float t_aX,float t_aY,c_IActionCallback t_callback)
	{
		super.m_Action_new();
		p_init7(t_aX,t_aY);
		this.m_callback=t_callback;
		return this;
	}
	public final c_AccelerateAction m_AccelerateAction_new2()
	{
		super.m_Action_new();
		return this;
	}
	public final void p_init7(float t_aX,float t_aY)
	{
		this.m_hitBounds=false;
		this.m_hasPosBounds=false;
		this.m_hasSpeedBounds=false;
		this.m_aX=t_aX;
		this.m_aY=t_aY;
	}
	public final void p_onActivated(c_Node2d t_node2d)
	{
	}
	public final void p_doStep(c_Node2d t_node,int t_dt)
	{
		// t_dt is in milliseconds: with m_aX 200 and t_dt 50, 0.05 s adds 10 to the X speed.
		float t_dtSec=(float)t_dt/1000.0f; // convert to seconds
		
		float t_newSpeedX=t_node.m_speed.m_x+(this.m_aX*t_dtSec);
		
		// Speed bounds are read as left/right for X speed and top/bottom for Y speed. The <= and
		// >= tests mean that exactly touching a limit also counts as a hit.
		if(this.m_hasSpeedBounds)
		{
			if(t_newSpeedX<=this.m_speedBounds.m_left)
			{
				this.m_hitBounds=true;
				t_newSpeedX=this.m_speedBounds.m_left;
			}
			
			if(t_newSpeedX>=this.m_speedBounds.m_right)
			{
				this.m_hitBounds=true;
				t_newSpeedX=this.m_speedBounds.m_right;
			}
		}
		
		t_node.m_speed.m_x=t_newSpeedX;
		
		float t_newSpeedY=t_node.m_speed.m_y+(this.m_aY*t_dtSec);
		
		if(this.m_hasSpeedBounds)
		{
			if(t_newSpeedY<=this.m_speedBounds.m_top)
			{
				this.m_hitBounds=true;
				t_newSpeedY=this.m_speedBounds.m_top;
			}
			
			if(t_newSpeedY>=this.m_speedBounds.m_bottom)
			{
				this.m_hitBounds=true;
				t_newSpeedY=this.m_speedBounds.m_bottom;
			}
		}
		
		t_node.m_speed.m_y=t_newSpeedY;
		
		// Uses the speed just written, so the position follows this frame's clamped speed.
		float t_newX=t_node.p_x()+(t_node.m_speed.m_x*t_dtSec);
		
		if(this.m_hasPosBounds)
		{
			if(t_newX<=this.m_posBounds.m_left)
			{
				this.m_hitBounds=true;
				t_newX=this.m_posBounds.m_left;
			}
			
			if(t_newX>=this.m_posBounds.m_right)
			{
				this.m_hitBounds=true;
				t_newX=this.m_posBounds.m_right;
			}
		}
		
		float t_newY=t_node.p_y()+(t_node.m_speed.m_y*t_dtSec);
		
		if(this.m_hasPosBounds)
		{
			if(t_newY<=this.m_posBounds.m_top)
			{
				this.m_hitBounds=true;
				t_newY=this.m_posBounds.m_top;
			}
			
			if(t_newY>=this.m_posBounds.m_bottom)
			{
				this.m_hitBounds=true;
				t_newY=this.m_posBounds.m_bottom;
			}
		}
		
		t_node.p_setPosition(t_newX, t_newY);

	}

	public final boolean p_isDone(c_Node2d t_node,int t_dt)
	{
		
		// Because m_hitBounds stays true, every later call repeats the hand-off and the callback.
		if(this.m_hitBounds)
		{
			if(p_nextAction()!=null)
			{
				this.p_nextNode().p_addAction(this.p_nextAction());
			}
			if(this.m_callback!=null)
			{
				this.m_callback.p_onActionComplete(this, t_node);
			}
		}
		return this.m_hitBounds;
	}
}
