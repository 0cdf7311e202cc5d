/*
 * Decodes UTF-8 bytes, given one int per byte, into code point values. The high bits of each lead
 * byte choose a form of one to six bytes, and continuation bytes add six bits each. The result is
 * trimmed to the count written, and input cut off mid-sequence prints an error and returns an
 * empty array.
 */
package com.valnomex.tower;

class c_UTF8
{
	public static int[] m_decode(int []t_bytes){
		int []t_result=bb_std_lang.emptyIntArray;
		boolean t_success=true;
		int t_out=0;
		int t_in=0;
		// Sized to the input, since no byte yields more than one value.
		int []t_data=new int[bb_std_lang.length(t_bytes)];
		while(t_in<bb_std_lang.length(t_bytes)){
			int t_d=t_bytes[t_in];
			if((t_d&128)==0){
				t_in+=1;
			}else{
				if((t_d&224)==192){
					if(t_in+1>=bb_std_lang.length(t_bytes)){
						t_success=false;
						break;
					}
					// E.g. 0xC3 0xA9 gives (3<<6)|41 = 233.
					t_d=((t_d&31)<<6)|(t_bytes[t_in+1]&63);
					t_in+=2;
				}else{
					if((t_d&240)==224){
						if(t_in+2>=bb_std_lang.length(t_bytes)){
							t_success=false;
							break;
						}
						t_d=((t_d&15)<<12)|((t_bytes[t_in+1]&63)<<6)|(t_bytes[t_in+2]&63);
						t_in+=3;
					}else{
						if((t_d&248)==240){
							if(t_in+3>=bb_std_lang.length(t_bytes)){
								t_success=false;
								break;
							}
							t_d=((t_d&7)<<18)|((t_bytes[t_in+1]&63)<<12)|((t_bytes[t_in+2]&63)<<6)|(t_bytes[t_in+3]&63);
							t_in+=4;
						}else{
							if((t_d&252)==248){
								if(t_in+4>=bb_std_lang.length(t_bytes)){
									t_success=false;
									break;
								}
								t_d=((t_d&3)<<24)|((t_bytes[t_in+1]&63)<<18)|((t_bytes[t_in+2]&63)<<12)|((t_bytes[t_in+3]&63)<<6)|(t_bytes[t_in+4]&63);
								t_in+=5;
							}else{
								// Any other lead byte with the top bit set, including a lone
								// continuation byte, is read as a six-byte form.
								if(t_in+5>=bb_std_lang.length(t_bytes)){
									t_success=false;
									break;
								}
								t_d=((t_d&3)<<30)|((t_bytes[t_in+1]&63)<<24)|((t_bytes[t_in+2]&63)<<18)|((t_bytes[t_in+3]&63)<<12)|((t_bytes[t_in+4]&63)<<6)|(t_bytes[t_in+5]&63);
								t_in+=6;
							}
						}
					}
				}
			}
			t_data[t_out]=t_d;
			t_out+=1;
		}
		if(t_success){
			t_result=(int[])bb_std_lang.resize(t_data,t_out,int.class);
		}else{
			bb_std_lang.print("ERROR: invalid UTF in UTF8.decode");
			t_result=bb_std_lang.emptyIntArray;
		}
		return t_result;
	}
}
