/*
 * Adds a text label, and an optional shadow label, to a nine-slice panel and keeps them fitted
 * inside it whenever its size changes. The constructors build the nine-slice first, then
 * p_addLabel places the labels relative to the button size and calls p_scaleLabel. The p_setSize
 * override stops the base class from scaling children and rescales the labels itself.
 */
package com.valnomex.tower;

class c_NineSliceButton extends c_NineSlice{
	c_Label m_lblShadow=null;
	c_Label m_lbl=null;
	// scale label after size has changed
	public final void p_scaleLabel(){
		// Takes the smaller of the ratios that make the label 75% of the button height or 80% of
		// its width, e.g. height 40 with label height 20 gives 1.5, width 100 with label width 100
		// gives 0.8, so 0.8 is used.
		float t_lblScale=bb_math.g_Min2((p_height()*0.75f)/m_lbl.p_height(),(p_width()*0.8f)/m_lbl.p_width());
		m_lbl.p_resizeBy2(t_lblScale,true,true);
		if(this.m_lblShadow!=null){
			this.m_lblShadow.p_resizeBy2(t_lblScale,true,true);
		}
	}
	public final void p_addLabel(String t_text,c_BitmapFont t_font,int[] t_textColor,int[] t_textShadowColor,float t_labelPosY){
		// The shadow is created only when a three-component colour is given and sits 3% of the
		// button height below the main label.
		if(bb_std_lang.length(t_textShadowColor)==3){
			this.m_lblShadow=new c_Label().m_Label_new(t_text,t_font,1.0f,1,false,false,0.0f,0.0f,"");
			this.m_lblShadow.p_setPosition(p_width()*0.5f,p_height()*(0.03f+t_labelPosY));
			if(!c_ArrayUtil.m_areEqual(t_textShadowColor,c_UIGraphics.m_COLOR_WHITE)){
				this.m_lblShadow.p_setColor2(t_textShadowColor);
			}
			p_addChild(this.m_lblShadow);
		}
		this.m_lbl=new c_Label().m_Label_new(t_text,t_font,1.0f,1,false,false,0.0f,0.0f,"");
		this.m_lbl.p_setPosition(p_width()*0.5f,p_height()*t_labelPosY);
		// Text colour is applied only when it has three components and differs from white.
		if(bb_std_lang.length(t_textColor)==3){
			if(!c_ArrayUtil.m_areEqual(t_textColor,c_UIGraphics.m_COLOR_WHITE)){
				this.m_lbl.p_setColor2(t_textColor);
			}
		}
		p_addChild(this.m_lbl);
		p_scaleLabel();
	}
	public final c_NineSliceButton m_NineSliceButton_new(String t_text,c_BitmapFont t_font,int[] t_textColor,int[] t_textShadowColor,c_Image t_img,int[] t_sliceSizes,boolean t_scaleCorners,float t_labelPosY){
		super.m_NineSlice_new2(t_img,t_sliceSizes[0],t_sliceSizes[1],t_sliceSizes[2],t_sliceSizes[3],t_scaleCorners);
		p_addLabel(t_text,t_font,t_textColor,t_textShadowColor,t_labelPosY);
		return this;
	}
	public final c_NineSliceButton m_NineSliceButton_new2(String t_text,c_BitmapFont t_font,int[] t_textColor,int[] t_textShadowColor,c_Image t_img,int t_leftWidth,int t_rightWidth,int t_topHeight,int t_bottomHeight,boolean t_scaleCorners,float t_labelPosY){
		super.m_NineSlice_new2(t_img,t_leftWidth,t_rightWidth,t_topHeight,t_bottomHeight,t_scaleCorners);
		p_addLabel(t_text,t_font,t_textColor,t_textShadowColor,t_labelPosY);
		return this;
	}
	public final c_NineSliceButton m_NineSliceButton_new3(){
		super.m_NineSlice_new3();
		return this;
	}
	// scale label after we've set our size; children are not scaled, the label is scaled separately
	@Override
	public final void p_setSize(float t_width,float t_height,boolean t_scaleChildren,boolean t_repositionChildren){
		// The null check is needed because the base constructor's p_create calls p_setSize before
		// p_addLabel has created the label.
		super.p_setSize(t_width,t_height,false,t_repositionChildren);
		if(this.m_lbl!=null){
			p_scaleLabel();
		}
	}
}
