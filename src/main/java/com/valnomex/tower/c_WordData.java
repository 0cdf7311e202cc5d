/*
 * Holds one puzzle word with its id, solved flag and count of revealed letters.
 * p_clearSolvedStatus resets both progress fields.
 */
package com.valnomex.tower;

//------------------------------------------------------------------------------
//
// for a word
//
//------------------------------------------------------------------------------

class c_WordData
{
	boolean m_isSolved=false;
	
	String m_word="";
	
	int m_id=0;
	
	String m_puzzleId="";
	
	int m_revealedLetterCount=0;
	
	public final c_WordData m_WordData_new(int wordId,String puzzleId,String word){
		m_id=wordId;
		m_puzzleId=puzzleId;
		m_word=word;
		// A space only prints an error; the word is still stored.
		if(word.indexOf(" ")!=-1)bb_std_lang.print("ERROR: space found in word ["+word+"], puzzle id "+puzzleId);
		return this;
	}
	
	public final c_WordData m_WordData_new2(){
		return this;
	}
	
	public final void p_clearSolvedStatus(){
		m_isSolved=false;
		m_revealedLetterCount=0;
	}
}
