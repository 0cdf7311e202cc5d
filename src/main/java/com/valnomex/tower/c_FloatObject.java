/*
 * Wraps a single float so that it can be passed around as an object; the int constructor converts
 * its argument to float.
 */
package com.valnomex.tower;

class c_FloatObject{
	float m_value;
	c_FloatObject() {
		m_value=.0f;
	}
	public final c_FloatObject m_FloatObject_new(int t_value){
		this.m_value=(float)(t_value);
		return this;
	}
	public final c_FloatObject m_FloatObject_new2(float t_value){
		this.m_value=t_value;
		return this;
	}
	public final c_FloatObject m_FloatObject_new3(){
		return this;
	}
	public final String p_ToString(){
		return String.valueOf(this.m_value);
	}
	public final float p_ToFloat(){
		return this.m_value;
	}
}
