/*
 * Scrollable strip of tiles, horizontal or vertical. Tiles are placed end to end inside a child
 * scroll layer, and the layer's offset is the scroll position. A drag past the director's
 * threshold moves the layer, clamped between the back and forward limits. A fast release starts a
 * friction action that coasts the layer within those limits. A touch released without a drag is
 * reported to the callback as a tap on the tile under it. Arrow sprites, when assigned, show
 * whether more content lies on either side, and they are refreshed after each move and when
 * coasting ends.
 */
package com.valnomex.tower;

class c_Carousel extends c_Node2d implements c_IUserInputReceiver, c_IActionCallback{
	
	boolean m_isVertical;
	int m_id;
	c_ICarouselCallback m_callback;
	c_Node2d m_scrollLayer;
	c_AccelerateAction m_friction;
	/**
	 * Minimum release speed in pixels per second for a fling: 5% of the screen diagonal. On
	 * 1920x1080 that is about 2203 * 0.05, roughly 110.
	 */
	float m_speedThreshold;
	c_ArrayList6 m_tiles;
    /**
     * Extra distance the layer may scroll beyond the content at each end. It feeds the limits, so
     * it must be set before tiles are added.
     */
    float m_scrollLimitExtension;
	/**
	 * Largest layer offset, at the start of the content.
	 */
	float m_forwardScrollLimit;
	/**
	 * Smallest layer offset, at the end of the content. It never exceeds the forward limit.
	 */
	float m_backScrollLimit;
    c_Sprite m_backArrow;
    c_Sprite m_forwardArrow;
	boolean m_enabled;
	boolean m_hadTouch;
	float m_downX;
	float m_downY;
    int m_downMs;
	float m_lastDownX;
	float m_lastDownY;
	float m_prevDownX;
	float m_prevDownY;
    int m_lastDownMs;
    int m_prevDownMs;
	boolean m_moveDetected;
	float m_scrollLayerPos;
	/**
	 * The friction acceleration is minus the release speed divided by this value.
	 */
	float m_slowdownTime;
	c_Carousel(){
		this.m_isVertical = false;
		this.m_id = 0;
		this.m_callback = null;
		this.m_scrollLayer = null;
		this.m_friction = null;
		this.m_speedThreshold = 0.0f;
		this.m_tiles = new c_ArrayList6().m_ArrayList_new();
        this.m_scrollLimitExtension = 0.0f;
		this.m_forwardScrollLimit = 0.0f;
		this.m_backScrollLimit = 0.0f;
        this.m_backArrow = null;
        this.m_forwardArrow = null;
		this.m_enabled = true;
		this.m_hadTouch = false;
		this.m_downX = 0.0f;
		this.m_downY = 0.0f;
        this.m_downMs = 0;
		this.m_lastDownX = 0.0f;
		this.m_lastDownY = 0.0f;
		this.m_prevDownX = 0.0f;
		this.m_prevDownY = 0.0f;
		this.m_lastDownMs = 0;
        this.m_prevDownMs = 0;
		this.m_moveDetected = false;
		this.m_scrollLayerPos = 0.0f;
		this.m_slowdownTime = 1.5f;
	}
	public final c_Carousel m_Carousel_new(int id,c_ICarouselCallback callback,float w,float h,boolean isVertical){
		super.m_Node2d_new();
		this.m_isVertical = isVertical;
		this.m_id = id;
		this.m_callback = callback;
		this.p_setSize(w,h,true,true);
		this.m_scrollLayer = new c_Node2d().m_Node2d_new();
		// Anchor and position at the origin, so the layer's x or y is exactly the scroll offset.
		this.m_scrollLayer.p_setSize(1.0f,1.0f,true,true);
		this.m_scrollLayer.p_setAnchorPoint(0.0f,0.0f);
		this.m_scrollLayer.p_setPosition(0.0f,0.0f);
		this.p_addChild(this.m_scrollLayer);
		// One friction action is reused for every fling. The carousel is its callback, so
		// p_onActionComplete runs when coasting ends.
		this.m_friction = new c_AccelerateAction().m_AccelerateAction_new(0.0f,0.0f,this);
		this.m_speedThreshold = (float)Math.sqrt((float)(bb_app.g_DeviceHeight()*bb_app.g_DeviceHeight()+bb_app.g_DeviceWidth()*bb_app.g_DeviceWidth()))*0.05f;
		return this;
	}
	public final c_Carousel m_Carousel_new2(){
		super.m_Node2d_new();
		return this;
	}
	/**
	 * Example: width 800, five 200-wide tiles, extension 0. The limits are forward 0 and back
	 * 800-1000 = -200, so the offset stays in [-200, 0]. With three tiles back would be 200, so it
	 * is pulled down to 0 and nothing scrolls.
	 */
	public final void p_updateScrollLimits(float tileDimension){
		this.m_forwardScrollLimit=this.m_scrollLimitExtension;
		if(this.m_isVertical){
			this.m_backScrollLimit=this.p_height()-(float)this.m_tiles.p_Size()*tileDimension-this.m_scrollLimitExtension;
		}else{
			this.m_backScrollLimit=this.p_width()-(float)this.m_tiles.p_Size()*tileDimension-this.m_scrollLimitExtension;
		}
		if(this.m_backScrollLimit>this.m_forwardScrollLimit){
			this.m_backScrollLimit=this.m_forwardScrollLimit;
		}
	}
	public final void p_addTile(c_Node2d tile){
		tile.p_setAnchorPoint(0.0f,0.0f);
		if(this.m_isVertical){
			// Places the tile by its index times its own size, which lines tiles up only when all
			// have the same size.
			tile.p_setPosition(0.0f,(float)this.m_tiles.p_Size()*tile.p_height());
		}else{
			tile.p_setPosition((float)this.m_tiles.p_Size()*tile.p_width(),0.0f);
		}
		this.m_tiles.p_Add4(tile);
		this.m_scrollLayer.p_addChild(tile);
		if(this.m_isVertical){
			this.p_updateScrollLimits(tile.p_height());
		}else{
			this.p_updateScrollLimits(tile.p_width());
		}
	}
	public final c_Node2d p_getTile(int idx){
		return this.m_tiles.p_Get2(idx);
	}
	public final float p_getScrollPosition(){
		if(this.m_isVertical){
			return this.m_scrollLayer.p_y();
		}else{
			return this.m_scrollLayer.p_x();
		}
	}
	public final void p_setArrowVisibility(float curPos){
        if(this.m_backArrow!=null){
            // The back arrow shows while content lies before the visible area, and the forward
            // arrow shows while content lies after it.
            this.m_backArrow.p_visible2(curPos<this.m_forwardScrollLimit);
        }
        if(this.m_forwardArrow!=null){
            this.m_forwardArrow.p_visible2(curPos>this.m_backScrollLimit);
        }
        
    }
	public final void p_setScrollPosition(float pos){
		// Any coasting action is removed first, so it can't move the layer away from the position
		// set here.
		float scrollPos=bb_math.g_Clamp2(pos,this.m_backScrollLimit,this.m_forwardScrollLimit);
		this.m_scrollLayer.p_removeAllActions();
		if(this.m_isVertical){
			this.m_scrollLayer.p_setPosition(this.m_scrollLayer.p_x(),scrollPos);
		}else{
			this.m_scrollLayer.p_setPosition(scrollPos,this.m_scrollLayer.p_y());
		}
        this.p_setArrowVisibility(scrollPos);
	}
	public final void p_returnTileTap(c_Node2d tile,float x,float y){
		if(this.m_callback!=null){
			this.m_callback.p_onCarouselTileTap(this.m_id,tile,x,y);
		}
	}
	@Override
	public final boolean p_receiveInput(){
		if((this.p_visible())){
			if((this.m_enabled)){
				float touchX=bb_input.g_TouchX(0);
				float touchY=bb_input.g_TouchY(0);
				// A new touch is tracked only when it starts inside the carousel. Starting a touch
				// stops coasting and records the layer offset as the base for the drag.
				if(bb_input.g_TouchHit(0)!=0){
					if(!this.p_containsPoint(touchX,touchY)){
						return false;
					}
					this.m_hadTouch=true;
					this.m_downX=touchX;
					this.m_downY=touchY;
					this.m_downMs=bb_app.g_Millisecs();
					this.m_lastDownX=this.m_downX;
					this.m_lastDownY=this.m_downY;
					this.m_prevDownX=this.m_downX;
					this.m_prevDownY=this.m_downY;
                    this.m_lastDownMs=this.m_downMs;
                    this.m_prevDownMs=this.m_downMs;
					this.m_moveDetected=false;
					this.m_scrollLayer.p_removeAllActions();
					if(this.m_isVertical){
						this.m_scrollLayerPos=this.m_scrollLayer.p_y();
					}else{
						this.m_scrollLayerPos=this.m_scrollLayer.p_x();
					}
					return true;
				}
				if(this.m_hadTouch){
					if(bb_input.g_TouchDown(0)!=0){
						float diffX=touchX-this.m_downX;
						float diffY=touchY-this.m_downY;
						// Only motion along the scroll axis counts toward the threshold. Once
						// crossed, it stays set for the rest of the touch.
						if(!this.m_moveDetected){
							if((!this.m_isVertical)&&bb_math.g_Abs2(diffX)>bb_director.g_scrollThreshold){
								this.m_moveDetected=true;
							}else{
								if((this.m_isVertical)&&bb_math.g_Abs2(diffY)>bb_director.g_scrollThreshold){
									this.m_moveDetected=true;
								}
							}
						}
						if(this.m_moveDetected){
							if(this.m_isVertical){
								// The offset is the start offset plus the total finger travel. The
								// last two samples and their times are shifted along so the
								// release can measure recent speed.
								this.p_setScrollPosition(this.m_scrollLayerPos+diffY);
								this.m_prevDownY=this.m_lastDownY;
                                this.m_prevDownMs=this.m_lastDownMs;
								this.m_lastDownY=touchY;
                                this.m_lastDownMs=bb_app.g_Millisecs();
							}else{
								this.p_setScrollPosition(this.m_scrollLayerPos+diffX);
								this.m_prevDownX=this.m_lastDownX;
                                this.m_prevDownMs=this.m_lastDownMs;
								this.m_lastDownX=touchX;
                                this.m_lastDownMs=bb_app.g_Millisecs();
							}
						}
						// Until the threshold is crossed the touch is not consumed, so small
						// jitter doesn't block other receivers.
						return this.m_moveDetected;
					}else{
						if((this.m_moveDetected)){
                            // deltaSec runs from touch start and sets the fling's starting speed.
                            // prevDeltaSec runs from the second-to-last sample and decides whether
                            // the release was fast enough.
                            float deltaSec=(float)(bb_app.g_Millisecs()-this.m_downMs)/1000.0f;
                            float prevDeltaSec=(float)(bb_app.g_Millisecs()-this.m_prevDownMs)/1000.0f;
							if(this.m_isVertical){
								float speed=bb_math.g_Abs2(touchY-this.m_prevDownY)/prevDeltaSec;
								if(speed>this.m_speedThreshold){
									this.m_scrollLayer.m_speed.m_x=0.0f;
									// Example: a 300-pixel drag over 0.5 s gives 600 px/s, and
									// friction then decelerates at 400 px/s².
									this.m_scrollLayer.m_speed.m_y=(touchY-this.m_downY)/deltaSec;
									this.m_friction.p_init7(0.0f,-this.m_scrollLayer.m_speed.m_y/this.m_slowdownTime);
                                    float minSpeedY=0.0f;
                                    // Speed bounds cap the moving axis at zero on the side
                                    // opposite its direction, so friction slows the layer to a
                                    // stop without reversing it.
                                    if(this.m_scrollLayer.m_speed.m_y<=0.0f){
                                        minSpeedY=-2000000.0f;
                                    }
                                    float maxSpeedY=0.0f;
                                    if(this.m_scrollLayer.m_speed.m_y>0.0f){
                                        maxSpeedY=2000000.0f;
                                    }
									this.m_friction.p_setSpeedBounds(-2000000.0f,minSpeedY,2000000.0f,maxSpeedY);
									// Position bounds keep the coasting layer inside the scroll
									// limits.
									this.m_friction.p_setPositionBounds(-2000000.0f,this.m_backScrollLimit,2000000.0f,this.m_forwardScrollLimit);
									this.m_scrollLayer.p_addAction(this.m_friction);
								}
							}else{
								float speed=bb_math.g_Abs2(touchX-this.m_prevDownX)/prevDeltaSec;
								if(speed>this.m_speedThreshold){
									this.m_scrollLayer.m_speed.m_x=(touchX-this.m_downX)/deltaSec;
									this.m_scrollLayer.m_speed.m_y=0.0f;
									this.m_friction.p_init7(-this.m_scrollLayer.m_speed.m_x/this.m_slowdownTime,0.0f);
                                    float minSpeedX=0.0f;
                                    if(this.m_scrollLayer.m_speed.m_x<=0.0f){
                                        minSpeedX=-2000000.0f;
                                    }
                                    float maxSpeedX=0.0f;
                                    if(this.m_scrollLayer.m_speed.m_x>0.0f){
                                        maxSpeedX=2000000.0f;
                                    }
									this.m_friction.p_setSpeedBounds(minSpeedX,-2000000.0f,maxSpeedX,2000000.0f);
									this.m_friction.p_setPositionBounds(this.m_backScrollLimit,-2000000.0f,this.m_forwardScrollLimit,2000000.0f);
									this.m_scrollLayer.p_addAction(this.m_friction);
								}
							}
						}else{
							// Without a drag, the touch counts as a tap on the first tile
							// containing the release point. A tap consumes the input.
							if(this.p_containsPoint(this.m_downX,this.m_downY)){
								for(int i=0;i<this.m_tiles.p_Size();i=i+1){
									c_Node2d tile=this.m_tiles.p_Get2(i);
									if(tile.p_containsPoint(touchX,touchY)){
										this.p_returnTileTap(tile,touchX,touchY);
										this.m_hadTouch=false;
										return true;
									}
								}
							}
						}
						// Any other release ends tracking, so the next touch starts fresh.
						this.m_hadTouch=false;
					}
				}
				return false;
			}
		}
		return false;
	}
	@Override
	public final void p_onActionComplete(c_Action action,c_Node2d target){
		// Reads the offset on the scroll axis after coasting ends, so the arrows match where the
		// layer stopped.
		float pos=this.m_scrollLayer.p_x();
		if(this.m_isVertical){
			pos=this.m_scrollLayer.p_y();
		}
        this.p_setArrowVisibility(pos);
	}
}
