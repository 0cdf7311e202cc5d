// Stand-in for mojo's render device (gxtkGraphics): Java2D drawing into the screen image under the
// matrix that bb_graphics sends, with the current colour (a tint that multiplies) and alpha.
package com.valnomex.tower;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Draws into one screen image through a single Graphics2D. SetMatrix, SetColor and SetAlpha only
 * store state, and each draw call applies that state through p_Prepare first; Cls instead resets
 * the transform and writes its colour straight over every pixel. A non-white colour tints an image
 * frame by multiplying each channel, and the result is cached per frame and colour in the image's
 * m_tinted, which is emptied once it holds 16 entries.
 */
class gxtkGraphics{
	BufferedImage m_screen;
	Graphics2D m_graphics;
	AffineTransform m_matrix=new AffineTransform();
	Color m_color=Color.WHITE;
	float m_alpha=1.0f;
	gxtkGraphics(BufferedImage t_screen){
		m_screen=t_screen;
		m_graphics=t_screen.createGraphics();
		m_graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		m_graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		m_graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		m_graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_ON);
	}
	static int g_Channel(float t_value){
		return Math.max(0,Math.min(255,(int)t_value));
	}
	public void SetMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		m_matrix=new AffineTransform(t_ix,t_iy,t_jx,t_jy,t_tx,t_ty);
	}
	void SetColor(float t_r,float t_g,float t_b){
		m_color=new Color(g_Channel(t_r),g_Channel(t_g),g_Channel(t_b));
	}
	void SetAlpha(float t_alpha){
		m_alpha=Math.max(0.0f,Math.min(1.0f,t_alpha));
	}
	void Cls(float t_r,float t_g,float t_b){
		m_graphics.setTransform(new AffineTransform());
		m_graphics.setComposite(AlphaComposite.Src);
		m_graphics.setColor(new Color(g_Channel(t_r),g_Channel(t_g),g_Channel(t_b)));
		m_graphics.fillRect(0,0,m_screen.getWidth(),m_screen.getHeight());
	}
	final void p_Prepare(){
		m_graphics.setTransform(m_matrix);
		m_graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,m_alpha));
		m_graphics.setColor(m_color);
	}
	void DrawRect(float t_x,float t_y,float t_w,float t_h){
		p_Prepare();
		m_graphics.fill(new Rectangle2D.Float(t_x,t_y,t_w,t_h));
	}
	void DrawOval(float t_x,float t_y,float t_w,float t_h){
		p_Prepare();
		m_graphics.fill(new Ellipse2D.Float(t_x,t_y,t_w,t_h));
	}
	// y is the baseline.
	void DrawText(Font t_font,String t_text,float t_x,float t_y){
		p_Prepare();
		m_graphics.setFont(t_font);
		m_graphics.drawString(t_text,t_x,t_y);
	}
	// Draws the frame with its top left corner at the origin.
	void DrawSurface(c_Image t_image,int t_frame){
		int t_w=t_image.m_width;
		int t_h=t_image.m_height;
		if(t_w<=0 || t_h<=0){
			return;
		}
		c_Frame t_f=t_image.m_frames[t_frame];
		p_Prepare();
		int t_rgb=m_color.getRGB()&0xffffff;
		if(t_rgb==0xffffff){
			m_graphics.drawImage(t_image.m_surface,0,0,t_w,t_h,t_f.m_x,t_f.m_y,t_f.m_x+t_w,t_f.m_y+t_h,null);
			return;
		}
		long t_key=((long)t_frame<<24)|t_rgb;
		BufferedImage t_tinted=t_image.m_tinted.get(t_key);
		if(t_tinted==null){
			t_tinted=new BufferedImage(t_w,t_h,BufferedImage.TYPE_INT_ARGB);
			for(int t_y=0;t_y<t_h;t_y=t_y+1){
				for(int t_x=0;t_x<t_w;t_x=t_x+1){
					int t_p=t_image.m_surface.getRGB(t_f.m_x+t_x,t_f.m_y+t_y);
					int t_r=((t_p>>16)&255)*m_color.getRed()/255;
					int t_g=((t_p>>8)&255)*m_color.getGreen()/255;
					int t_b=(t_p&255)*m_color.getBlue()/255;
					t_tinted.setRGB(t_x,t_y,(t_p&0xff000000)|(t_r<<16)|(t_g<<8)|t_b);
				}
			}
			if(t_image.m_tinted.size()>=16){
				t_image.m_tinted.clear();
			}
			t_image.m_tinted.put(t_key,t_tinted);
		}
		m_graphics.drawImage(t_tinted,0,0,null);
	}
	// An image of the data folder, null when missing.
	static BufferedImage LoadSurface(String t_path){
		try(InputStream t_in=BBGame.OpenData(t_path)){
			if(t_in==null){
				return null;
			}
			BufferedImage t_read=ImageIO.read(t_in);
			if(t_read==null){
				return null;
			}
			BufferedImage t_surface=new BufferedImage(t_read.getWidth(),t_read.getHeight(),BufferedImage.TYPE_INT_ARGB);
			Graphics2D t_g=t_surface.createGraphics();
			t_g.drawImage(t_read,0,0,null);
			t_g.dispose();
			return t_surface;
		}catch(IOException t_e){
			return null;
		}
	}
}
