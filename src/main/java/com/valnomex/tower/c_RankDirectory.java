/*
 * Answers rank and select queries on a bit string using a two-level directory of stored counts.
 * p_rank adds a stored L1 count, a stored L2 count and a direct count inside the last L2 block,
 * and p_getPos binary-searches p_rank.
 */
package com.valnomex.tower;

class c_RankDirectory{
	c_BitString m_directory=null;
	c_BitString m_data=null;
	int m_l1Size=0;
	int m_l2Size=0;
	int m_l1Bits=0;
	int m_l2Bits=0;
	int m_sectionBits=0;
	int m_numBits=0;
	//numBits is the number of bits encoded in the data, not necessarily the size of the datastring
	public final c_RankDirectory m_RankDirectory_new(String t_directoryData,String t_bitData,int t_numBits,int t_l1Size,int t_l2Size){
		m_directory=(new c_BitString()).m_BitString_new(t_directoryData);
		m_data=(new c_BitString()).m_BitString_new(t_bitData);
		m_l1Size=t_l1Size;
		m_l2Size=t_l2Size;
		// l1Bits is ceil(log2 numBits) and l2Bits is ceil(log2 l1Size). A section holds
		// l1Size/l2Size-1 L2 counts plus one L1 count; with l1Bits 10, l2Bits 5 and four L2
		// blocks, that is 3*5+10=25 bits.
		m_l1Bits=(int)Math.ceil((float)Math.log((float)(t_numBits))/(float)Math.log(2.0));
		m_l2Bits=(int)Math.ceil((float)Math.log((float)(t_l1Size))/(float)Math.log(2.0));
		m_sectionBits=(t_l1Size/t_l2Size-1)*m_l2Bits+m_l1Bits;
		m_numBits=t_numBits;
		return this;
	}
	public final c_RankDirectory m_RankDirectory_new2(){
		return this;
	}
	
	public final int p_rank(int t_which,int t_x){
		if(t_which==0){
			// Positions 0..x number x+1, so this subtracts the counted ones from that total.
			return t_x-p_rank(1,t_x)+1;
		}else{
			int t_rank=0;
			int t_o=t_x;
			int t_sectionPos=0;
			if(t_o>=m_l1Size){
				t_sectionPos=(t_o/m_l1Size | 0) * m_sectionBits;
				// The count before L1 block k is read from the last l1Bits of section k-1; block 0
				// starts at zero.
				t_rank=m_directory.p_get(t_sectionPos-m_l1Bits,m_l1Bits);
				t_o=t_o%m_l1Size;
			}
			if(t_o>=m_l2Size){
				t_sectionPos+=(t_o/m_l2Size | 0) * m_l2Bits;
				t_rank+=m_directory.p_get(t_sectionPos-m_l2Bits,m_l2Bits);
			}
			return t_rank+m_data.p_count(t_x-t_x%m_l2Size,t_x%m_l2Size+1);
		}
	}
	public final int p_getPos(int t_which,int t_y){
		int t_high=m_numBits;
		int t_low=-1;
		int t_val=-1;
		// A match moves high down, so the search ends at the smallest position whose rank equals
		// y, or at -1 if none does.
		while(t_high-t_low>1){
			int t_probe=(t_high+t_low)/2 | 0;
			final int t_r=p_rank(t_which,t_probe);
			if(t_r==t_y){
				t_val=t_probe;
				t_high=t_probe;
			}else{
				if(t_r<t_y){
					t_low=t_probe;
				}else{
					t_high=t_probe;
				}
			}
		}
		return t_val;
	}
}
