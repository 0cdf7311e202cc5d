package com.valnomex.tower;

/*
	A tween function.
*/

interface c_Tweener {
	/**
	 * Gives the value between start and end at time t of a tween lasting duration.
	 */
	float p_Do(float start, float end, float t, float duration);
}
