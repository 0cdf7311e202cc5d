package com.valnomex.tower;

/**
 * Credits what was bought or restored.
 */
interface c_IPurchaseDataProcessor{
	public void p_savePurchase(c_Product t_product,int t_quantity);
	public void p_restorePurchases(c_Product[] t_products);
}
