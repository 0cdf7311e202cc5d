// Stand-in for the JSON module (a third-party Monkey module missing from the project): a string value.
package com.valnomex.tower;

class c_JSONString extends c_JSONDataItem{
	String m_value="";
	public final c_JSONString m_JSONString_new(String t_value){
		this.m_value=t_value;
		return this;
	}
	@Override
	public String p_ToJSONString(){
		return c_JSONDataItem.m_Quote(m_value);
	}
}
