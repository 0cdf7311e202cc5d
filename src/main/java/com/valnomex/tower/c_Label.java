/*
 * Lays out and draws a text node from a bitmap font: setText2 either wraps text into lines, with
 * separate rules for Chinese and Japanese and word wrapping otherwise, or keeps one line and
 * shortens it with an ellipsis to fit a width limit. Layout measures in unscaled font units
 * (m__width_noscale, m__height_noscale) and then calls setSize, which turns the requested node
 * size back into the X and Y font scales that draw applies. The font, scales and limits must be
 * set before setText2 runs, which is why m_Label_new assigns them first. Alignment becomes a
 * fractional offset that shifts the text against the node's anchor when drawn.
 */
package com.valnomex.tower;

class c_Label extends c_Node2d{
	c_BitmapFont m__font;
	float m__fontScaleX, m__fontScaleY;
	boolean m_hasBorder, m_hasShadow;
	String m__text;
	/**
	 * Both limits are compared against scaled width (font scale X times measured width);
	 * m_Label_new stores m__maxNoWrapWidth only when m__maxWrapWidth is zero.
	 */
	float m__maxWrapWidth,m__maxNoWrapWidth;
	/**
	 * Text size in font units before scaling; breakLine grows these as it adds lines.
	 */
	float m__width_noscale,m__height_noscale;
	String m__truncatedText;
	int m__align;
	/**
	 * Fraction of the unscaled width, 0, 0.5 or 1, subtracted from the anchor when drawing.
	 */
	float m__alignOffset;
	boolean m__hasCustomColor;
	int[] m__color;
	public c_Label()  {
		super();
		m__font=null;
		m__fontScaleX=.0f;
		m__fontScaleY=.0f;
		m_hasBorder=false;
		m_hasShadow=false;
		m__maxWrapWidth=.0f;
		m__maxNoWrapWidth=.0f;
		m__text="";
		m__width_noscale=.0f;
		m__height_noscale=.0f;
		m__truncatedText="";
		m__align=0;
		m__alignOffset=.0f;
		m__hasCustomColor=false;
		m__color=new int[3];
	}
	/**
	 * Appends one source line to m__text, inserting newlines where the scaled width would exceed
	 * m__maxWrapWidth. Each inserted break adds a line height to m__height_noscale, and
	 * m__width_noscale rises to the widest line. A break is never made before the first character
	 * or word of a line, so a single character or word wider than the limit stays on its own line
	 * and overflows.
	 */
	public final void p_breakLine(final String t_lineToBreak,final float t_lineHeight,final String t_lineBreakRules){
		String t_rules=t_lineBreakRules;
		if(t_rules.compareTo("zh")==0){
			// Characters that may not start or end a line
			String t_dontStart="!%),.:;?]}¢°·’\"†‡›℃∶、。〃〆〕〗〞﹚﹜！＂％＇），．：；？！］｝～";
			String t_dontEnd="$(£¥·‘\"〈《「『【〔〖〝﹙﹛＄（．［｛￡￥";
			String t_line="";
			String t_char="";
			for(int t_i=0;t_i<t_lineToBreak.length();t_i=t_i+1){
				final String t_prevChar=t_char;
				t_char=bb_std_lang.slice(t_lineToBreak,t_i,t_i+1);
				final int t_priorLineLength=t_line.length();
				t_line=t_line+t_char;
				float t_lineWidth=m__font.p_GetTxtWidth2(t_line);
				// Break only if the line already had content, the previous character may end a
				// line and this one may start one; when a rule blocks the break, the character
				// joins the current line even though it overflows.
				if(m__fontScaleX*t_lineWidth>m__maxWrapWidth && t_priorLineLength!=0 && t_dontEnd.indexOf(t_prevChar,0)<0 && t_dontStart.indexOf(t_char,0)<0){
					m__text=m__text+"\n"+t_char;
					m__height_noscale+=t_lineHeight;
					t_line=t_char;
					// Remeasure so the width tracking below sees only the new line.
					t_lineWidth=m__font.p_GetTxtWidth2(t_line);
				}else{
					m__text=m__text+t_char;
				}
				if(t_lineWidth>m__width_noscale){
					m__width_noscale=t_lineWidth;
				}
			}
		}else{
			if(t_rules.compareTo("ja")==0){
				// Characters that may not start or end a line
				String t_dontStart=")]｝〕〉》」』】〙〗〟’\"｠»ヽヾーァィゥェォッャュョヮヵヶぁぃぅぇぉっ"
				+ "ゃゅょゎゕゖㇰㇱㇲㇳㇴㇵㇶㇷㇸㇹㇺㇻㇼㇽㇾㇿ々〻‐゠–〜 ?!‼⁇⁈⁉・、:;,。.";
				final String t_dontEnd="([｛〔〈《「『【〘〖〝‘\"｟«";
				String t_line="";
				String t_char="";
				for(int t_i=0;t_i<t_lineToBreak.length();t_i=t_i+1){
					final String t_prevChar=t_char;
					t_char=bb_std_lang.slice(t_lineToBreak,t_i,t_i+1);
					final int t_priorLineLength=t_line.length();
					t_line=t_line+t_char;
					float t_lineWidth=m__font.p_GetTxtWidth2(t_line);
					if(m__fontScaleX*t_lineWidth>m__maxWrapWidth && t_priorLineLength!=0 && t_dontEnd.indexOf(t_prevChar,0)<0 && t_dontStart.indexOf(t_char,0)<0){
						m__text=m__text+"\n"+t_char;
						m__height_noscale+=t_lineHeight;
						t_line=t_char;
						t_lineWidth=m__font.p_GetTxtWidth2(t_line);
					}else{
						m__text=m__text+t_char;
					}
					if(t_lineWidth>m__width_noscale){
						m__width_noscale=t_lineWidth;
					}
				}
			}else{
				// Other languages wrap at spaces. Example: limit 100, scale X 0.5, "aa bb"
				// measuring 180 gives 90 and stays; "aa bb cc" measuring 260 gives 130, so "cc"
				// starts a new line.
				final String[] t_words=bb_std_lang.split(t_lineToBreak," ");
				String t_line="";
				for(int t_j=0;t_j<bb_std_lang.length(t_words);t_j=t_j+1){
					final String t_word=t_words[t_j];
					String t_space="";
					if(t_j>0){
						t_space=" ";
					}
					final int t_priorLineLength=t_line.length();
					t_line=t_line+t_space+t_word;
					float t_lineWidth=m__font.p_GetTxtWidth2(t_line);
					if(m__fontScaleX*t_lineWidth>m__maxWrapWidth && t_priorLineLength!=0){
						m__text=m__text+"\n"+t_word;
						m__height_noscale+=t_lineHeight;
						t_line=t_word;
						t_lineWidth=m__font.p_GetTxtWidth2(t_line);
					}else{
						m__text=m__text+t_space+t_word;
					}
					if(t_lineWidth>m__width_noscale){
						m__width_noscale=t_lineWidth;
					}
				}
			}
		}
	}
	/**
	 * Derives the font scales from the requested size: Y is height over unscaled height, and X is
	 * width over unscaled width unless either is zero, in which case X copies Y. Example: unscaled
	 * 200 by 40 and setSize(100, 20) give 0.5 for both.
	 */
	@Override public final void p_setSize(float t_width,float t_height,boolean t_scaleChildren,boolean t_repositionChildren){
		super.p_setSize(t_width,t_height,t_scaleChildren,t_repositionChildren);
		m__fontScaleY=t_height/m__height_noscale;
		if(t_width!=0.0f && m__width_noscale!=0.0f){
			m__fontScaleX=t_width/m__width_noscale;
		}else{
			m__fontScaleX=m__fontScaleY;
		}
	}
	public final void p_setText2(final String t_text,final String t_lineBreakRules){
		if(m__maxWrapWidth>0.0f){
			m__text="";
			m__width_noscale=0.0f;
			// Height starts as one line: font height plus the kerning Y spacing.
			m__height_noscale=m__font.p_GetFontHeight()+m__font.p_Kerning().m_y;
			final float t_lineHeight=m__height_noscale;
			final String[] t_lines=bb_std_lang.split(t_text,"\n");
			for(int t_i=0;t_i<bb_std_lang.length(t_lines);t_i=t_i+1){
				p_breakLine(t_lines[t_i].trim(),t_lineHeight,t_lineBreakRules);
				if(t_i<bb_std_lang.length(t_lines)-1){
					m__text=m__text+"\n";
					m__height_noscale+=t_lineHeight;
				}
			}
			// Drops the spacing after the last line. Example: font height 30, kerning Y 4, two
			// unwrapped lines give 34 + 34 - 4 = 64.
			m__height_noscale-=m__font.p_Kerning().m_y;
		}else{
			m__text=t_text;
			float t_txtWidth=m__font.p_GetTxtWidth2(t_text);
			m__height_noscale=m__font.p_GetTxtHeight(t_text);
			// Truncation happens only when a limit is set and the scaled width exceeds it.
			if(m__maxNoWrapWidth!=0.0f && !(m__fontScaleX*t_txtWidth<=m__maxNoWrapWidth)){
				// Shorten the text until it fits, ending it with "..."
				for(int t_truncateAt=t_text.length()-1;t_truncateAt>0;t_truncateAt=t_truncateAt-1){
					m__truncatedText=bb_std_lang.slice(t_text,0,t_truncateAt)+"...";
					t_txtWidth=m__font.p_GetTxtWidth2(m__truncatedText);
					if(m__fontScaleX*t_txtWidth<=m__maxNoWrapWidth){
						break;
					}
				}
				m__width_noscale=t_txtWidth;
			}else{
				m__truncatedText=t_text;
				m__width_noscale=t_txtWidth;
			}
		}
		// Both dimensions use the Y scale, so setSize gives X the same value and any earlier
		// separate X scale is replaced.
		p_setSize(m__width_noscale*m__fontScaleY,m__height_noscale*m__fontScaleY,true,true);
	}
	/**
	 * Codes other than 1, 2 and 3 are stored but leave the previous offset in place.
	 */
	public final void p_setAlign(final int t_align){
		this.m__align=t_align;
		final int t_alignCode=t_align;
		if(t_alignCode==1){
			m__alignOffset=0.0f;
		}else{
			if(t_alignCode==2){
				m__alignOffset=0.5f;
			}else{
				if(t_alignCode==3){
					m__alignOffset=1.0f;
				}
			}
		}
		// The director's invalidated flag is set only while the label is visible.
		if(this.p_visible()){
			bb_director.g_invalidated=true;
		}
	}
	public final c_Label m_Label_new(final String t_text,final c_BitmapFont t_font,float t_scale,int t_align,boolean t_hasBorder,
		boolean t_hasShadow,float t_maxWrapWidth,float t_maxNoWrapWidth,final String t_lineBreakRules){
		super.m_Node2d_new();
		m__font=t_font;
		m__fontScaleX=t_scale;
		m__fontScaleY=t_scale;
		m_hasBorder=t_hasBorder;
		m_hasShadow=t_hasShadow;
		m__maxWrapWidth=t_maxWrapWidth;
		// Without wrapping the truncation limit is kept, so the two modes never both apply.
		if(m__maxWrapWidth==0.0f){
			m__maxNoWrapWidth=t_maxNoWrapWidth;
		}
		p_setText2(t_text,t_lineBreakRules);
		p_setAlign(t_align);
		return this;
	}
	/**
	 * Leaves every field at its default, including a null font, which setText2 and draw both use.
	 */
	public final c_Label m_Label_new2(){
		super.m_Node2d_new();
		return this;
	}
	@Override public final void p_setColor(int t_r,int t_g,int t_b){
		this.m__hasCustomColor=true;
		this.m__color[0]=t_r;
		this.m__color[1]=t_g;
		this.m__color[2]=t_b;
		if(this.p_visible()){
			bb_director.g_invalidated=true;
		}
	}
	@Override public final void p_setColor2(int[] t_color){
		this.p_setColor(t_color[0],t_color[1],t_color[2]);
	}
	public final float p_getFontScaleX(){
		return m__fontScaleX;
	}
	/**
	 * Scales the unscaled size and lets setSize recompute the stored scales from it.
	 */
	public final void p_setFontScale(float t_fontScaleX,float t_fontScaleY){
		p_setSize(m__width_noscale*t_fontScaleX,m__height_noscale*t_fontScaleY,true,true);
	}
	public final void p_setFontScale2(float t_fontScale){
		p_setFontScale(t_fontScale,t_fontScale);
	}
	@Override public final void p_draw(){
		if(!p_visible()){
			return;
		}
		bb_graphics.g_PushMatrix();
		float t_oldAlpha=bb_graphics.g_GetAlpha();
		bb_graphics.g_SetAlpha(p_alpha());
		bb_graphics.g_Translate(p_x(),p_y());
		bb_graphics.g_Scale(m__fontScaleX,m__fontScaleY);
		bb_graphics.g_Rotate(p_angle());
		bb_graphics.g_PushMatrix();
		// Anchor shift in unscaled units, reduced by the align offset. Example: anchor X 0.5 with
		// align 2 (offset 0.5) gives no shift; with align 1 it shifts left by half the width.
		bb_graphics.g_Translate(-m__width_noscale*(p_anchorX()-m__alignOffset),-m__height_noscale*p_anchorY());
		boolean t_border=m__font.p_DrawBorder();
		boolean t_shadow=m__font.p_DrawShadow();
		// The font's own border and shadow settings are saved above and restored below, so the
		// same font object can serve other drawers unchanged.
		m__font.p_DrawBorder2(m_hasBorder);
		m__font.p_DrawShadow2(m_hasShadow);
		if(m__hasCustomColor){
			bb_graphics.g_SetColor(m__color[0],m__color[1],m__color[2]);
		}
		if(m__maxNoWrapWidth>0.0f){
			m__font.p_DrawText3(m__truncatedText,0.0f,0.0f,m__align);
		}else{
			m__font.p_DrawText3(m__text,0.0f,0.0f,m__align);
		}
		if(m__hasCustomColor){
			// Custom colour is reset to white after drawing.
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		m__font.p_DrawBorder2(t_border);
		m__font.p_DrawShadow2(t_shadow);
		bb_graphics.g_PopMatrix();
		// Children draw in the outer transform, font scale included, offset by anchor times node
		// size.
		bb_graphics.g_Translate(-p_width()*p_anchorX(),-p_height()*p_anchorY());
		for(int t_index=0;t_index<m_children.p_Size();t_index=t_index+1){
			final c_Node2d t_child=m_children.p_Get2(t_index);
			t_child.p_draw();
		}
		bb_graphics.g_SetAlpha(t_oldAlpha);
		bb_graphics.g_PopMatrix();
	}
}
