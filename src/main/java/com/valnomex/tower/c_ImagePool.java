package com.valnomex.tower;

import java.util.HashMap;

/**
 * Loads each image path once and hands out the same c_Image afterwards (null for a missing file).
 */
class c_ImagePool{
	HashMap<String,c_Image> m_images=new HashMap<String,c_Image>();
	public final c_ImagePool m_ImagePool_new(){
		return this;
	}
	// The mask path is never used (always "").
	public c_Image p_getCached(String t_path,String t_maskPath,int t_frameCount,int t_flags){
		if(!m_images.containsKey(t_path)){
			m_images.put(t_path,bb_graphics.g_LoadImage(t_path,t_frameCount,t_flags));
		}
		return m_images.get(t_path);
	}
}
