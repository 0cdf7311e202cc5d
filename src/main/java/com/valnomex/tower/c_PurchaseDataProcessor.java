/*
 * Applies a completed purchase to currency balances by resolving the product identifier to a
 * currency id and a pack index in the currency manager. The pack's quantity from m_skuQuantity is
 * added to that currency's balance, and a "hadIAP" flag is stored in shared preferences.
 */
package com.valnomex.tower;

class c_PurchaseDataProcessor implements c_IPurchaseDataProcessor{
	c_CurrencyManager m_currencyManager;
	public final c_PurchaseDataProcessor m_PurchaseDataProcessor_new(c_CurrencyManager t_currencyManager){
		m_currencyManager=t_currencyManager;
		return this;
	}
	public final c_PurchaseDataProcessor m_PurchaseDataProcessor_new2(){
		return this;
	}
	public final void p_restorePurchases(c_Product[] t_products){
	}
	public final void p_savePurchase(c_Product t_product,int t_quantity){
		int t_currencyId=m_currencyManager.p_getSkuCurrencyId(t_product.p_Identifier());
		// An unresolved currency is only logged; no balance changes.
		if(!m_currencyManager.p_isValidCurrency(t_currencyId)){
			bb_std_lang.print("ERROR: cannot resolve currency from "+t_product.p_Identifier());
		}else{
			int t_index=m_currencyManager.p_getSkuIndex(t_product.p_Identifier());
			// The index must lie within this currency's quantity table, otherwise the purchase is
			// logged and skipped.
			if(t_index<0 || t_index>=bb_std_lang.length(m_currencyManager.m_skuQuantity[t_currencyId])){
				bb_std_lang.print("ERROR: cannot resolve item index from "+t_product.p_Identifier());
			}else{
				bb_director.g_sharedPreferences.p_AddPrim("hadIAP",true);
				m_currencyManager.p_setBalance(t_currencyId,m_currencyManager.p_getBalance(t_currencyId)+m_currencyManager.m_skuQuantity[t_currencyId][t_index]);
				// For currency 1, reaching the maximum regeneration balance cancels bonus alarm 0.
				if((t_currencyId)==1){
					if(m_currencyManager.p_getBalance(t_currencyId)>=c_BonusManager.m_MAX_REGENERATION_BALANCE){
						c_BonusManager.m_cancelBonusAlarm(0);
					}
				}
			}
		}
	}
	c_PurchaseDataProcessor(){
		m_currencyManager=null;
	}
}
