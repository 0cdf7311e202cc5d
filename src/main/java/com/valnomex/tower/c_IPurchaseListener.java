package com.valnomex.tower;

/**
 * Told the result of a purchase or of restoring purchases. A listener is also a dialog callback,
 * since it is handed to the purchase dialog.
 */
interface c_IPurchaseListener extends c_IDialogCallback{
	public void p_onPurchaseComplete(int t_result,c_Product t_product,int t_quantity,String t_data);
	public void p_onRestorePurchasesComplete(int t_result,c_Product[] t_products);
}
