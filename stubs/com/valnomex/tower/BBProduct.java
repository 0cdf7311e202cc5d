// Stand-in for the native product of Monkey's store module (brl.monkeystore), the base of c_Product.
package com.valnomex.tower;

class BBProduct{
	String identifier="";
	// Empty until a store gives a price; the game then shows its configured price.
	String price="";
	int type=0;
	boolean valid=false;
	boolean interrupted=false;
	boolean owned=false;
}
