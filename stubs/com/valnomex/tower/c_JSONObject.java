// Stand-in for the JSON module (a third-party Monkey module missing from the project): a JSON
// object, its members kept in name order in a c_StringMap.
package com.valnomex.tower;

class c_JSONObject extends c_JSONDataItem{
	c_StringMap m_values=(new c_StringMap()).m_StringMap_new();
	public final c_JSONObject m_JSONObject_new(){
		return this;
	}
	// Null when the name is missing.
	public c_JSONDataItem p_GetItem(String t_name){
		return m_values.p_Get(t_name);
	}
	// The getters with a default return it when the name is missing or holds another type.
	public String p_GetItem2(String t_name,String t_default){
		c_JSONString t_item=bb_std_lang.as(c_JSONString.class,p_GetItem(t_name));
		if(t_item==null){
			return t_default;
		}
		return t_item.m_value;
	}
	public int p_GetItem3(String t_name,int t_default){
		c_JSONInteger t_item=bb_std_lang.as(c_JSONInteger.class,p_GetItem(t_name));
		if(t_item==null){
			return t_default;
		}
		return t_item.m_value;
	}
	public boolean p_GetItem5(String t_name,boolean t_default){
		c_JSONBool t_item=bb_std_lang.as(c_JSONBool.class,p_GetItem(t_name));
		if(t_item==null){
			return t_default;
		}
		return t_item.m_value;
	}
	public void p_AddItem(String t_name,c_JSONDataItem t_item){
		m_values.p_Set(t_name,t_item);
	}
	public void p_AddPrim(String t_name,boolean t_value){
		p_AddItem(t_name,(new c_JSONBool()).m_JSONBool_new(t_value));
	}
	public void p_AddPrim2(String t_name,int t_value){
		p_AddItem(t_name,(new c_JSONInteger()).m_JSONInteger_new(t_value));
	}
	public void p_AddPrim4(String t_name,String t_value){
		p_AddItem(t_name,(new c_JSONString()).m_JSONString_new(t_value));
	}
	public void p_RemoveItem(String t_name){
		m_values.p_Remove(t_name);
	}
	@Override
	public String p_ToJSONString(){
		StringBuilder t_out=new StringBuilder("{");
		c_Node t_node=m_values.p_FirstNode();
		while(t_node!=null){
			if(t_out.length()>1){
				t_out.append(",");
			}
			t_out.append(c_JSONDataItem.m_Quote(t_node.p_Key())).append(":").append(t_node.p_Value().p_ToJSONString());
			t_node=t_node.p_NextNode();
		}
		return t_out.append("}").toString();
	}
}
