// Stand-in for the JSON module (a third-party Monkey module missing from the project): the base of
// every JSON value.
package com.valnomex.tower;

abstract class c_JSONDataItem{
	public abstract String p_ToJSONString();
	// A JSON string literal in plain ASCII: characters above 0x7e are written as escapes.
	static String m_Quote(String t_str){
		String t_quoted=org.json.JSONObject.quote(t_str);
		StringBuilder t_out=new StringBuilder(t_quoted.length());
		for(int t_i=0;t_i<t_quoted.length();t_i++){
			char t_c=t_quoted.charAt(t_i);
			if(t_c>0x7e){
				t_out.append(String.format("\\u%04x",(int)t_c));
			}else{
				t_out.append(t_c);
			}
		}
		return t_out.toString();
	}
}
