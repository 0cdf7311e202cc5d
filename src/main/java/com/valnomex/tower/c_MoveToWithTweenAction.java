/*
 * Moves a node from wherever it stands on activation to a fixed destination over a set number of
 * milliseconds, easing each axis with the chosen tween. p_onActivated records the start point and
 * resets the clock, p_doStep adds the step time and sets the eased position, and p_isDone, once
 * time is used up, snaps the node to the destination, hands any next action to its node and
 * notifies the callback receiver.
 */
package com.valnomex.tower;

class c_MoveToWithTweenAction extends c_Action{
	float m__destX=.0f;
	float m__destY=.0f;
	int m__timeMs=0;
	c_IActionCallback m__callbackReceiver=null;
	int m__tween=0;
	int m__elapsedTime=0;
	float m__startX=.0f;
	float m__startY=.0f;
	public final void p_init2(float t_destX,float t_destY,int t_timeMs,c_IActionCallback t_receiver,int t_tween){
		this.m__destX=t_destX;
		this.m__destY=t_destY;
		this.m__timeMs=t_timeMs;
		this.m__callbackReceiver=t_receiver;
		this.m__tween=t_tween;
		this.m_isDead=false;
	}
	public final c_MoveToWithTweenAction m_MoveToWithTweenAction_new(float t_destX,float t_destY,int t_timeMs,c_IActionCallback t_receiver,int t_tween){
		super.m_Action_new();
		p_init2(t_destX,t_destY,t_timeMs,t_receiver,t_tween);
		return this;
	}
	public final c_MoveToWithTweenAction m_MoveToWithTweenAction_new2(){
		super.m_Action_new();
		return this;
	}
	@Override
	public final void p_onActivated(c_Node2d t_node2d){
		this.m__elapsedTime=0;
		this.m__startX=t_node2d.p_x();
		this.m__startY=t_node2d.p_y();
	}
	@Override
	public final boolean p_isDone(c_Node2d t_node2d,int t_dt){
		boolean t_done=false;
		// Elapsed time can overshoot the duration on the last step, so the position is set to the
		// destination exactly rather than left at the last eased value.
		if(this.m__elapsedTime>=this.m__timeMs){
			t_node2d.p_setPosition(this.m__destX,this.m__destY);
			if(p_nextAction()!=null){
				p_nextNode().p_addAction(p_nextAction());
			}
			if(this.m__callbackReceiver!=null){
				this.m__callbackReceiver.p_onActionComplete(this,t_node2d);
			}
			t_done=true;
		}else{
			t_done=false;
		}
		return t_done;
	}
	@Override
	public final void p_doStep(c_Node2d t_node,int t_dt){
		this.m__elapsedTime+=t_dt;
		// The tween gets the start value and the total change, for example start 10 and
		// destination 50 give a change of 40.
		float t_nodeX=bb_tweening.g_Tweening(this.m__tween,this.m__elapsedTime,this.m__startX,this.m__destX-this.m__startX,this.m__timeMs);
		float t_nodeY=bb_tweening.g_Tweening(this.m__tween,this.m__elapsedTime,this.m__startY,this.m__destY-this.m__startY,this.m__timeMs);
		t_node.p_setPosition(t_nodeX,t_nodeY);
	}
}
