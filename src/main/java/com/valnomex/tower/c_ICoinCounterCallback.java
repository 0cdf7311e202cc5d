/*
 * Hook asked to show a purchase dialog for a currency id.
 */
package com.valnomex.tower;

interface c_ICoinCounterCallback{
	public void p_showPurchaseDialog(int t_currencyId);
}
