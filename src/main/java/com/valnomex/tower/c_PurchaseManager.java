/*
 * Wraps a store object to buy and restore products, saving results through the data processor and
 * reporting them to the active scene when that scene implements the purchase listener. A purchase
 * asked for while the store is closed is held as a pending SKU, and the store is opened. When it
 * opens, unfinished purchases are handled as successful buys, owned products are fetched and
 * restored, and only then is the pending purchase started. A failed open reports result 3 to each
 * pending request.
 */
package com.valnomex.tower;

class c_PurchaseManager implements c_IOnBuyProductComplete,c_IOnGetOwnedProductsComplete,c_IOnOpenStoreComplete{
	c_IPurchaseDataProcessor m__dataProcessor=null;
	c_MonkeyStore m__store=null;
	String m__pendingSku="";
	boolean m__hasPendingPurchase=false;
	boolean m__hasPendingRestore=false;
	public final c_PurchaseManager m_PurchaseManager_new(c_IPurchaseDataProcessor t_dataProcessor){
		this.m__dataProcessor=t_dataProcessor;
		this.m__store=new c_MonkeyStore().m_MonkeyStore_new();
		return this;
	}
	public final c_PurchaseManager m_PurchaseManager_new2(){
		return this;
	}
	public final void p_addProducts(String[] t_skus,int t_type){
		this.m__store.p_AddProducts(t_skus,t_type);
	}
	public final void p_openStore(){
		this.m__store.p_OpenStoreAsync(this);
	}
	public final c_Product p_getProduct(String t_id){
		return this.m__store.p_GetProduct(t_id);
	}
	/**
	 * Returns null when there is no active scene or the scene doesn't implement the listener, so
	 * every report below is guarded.
	 */
	public final c_IPurchaseListener p_getListener(){
		c_IPurchaseListener t_listener=null;
		if(bb_director.g_activeScene!=null){
			t_listener=bb_std_lang.as(c_IPurchaseListener.class,bb_director.g_activeScene);
		}
		return t_listener;
	}
	public final void p_sendPurchaseRequest(String t_sku){
		c_IPurchaseListener t_listener=p_getListener();
		// A busy store makes the request fail at once with result 2, and an unknown SKU fails with
		// -1 and a log line; neither is retried.
		if(this.m__store.p_IsBusy()){
			if(t_listener!=null){
				t_listener.p_onPurchaseComplete(2,null,0,"");
			}
		}else{
			if(this.m__store.p_IsOpen()){
				c_Product t_product=this.m__store.p_GetProduct(t_sku);
				if(t_product!=null){
					this.m__store.p_BuyProductAsync(t_product,(c_IOnBuyProductComplete)this);
				}else{
					if(t_listener!=null){
						t_listener.p_onPurchaseComplete(-1,null,0,"");
					}
					bb_std_lang.print("ERROR: product "+t_sku+" not found");
				}
			}else{
				// Only one SKU is held; the flag is consumed once owned products are fetched
				// successfully, or cleared when opening fails.
				this.m__pendingSku=t_sku;
				this.m__hasPendingPurchase=true;
				p_openStore();
			}
		}
	}
	public final void p_OnBuyProductComplete2(int t_result,c_Product t_product,int t_quantity,String t_data){
		// Only result 0 saves the purchase, but the listener hears about every result.
		if(t_result==0){
			this.m__dataProcessor.p_savePurchase(t_product,t_quantity);
		}
		c_IPurchaseListener t_listener=p_getListener();
		if(t_listener!=null){
			t_listener.p_onPurchaseComplete(t_result,t_product,t_quantity,t_data);
		}
	}
	/**
	 * The single-product form passes quantity 1 and empty data.
	 */
	public final void p_OnBuyProductComplete(int t_result,c_Product t_product){
		p_OnBuyProductComplete2(t_result,t_product,1,"");
	}
	public final void p_OnOpenStoreComplete(int t_result,c_Product[] t_unfinished){
		if(t_result==0){
			int t_i=0;
			while(t_i<bb_std_lang.length(t_unfinished)){
				// Each unfinished purchase from opening is saved and reported as a successful buy.
				p_OnBuyProductComplete(0,t_unfinished[t_i]);
				t_i+=1;
			}
			this.m__store.p_GetOwnedProductsAsync((c_IOnGetOwnedProductsComplete)this);
		}else{
			c_IPurchaseListener t_listener=p_getListener();
			// Flags are cleared before reporting, so each pending request is answered once.
			if(this.m__hasPendingRestore){
				this.m__hasPendingRestore=false;
				if(t_listener!=null){
					t_listener.p_onRestorePurchasesComplete(3,new c_Product[0]);
				}
			}
			if(this.m__hasPendingPurchase){
				this.m__hasPendingPurchase=false;
				if(t_listener!=null){
					t_listener.p_onPurchaseComplete(3,null,0,"");
				}
			}
		}
	}
	public final void p_OnGetOwnedProductsComplete(int t_result,c_Product[] t_products){
		if(t_result==0){
			this.m__dataProcessor.p_restorePurchases(t_products);
			// The pending purchase starts only after a successful restore; the listener still gets
			// the restore result whatever it was.
			if(this.m__hasPendingPurchase){
				this.m__hasPendingPurchase=false;
				this.m__store.p_BuyProductAsync(this.m__store.p_GetProduct(this.m__pendingSku),(c_IOnBuyProductComplete)this);
			}
		}
		c_IPurchaseListener t_listener=p_getListener();
		if(t_listener!=null){
			t_listener.p_onRestorePurchasesComplete(t_result,t_products);
		}
	}
}
