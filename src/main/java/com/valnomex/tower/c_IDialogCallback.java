package com.valnomex.tower;

/**
 * Told when a popup button is pressed, and asked to show or hide the shade behind dialogs.
 */
interface c_IDialogCallback{
	public void p_onButtonPressed(c_Popup t_popup,int t_button);
	public void p_showDialogShade(boolean t_on);
}
