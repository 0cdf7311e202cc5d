/*
 * Tracks in-game currency balances and maps each currency to its store SKUs. The constructor loads
 * all balances from shared preferences under the key "cur" as one encoded JSON object, and
 * p_saveBalances writes the whole object back. Balance changes go through p_setBalance, which
 * saves only when the value actually changes. SKU strings have the form prefix.currencyKey.index,
 * and p_getSkuCurrencyId and p_getSkuIndex parse those parts back out.
 */
package com.valnomex.tower;

class c_CurrencyManager
{
	static int[] m_START_BALANCE;
	static int m_HINT_COST_LETTER;
	static int m_HINT_COST_SHUFFLE;
	String m_skuPrefix = "";
	String m_KEY_BALANCES = "cur";
	c_JSONObject m_balances = null;
	public final c_CurrencyManager m_CurrencyManager_new(String t_skuPrefix)
	{
		m_skuPrefix = t_skuPrefix;
		// An empty stored string, or data that cannot be read as JSON, leaves the manager with an
		// empty balance object, so every currency reports its start balance.
		String t_data = bb_director.g_sharedPreferences.p_GetItem2(m_KEY_BALANCES,"");
		if(t_data.length() > 0)
		{
			// stored balances are Base64-encoded and XOR-obfuscated JSON
			c_JSONDataItem t_jData = c_JSONData.m_ReadJSON(bb_std_lang.fromChars(c_XORCipher.m_decode(c_Base64.m_decode(t_data))));
			if(t_jData == null)
			{
				this.m_balances = (new c_JSONObject()).m_JSONObject_new();
			}
			else
			{
				m_balances = bb_std_lang.as(c_JSONObject.class, t_jData);
			}
		}
		else
		{
			this.m_balances = (new c_JSONObject()).m_JSONObject_new();
		}
		return this;
	}
	public final c_CurrencyManager m_CurrencyManager_new2()
	{
		return this;
	}
	/**
	 * The currency id is the index into this array, and the same index selects a row in
	 * m_skuQuantity, m_skuPrice and m_START_BALANCE.
	 */
	String[] m_KEY_CURRENCY = new String[]
	{
		"coins",
		"???"
	};
	/**
	 * Each row belongs to a currency and each column to a SKU index, so the row length sets how
	 * many SKUs p_getAllSkus produces.
	 */
	int[][] m_skuQuantity = new int[][]
	{
		new int[]{300,1000,2500,5500},
		new int[]{100,250,500,1500}
	};
	String[][] m_skuPrice = new String[][]
	{
		new String[]{"1.99","4.99","9.99","19.99"},
		new String[]{"1.99","4.99","9.99","19.99"}
	};
	public final String p_SKUPrefix()
	{
		return m_skuPrefix;
	}
	c_PurchaseDataProcessor m_pdProcessor = null;
	/**
	 * The processor is created on the first call and reused afterwards, and it is given this
	 * manager.
	 */
	public final c_IPurchaseDataProcessor p_getPurchaseDataProcessor()
	{
		if(this.m_pdProcessor == null)
		{
			this.m_pdProcessor = (new c_PurchaseDataProcessor()).m_PurchaseDataProcessor_new(this);
		}
		return this.m_pdProcessor;
	}
	public final boolean p_isValidCurrency(int t_currencyId)
	{
		return t_currencyId >= 0 && t_currencyId < bb_std_lang.length(this.m_KEY_CURRENCY);
	}
	public final String p_getSku(int t_currencyId, int t_index)
	{
		if(!p_isValidCurrency(t_currencyId))
		{
			bb_std_lang.print("ERROR: unknown currency id "+String.valueOf(t_currencyId));
			return "";
		}
		// For example, with prefix "x", currency 0 and index 2, the result is "x.coins.2".
		return m_skuPrefix + "." + m_KEY_CURRENCY[t_currencyId] + "." + String.valueOf(t_index);
	}
	public final String[] p_getAllSkus(int t_currencyId)
	{
		if(!p_isValidCurrency(t_currencyId))
		{
			bb_std_lang.print("ERROR: unknown currency id "+String.valueOf(t_currencyId));
			return bb_std_lang.emptyStringArray;
		}
		int t_count = bb_std_lang.length(m_skuQuantity[t_currencyId]);
		String[] t_skus = bb_std_lang.stringArray(t_count);
		for(int t_i = 0; t_i < bb_std_lang.length(t_skus); t_i = t_i + 1)
		{
			t_skus[t_i] = p_getSku(t_currencyId, t_i);
		}
		return t_skus;
	}
	public final int p_getBalance(int t_currencyId)
	{
		if(!p_isValidCurrency(t_currencyId))
		{
			bb_std_lang.print("ERROR: unknown currency id "+String.valueOf(t_currencyId));
			return 0;
		}
		// A currency that has no stored entry falls back to its m_START_BALANCE value.
		int t_balance = this.m_balances.p_GetItem3(this.m_KEY_CURRENCY[t_currencyId],this.m_START_BALANCE[t_currencyId]);
		return t_balance;
	}
	public final void p_saveBalances()
	{
		String t_dataString = this.m_balances.p_ToJSONString();
		t_dataString = c_Base64.m_encode(c_XORCipher.m_encode2(bb_std_lang.toChars(t_dataString)));
		bb_director.g_sharedPreferences.p_AddPrim4(this.m_KEY_BALANCES,t_dataString);
		bb_director.g_sharedPreferences.p_commit();
	}
	public final void p_setBalance(int t_currencyId, int t_newBalance)
	{
		if(!p_isValidCurrency(t_currencyId))
		{
			bb_std_lang.print("ERROR: unknown currency id "+String.valueOf(t_currencyId));
			return;
		}
		// Negative values are clamped, so a stored balance is never below zero.
		if(t_newBalance < 0)
		{
			t_newBalance = 0;
		}		
		int t_oldBalance = p_getBalance(t_currencyId);
		if(t_newBalance != t_oldBalance)
		{
			this.m_balances.p_AddPrim2(this.m_KEY_CURRENCY[t_currencyId],t_newBalance);
			p_saveBalances();
		}
	}
	public final void p_addToBalance(int t_currencyId, int t_amount)
	{
		// For example, a balance of 50 plus -80 gives max(0, -30) = 0.
		int t_newBalance = bb_math.g_Max(0, p_getBalance(t_currencyId) + t_amount);
		p_setBalance(t_currencyId, t_newBalance);
	}
	public final int p_getSkuCurrencyId(String t_sku)
	{
		// The currency key is the second-to-last dot-separated part, which reverses p_getSku. The
		// method returns -1 when no known key matches.
		String[] t_parts = bb_std_lang.split(t_sku,".");
		String t_key = t_parts[bb_std_lang.length(t_parts) - 2];
		for(int t_i = 0; t_i < bb_std_lang.length(m_KEY_CURRENCY); t_i = t_i + 1)
		{
			if(t_key.compareTo(m_KEY_CURRENCY[t_i]) == 0)
			{
				return t_i;
			}
		}
		return -1;
	}
	public final int p_getSkuIndex(String t_sku)
	{
		String[] t_parts = bb_std_lang.split(t_sku,".");
		int t_index = (int)Integer.parseInt(t_parts[bb_std_lang.length(t_parts) - 1].trim());
		return t_index;
	}
}
