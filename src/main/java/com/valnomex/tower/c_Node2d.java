package com.valnomex.tower;

import java.util.ArrayList;

/**
 * Scene-graph node. p_x/p_y is where the anchor point sits, measured from the parent's top-left
 * corner; children are placed from this node's top-left corner. Children are kept sorted by
 * z-order (lower drawn first). The child list is replaced, never changed in place, so a loop over
 * it is not disturbed by children added or removed meanwhile.
 */
class c_Node2d{
	c_ArrayList6 m_children=new c_ArrayList6().m_ArrayList_new();
	c_Point m_speed=new c_Point();
	float m__x=0.0f;
	float m__y=0.0f;
	float m__width=0.0f;
	float m__height=0.0f;
	float m__anchorX=0.5f;
	float m__anchorY=0.5f;
	float m__angle=0.0f;
	float m__alpha=1.0f;
	boolean m__visible=true;
	int m__zOrder=0;
	c_Node2d m__parent=null;
	c_Scene m__scene=null;
	ArrayList<c_Action> m__actions=new ArrayList<c_Action>();
	public final c_Node2d m_Node2d_new(){
		return this;
	}
	public float p_x(){
		return m__x;
	}
	public float p_y(){
		return m__y;
	}
	public float p_width(){
		return m__width;
	}
	public float p_height(){
		return m__height;
	}
	// Edges and centre in the parent's coordinates, ignoring rotation.
	public float p_left(){
		return m__x-m__width*m__anchorX;
	}
	public float p_right(){
		return p_left()+m__width;
	}
	public float p_top(){
		return m__y-m__height*m__anchorY;
	}
	public float p_bottom(){
		return p_top()+m__height;
	}
	public float p_centerX(){
		return p_left()+m__width*0.5f;
	}
	public float p_centerY(){
		return p_top()+m__height*0.5f;
	}
	public float p_anchorX(){
		return m__anchorX;
	}
	public float p_anchorY(){
		return m__anchorY;
	}
	public void p_setPosition(float t_x,float t_y){
		m__x=t_x;
		m__y=t_y;
		if(m__visible){
			bb_director.g_invalidated=true;
		}
	}
	/**
	 * Scaling the children resizes each by the same factors as this node (their own children
	 * follow); repositioning multiplies their positions by those factors. From a zero size the
	 * factor is 1.
	 */
	public void p_setSize(float t_width,float t_height,boolean t_scaleChildren,boolean t_repositionChildren){
		float t_sx=1.0f;
		float t_sy=1.0f;
		if(m__width!=0.0f){
			t_sx=t_width/m__width;
		}
		if(m__height!=0.0f){
			t_sy=t_height/m__height;
		}
		m__width=t_width;
		m__height=t_height;
		c_ArrayList6 t_children=m_children;
		for(int t_i=0;t_i<t_children.p_Size();t_i=t_i+1){
			c_Node2d t_child=t_children.p_Get2(t_i);
			if(t_repositionChildren){
				t_child.p_setPosition(t_child.p_x()*t_sx,t_child.p_y()*t_sy);
			}
			if(t_scaleChildren){
				t_child.p_setSize(t_child.p_width()*t_sx,t_child.p_height()*t_sy,true,true);
			}
		}
		if(m__visible){
			bb_director.g_invalidated=true;
		}
	}
	public void p_resizeBy2(float t_factor,boolean t_scaleChildren,boolean t_repositionChildren){
		p_setSize(m__width*t_factor,m__height*t_factor,t_scaleChildren,t_repositionChildren);
	}
	public void p_setAnchorPoint(float t_x,float t_y){
		m__anchorX=t_x;
		m__anchorY=t_y;
		if(m__visible){
			bb_director.g_invalidated=true;
		}
	}
	public float p_angle(){
		return m__angle;
	}
	public void p_setAngle(float t_angle){
		m__angle=t_angle;
		if(m__visible){
			bb_director.g_invalidated=true;
		}
	}
	/**
	 * The transform from this node's top-left corner to the scene, built the way p_draw builds
	 * it. The root's own transform is left out.
	 */
	private c_Matrix p_sceneMatrix(){
		if(m__parent==null){
			return new c_Matrix().m_Matrix_new();
		}
		c_Matrix t_m=m__parent.p_sceneMatrix();
		t_m.p_translate(m__x,m__y);
		t_m.p_rotate(m__angle);
		t_m.p_translate(-m__width*m__anchorX,-m__height*m__anchorY);
		return t_m;
	}
	public c_Point p_toScene(float t_x,float t_y){
		c_Matrix t_m=p_sceneMatrix();
		return new c_Point().m_Point_new2(t_m.m__ix*t_x+t_m.m__jx*t_y+t_m.m__tx,t_m.m__iy*t_x+t_m.m__jy*t_y+t_m.m__ty);
	}
	public c_Point p_toLocal(float t_x,float t_y){
		c_Matrix t_m=p_sceneMatrix();
		float t_det=t_m.m__ix*t_m.m__jy-t_m.m__jx*t_m.m__iy;
		float t_dx=t_x-t_m.m__tx;
		float t_dy=t_y-t_m.m__ty;
		return new c_Point().m_Point_new2((t_m.m__jy*t_dx-t_m.m__jx*t_dy)/t_det,(t_m.m__ix*t_dy-t_m.m__iy*t_dx)/t_det);
	}
	// the point is in scene coordinates
	public boolean p_containsPoint(float t_x,float t_y){
		return p_containsPoint2(t_x,t_y,0.0f,0.0f);
	}
	public boolean p_containsPoint2(float t_x,float t_y,float t_padX,float t_padY){
		c_Point t_p=p_toLocal(t_x,t_y);
		return t_p.m_x>=-t_padX && t_p.m_x<=m__width+t_padX && t_p.m_y>=-t_padY && t_p.m_y<=m__height+t_padY;
	}
	public boolean p_visible(){
		return m__visible;
	}
	public void p_visible2(boolean t_on){
		if(m__visible!=t_on){
			bb_director.g_invalidated=true;
		}
		m__visible=t_on;
	}
	public float p_alpha(){
		return m__alpha;
	}
	public void p_setAlpha(float t_alpha,boolean t_recursive){
		m__alpha=t_alpha;
		if(t_recursive){
			c_ArrayList6 t_children=m_children;
			for(int t_i=0;t_i<t_children.p_Size();t_i=t_i+1){
				t_children.p_Get2(t_i).p_setAlpha(t_alpha,true);
			}
		}
		if(m__visible){
			bb_director.g_invalidated=true;
		}
	}
	// A plain node has no colour of its own; drawing subclasses keep one.
	public void p_setColor(int t_r,int t_g,int t_b){
	}
	public void p_setColor2(int[] t_color){
		p_setColor(t_color[0],t_color[1],t_color[2]);
	}
	/**
	 * Same convention as c_Sprite: the node's alpha replaces the current one, the matrix is moved
	 * to the anchor point and rotated, then to the top-left corner, where the node's own drawing
	 * and its children go.
	 */
	public void p_draw(){
		if(m__visible){
			bb_graphics.g_PushMatrix();
			float t_oldAlpha=bb_graphics.g_GetAlpha();
			bb_graphics.g_SetAlpha(p_alpha());
			bb_graphics.g_Translate(p_x(),p_y());
			bb_graphics.g_Rotate(p_angle());
			bb_graphics.g_Translate(-p_width()*p_anchorX(),-p_height()*p_anchorY());
			p_drawContent();
			c_ArrayList6 t_children=m_children;
			for(int t_i=0;t_i<t_children.p_Size();t_i=t_i+1){
				t_children.p_Get2(t_i).p_draw();
			}
			bb_graphics.g_SetAlpha(t_oldAlpha);
			bb_graphics.g_PopMatrix();
		}
	}
	// Drawing of the node itself, from its top-left corner, under children.
	public void p_drawContent(){
	}
	/**
	 * Runs the actions, then updates the children; hidden nodes are updated too. Each action does
	 * a step and is then asked whether it is done; a done action is taken off once (its callback
	 * may already have added it again).
	 */
	public void p_update(int t_dt){
		if(m__actions.size()>0){
			c_Action[] t_actions=m__actions.toArray(new c_Action[0]);
			for(int t_i=0;t_i<t_actions.length;t_i=t_i+1){
				c_Action t_action=t_actions[t_i];
				if(t_action.m_isDead){
					continue;
				}
				t_action.p_doStep(this,t_dt);
				if(!t_action.m_isDead && t_action.p_isDone(this,t_dt)){
					m__actions.remove(t_action);
					t_action.m_isDead=!m__actions.contains(t_action);
				}
			}
		}
		c_ArrayList6 t_children=m_children;
		for(int t_i=0;t_i<t_children.p_Size();t_i=t_i+1){
			t_children.p_Get2(t_i).p_update(t_dt);
		}
	}
	// Child list helpers: a new list is built each time (see the class comment).
	private void p_listInsert(c_Node2d t_child){
		c_ArrayList6 t_list=new c_ArrayList6().m_ArrayList_new();
		boolean t_added=false;
		for(int t_i=0;t_i<m_children.p_Size();t_i=t_i+1){
			c_Node2d t_node=m_children.p_Get2(t_i);
			if(!t_added && t_node.m__zOrder>t_child.m__zOrder){
				t_list.p_Add4(t_child);
				t_added=true;
			}
			t_list.p_Add4(t_node);
		}
		if(!t_added){
			t_list.p_Add4(t_child);
		}
		m_children=t_list;
	}
	private void p_listRemove(c_Node2d t_child){
		c_ArrayList6 t_list=new c_ArrayList6().m_ArrayList_new();
		for(int t_i=0;t_i<m_children.p_Size();t_i=t_i+1){
			c_Node2d t_node=m_children.p_Get2(t_i);
			if(t_node!=t_child){
				t_list.p_Add4(t_node);
			}
		}
		m_children=t_list;
	}
	// The child keeps the z-order it already has.
	public void p_addChild(c_Node2d t_child){
		p_addChild2(t_child,t_child.m__zOrder);
	}
	// After children of the same z-order already there.
	public void p_addChild2(c_Node2d t_child,int t_zOrder){
		if(t_child.m__parent!=null){
			t_child.m__parent.p_removeChild(t_child);
		}
		t_child.m__zOrder=t_zOrder;
		p_listInsert(t_child);
		t_child.p_parent(this);
		if(m__scene!=null){
			t_child.p_setScene(m__scene);
		}
		if(t_child.m__visible){
			bb_director.g_invalidated=true;
		}
	}
	// Anything that is not a child of this node (null too) is ignored.
	public void p_removeChild(c_Node2d t_child){
		if(t_child==null || t_child.m__parent!=this){
			return;
		}
		p_listRemove(t_child);
		t_child.p_parent(null);
		bb_director.g_invalidated=true;
	}
	public void p_removeAllChildren(){
		c_ArrayList6 t_children=m_children;
		m_children=new c_ArrayList6().m_ArrayList_new();
		for(int t_i=0;t_i<t_children.p_Size();t_i=t_i+1){
			t_children.p_Get2(t_i).p_parent(null);
		}
		bb_director.g_invalidated=true;
	}
	public c_Node2d p_parent2(){
		return m__parent;
	}
	// Only records the parent; p_addChild2 and p_removeChild keep the child lists.
	public void p_parent(c_Node2d t_newParent){
		m__parent=t_newParent;
	}
	public int p_zOrder(){
		return m__zOrder;
	}
	public void p_setZOrder(int t_zOrder){
		m__zOrder=t_zOrder;
		if(m__parent!=null){
			m__parent.p_listRemove(this);
			m__parent.p_listInsert(this);
			bb_director.g_invalidated=true;
		}
	}
	public c_Scene p_scene(){
		return m__scene;
	}
	public void p_setScene(c_Scene t_scene){
		m__scene=t_scene;
		c_ArrayList6 t_children=m_children;
		for(int t_i=0;t_i<t_children.p_Size();t_i=t_i+1){
			t_children.p_Get2(t_i).p_setScene(t_scene);
		}
	}
	// The action is activated here; an action added during this node's update steps from the next one.
	public void p_addAction(c_Action t_action){
		t_action.m_isDead=false;
		m__actions.add(t_action);
		t_action.p_onActivated(this);
	}
	// null or an action that is not running is ignored.
	public void p_removeAction(c_Action t_action){
		if(t_action!=null && m__actions.remove(t_action)){
			t_action.m_isDead=!m__actions.contains(t_action);
		}
	}
	public void p_removeAllActions(){
		for(int t_i=0;t_i<m__actions.size();t_i=t_i+1){
			m__actions.get(t_i).m_isDead=true;
		}
		m__actions.clear();
	}
	public boolean p_hasAction(c_Action t_action){
		return m__actions.contains(t_action);
	}
}
