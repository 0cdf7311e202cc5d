package com.valnomex.tower;

/**
 * Base64 over arrays of byte values 0-255, the form c_XORCipher and c_UTF8 work on.
 */
class c_Base64{
	/**
	 * Characters outside the Base64 alphabet, such as line breaks, are skipped. "" gives an empty
	 * array.
	 */
	public static int[] m_decode(String t_src){
		byte[] t_bytes=java.util.Base64.getMimeDecoder().decode(t_src);
		int[] t_result=new int[t_bytes.length];
		for(int t_i=0;t_i<t_bytes.length;t_i=t_i+1){
			t_result[t_i]=t_bytes[t_i]&255;
		}
		return t_result;
	}
	/**
	 * Only the low 8 bits of each value are encoded.
	 */
	public static String m_encode(int[] t_src){
		byte[] t_bytes=new byte[bb_std_lang.length(t_src)];
		for(int t_i=0;t_i<t_bytes.length;t_i=t_i+1){
			t_bytes[t_i]=(byte)t_src[t_i];
		}
		return java.util.Base64.getEncoder().encodeToString(t_bytes);
	}
}
