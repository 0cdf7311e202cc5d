/*
 * Receives a tapped carousel tile's index, its node and the swipe start point.
 */
package com.valnomex.tower;

interface c_ICarouselCallback{
	public void p_onCarouselTileTap(int t_index,c_Node2d t_tile,float t_swipeStartX,float t_swipeStartY);
}
