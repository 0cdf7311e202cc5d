/*
 * Draws a puzzle as a circle in a 100×100 node, with a content layer that a spinner can replace.
 * Its status comes from the progress manager unless the level is locked, which forces status 0 and
 * fades the circle to 0.1 alpha. Status 0 is yellow, status 1 is red with a play icon, and status
 * 2 is faded to 0.3 alpha; only statuses 0 and 1 set the main and lighter colours used for
 * pulsing. animate starts a one-second tint to the lighter colour, and onActionComplete flips the
 * direction and re-adds the action, so the pulse keeps repeating.
 */
package com.valnomex.tower;

class c_PuzzleIcon extends c_Node2d implements c_IActionCallback{
	c_PuzzleConfig m_puzzleConfig=null;
	int m_status=0;
	c_Sprite m_bg=null;
	c_Node2d m_content=null;
	int[] m_color=bb_std_lang.emptyIntArray;
	int[] m_altColor=bb_std_lang.emptyIntArray;
	c_Label m_numberLabel=null;
	c_TintAction m_tintAction=null;
	boolean m_tintToAlt=false;
	c_Spinner m_spinner=null;
	public final c_PuzzleIcon m_PuzzleIcon_new(c_PuzzleConfig t_puzzleConfig,boolean t_isLevelLocked){
		super.m_Node2d_new();
		p_setSize(100.0f,100.0f,true,true);
		this.m_puzzleConfig=t_puzzleConfig;
		if(t_isLevelLocked){
			this.m_status=0;
		}else{
			this.m_status=c_ProgressManager.m_getPuzzleStatus(t_puzzleConfig.m_id);
		}
		this.m_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
		// The circle is scaled to 90% of the node height; for example, a 256-pixel image gets a
		// factor of 0.9*100/256 ≈ 0.35.
		this.m_bg.p_resizeBy2(0.9f*p_height()/this.m_bg.p_height(),true,true);
		this.m_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
		p_addChild(this.m_bg);
		this.m_content=new c_Node2d().m_Node2d_new();
		this.m_content.p_setSize(this.m_bg.p_width(),this.m_bg.p_height(),true,true);
		// The content node is the same size as the circle and centred in it, so its children use
		// the circle's local coordinates.
		this.m_content.p_setPosition(this.m_bg.p_width()*0.5f,this.m_bg.p_height()*0.5f);
		this.m_bg.p_addChild(this.m_content);
		if(t_isLevelLocked){
			this.m_bg.p_setAlpha(0.1f,true);
		}else{
			int t_status=this.m_status;
			if(t_status==0){
				this.m_color=c_ImageManager.m_COLOR_D_YELLOW;
				this.m_bg.p_setColor2(this.m_color);
				// The lighter colour adds 50 to each channel, capped at 255; for example 200
				// becomes 250 and 230 becomes 255.
				this.m_altColor=new int[]{bb_math.g_Clamp(this.m_color[0]+50,0,255),bb_math.g_Clamp(this.m_color[1]+50,0,255),
					bb_math.g_Clamp(this.m_color[2]+50,0,255)};
			}else{
				if(t_status==1){
					this.m_color=c_ImageManager.m_COLOR_D_RED;
					this.m_bg.p_setColor2(this.m_color);
					this.m_altColor=new int[]{bb_math.g_Clamp(this.m_color[0]+50,0,255),bb_math.g_Clamp(this.m_color[1]+50,0,255),
						bb_math.g_Clamp(this.m_color[2]+50,0,255)};
					c_Sprite t_icon=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images/play_icon.png","",1,c_Image.m_DefaultFlags));
					t_icon.p_resizeBy2(0.5f*this.m_content.p_height()/t_icon.p_height(),true,true);
					// The play icon sits slightly right of centre (0.55 of the width) at half the
					// content height.
					t_icon.p_setPosition(this.m_content.p_width()*0.55f,this.m_content.p_height()*0.5f);
					this.m_content.p_addChild(t_icon);
				}else{
					if(t_status==2){
						this.m_bg.p_setAlpha(0.3f,true);
					}
				}
			}
		}
		return this;
	}
	public final c_PuzzleIcon m_PuzzleIcon_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final void p_animate(){
		if(this.m_tintAction!=null){
			this.m_tintAction.p_init8(this.m_color,this.m_altColor,1.0f,this);
		}else{
			this.m_tintAction=new c_TintAction().m_TintAction_new(this.m_color,this.m_altColor,1.0f,this);
		}
		// tintToAlt records the current direction; true means tinting toward the lighter colour.
		this.m_tintToAlt=true;
		// Calling animate again only restarts the tint; the action is never added twice.
		if(!this.m_bg.p_hasAction(this.m_tintAction)){
			this.m_bg.p_addAction(this.m_tintAction);
		}
	}
	public final void p_showSpinner(boolean t_on){
		if(t_on){
			// The spinner is created once, at 75% of the circle's height, and later calls only
			// toggle it and the content.
			if(this.m_spinner==null){
				this.m_spinner=new c_Spinner().m_Spinner_new(this.m_bg.p_height()*0.75f,-360.0f);
				this.m_spinner.p_setPosition(this.m_bg.p_width()*0.5f,this.m_bg.p_height()*0.5f);
				this.m_bg.p_addChild(this.m_spinner);
			}
			this.m_spinner.p_visible2(true);
			this.m_content.p_visible2(false);
		}else{
			if(this.m_spinner!=null){
				this.m_spinner.p_visible2(false);
			}
			this.m_content.p_visible2(true);
		}
	}
	public final void p_updateTokenLabel(){
		// Does nothing until a number label has been set.
		if(this.m_numberLabel!=null){
			this.m_numberLabel.p_setText2(String.valueOf(this.m_puzzleConfig.m_tokens),"");
		}
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		// The direction flips on each completion; after the first run to the lighter colour it is
		// false, so the next run goes back to the main colour.
		this.m_tintToAlt=!this.m_tintToAlt;
		if(this.m_tintToAlt){
			this.m_tintAction.p_init8(this.m_color,this.m_altColor,1.0f,this);
		}else{
			this.m_tintAction.p_init8(this.m_altColor,this.m_color,1.0f,this);
		}
		// The action is re-added every time, so the tint loops; nothing in this class stops it.
		this.m_bg.p_addAction(this.m_tintAction);
	}
}
