// Stand-in for the JSON module (a third-party Monkey module missing from the project): a JSON
// array, its items kept in order in a c_List.
package com.valnomex.tower;

class c_JSONArray extends c_JSONDataItem{
	c_List m_values=(new c_List()).m_List_new();
	public final c_JSONArray m_JSONArray_new(){
		return this;
	}
	public void p_AddItem(c_JSONDataItem t_item){
		m_values.p_AddLast(t_item);
	}
	// True when a string item equals t_value.
	public boolean p_Contains(String t_value){
		c_Node2 t_node=m_values.m__head.m__succ;
		while(t_node!=m_values.m__head){
			c_JSONString t_item=bb_std_lang.as(c_JSONString.class,t_node.m__data);
			if(t_item!=null && t_item.m_value.compareTo(t_value)==0){
				return true;
			}
			t_node=t_node.m__succ;
		}
		return false;
	}
	public void p_AddPrim8(String t_value){
		p_AddItem((new c_JSONString()).m_JSONString_new(t_value));
	}
	// Removes the first string item equal to t_value, or every one when t_all is true.
	public void p_RemovePrim4(String t_value,boolean t_all){
		c_Node2 t_node=m_values.m__head.m__succ;
		while(t_node!=m_values.m__head){
			// Read before the item's node is unlinked.
			c_Node2 t_succ=t_node.m__succ;
			c_JSONString t_item=bb_std_lang.as(c_JSONString.class,t_node.m__data);
			if(t_item!=null && t_item.m_value.compareTo(t_value)==0){
				m_values.p_Remove2(t_item);
				if(!t_all){
					return;
				}
			}
			t_node=t_succ;
		}
	}
	@Override
	public String p_ToJSONString(){
		StringBuilder t_out=new StringBuilder("[");
		c_Node2 t_node=m_values.m__head.m__succ;
		while(t_node!=m_values.m__head){
			if(t_out.length()>1){
				t_out.append(",");
			}
			t_out.append(t_node.m__data.p_ToJSONString());
			t_node=t_node.m__succ;
		}
		return t_out.append("]").toString();
	}
}
