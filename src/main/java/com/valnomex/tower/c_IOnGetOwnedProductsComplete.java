package com.valnomex.tower;

/**
 * Called with the products the user owns.
 */
interface c_IOnGetOwnedProductsComplete{
	public void p_OnGetOwnedProductsComplete(int t_result,c_Product[] t_products);
}
