// Stand-in for the JSON module (a third-party Monkey module missing from the project): an int value.
package com.valnomex.tower;

class c_JSONInteger extends c_JSONDataItem{
	int m_value=0;
	public final c_JSONInteger m_JSONInteger_new(int t_value){
		this.m_value=t_value;
		return this;
	}
	@Override
	public String p_ToJSONString(){
		return String.valueOf(m_value);
	}
}
