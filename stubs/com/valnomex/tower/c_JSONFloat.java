// Stand-in for the JSON module (a third-party Monkey module missing from the project): a number
// that is not an int.
package com.valnomex.tower;

class c_JSONFloat extends c_JSONDataItem{
	float m_value=0.0f;
	public final c_JSONFloat m_JSONFloat_new(float t_value){
		this.m_value=t_value;
		return this;
	}
	@Override
	public String p_ToJSONString(){
		return String.valueOf(m_value);
	}
}
