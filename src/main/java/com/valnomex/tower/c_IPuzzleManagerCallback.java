package com.valnomex.tower;

/**
 * Told when levels were added and when a requested puzzle has loaded.
 */
interface c_IPuzzleManagerCallback{
	public void p_onLevelsAdded();
	public void p_onPuzzleLoaded(c_PuzzleData t_puzzleData);
}
