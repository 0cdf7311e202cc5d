// Stand-in for the JSON module (a third-party Monkey module missing from the project): a boolean value.
package com.valnomex.tower;

class c_JSONBool extends c_JSONDataItem{
	boolean m_value=false;
	public final c_JSONBool m_JSONBool_new(boolean t_value){
		this.m_value=t_value;
		return this;
	}
	@Override
	public String p_ToJSONString(){
		return m_value ? "true" : "false";
	}
}
