package com.valnomex.tower;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test helper: starts the game headless through the host, as the window does, and plays it with
 * touches, keys and frames.
 */
class Play{
	final Path m_state;
	BBGame m_game;
	int m_width=540;
	int m_height=960;

	Play(Path t_state){
		m_state=t_state;
	}
	// A new player (empty state file) in the given device language.
	static Play fresh(Path t_dir,String t_deviceLanguage){
		Play t_play=new Play(t_dir.resolve("state.json"));
		Locale.setDefault(new Locale(t_deviceLanguage));
		return t_play.restart();
	}
	// A new player on a screen of the given size.
	static Play fresh(Path t_dir,String t_deviceLanguage,int t_width,int t_height){
		Play t_play=new Play(t_dir.resolve("state.json"));
		Locale.setDefault(new Locale(t_deviceLanguage));
		return t_play.restart(t_width,t_height);
	}
	// Starts again on a screen of the given size.
	Play restart(int t_width,int t_height){
		m_width=t_width;
		m_height=t_height;
		return restart();
	}
	// Starts the program again on the same state file, as a new run of the jar does.
	Play restart(){
		System.setProperty("tower.state",m_state.toString());
		c_BonusManager.m_data=null;
		bb_.g_ratingInvitationShown=false;
		// a new run has no scene yet (the previous game's would get the callbacks of the start)
		bb_director.g_activeScene=null;
		m_game=BBGame.Headless(m_width,m_height);
		frames(5);
		return this;
	}
	Play frames(int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			m_game.Frame();
		}
		return this;
	}
	Play tap(float t_x,float t_y){
		m_game.MouseDown(t_x,t_y);
		m_game.Frame();
		m_game.MouseUp(t_x,t_y);
		return frames(30);
	}
	Play tap(c_Node2d t_node){
		c_Point t_p=t_node.p_toScene(t_node.p_width()*0.5f,t_node.p_height()*0.5f);
		return tap(t_p.m_x,t_p.m_y);
	}
	// Presses at the first point, moves through the others a frame each, releases at the last.
	Play drag(float... t_xy){
		m_game.MouseDown(t_xy[0],t_xy[1]);
		m_game.Frame();
		for(int t_i=2;t_i<t_xy.length;t_i=t_i+2){
			m_game.MouseMove(t_xy[t_i],t_xy[t_i+1]);
			m_game.Frame();
		}
		m_game.MouseUp(t_xy[t_xy.length-2],t_xy[t_xy.length-1]);
		return frames(60);
	}
	Play back(){
		m_game.KeyPress(27);
		return frames(30);
	}
	c_Scene scene(){
		return bb_director.g_activeScene;
	}
	// Every visible node of the class in the active scene, in drawing order.
	<T extends c_Node2d> List<T> all(Class<T> t_class){
		List<T> t_found=new ArrayList<T>();
		collect(scene(),t_class,t_found);
		return t_found;
	}
	<T extends c_Node2d> T find(Class<T> t_class){
		List<T> t_found=all(t_class);
		return t_found.isEmpty() ? null : t_found.get(0);
	}
	static <T extends c_Node2d> void collect(c_Node2d t_node,Class<T> t_class,List<T> t_found){
		if(!t_node.p_visible()){
			return;
		}
		if(t_class.isInstance(t_node)){
			t_found.add(t_class.cast(t_node));
		}
		for(int t_i=0;t_i<t_node.m_children.p_Size();t_i=t_i+1){
			collect(t_node.m_children.p_Get2(t_i),t_class,t_found);
		}
	}
	// The visible label showing exactly this text.
	c_Label label(String t_text){
		for(c_Label t_label:all(c_Label.class)){
			if(t_text.equals(t_label.m__text)){
				return t_label;
			}
		}
		return null;
	}
	String state(){
		try{
			return Files.readString(m_state);
		}catch(IOException t_e){
			return "";
		}
	}
}
