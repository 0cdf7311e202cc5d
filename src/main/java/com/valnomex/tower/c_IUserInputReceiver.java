package com.valnomex.tower;

/**
 * Asked to handle the current input. Returns true when it took the input.
 */
interface c_IUserInputReceiver{
	public boolean p_receiveInput();
}
