/*
 * Callback run when an action completes, given that action and a node.
 */
package com.valnomex.tower;

interface c_IActionCallback{
	public void p_onActionComplete(c_Action t_action,c_Node2d t_node2d);
}
