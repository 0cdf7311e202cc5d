package com.valnomex.tower;

abstract class c_Action
{
	boolean m_isDead;
	public final c_Action m_Action_new()
	{
		return this;
	}
	public abstract void p_onActivated(c_Node2d t_node2d);
	/**
	 * * Called when this action is to be done, i.e., when it is
	 * * the current action in a list of actions.
	 * *
	 * * Implementers should put here the code that is to be
	 * * executed each frame. All update logic of an action
	 * * goes here.
	 * 
	 * @param t_node
	 * The receiver Node2d of this action.
	 * @param t_dt
	 * The elapsed time since last frame.
	 */
	public abstract void p_doStep(c_Node2d t_node,int t_dt);
	public abstract boolean p_isDone(c_Node2d t_node,int t_dt);
	/**
	 * Action to hand to m__nextNode once this one completes. Subclasses pass it on in p_isDone, as
	 * c_AccelerateAction does.
	 */
	c_Action m__nextAction;
	
	c_Node2d m__nextNode;
		public final void p_setNextAction(c_Action t_action,c_Node2d t_node2d)
		{
			this.m__nextAction=t_action;
			this.m__nextNode=t_node2d;
		}
		public final c_Action p_nextAction()
		{
			return this.m__nextAction;
		}
		public final c_Node2d p_nextNode()
		{
			return this.m__nextNode;
		}
		
	public c_Action()
	{
		this.m_isDead=false;
		this.m__nextAction=null;
		this.m__nextNode=null;
		
	}
}
