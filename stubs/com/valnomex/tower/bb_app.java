// Stand-in for mojo's app module: device size, clock, date, data files, the state file, URLs, EndApp.
package com.valnomex.tower;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;

class bb_app{
	static c_App g__app;
	static BBGame g__game;
	public static int g_DeviceWidth(){
		return g__game.m_width;
	}
	public static int g_DeviceHeight(){
		return g__game.m_height;
	}
	public static int g_Millisecs(){
		return g__game.p_Millisecs();
	}
	// year, month 1-12, day, hours, minutes, seconds, milliseconds
	public static int[] g_GetDate2(){
		LocalDateTime t_now=LocalDateTime.now();
		return new int[]{t_now.getYear(),t_now.getMonthValue(),t_now.getDayOfMonth(),t_now.getHour(),t_now.getMinute(),t_now.getSecond(),t_now.getNano()/1000000};
	}
	public static String g_LoadString(String t_path){
		try(InputStream t_in=BBGame.OpenData(t_path)){
			if(t_in==null){
				return "";
			}
			return new String(t_in.readAllBytes(),StandardCharsets.UTF_8);
		}catch(IOException t_e){
			return "";
		}
	}
	public static void g_OpenUrl(String t_url){
		// Prints the URL instead of opening it in a browser as mojo does.
		System.out.println("OpenUrl: "+t_url);
	}
	static Path g_StatePath(){
		return Path.of(System.getProperty("tower.state","tower-state.json"));
	}
	public static void g_SaveState(String t_state){
		try{
			Files.writeString(g_StatePath(),t_state,StandardCharsets.UTF_8);
		}catch(IOException t_e){
			throw new RuntimeException(t_e);
		}
	}
	public static String g_LoadState(){
		try{
			return Files.readString(g_StatePath(),StandardCharsets.UTF_8);
		}catch(IOException t_e){
			return "";
		}
	}
	public static void g_EndApp(){
		g__game.p_EndApp();
	}
}
