/*
 * A tutorial hand sprite that demonstrates a tap or a drag by chaining move and scale actions.
 * p_doTapAt slides and shrinks the hand onto a point. p_doDrag can start with that tap, then
 * chains one timed move per segment and ends on a 500 ms timer. That timer's completion reaches
 * p_onActionComplete, which either replays the drag from the stored points or asks the tutorial
 * layer to hide the hand.
 */
package com.valnomex.tower;

class c_Hand extends c_Sprite implements c_IActionCallback{
	c_TutorialLayer m_tutorialLayer=null;
	float m_handHeight=.0f;
	float m_handAngle=.0f;
	public final c_Hand m_Hand_new(float t_handHeight,float t_handAngle,c_TutorialLayer t_tutorialLayer){
		super.m_Sprite_new(bb_director.g_imagePool.p_getCached("hand.png","",1,c_Image.m_DefaultFlags));
		m_tutorialLayer=t_tutorialLayer;
		m_handHeight=t_handHeight;
		m_handAngle=t_handAngle;
		p_setAnchorPoint(0.45f,0.1f);
		p_setAngle(t_handAngle);
		return this;
	}
	public final c_Hand m_Hand_new2(){
		super.m_Sprite_new3();
		return this;
	}
	public final void p_restoreSize(){
		// Resizes so the height becomes m_handHeight, whatever scale earlier actions left behind.
		p_resizeBy2(m_handHeight/p_height(),true,true);
	}
	public final c_MoveToWithTweenAction p_doTapAt(float t_tapX,float t_tapY,boolean t_repeatedly){
		p_removeAllActions();
		p_restoreSize();
		p_visible2(true);
		// The start point is computed at rest size: one hand-width right of the target and three
		// quarters of the hand's height below it.
		float t_startX=t_tapX+p_width();
		float t_startY=t_tapY+p_height()*0.75f;
		p_setPosition(t_startX,t_startY);
		// The hand is enlarged to 1.5x, then shrunk by 2/3 over 1000 ms, so it ends at exactly
		// m_handHeight.
		p_resizeBy2(m_handHeight*1.5f/p_height(),true,true);
		c_MoveToWithTweenAction t_moveTo=new c_MoveToWithTweenAction().m_MoveToWithTweenAction_new(t_tapX,t_tapY,1000,null,14);
		c_ScaleAction t_shrink=new c_ScaleAction().m_ScaleAction_new(0.6666667f,1000,null,14);
		p_addAction(t_moveTo);
		p_addAction(t_shrink);
		if(t_repeatedly){
			c_MoveToWithTweenAction t_moveBack=new c_MoveToWithTweenAction().m_MoveToWithTweenAction_new(t_startX,t_startY,1000,null,14);
			c_ScaleAction t_expand=new c_ScaleAction().m_ScaleAction_new(1.5f,1000,null,14);
			t_moveTo.p_setNextAction(t_moveBack,(this));
			t_moveBack.p_setNextAction(t_moveTo,(this));
			t_shrink.p_setNextAction(t_expand,(this));
			t_expand.p_setNextAction(t_shrink,(this));
			// Looping chains never end, so nothing is returned for callers to chain onto.
			t_moveTo=null;
		}
		return t_moveTo;
	}
	c_ArrayList15 m_points=null;
	boolean m_isDragRepeating=false;
	boolean m_dragWithTap=false;
	public final void p_doDrag(c_ArrayList15 t_points,boolean t_withTap,boolean t_repeatedly){
		p_removeAllActions();
		p_restoreSize();
		p_visible2(true);
		m_isDragRepeating=t_repeatedly;
		m_dragWithTap=t_withTap;
		m_points=t_points;
		c_MoveToWithTweenAction t_lastMove=null;
		if(t_withTap){
			// The tap is non-repeating so that the first drag segment can chain after it.
			t_lastMove=p_doTapAt(t_points.p_Get2(0).m_x,t_points.p_Get2(0).m_y,false);
		}
		for(int t_i=1;t_i<t_points.p_Size();t_i=t_i+1){
			c_Point t_p0=t_points.p_Get2(t_i-1);
			c_Point t_p1=t_points.p_Get2(t_i);
			// Speed is 0.00025 device heights per ms: on a screen 1000 high that is 0.25 per ms,
			// so points 200 apart take 800 ms.
			int t_dragTimeMs=(int)(bb_utilities.g_distanceBetween(t_p0.m_x,t_p0.m_y,t_p1.m_x,t_p1.m_y)/(0.00025f*bb_app.g_DeviceHeight()));
			c_MoveToWithTweenAction t_move=new c_MoveToWithTweenAction().m_MoveToWithTweenAction_new(t_p1.m_x,t_p1.m_y,t_dragTimeMs,null,0);
			// Without a tap, the hand jumps to the first point and starts moving at once.
			if(t_i==1 && t_lastMove==null){
				p_setPosition(t_p0.m_x,t_p0.m_y);
				p_addAction(t_move);
			}
			if(t_lastMove!=null){
				t_lastMove.p_setNextAction(t_move,(this));
			}
			t_lastMove=t_move;
		}
		c_TimerAction t_end=new c_TimerAction().m_TimerAction_new(500,1,(this),false);
		// A last move must exist here, which needs at least two points, or one point with withTap.
		t_lastMove.p_setNextAction(t_end,(this));
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		if(m_isDragRepeating){
			p_doDrag(m_points,m_dragWithTap,true);
		}else{
			m_tutorialLayer.p_hideHand();
		}
	}
}
