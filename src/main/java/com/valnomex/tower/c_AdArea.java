package com.valnomex.tower;

/**
 * Shows one rotating advertisement as a scene-graph node. The constructor builds a translucent
 * background, an icon placeholder with an arrow, title and description labels and an install
 * button, all sized from the area height, then hides the node. p_init fetches the next ad from the
 * shared ad manager, fills the labels, starts an asynchronous icon load and shows the node.
 * p_OnLoadImageComplete later replaces the placeholder with the icon. p_receiveInput handles
 * install taps.
 */
class c_AdArea extends c_Node2d implements c_IOnLoadImageComplete,c_IUserInputReceiver
{
	c_NineSlice m_iconPlaceholder;
	float m_textLeft;
	float m_maxTextWidth;
	c_Label m_titleLabel;
	c_Label m_descLabel;
	c_RoundedButton m_installButton;
	c_Sprite m_icon;
	String m_iconURL="";
	public final c_AdArea m_AdArea_new(float t_width,float t_height)
	{
		c_Sprite t_bg;
		float t_margin;
		c_Sprite t_arrow;
		float t_btnHeight;
		float t_btnWidth;
		super.m_Node2d_new();
		p_setSize(t_width,t_height,true,true);
		// The background extends 15% of the height past each side, but its width is capped at 95%
		// of the device width. It is centred on the area at 20% alpha.
		t_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		t_margin=t_height*0.15f;
		t_bg.p_setSize(bb_math.g_Min2(t_width+t_margin*2.0f,bb_app.g_DeviceWidth()*0.95f),t_height+t_margin*2.0f,true,true);
		t_bg.p_setPosition(t_width*0.5f,t_height*0.5f);
		t_bg.p_setAlpha(0.2f,true);
		p_addChild(t_bg);
		m_iconPlaceholder=(new c_NineSlice()).m_NineSlice_new(bb_director.g_imagePool.p_getCached("images/square_rounded.png","",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,false);
		m_iconPlaceholder.p_setSize(t_height*0.5f,t_height*0.5f,true,true);
		m_iconPlaceholder.p_setAlpha(0.25f,true);
		// Anchored at its top-right corner at x = 0.55h, the square of side 0.5h spans 0.05h to
		// 0.55h; with height 200 that is 10 to 110.
		m_iconPlaceholder.p_setAnchorPoint(1.0f,0.0f);
		m_iconPlaceholder.p_setPosition(t_height*0.55f,0.0f);
		p_addChild(m_iconPlaceholder);
		t_arrow=(new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("images/arrow_left.png","",1,c_Image.m_DefaultFlags));
		t_arrow.p_resizeBy2(m_iconPlaceholder.p_height()*0.45f/t_arrow.p_height(),true,true);
		t_arrow.m_mirrorY=true;
		t_arrow.p_setPosition(m_iconPlaceholder.p_width()*0.55f,m_iconPlaceholder.p_height()*0.5f);
		m_iconPlaceholder.p_addChild(t_arrow);
		// Text starts 10% past the placeholder's right edge, at 0.605h, which is 121 for height
		// 200.
		m_textLeft=t_height*0.55f*1.1f;
		m_maxTextWidth=t_width-m_textLeft;
		m_titleLabel=(new c_Label()).m_Label_new("",bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,"");
		m_titleLabel.p_setColor2(c_ImageManager.m_COLOR_D_RED);
		// Scales by the smaller of two factors: one makes the title 16% of the area height, the
		// other fits it in m_maxTextWidth.
		m_titleLabel.p_resizeBy2(bb_math.g_Min2(t_height*0.16f/m_titleLabel.p_height(),m_maxTextWidth/m_titleLabel.p_width()),true,true);
		m_titleLabel.p_setAnchorPoint(0.0f,0.0f);
		m_titleLabel.p_setPosition(m_textLeft,t_height*0.02f);
		p_addChild(m_titleLabel);
		m_descLabel=(new c_Label()).m_Label_new("",bb_.g_thinFont,m_titleLabel.p_height()*0.8f/bb_.g_thinFont.p_GetFontHeight(),1,false,false,m_maxTextWidth,0.0f,"");
		m_descLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
		// Shrinks the description by 5% per pass until it fits between the title's bottom and 1.1
		// times the placeholder's bottom.
		while(m_descLabel.p_height()>m_iconPlaceholder.p_bottom()*1.1f-m_titleLabel.p_bottom()){
			m_descLabel.p_setFontScale2(m_descLabel.p_getFontScaleX()*0.95f);
		}
		m_descLabel.p_setAnchorPoint(0.0f,0.0f);
		m_descLabel.p_setPosition(m_textLeft,m_titleLabel.p_bottom());
		p_addChild(m_descLabel);
		t_btnHeight=bb_app.g_DeviceHeight()*0.055f;
		// The button is four times as wide as it is tall and is anchored bottom-centre on the
		// area's lower edge.
		t_btnWidth=t_btnHeight/0.25f;
		m_installButton=(new c_RoundedButton()).m_RoundedButton_new(t_btnWidth,t_btnHeight,c_UIText.m_install[bb_director.g_uiLanguageId],bb_.g_thinFont,bb_std_lang.emptyIntArray,c_ImageManager.m_COLOR_D_RED,bb_std_lang.emptyIntArray,0.2f);
		m_installButton.p_setAnchorPoint(0.5f,1.0f);
		m_installButton.p_setPosition(t_width*0.5f,t_height);
		p_addChild(m_installButton);
		p_visible2(false);
		return this;
	}
	public final c_AdArea m_AdArea_new2()
	{
		super.m_Node2d_new();
		return this;
	}
	public final boolean p_init()
	{
		boolean t_ret;
		String t_adText;
		String t_iconURL;
		t_ret=true;
		if(bb_.g_adManager.p_chooseNextAd()){
			// Shows the placeholder again in case an earlier icon load hid it.
			m_iconPlaceholder.p_visible2(true);
			m_titleLabel.p_setText2(bb_.g_adManager.p_adTitle(),"");
			m_titleLabel.p_resizeBy2(bb_math.g_Min2(p_height()*0.16f/m_titleLabel.p_height(),m_maxTextWidth/m_titleLabel.p_width()),true,true);
			// Only the first line of the ad text is shown.
			t_adText=bb_std_lang.split(bb_.g_adManager.p_adText(),"\n")[0].trim();
			m_descLabel.p_setText2(t_adText,"");
			// The scale is reset to the title-based value before shrinking again, so a short text
			// after a long one is not left undersized.
			m_descLabel.p_setFontScale2(m_titleLabel.p_height()*0.8f/bb_.g_thinFont.p_GetFontHeight());
			while(m_descLabel.p_height()>m_iconPlaceholder.p_bottom()*1.1f-m_titleLabel.p_bottom()){
				m_descLabel.p_setFontScale2(m_descLabel.p_getFontScaleX()*0.95f);
			}
			if(m_icon!=null){
				p_removeChild(m_icon);
			}
			t_iconURL=bb_.g_adManager.p_iconUrl();
			// Records the latest request, empty for none, so p_OnLoadImageComplete can ignore older
			// loads.
			m_iconURL=t_iconURL;
			if(t_iconURL.length()>0){
				bb_asyncloaders.g_LoadImageAsync(t_iconURL,1,c_Image.m_DefaultFlags,this);
			}
			p_visible2(true);
			// The node is shrunk to a tenth of its size before the c_ScaleAction is queued.
			p_resizeBy2(0.1f,true,true);
			p_addAction(new c_ScaleAction().m_ScaleAction_new(10.0f,500,null,23));
		}else{
			p_visible2(false);
			if(m_icon!=null){
				p_removeChild(m_icon);
			}
			t_ret=false;
		}
		return t_ret;
	}
	public final boolean p_receiveInput()
	{
		boolean t_ret;
		t_ret=true;
		// Input is consumed only for a touch inside the install button while the area is visible.
		// A tap with no app id is still consumed but does nothing.
		if(p_visible() && bb_input.g_TouchHit(0)!=0 && m_installButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
			if(bb_.g_adManager.p_appId().length()>0){
				bb_.g_adManager.p_setAdClicked();
				bb_utilities.g_launchBrowser(bb_.g_marketUriBase[1]+bb_.g_adManager.p_appId());
				// After the click is recorded, p_init swaps in the next ad or hides the area.
				p_init();
			}
		}else{
			t_ret=false;
		}
		return t_ret;
	}
	public final void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source)
	{
		// A path that no longer equals m_iconURL belongs to an earlier ad and is dropped, as is a
		// null image.
		if(t_path.compareTo(m_iconURL)==0 && t_image!=null){
			if(m_icon!=null){
				p_removeChild(m_icon);
			}
			m_icon=(new c_Sprite()).m_Sprite_new(t_image);
			// The icon takes the placeholder's size and centre, and then the placeholder is
			// hidden.
			m_icon.p_setSize(m_iconPlaceholder.p_width(),m_iconPlaceholder.p_height(),true,true);
			m_icon.p_setPosition(m_iconPlaceholder.p_centerX(),m_iconPlaceholder.p_centerY());
			p_addChild(m_icon);
			m_iconPlaceholder.p_visible2(false);
		}
	}
}
