package com.valnomex.tower;

/**
 * Told by the grid what the player selects and finds.
 */
interface c_IPuzzleScene{
	public void p_onGridHighlightUpdate(String t_letters);
	public void p_onGridCollapseFinished();
	public void p_lockPuzzleAreas(boolean t_on);
	public void p_onWordSolved(c_WordData t_wordData);
	public void p_onExtraWord(String t_word);
	public void p_onRepeatedWord(String t_word);
}
