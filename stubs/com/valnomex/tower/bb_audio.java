// Stand-in for mojo's audio module: loading checks that the file exists, playing prints its path.
package com.valnomex.tower;

import java.io.IOException;
import java.io.InputStream;

class bb_audio{
	public static c_Sound g_LoadSound(String t_path){
		try(InputStream t_in=BBGame.OpenData(t_path)){
			if(t_in==null){
				return null;
			}
		}catch(IOException t_e){
			return null;
		}
		return new c_Sound().m_Sound_new(t_path);
	}
	public static void g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		System.out.println("PlaySound: "+t_sound.m_path);
	}
}
