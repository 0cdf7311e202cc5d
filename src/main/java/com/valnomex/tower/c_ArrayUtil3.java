package com.valnomex.tower;

class c_ArrayUtil3{
	/**
	 * A t_rows by t_cols array, every cell null.
	 */
	public static c_LetterData[][] m_createArray(int t_rows,int t_cols){
		c_LetterData[][] t_arr=new c_LetterData[t_rows][];
		for(int t_i=0;t_i<t_rows;t_i=t_i+1){
			t_arr[t_i]=new c_LetterData[t_cols];
		}
		return t_arr;
	}
}
