// Stand-in for the third-party bitmap font module: a descriptor file in the data folder names a Java
// font (face=, style=plain|bold, size= in px); its glyphs are drawn through the render device under
// the current matrix, colour and alpha. The font height is the size; kerning x is added per
// character, kerning y per line.
package com.valnomex.tower;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

class c_BitmapFont implements c_Font{
	static FontRenderContext m__frc=new FontRenderContext(null,true,true);
	Font m__font;
	int m__size=0;
	float m__ascent=.0f;
	c_DrawingPoint m__kerning=new c_DrawingPoint().m_DrawingPoint_new2();
	boolean m__drawBorder=false;
	boolean m__drawShadow=false;
	public static c_BitmapFont m_Load(String t_path,boolean t_dynamicLoad){
		String t_text=bb_app.g_LoadString(t_path);
		if(t_text.length()==0){
			return null;
		}
		String t_face="SansSerif";
		int t_style=Font.PLAIN;
		int t_size=0;
		for(String t_line:t_text.split("\n")){
			String[] t_kv=t_line.split("=",2);
			if(t_kv.length<2){
				continue;
			}
			String t_key=t_kv[0].trim();
			String t_value=t_kv[1].trim();
			if(t_key.equals("face")){
				t_face=t_value;
			}else if(t_key.equals("style")){
				t_style=t_value.equals("bold")?Font.BOLD:Font.PLAIN;
			}else if(t_key.equals("size")){
				t_size=Integer.parseInt(t_value);
			}
		}
		return new c_BitmapFont().m_BitmapFont_new(t_face,t_style,t_size);
	}
	// The Java font is sized so that ascent plus descent equals the size.
	public final c_BitmapFont m_BitmapFont_new(String t_face,int t_style,int t_size){
		m__size=t_size;
		Font t_font=new Font(t_face,t_style,1).deriveFont((float)t_size);
		LineMetrics t_lm=t_font.getLineMetrics("Ag",m__frc);
		m__font=t_font.deriveFont(t_size*t_size/(t_lm.getAscent()+t_lm.getDescent()));
		m__ascent=m__font.getLineMetrics("Ag",m__frc).getAscent();
		return this;
	}
	public final c_DrawingPoint p_Kerning(){
		return m__kerning;
	}
	public final void p_Kerning2(c_DrawingPoint t_value){
		m__kerning=t_value;
	}
	public final int p_GetFontHeight(){
		return m__size;
	}
	final float p_CharWidth(char t_char){
		return (float)m__font.getStringBounds(String.valueOf(t_char),m__frc).getWidth()+m__kerning.m_x;
	}
	// The widest line.
	public final float p_GetTxtWidth2(String t_text){
		float t_max=.0f;
		for(String t_line:t_text.split("\n",-1)){
			float t_width=.0f;
			for(int t_i=0;t_i<t_line.length();t_i=t_i+1){
				t_width+=p_CharWidth(t_line.charAt(t_i));
			}
			t_max=Math.max(t_max,t_width);
		}
		return t_max;
	}
	public final float p_GetTxtHeight(String t_text){
		return t_text.split("\n",-1).length*(m__size+m__kerning.m_y);
	}
	public final boolean p_DrawBorder(){
		return m__drawBorder;
	}
	public final void p_DrawBorder2(boolean t_value){
		m__drawBorder=t_value;
	}
	public final boolean p_DrawShadow(){
		return m__drawShadow;
	}
	public final void p_DrawShadow2(boolean t_value){
		m__drawShadow=t_value;
	}
	// Align 1 left, 2 centred on x, 3 right of each line; the first line's top is at y.
	public final void p_DrawText3(String t_text,float t_x,float t_y,int t_align){
		bb_graphics.g_context.p_Validate();
		float t_top=t_y;
		for(String t_line:t_text.split("\n",-1)){
			float t_left=t_x;
			if(t_align==2){
				t_left=t_x-p_GetTxtWidth2(t_line)/2.0f;
			}else if(t_align==3){
				t_left=t_x-p_GetTxtWidth2(t_line);
			}
			for(int t_i=0;t_i<t_line.length();t_i=t_i+1){
				bb_graphics.g_renderDevice.DrawText(m__font,String.valueOf(t_line.charAt(t_i)),t_left,t_top+m__ascent);
				t_left+=p_CharWidth(t_line.charAt(t_i));
			}
			t_top+=m__size+m__kerning.m_y;
		}
	}
}
