/*
 * Single hook, with no arguments, for updating asynchronous events.
 */
package com.valnomex.tower;

interface c_IAsyncEventSource{
	public void p_UpdateAsyncEvents();
}
