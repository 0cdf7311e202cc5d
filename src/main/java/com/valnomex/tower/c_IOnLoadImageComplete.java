package com.valnomex.tower;

/**
 * Called when an asynchronous image load ends; the image is null when it could not be loaded.
 */
interface c_IOnLoadImageComplete{
	public void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source);
}
