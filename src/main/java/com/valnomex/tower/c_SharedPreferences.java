package com.valnomex.tower;

/**
 * The saved settings and data: one JSON object, read from the engine's saved state when made and
 * written back by p_commit.
 */
class c_SharedPreferences extends c_JSONObject{
	// A missing or unreadable state starts empty.
	public final c_SharedPreferences m_SharedPreferences_new(){
		super.m_JSONObject_new();
		c_JSONObject t_saved=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(bb_app.g_LoadState()));
		if(t_saved!=null){
			m_values=t_saved.m_values;
		}
		return this;
	}
	public void p_commit(){
		bb_app.g_SaveState(p_ToJSONString());
	}
}
