// Stand-in for mojo's asyncloaders module: the image is loaded from the data folder on the next async update.
package com.valnomex.tower;

class bb_asyncloaders{
	public static void g_LoadImageAsync(final String t_path,final int t_frameCount,final int t_flags,final c_IOnLoadImageComplete t_onComplete){
		bb_asyncevent.g_AddAsyncEventSource(new c_IAsyncEventSource(){
			public void p_UpdateAsyncEvents(){
				bb_asyncevent.g_RemoveAsyncEventSource(this);
				t_onComplete.p_OnLoadImageComplete(bb_graphics.g_LoadImage(t_path,t_frameCount,t_flags),t_path,this);
			}
		});
	}
}
