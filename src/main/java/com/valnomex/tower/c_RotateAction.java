/*
 * Rotates a node at a fixed angular speed, either forever or for a set time. p_onActivated
 * computes the end angle and p_doStep advances by speed times the frame's milliseconds. When time
 * is up, p_isDone snaps to the end angle, starts any chained action and calls the callback.
 */
package com.valnomex.tower;

class c_RotateAction extends c_Action{
	float m__angularVelocity=.000000f;
	boolean m__infinitely=false;
	int m__timeMs=0;
	c_IActionCallback m__callbackReceiver=null;
	int m__elapsedTime=0;
	float m__finalAngle=.000000f;
	public final c_RotateAction m_RotateAction_new(float t_angularVelocity){
		super.m_Action_new();
		// Speed is given per second and stored per millisecond, because dt is in milliseconds.
		m__angularVelocity=t_angularVelocity/1000.0f;
		m__infinitely=true;
		return this;
	}
	public final void p_init9(float t_angularVelocity,float t_timeSec,c_IActionCallback t_callbackReceiver){
		m__angularVelocity=t_angularVelocity/1000.0f;
		m__timeMs=(int)(t_timeSec*1000.0f);
		m__callbackReceiver=t_callbackReceiver;
	}
	public final c_RotateAction m_RotateAction_new2(float t_angularVelocity,float t_timeSec){
		super.m_Action_new();
		p_init9(t_angularVelocity,t_timeSec,null);
		return this;
	}
	public final c_RotateAction m_RotateAction_new3(float t_angularVelocity,float t_timeSec,c_IActionCallback t_callbackReceiver){
		super.m_Action_new();
		p_init9(t_angularVelocity,t_timeSec,t_callbackReceiver);
		return this;
	}
	public final c_RotateAction m_RotateAction_new4(){
		super.m_Action_new();
		return this;
	}
	@Override
	public final void p_onActivated(c_Node2d t_node2d){
		m__elapsedTime=0;
		if(!m__infinitely){
			// Example: 90 per second for 2 seconds stores 0.09 and 2000, so the end angle is the
			// start angle plus 180, normalized.
			m__finalAngle=bb_utilities.g_normalizeAngle(t_node2d.p_angle()+m__angularVelocity*(float)(m__timeMs));
		}
	}
	@Override
	public final boolean p_isDone(c_Node2d t_node2d,int t_dt){
		boolean t_done=false;
		if(!m__infinitely && m__elapsedTime>=m__timeMs){
			// Setting the precomputed angle removes any overshoot from the last step's dt.
			t_node2d.p_setAngle(m__finalAngle);
			if(p_nextAction()!=null){
				p_nextNode().p_addAction(p_nextAction());
			}
			if(m__callbackReceiver!=null){
				m__callbackReceiver.p_onActionComplete(this,t_node2d);
			}
			t_done=true;
		}
		return t_done;
	}
	@Override
	public final void p_doStep(c_Node2d t_node2d,int t_dt){
		m__elapsedTime+=t_dt;
		t_node2d.p_setAngle(t_node2d.p_angle()+m__angularVelocity*(float)(t_dt));
	}
}
