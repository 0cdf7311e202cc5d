// Stand-in for the house-ad (cross-promotion) service. It fetches nothing: it serves a short fixed
// list of ads in turn, and an ad that was clicked or snoozed leaves the turn.
package com.valnomex.tower;

class c_AdManager{
	static final String[] m_TITLES={"Word Garden","Number Hive","Letter Lanes"};
	static final String[] m_TEXTS={
		"Grow a garden of words, one letter at a time.\nA calm puzzle for every day.",
		"Fill the hive with numbers that add up.\nEasy to learn, hard to put down.",
		"Slide letters along the lanes to spell words.\nHundreds of levels to clear."};
	static final String[] m_ICONS={"images/ads/ad1.png","images/ads/ad2.png","images/ads/ad3.png"};
	static final String[] m_APP_IDS={"com.valnomex.garden","com.valnomex.hive","com.valnomex.lanes"};
	static final int[] m_COINS={50,75,100};
	String m_appId="";
	boolean[] m_inTurn=new boolean[0];
	// Index of the ad chosen last; it keeps pointing at that ad after the ad leaves the turn.
	int m_current=-1;
	public final c_AdManager m_AdManager_new(String t_appId){
		this.m_appId=t_appId;
		return this;
	}
	// Puts every ad in the turn, except one for this app itself.
	public final void p_init(){
		m_inTurn=new boolean[m_TITLES.length];
		for(int t_i=0;t_i<m_inTurn.length;t_i=t_i+1){
			m_inTurn[t_i]=m_APP_IDS[t_i].compareTo(m_appId)!=0;
		}
		m_current=-1;
	}
	// Moves on to the next ad still in the turn, wrapping around; false when none is left.
	public final boolean p_chooseNextAd(){
		int t_n=m_inTurn.length;
		for(int t_i=1;t_i<=t_n;t_i=t_i+1){
			int t_ad=(m_current+t_i)%t_n;
			if(m_inTurn[t_ad]){
				m_current=t_ad;
				return true;
			}
		}
		return false;
	}
	public final String p_adTitle(){
		return m_TITLES[m_current];
	}
	public final String p_adText(){
		return m_TEXTS[m_current];
	}
	public final String p_iconUrl(){
		return m_ICONS[m_current];
	}
	public final String p_appId(){
		return m_APP_IDS[m_current];
	}
	public final int p_adCoins(){
		return m_COINS[m_current];
	}
	public final void p_setAdClicked(){
		m_inTurn[m_current]=false;
	}
	public final void p_snoozeAd(){
		m_inTurn[m_current]=false;
	}
}
