// Stand-in for mojo's asyncevent module: the sources polled once per frame before OnUpdate.
package com.valnomex.tower;

class bb_asyncevent{
	static c_Stack2 g_sources=new c_Stack2().m_Stack_new();
	static c_IAsyncEventSource g_current;
	public static void g_AddAsyncEventSource(c_IAsyncEventSource t_source){
		g_sources.p_Push4(t_source);
	}
	public static void g_RemoveAsyncEventSource(c_IAsyncEventSource t_source){
		if(t_source==g_current){
			g_current=null;
		}
		g_sources.p_RemoveEach2(t_source);
	}
	// A source that removes itself during its update leaves its slot to the next one.
	public static void g_UpdateAsyncEvents(){
		if(g_current!=null){
			return;
		}
		int t_i=0;
		while(t_i<g_sources.p_Length2()){
			g_current=g_sources.p_Get2(t_i);
			g_current.p_UpdateAsyncEvents();
			if(g_current!=null){
				t_i+=1;
			}
		}
		g_current=null;
	}
}
