/*
 * Bundles a puzzle list with a local flag and an id string; m_LevelConfig_new stores the list
 * reference itself, so later changes to that list show through here.
 */
package com.valnomex.tower;

class c_LevelConfig{
	c_ArrayList2 m_puzzles;
	boolean m_isLocal;
	String m_idInConfig;
	public c_LevelConfig()  {
		m_puzzles=null;
		m_isLocal=false;
		m_idInConfig="";
	}
	public final c_LevelConfig m_LevelConfig_new(c_ArrayList2 t_puzzles,boolean t_isLocal,final String t_idInConfig){
		this.m_puzzles=t_puzzles;
		this.m_isLocal=t_isLocal;
		this.m_idInConfig=t_idInConfig;
		return this;
	}
	public final c_LevelConfig m_LevelConfig_new2(){
		return this;
	}
}
