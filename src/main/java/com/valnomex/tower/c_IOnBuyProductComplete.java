package com.valnomex.tower;

/**
 * Called when a purchase has ended; result 0 means bought.
 */
interface c_IOnBuyProductComplete{
	public void p_OnBuyProductComplete(int t_result,c_Product t_product);
}
