// Stand-in for the Monkey X runtime's language helpers (lang module of the translated Java runtime),
// which the translator calls for arrays, strings and casts.
package com.valnomex.tower;

import java.lang.reflect.Array;

class bb_std_lang{
	static final float D2R=(float)(Math.PI/180.0);
	static final float R2D=(float)(180.0/Math.PI);
	static String[] emptyStringArray=new String[0];
	static int[] emptyIntArray=new int[0];
	public static <T> T as(Class<T> t_class,Object t_obj){
		if(t_class.isInstance(t_obj)){
			return t_class.cast(t_obj);
		}
		return null;
	}
	public static void print(String t_str){
		System.out.println(t_str);
	}
	public static void error(String t_err){
		throw new RuntimeException(t_err);
	}
	// A null array counts as empty, as Monkey arrays are never null.
	public static int length(int[] t_arr){
		return t_arr!=null ? t_arr.length : 0;
	}
	public static int length(float[] t_arr){
		return t_arr!=null ? t_arr.length : 0;
	}
	public static int length(String[] t_arr){
		return t_arr!=null ? t_arr.length : 0;
	}
	public static int length(Object[] t_arr){
		return t_arr!=null ? t_arr.length : 0;
	}
	// Negative bounds count from the end; bounds are clamped to the string.
	public static String slice(String t_str,int t_from){
		return slice(t_str,t_from,Integer.MAX_VALUE);
	}
	public static String slice(String t_str,int t_from,int t_term){
		int t_len=t_str.length();
		if(t_from<0){
			t_from=Math.max(t_from+t_len,0);
		}else if(t_from>t_len){
			t_from=t_len;
		}
		if(t_term<0){
			t_term+=t_len;
		}else if(t_term>t_len){
			t_term=t_len;
		}
		if(t_term>t_from){
			return t_str.substring(t_from,t_term);
		}
		return "";
	}
	// Splits at every literal t_sep and keeps empty parts: "" gives one empty part. An empty
	// separator splits into single characters.
	public static String[] split(String t_str,String t_sep){
		if(t_sep.length()==0){
			String[] t_bits=new String[t_str.length()];
			for(int t_i=0;t_i<t_bits.length;t_i++){
				t_bits[t_i]=t_str.substring(t_i,t_i+1);
			}
			return t_bits;
		}
		java.util.ArrayList<String> t_bits=new java.util.ArrayList<String>();
		int t_i=0;
		int t_at=t_str.indexOf(t_sep);
		while(t_at!=-1){
			t_bits.add(t_str.substring(t_i,t_at));
			t_i=t_at+t_sep.length();
			t_at=t_str.indexOf(t_sep,t_i);
		}
		t_bits.add(t_str.substring(t_i));
		return t_bits.toArray(new String[0]);
	}
	public static String join(String t_sep,String[] t_bits){
		return String.join(t_sep,t_bits);
	}
	public static String replace(String t_str,String t_find,String t_rep){
		return t_str.replace(t_find,t_rep);
	}
	public static String[] stringArray(int t_n){
		String[] t_arr=new String[t_n];
		java.util.Arrays.fill(t_arr,"");
		return t_arr;
	}
	public static String[] resize(String[] t_arr,int t_len){
		return (String[])resize(t_arr,t_len,String.class);
	}
	// New elements are "" for strings, otherwise the element type's default.
	public static Object resize(Object t_arr,int t_len,Class<?> t_elemTy){
		int t_n=Array.getLength(t_arr);
		Object t_res=Array.newInstance(t_elemTy,t_len);
		System.arraycopy(t_arr,0,t_res,0,Math.min(t_n,t_len));
		if(t_elemTy==String.class){
			for(int t_i=t_n;t_i<t_len;t_i++){
				Array.set(t_res,t_i,"");
			}
		}
		return t_res;
	}
	public static Object sliceArray(Object t_arr,int t_from){
		return sliceArray(t_arr,t_from,Integer.MAX_VALUE);
	}
	// Bounds as in slice; the copy keeps the array's element type.
	public static Object sliceArray(Object t_arr,int t_from,int t_term){
		int t_len=Array.getLength(t_arr);
		if(t_from<0){
			t_from=Math.max(t_from+t_len,0);
		}else if(t_from>t_len){
			t_from=t_len;
		}
		if(t_term<0){
			t_term+=t_len;
		}else if(t_term>t_len){
			t_term=t_len;
		}
		int t_n=Math.max(t_term-t_from,0);
		Object t_res=Array.newInstance(t_arr.getClass().getComponentType(),t_n);
		if(t_n>0){
			System.arraycopy(t_arr,t_from,t_res,0,t_n);
		}
		return t_res;
	}
	// One char per UTF-16 unit, as the Monkey runtime does; toChars is the inverse.
	public static String fromChars(int[] t_chars){
		StringBuilder t_str=new StringBuilder(t_chars.length);
		for(int t_i=0;t_i<t_chars.length;t_i++){
			t_str.append((char)t_chars[t_i]);
		}
		return t_str.toString();
	}
	public static int[] toChars(String t_str){
		int[] t_chars=new int[t_str.length()];
		for(int t_i=0;t_i<t_chars.length;t_i++){
			t_chars[t_i]=t_str.charAt(t_i);
		}
		return t_chars;
	}
}
