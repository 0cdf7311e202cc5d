/*
 * A scene node that draws one image frame scaled to the node's size, with an optional tint,
 * optional mirroring and its alpha, then draws its children in its own coordinate space. p_setSize
 * keeps the image scale factors in step with the node size, and p_setImage resets the node to the
 * image's pixel size, giving a scale of 1.
 */
package com.valnomex.tower;

class c_Sprite extends c_Node2d{
	c_Image m__image=null;
	/**
	 * Node width divided by image width; a width of 64 on a 128-pixel image gives 0.5.
	 */
	float m__imgScaleX=1.0f;
	float m__imgScaleY=1.0f;
	int m__firstFrame=0;
	float m__frameDelay=0.0f;
	boolean m__isLooping=true;
	boolean m__mustRestoreOriginal=false;
	boolean m__hasCustomColor=false;
	int[] m__color=new int[3];
	boolean m_mirrorY=false;
	boolean m_mirrorX=false;
	int m__frameIndex=0;
	@Override
	public final void p_setSize(float width,float height,boolean resizeChildren,boolean repositionChildren){
		super.p_setSize(width,height,resizeChildren,repositionChildren);
		// Without an image only the node size changes, and the scale factors keep their old
		// values.
		if(m__image!=null){
			m__imgScaleX=width/((float)(m__image.p_Width()));
			m__imgScaleY=height/((float)(m__image.p_Height()));
		}
	}
	public final void p_setImage(c_Image image,boolean scaleChildren,boolean repositionChildren){
		m__image=image;
		p_setSize((float)(image.p_Width()),(float)(image.p_Height()),scaleChildren,repositionChildren);
	}
	public final c_Sprite m_Sprite_new(c_Image image){
		super.m_Node2d_new();
		p_setImage(image,true,true);
		return this;
	}
	public final void p_setFPS(float fps){
		// The delay is 1000 divided by fps; 25 fps gives 40.
		m__frameDelay=1000.0f/fps;
	}
	public final c_Sprite m_Sprite_new2(c_Image image,float fps,int firstFrame,boolean isLooping,boolean mustRestoreOriginal){
		super.m_Node2d_new();
		p_setImage(image,true,true);
		m__firstFrame=firstFrame;
		p_setFPS(fps);
		m__isLooping=isLooping;
		m__mustRestoreOriginal=mustRestoreOriginal;
		return this;
	}
	public final c_Sprite m_Sprite_new3(){
		super.m_Node2d_new();
		return this;
	}
	@Override
	public final void p_setColor(int r,int g,int b){
		m__hasCustomColor=true;
		m__color[0]=r;
		m__color[1]=g;
		m__color[2]=b;
		// A redraw is requested only when the change is visible.
		if(p_visible()){
			bb_director.g_invalidated=true;
		}
	}
	@Override
	public final void p_setColor2(int[] color){
		p_setColor(color[0],color[1],color[2]);
	}
	@Override
	public final void p_draw(){
		if(p_visible()){
			bb_graphics.g_PushMatrix();
			// The previous alpha is restored at the end, so later siblings do not inherit this
			// sprite's alpha.
			float oldAlpha=bb_graphics.g_GetAlpha();
			bb_graphics.g_SetAlpha(p_alpha());
			bb_graphics.g_Translate(p_x(),p_y());
			bb_graphics.g_Rotate(p_angle());
			if(m_mirrorX || m_mirrorY){
				//mirror around the sprite's centre
				bb_graphics.g_PushMatrix();
				// The offset from the anchor to the centre; width 100 with anchor 0 gives dx 50,
				// so the flip happens about the middle of the sprite.
				float dx=p_width()*(0.5f-p_anchorX());
				float dy=p_height()*(0.5f-p_anchorY());
				bb_graphics.g_Translate(dx,dy);
				// m_mirrorX negates the y axis and m_mirrorY negates the x axis.
				if(m_mirrorX){
					bb_graphics.g_Transform(1.0f,0.0f,0.0f,-1.0f,0.0f,0.0f);
				}
				if(m_mirrorY){
					bb_graphics.g_Transform(-1.0f,0.0f,0.0f,1.0f,0.0f,0.0f);
				}
				bb_graphics.g_Translate(-dx,-dy);
			}
			// The handle is placed at the anchor fraction of the image's pixel size, so drawing at
			// the origin puts the anchor point at the node position.
			m__image.p_SetHandle((float)(m__image.p_Width())*p_anchorX(),(float)(m__image.p_Height())*p_anchorY());
			if(m__hasCustomColor){
				bb_graphics.g_SetColor((float)(m__color[0]),(float)(m__color[1]),(float)(m__color[2]));
			}
			bb_graphics.g_DrawImage2(m__image,0.0f,0.0f,0.0f,m__imgScaleX,m__imgScaleY,m__frameIndex);
			// Resets to white so the tint does not carry over to later drawing.
			if(m__hasCustomColor){
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			// The mirror matrix is popped before the children are drawn, so they are not mirrored.
			if(m_mirrorX || m_mirrorY){
				bb_graphics.g_PopMatrix();
			}
			// Moves the origin to the node's top-left corner, so child positions are relative to
			// it; width 100 with anchor 0.5 shifts by -50.
			bb_graphics.g_Translate(-p_width()*p_anchorX(),-p_height()*p_anchorY());
			for(int index=0;index<m_children.p_Size();index=index+1){
				c_Node2d child=m_children.p_Get2(index);
				child.p_draw();
			}
			bb_graphics.g_SetAlpha(oldAlpha);
			bb_graphics.g_PopMatrix();
		}
	}
	public final void p_clearColor(){
		p_setColor(255,255,255);
		// The flag is cleared after p_setColor, because that call sets it to true.
		m__hasCustomColor=false;
		if(p_visible()){
			bb_director.g_invalidated=true;
		}
	}
}
