package com.valnomex.tower;

/**
 * Sounds by id. Whether sounds are on is kept in the preferences under "sound" (default on) and
 * read once, when the manager is made.
 */
class c_SoundManager{
	static String m_KEY_SOUND="sound";
	c_IntMap m_sounds=new c_IntMap().m_IntMap_new();
	boolean m_soundOn=true;
	public final c_SoundManager m_SoundManager_new(){
		m_soundOn=bb_director.g_sharedPreferences.p_GetItem5(m_KEY_SOUND,true);
		return this;
	}
	public void p_loadSound(int t_id,String t_path,int t_channel,float t_volume){
		m_sounds.p_Set5(t_id,new c_SoundConfig().m_SoundConfig_new(bb_audio.g_LoadSound(t_path),t_channel,t_volume));
	}
	// A channel of -1 plays on the channel the sound was loaded for. The engine plays at full
	// volume.
	public void p_playSound(int t_id,int t_channel,float t_volume){
		if(!m_soundOn){
			return;
		}
		c_SoundConfig t_config=m_sounds.p_Get2(t_id);
		if(t_channel<0){
			t_channel=t_config.m_channel;
		}
		bb_audio.g_PlaySound(t_config.m_sound,t_channel,0);
	}
	public final boolean p_isSoundOn(){
		return m_soundOn;
	}
	public final void p_setSoundOn(boolean t_on){
		m_soundOn=t_on;
		bb_director.g_sharedPreferences.p_AddPrim(m_KEY_SOUND,t_on);
		bb_director.g_sharedPreferences.p_commit();
	}
}
