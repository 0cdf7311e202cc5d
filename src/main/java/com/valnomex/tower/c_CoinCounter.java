/*
 * Currency display: a tinted coin sprite with a "+" on it, followed by a text label with the
 * amount. The node's width follows the label each time the value is set. A tap inside the node
 * asks the active scene, when it implements c_ICoinCounterCallback, to show the purchase dialog
 * for this counter's currency.
 */
package com.valnomex.tower;

class c_CoinCounter extends c_Node2d implements c_IUserInputReceiver{
    int m_currencyId;
    c_Sprite m_coin;
    c_Label m_counter;
    int m__value;
    c_CoinCounter(){
        this.m_currencyId = 0;
        this.m_coin = null;
        this.m_counter = null;
        this.m__value = 0;
    }
    /**
     * The width is the coin plus a 2% gap plus the label width, the same gap used to place the
     * label. The height stays as it was.
     */
    public final void p_value(int value){
        this.m_counter.p_setText2(String.valueOf(value),"");
        this.m__value = value;
        this.p_setSize(this.m_coin.p_width()*1.02f+this.m_counter.p_width(),this.p_height(),false,false);
    }
    public final int p_value2(){
        return this.m__value;
    }
    public final c_CoinCounter m_CoinCounter_new(float height,int currencyId,boolean isWhiteText){
        super.m_Node2d_new();
        this.p_setSize(1.0f,height,true,true);
        this.m_currencyId = currencyId;
        this.m_coin = new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags));
        // Scales the coin to 80% of the node height and anchors it at its left middle, so it sits
        // vertically centered.
        this.m_coin.p_resizeBy2(0.8f*height/this.m_coin.p_height(),true,true);
        this.m_coin.p_setAnchorPoint(0.0f,0.5f);
        this.m_coin.p_setPosition(0.0f,height*0.5f);
        // currencyId must be a valid index into the colour table.
        this.m_coin.p_setColor2(c_ImageManager.m_CURRENCY_COLOR[currencyId]);
        this.p_addChild(this.m_coin);
        this.m_counter = new c_Label().m_Label_new("",bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,"");
        // Sized to 80% of the height and placed just after the coin, with the label's left middle
        // slightly below the center line.
        this.m_counter.p_resizeBy2(0.8f*height/this.m_counter.p_height(),true,true);
        this.m_counter.p_setAnchorPoint(0.0f,0.5f);
        this.m_counter.p_setPosition(this.m_coin.p_width()*1.02f,0.54f*height);
        // Only non-white labels get a grey, lighter in night mode. Otherwise the label keeps its
        // default colour.
        if(!isWhiteText){
            if(c_ImageManager.m_isNightMode){
                this.m_counter.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
            }else{
                this.m_counter.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
            }
        }        
        this.p_addChild(this.m_counter);
        c_Label plusLabel = new c_Label().m_Label_new("+",bb_uigraphics.g_smallFont,1.0f,1,false,false,0.0f,0.0f,"");
        // The "+" is scaled to 95% of the coin width and added as a child of the coin, so it moves
        // and scales with it.
        plusLabel.p_resizeBy2(m_coin.p_width()*0.95f/plusLabel.p_width(),true,true);
        plusLabel.p_setPosition(m_coin.p_width()*0.5f, m_coin.p_height()*0.54f);
        m_coin.p_addChild(plusLabel);
        
        // Must run after the coin and label exist, because p_value reads both widths.
        this.p_value(0);
        return this;
    }
    public final c_CoinCounter m_CoinCounter_new2(){
        super.m_Node2d_new();
        return this;
    }
    @Override
    public final boolean p_receiveInput(){
        // A tap inside consumes the input even when no scene takes the callback.
        if((bb_input.g_TouchHit(0))!=0 && (this.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0)))){
            if(bb_director.g_activeScene!=null){
                c_ICoinCounterCallback activeScene = bb_std_lang.as(c_ICoinCounterCallback.class,bb_director.g_activeScene);
                if(activeScene!=null){
                    activeScene.p_showPurchaseDialog(this.m_currencyId);
                }
            }
            return true;
        }
        return false;
    }
}
