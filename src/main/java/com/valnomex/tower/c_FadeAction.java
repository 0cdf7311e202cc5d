/*
 * Fades a node's alpha in a straight line to a target value. p_onActivated records the start alpha
 * and works out the change per millisecond. Each p_doStep moves the alpha by elapsed time.
 * p_isDone sets the exact final alpha when time runs out, then starts any chained action and
 * notifies the receiver.
 */
package com.valnomex.tower;

class c_FadeAction extends c_Action{
	float m__finalAlpha;
	int m__timeMs;
	c_IActionCallback m__receiver;
	int m__elapsedTime;
	float m__origAlpha;
	float m__rate;
	c_FadeAction() {
		m__finalAlpha=.0f;
		m__timeMs=0;
		m__receiver=null;
		m__elapsedTime=0;
		m__origAlpha=.0f;
		m__rate=.0f;
	}
	public final void p_init9(float t_finalAlpha,float t_timeSec,c_IActionCallback t_receiver){
		this.m__finalAlpha=t_finalAlpha;
		// Seconds are truncated to whole milliseconds.
		this.m__timeMs=(int)(1000.0f*t_timeSec);
		this.m__receiver=t_receiver;
	}
	public final c_FadeAction m_FadeAction_new(float t_finalAlpha,float t_timeSec,c_IActionCallback t_receiver){
		super.m_Action_new();
		this.p_init9(t_finalAlpha,t_timeSec,t_receiver);
		return this;
	}
	public final c_FadeAction m_FadeAction_new2(){
		super.m_Action_new();
		return this;
	}
	public final void p_onActivated(c_Node2d t_node2d){
		this.m__elapsedTime=0;
		this.m__origAlpha=t_node2d.p_alpha();
		// The start alpha is read when the action begins, not when it is built, so a fade takes
		// the node's alpha as it is at that moment.
		this.m__rate=(this.m__finalAlpha-this.m__origAlpha)/(float)(this.m__timeMs);
	}
	public final boolean p_isDone(c_Node2d t_node2d,int t_dt){
		boolean t_done=true;
		if(this.m__elapsedTime>=this.m__timeMs){
			// The alpha is set to the exact target so that step overshoot or rounding does not
			// leave it slightly off.
			t_node2d.p_setAlpha(this.m__finalAlpha,true);
			if(this.p_nextAction()!=null){
				this.p_nextNode().p_addAction(this.p_nextAction());
			}
			if(this.m__receiver!=null){
				this.m__receiver.p_onActionComplete(this,t_node2d);
			}
		}else{
			t_done=false;
		}
		return t_done;
	}
	public final void p_doStep(c_Node2d t_node2d,int t_dt){
		this.m__elapsedTime+=t_dt;
		// From 1.0 toward 0.0 over 1000 ms, the rate is -0.001, so after 250 ms the alpha is 0.75.
		t_node2d.p_setAlpha(this.m__origAlpha+this.m__rate*(float)(this.m__elapsedTime),true);
	}
}
