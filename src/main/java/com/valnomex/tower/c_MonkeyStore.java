package com.valnomex.tower;

/**
 * Wraps a BBMonkeyStore and adds itself as an async event source while a request runs; the
 * m__state checks allow only one request at a time.
 */
class c_MonkeyStore implements c_IAsyncEventSource{
	BBMonkeyStore m__store = null;
	public final c_MonkeyStore m_MonkeyStore_new(){
		this.m__store = new BBMonkeyStore();
		return this;
	}
	
	
	// Store state: negative = unavailable, 0 = not open, 1 = open and idle,
	// 2 = opening, 3 = buying, 4 = getting owned products.
	int m__state = 0;
	
	
	// All products registered through AddProducts().
	c_Stack3 m__products = new c_Stack3().m_Stack_new();
	
	
	BBProduct[] m__bbproducts = new BBProduct[0];
	
	
	c_IOnOpenStoreComplete m__onOpen = null;
	
	
	// Valid products by identifier, filled when the store has been opened.
	c_StringMap5 m__prods = new c_StringMap5().m_StringMap_new();
	
	
	// All valid products, the consumable ones and the non-consumable ones.
	c_Product[] m__all = new c_Product[0];
	c_Product[] m__cons = new c_Product[0];
	c_Product[] m__ncons = new c_Product[0];
	
	
	c_Product m__buying = null;
	c_IOnBuyProductComplete m__onBuy = null;
	
	
	c_IOnGetOwnedProductsComplete m__onGetOwned = null;
	
	
	// Registers products of the given type; only allowed before the store is opened.
	public final void p_AddProducts(String[] t_ids,int t_type){
		if(m__state<0){
			bb_std_lang.error("Store unavailable");
		}
		if(m__state!=0){
			bb_std_lang.error("Store already open");
		}
		if(t_type!=1 && t_type!=2){
			bb_std_lang.error("Invalid product type");
		}
		
		String[] t_idArray=t_ids;
		int t_index=0;
		while(t_index<bb_std_lang.length(t_idArray)){
			String t_id=t_idArray[t_index];
			t_index=t_index+1;
			c_Product t_p=new c_Product().m_Product_new();
			t_p.identifier=t_id;
			t_p.type=t_type;
			m__products.p_Push7(t_p);
		}
	}
	
	
	// To open the Store. This must be called before the Store's Products can be bought.
	public final void p_OpenStoreAsync(c_IOnOpenStoreComplete t_onComplete){
		if(m__state<0){
			bb_std_lang.error("Store unavailable");
		}
		if(m__state!=0){
			bb_std_lang.error("Store already open");
		}
		// The product array is rebuilt on every open. A failed open returns to state 0, so
		// products added after the failure are included on the next open.
		this.m__bbproducts=new BBProduct[m__products.p_Length2()];
		
		for(int t_i=0;t_i<m__products.p_Length2();t_i=t_i+1){
			this.m__bbproducts[t_i]=m__products.p_Get2(t_i);
		}
		this.m__onOpen=t_onComplete;
		this.m__state=2;
		// The store is removed again in p_UpdateAsyncEvents once the request has stopped running.
		bb_asyncevent.g_AddAsyncEventSource(this);
		m__store.OpenStoreAsync(this.m__bbproducts );
	}
	
	
	// To find an individual Product by Identifier.
	// Only products that were valid when the store was opened are found.
	public final c_Product p_GetProduct(String t_id){
		return m__prods.p_Get(t_id);
	}
	
	
	// Once the running store request has finished, passes its result on to the matching callback.
	@Override
	public final void p_UpdateAsyncEvents(){
		if(!m__store.IsRunning()){
			bb_asyncevent.g_RemoveAsyncEventSource(this);
			int t_result=this.m__store.GetResult();
			int t_state=this.m__state;
			if(t_state==2){
				c_Stack3 t_all=new c_Stack3().m_Stack_new();
				c_Stack3 t_cons=new c_Stack3().m_Stack_new();
				c_Stack3 t_ncons=new c_Stack3().m_Stack_new();
				c_Stack3 t_inter=new c_Stack3().m_Stack_new();
				// A result of 0 counts as success. Only products flagged valid are indexed, and
				// valid interrupted ones are passed to the callback.
				if(t_result==0){
					c_Enumerator2 t_productEnum=m__products.p_ObjectEnumerator();
					while(t_productEnum.p_HasNext()){
						c_Product t_p=t_productEnum.p_NextObject();
						if(t_p.valid){
							t_all.p_Push7(t_p);
							m__prods.p_Set8(t_p.identifier,t_p);
							if(t_p.type==1){
								t_cons.p_Push7(t_p);
							}
							if(t_p.type==2){
								t_ncons.p_Push7(t_p);
							}
							if(t_p.interrupted){
								t_inter.p_Push7(t_p);
							}
						}
					}
					m__state=1;
				}else{
					c_Enumerator2 t_productEnum2=m__products.p_ObjectEnumerator();
					while(t_productEnum2.p_HasNext()){
						c_Product t_p2=t_productEnum2.p_NextObject();
						if(t_p2.valid && t_p2.interrupted){
							t_inter.p_Push7(t_p2);
						}
					}
					// Going back to state 0 lets AddProducts and OpenStoreAsync be called again.
					// m__prods keeps nothing from this attempt.
					m__state=0;
				}
				// These arrays are replaced on both paths; after a failed open they are empty.
				m__all=t_all.p_ToArray();
				m__cons=t_cons.p_ToArray();
				m__ncons=t_ncons.p_ToArray();
				c_IOnOpenStoreComplete t_onOpen=m__onOpen;
				// The state is updated and the callback field cleared before the call, so the
				// callback can start a new request without hitting "Store currently busy".
				m__onOpen=null;
				t_onOpen.p_OnOpenStoreComplete(t_result,t_inter.p_ToArray());
			}else{
				if(t_state==3){
					if(t_result==0){
						// Only type 2 (non-consumable) products are marked owned; consumables
						// never are.
						if(m__buying.type==2){
							m__buying.owned=true;
						}
					}
					m__state=1;
					c_IOnBuyProductComplete t_onBuy=m__onBuy;
					m__onBuy=null;
					t_onBuy.p_OnBuyProductComplete(t_result,m__buying);
				}else{
					if(t_state==4){
						c_Stack3 t_owned=new c_Stack3().m_Stack_new();
						if(t_result==0){
							// Owned products come only from m__ncons, so only non-consumables that
							// were valid at open are reported. On failure the list is empty.
							c_Product[] t_nonConsumables=m__ncons;
							int t_index=0;
							while(t_index<bb_std_lang.length(t_nonConsumables)){
								c_Product t_p3=t_nonConsumables[t_index];
								t_index=t_index+1;
								if(t_p3.owned){
									t_owned.p_Push7(t_p3);
								}
							}
						}
						m__state=1;
						c_IOnGetOwnedProductsComplete t_onGetOwned=m__onGetOwned;
						m__onGetOwned=null;
						t_onGetOwned.p_OnGetOwnedProductsComplete(t_result,t_owned.p_ToArray());
					}else{
						bb_std_lang.error("INTERNAL ERROR");
					}
				}
			}
		}
	}
	
	
	// To check if the Store is busy with a request.
	public final boolean p_IsBusy(){
		// True for opening (2), buying (3) and getting owned products (4).
		return this.m__state>1;
	}
	
	
	// To check if the Store is open.
	public final boolean p_IsOpen(){
		// True for states 1, 3 and 4; a store that is still opening does not count as open.
		return this.m__state>0 && this.m__state!=2;
	}
	
	
	// To buy the Product. Upon success a non-consumable Product is marked as owned.
	public final void p_BuyProductAsync(c_Product t_product,c_IOnBuyProductComplete t_onComplete){
		if(m__state<0){
			bb_std_lang.error("Store unavailable");
		}
		if(m__state==0){
			bb_std_lang.error("Store not open");
		}
		if(m__state!=1){
			bb_std_lang.error("Store currently busy");
		}
		// The product is not checked against the products found valid at open.
		this.m__buying=t_product;
		this.m__onBuy=t_onComplete;
		this.m__state=3;
		bb_asyncevent.g_AddAsyncEventSource(this);
		m__store.BuyProductAsync(t_product);
	}
	
	
	// To get Products that have previously been bought.
	public final void p_GetOwnedProductsAsync(c_IOnGetOwnedProductsComplete t_onComplete){
		if(m__state<0){
			bb_std_lang.error("Store unavailable");
		}
		if(m__state==0){
			bb_std_lang.error("Store not open");
		}
		if(m__state!=1){
			bb_std_lang.error("Store currently busy");
		}
		this.m__onGetOwned=t_onComplete;
		this.m__state=4;
		bb_asyncevent.g_AddAsyncEventSource(this);
		m__store.GetOwnedProductsAsync();
	}
}
