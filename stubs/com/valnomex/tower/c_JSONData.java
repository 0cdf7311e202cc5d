// Stand-in for the JSON module (a third-party Monkey module missing from the project): reads JSON
// text, parsed strictly with org.json, into c_JSON* items.
package com.valnomex.tower;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONParserConfiguration;
import org.json.JSONTokener;

class c_JSONData{
	// Null for text that is not one complete JSON value, and for a bare null.
	public static c_JSONDataItem m_ReadJSON(String t_jsonString){
		try{
			JSONTokener t_tokener=new JSONTokener(t_jsonString,new JSONParserConfiguration().withStrictMode());
			Object t_value=t_tokener.nextValue();
			if(t_tokener.nextClean()!=0){
				return null;
			}
			return m_ToItem(t_value);
		}catch(JSONException t_e){
			return null;
		}
	}
	// A JSON null gives null; such members and items are left out.
	static c_JSONDataItem m_ToItem(Object t_value){
		if(t_value instanceof JSONObject){
			JSONObject t_obj=(JSONObject)t_value;
			c_JSONObject t_item=(new c_JSONObject()).m_JSONObject_new();
			for(String t_name:t_obj.keySet()){
				c_JSONDataItem t_member=m_ToItem(t_obj.get(t_name));
				if(t_member!=null){
					t_item.p_AddItem(t_name,t_member);
				}
			}
			return t_item;
		}
		if(t_value instanceof JSONArray){
			JSONArray t_arr=(JSONArray)t_value;
			c_JSONArray t_item=(new c_JSONArray()).m_JSONArray_new();
			for(int t_i=0;t_i<t_arr.length();t_i++){
				c_JSONDataItem t_member=m_ToItem(t_arr.get(t_i));
				if(t_member!=null){
					t_item.p_AddItem(t_member);
				}
			}
			return t_item;
		}
		if(t_value instanceof String){
			return (new c_JSONString()).m_JSONString_new((String)t_value);
		}
		if(t_value instanceof Boolean){
			return (new c_JSONBool()).m_JSONBool_new((Boolean)t_value);
		}
		if(t_value instanceof Integer){
			return (new c_JSONInteger()).m_JSONInteger_new((Integer)t_value);
		}
		if(t_value instanceof Number){
			return (new c_JSONFloat()).m_JSONFloat_new(((Number)t_value).floatValue());
		}
		return null;
	}
}
