package com.valnomex.tower;

/**
 * Resizes a node, children included, by a factor over a time, along a tween (see bb_tweening).
 */
class c_ScaleAction extends c_Action{
	float m__factor=1.0f;
	int m__timeMs=0;
	c_IActionCallback m__receiver=null;
	int m__tween=0;
	int m__elapsedTime=0;
	// factor applied so far
	float m__scale=1.0f;
	public final c_ScaleAction m_ScaleAction_new(float t_factor,int t_timeMs,c_IActionCallback t_receiver,int t_tween){
		super.m_Action_new();
		p_init3(t_factor,t_timeMs,t_receiver,t_tween);
		return this;
	}
	public final void p_init3(float t_factor,int t_timeMs,c_IActionCallback t_receiver,int t_tween){
		m__factor=t_factor;
		m__timeMs=t_timeMs;
		m__receiver=t_receiver;
		m__tween=t_tween;
		m_isDead=false;
	}
	public final void p_onActivated(c_Node2d t_node2d){
		m__elapsedTime=0;
		m__scale=1.0f;
	}
	// Each step resizes by the change since the last step, so the node's size at activation is
	// never stored.
	public final void p_doStep(c_Node2d t_node,int t_dt){
		m__elapsedTime+=t_dt;
		float t_scale=bb_tweening.g_Tweening(m__tween,(float)(m__elapsedTime),1.0f,m__factor-1.0f,(float)(m__timeMs));
		t_node.p_resizeBy2(t_scale/m__scale,true,true);
		m__scale=t_scale;
	}
	// The last step may overshoot, so the end snaps to the exact factor; the next action is queued
	// before the receiver is told.
	public final boolean p_isDone(c_Node2d t_node,int t_dt){
		if(m__elapsedTime>=m__timeMs){
			t_node.p_resizeBy2(m__factor/m__scale,true,true);
			m__scale=m__factor;
			if(p_nextAction()!=null){
				p_nextNode().p_addAction(p_nextAction());
			}
			if(m__receiver!=null){
				m__receiver.p_onActionComplete(this,t_node);
			}
			return true;
		}
		return false;
	}
}
