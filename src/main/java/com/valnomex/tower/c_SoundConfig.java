package com.valnomex.tower;

/**
 * A loaded sound with the channel and volume it was loaded for.
 */
class c_SoundConfig{
	c_Sound m_sound=null;
	int m_channel=0;
	float m_volume=1.0f;
	public final c_SoundConfig m_SoundConfig_new(c_Sound t_sound,int t_channel,float t_volume){
		m_sound=t_sound;
		m_channel=t_channel;
		m_volume=t_volume;
		return this;
	}
}
