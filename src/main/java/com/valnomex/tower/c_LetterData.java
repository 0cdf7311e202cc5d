/*
 * Holds one letter string with its word index and letter index, set in one call by
 * m_LetterData_new; m_LetterData_new2 keeps the zero and empty defaults.
 */
package com.valnomex.tower;

class c_LetterData{
	int m_wordIndex;
	int m_letterIndex;
	String m_letter;
	public c_LetterData()  {
		m_wordIndex=0;
		m_letterIndex=0;
		m_letter="";
	}
	public final c_LetterData m_LetterData_new(int t_wordIndex,int t_letterIndex,final String t_letter){
		this.m_wordIndex=t_wordIndex;
		this.m_letterIndex=t_letterIndex;
		this.m_letter=t_letter;
		return this;
	}
	public final c_LetterData m_LetterData_new2(){
		return this;
	}
}
