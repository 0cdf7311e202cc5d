package com.valnomex.tower;

class c_ArrayUtil4{
	/**
	 * A t_rows by t_cols array, every cell null.
	 */
	public static c_GridTile[][] m_createArray(int t_rows,int t_cols){
		c_GridTile[][] t_arr=new c_GridTile[t_rows][];
		for(int t_i=0;t_i<t_rows;t_i=t_i+1){
			t_arr[t_i]=new c_GridTile[t_cols];
		}
		return t_arr;
	}
}
