package com.valnomex.tower;

/**
 * Called when the store has opened, with the purchases left unfinished.
 */
interface c_IOnOpenStoreComplete{
	public void p_OnOpenStoreComplete(int t_result,c_Product[] t_interrupted);
}
