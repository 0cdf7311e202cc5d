/*
 * Shows an image as a 3×3 grid of sprites so it can be resized while its borders keep their pixel
 * size and the edge and center slices stretch to fill. p_create cuts the image into nine
 * sub-images from the given border sizes and adds them as children. Every p_setSize call then
 * reruns p_arrangeSlices to recompute each slice's size and position. Colour changes go to all
 * nine sprites.
 */
package com.valnomex.tower;

class c_NineSlice extends c_Node2d{
	boolean m_scaleCorners=false;
	c_Sprite[][] m_sprites=new c_Sprite[0][];
	int[] m_origSliceWidth=new int[3];
	int[] m_origSliceHeight=new int[3];
	c_Point m_origSize=null;
	float m_cornerScale=.0f;
	// arrange slices after size has changed; corners are scaled down when the center would get a negative size
	public final void p_arrangeSlices(){
		// p_create calls p_setSize before the sprites exist, so this early return covers that call
		// and any resize of an empty slice.
		if(bb_std_lang.length(this.m_sprites)==0){
			return;
		}
		// Center size with the borders unscaled; if it would be negative, the borders must shrink
		// to fit.
		int t_centerWidth=(int)(p_width()-this.m_origSliceWidth[0]-this.m_origSliceWidth[2]);
		int t_centerHeight=(int)(p_height()-this.m_origSliceHeight[0]-this.m_origSliceHeight[2]);
		boolean t_withScale=this.m_scaleCorners;
		if(t_centerWidth<0 || t_centerHeight<0){
			t_withScale=true;
		}
		float t_scale=1.0f;
		if(t_withScale){
			// Borders scale by the smaller of the width and height ratios to the original image
			// size, e.g. original 60x40 resized to 30x40 gives min(0.5, 1.0) = 0.5, so a 20 pixel
			// corner becomes 10.
			t_scale=bb_math.g_Min2(p_width()/this.m_origSize.m_x,p_height()/this.m_origSize.m_y);
		}
		this.m_cornerScale=t_scale;
		int[] t_sliceWidth=new int[3];
		int[] t_sliceHeight=new int[3];
		for(int t_i=0;t_i<=2;t_i=t_i+1){
			t_sliceWidth[t_i]=(int)(this.m_origSliceWidth[t_i]*t_scale);
			t_sliceHeight[t_i]=(int)(this.m_origSliceHeight[t_i]*t_scale);
		}
		// The center takes whatever the truncated borders leave, so the three columns and rows add
		// up to the node size, e.g. width 100 with borders 20 and 20 leaves 60.
		t_sliceWidth[1]=(int)(p_width()-t_sliceWidth[0]-t_sliceWidth[2]);
		t_sliceHeight[1]=(int)(p_height()-t_sliceHeight[0]-t_sliceHeight[2]);
		int t_posY=0;
		for(int t_row=0;t_row<=2;t_row=t_row+1){
			int t_posX=0;
			for(int t_col=0;t_col<=2;t_col=t_col+1){
				// Sprites are anchored at their top-left corner in p_create, so each position is
				// the running sum of the earlier columns and rows.
				this.m_sprites[t_row][t_col].p_setSize((float)(t_sliceWidth[t_col]),(float)(t_sliceHeight[t_row]),true,true);
				this.m_sprites[t_row][t_col].p_setPosition((float)(t_posX),(float)(t_posY));
				t_posX+=t_sliceWidth[t_col];
			}
			t_posY+=t_sliceHeight[t_row];
		}
	}
	@Override
	public void p_setSize(float t_width,float t_height,boolean t_scaleChildren,boolean t_repositionChildren){
		super.p_setSize(t_width,t_height,t_scaleChildren,t_repositionChildren);
		p_arrangeSlices();
	}
	public final void p_create(c_Image t_img,int t_leftWidth,int t_rightWidth,int t_topHeight,int t_bottomHeight,boolean t_scaleCorners){
		this.m_scaleCorners=t_scaleCorners;
		// The size is set from the image first because the slice sizes below are derived from
		// p_width() and p_height().
		p_setSize((float)(t_img.p_Width()),(float)(t_img.p_Height()),true,true);
		this.m_origSize=new c_Point().m_Point_new2(t_img.p_Width(),t_img.p_Height());
		this.m_origSliceWidth[0]=t_leftWidth;
		this.m_origSliceWidth[1]=(int)(p_width()-t_leftWidth-t_rightWidth);
		this.m_origSliceWidth[2]=t_rightWidth;
		this.m_origSliceHeight[0]=t_topHeight;
		this.m_origSliceHeight[1]=(int)(p_height()-t_topHeight-t_bottomHeight);
		this.m_origSliceHeight[2]=t_bottomHeight;
		this.m_sprites=c_ArrayUtil2.m_createArray(3,3);
		int t_sliceY=0;
		for(int t_row=0;t_row<=2;t_row=t_row+1){
			int t_sliceX=0;
			for(int t_col=0;t_col<=2;t_col=t_col+1){
				// Each sub-image is grabbed at the running offset, so the nine pieces tile the
				// whole image without overlap.
				this.m_sprites[t_row][t_col]=new c_Sprite().m_Sprite_new(t_img.p_GrabImage(t_sliceX,t_sliceY,this.m_origSliceWidth[t_col],this.m_origSliceHeight[t_row],1,c_Image.m_DefaultFlags));
				this.m_sprites[t_row][t_col].p_setAnchorPoint(0.0f,0.0f);
				p_addChild(this.m_sprites[t_row][t_col]);
				t_sliceX+=this.m_origSliceWidth[t_col];
			}
			t_sliceY+=this.m_origSliceHeight[t_row];
		}
		p_arrangeSlices();
	}
	public final c_NineSlice m_NineSlice_new(c_Image t_img,int[] t_sliceSizes,boolean t_scaleCorners){
		super.m_Node2d_new();
		// The four slice sizes are read in the order left, right, top, bottom.
		p_create(t_img,t_sliceSizes[0],t_sliceSizes[1],t_sliceSizes[2],t_sliceSizes[3],t_scaleCorners);
		return this;
	}
	public final c_NineSlice m_NineSlice_new2(c_Image t_img,int t_leftWidth,int t_rightWidth,int t_topHeight,int t_bottomHeight,boolean t_scaleCorners){
		super.m_Node2d_new();
		p_create(t_img,t_leftWidth,t_rightWidth,t_topHeight,t_bottomHeight,t_scaleCorners);
		return this;
	}
	public final c_NineSlice m_NineSlice_new3(){
		super.m_Node2d_new();
		return this;
	}
	@Override
	public final void p_setColor2(int[] t_color){
		// Loops over the actual array lengths, so on a node built without an image this does
		// nothing.
		for(int t_row=0;t_row<bb_std_lang.length(this.m_sprites);t_row=t_row+1){
			for(int t_col=0;t_col<bb_std_lang.length(this.m_sprites[t_row]);t_col=t_col+1){
				this.m_sprites[t_row][t_col].p_setColor2(t_color);
			}
		}
	}
}
