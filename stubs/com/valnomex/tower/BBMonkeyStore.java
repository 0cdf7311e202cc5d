// Stand-in for the native store driver of Monkey's store module (brl.monkeystore). There is no
// store here: every request ends at once, every registered product is valid with no price,
// nothing is owned, and a purchase is never paid. It prints each request and its answer.
package com.valnomex.tower;

class BBMonkeyStore{
	// Result of the last request: 0 success; 2 for a purchase that was not paid, which the scenes
	// show as cancelled.
	private int m_result=0;
	public void OpenStoreAsync(BBProduct[] t_products){
		for(int t_i=0;t_i<t_products.length;t_i++){
			t_products[t_i].valid=true;
		}
		m_result=0;
		bb_std_lang.print("Store: open ("+String.valueOf(t_products.length)+" products) -> open (result 0)");
	}
	public void BuyProductAsync(BBProduct t_product){
		m_result=2;
		bb_std_lang.print("Store: buy "+t_product.identifier+" -> cancelled (result 2)");
	}
	public void GetOwnedProductsAsync(){
		m_result=0;
		bb_std_lang.print("Store: owned products -> none (result 0)");
	}
	public boolean IsRunning(){
		return false;
	}
	public int GetResult(){
		return m_result;
	}
}
