/*
 * A row showing a tinted coin icon marked "+N" bonus tokens and an mm:ss label counting down to
 * the next token bonus alarm. init reads the alarm, stores an absolute target time in milliseconds
 * and starts a repeating 250 ms timer. Each tick recomputes the time left from the clock instead
 * of decrementing a counter. When time runs out, it processes the alarm, may refresh the parent
 * header's token counter, and calls init again to pick up the next alarm or hide itself. The
 * expiry path casts the parent to c_HeaderArea.
 */
package com.valnomex.tower;

class c_TokenCountdown extends c_Node2d implements c_IActionCallback
{
    c_Sprite m_coin;
    c_Label m_counter;
    int m_countToMs;
    c_TimerAction m_timer;
    public final void p_setRemainingTime(int t_mins,int t_secs){
        m_counter.p_setText2(bb_utilities.g_formatTime(t_mins,t_secs),"");
        // The width follows the text: the coin width plus 2%, plus the label width. The height is
        // kept as it was.
        p_setSize(m_coin.p_width()*1.02f+m_counter.p_width(),p_height(),false,false);
    }
    public final c_TokenCountdown m_TokenCountdown_new(float t_height){
        super.m_Node2d_new();
        // A width of 1 serves until setRemainingTime computes the real width.
        p_setSize(1.0f,t_height,true,true);
        m_coin=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags)));
        m_coin.p_resizeBy2(t_height*0.8f/m_coin.p_height(),true,true);
        m_coin.p_setAnchorPoint(0.0f,0.5f);
        m_coin.p_setPosition(0.0f,t_height*0.5f);
        m_coin.p_setColor2(c_ImageManager.m_CURRENCY_COLOR[1]);
        p_addChild(m_coin);
        c_Label t_plus=(new c_Label().m_Label_new("+"+String.valueOf(c_BonusManager.m_REGENERATION_BONUS_TOKENS),bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,""));
        t_plus.p_resizeBy2(bb_math.g_Min2(m_coin.p_width()*0.8f/t_plus.p_width(),m_coin.p_height()*0.8f/t_plus.p_height()),true,true);
        t_plus.p_setPosition(m_coin.p_width()*0.5f,m_coin.p_height()*0.54f);
        m_coin.p_addChild(t_plus);
        m_counter=(new c_Label().m_Label_new("",bb_.g_thinFont,1.0f,1,false,false,0.0f,0.0f,""));
        m_counter.p_resizeBy2(t_height*0.8f/m_counter.p_height(),true,true);
        m_counter.p_setAnchorPoint(0.0f,0.5f);
        m_counter.p_setPosition(m_coin.p_width()*1.1f,t_height*0.54f);
        if(c_ImageManager.m_isNightMode){
            m_counter.p_setColor2(c_UIGraphics.m_COLOR_GREY_224);
        }else{
            m_counter.p_setColor2(c_UIGraphics.m_COLOR_GREY_128);
        }
        p_addChild(m_counter);
        p_setRemainingTime(0,0);
        return this;
    }
    public final c_TokenCountdown m_TokenCountdown_new2(){
        super.m_Node2d_new();
        return this;
    }
    public final void p_activateTimer(){
        // repeating 250 ms tick that refreshes the countdown
        if(m_timer!=null){
            // Reusing the timer resets its settings but not its elapsed count. The hasAction check
            // below prevents adding the same timer twice when init runs again.
            m_timer.p_init4(250,0,this,true);
        }else{
            m_timer=(new c_TimerAction().m_TimerAction_new(250,0,this,true));
        }
        if(!p_hasAction(m_timer)){
            p_addAction(m_timer);
        }
    }
    public final void p_init(){
        c_Date t_countToDate=c_BonusManager.m_getBonusAlarm(0);
        if(t_countToDate!=null){
            c_Date t_currDate=(new c_Date().m_Date_new2(bb_app.g_GetDate2()));
            int t_diff=c_Date.m_diffInSeconds(t_currDate,t_countToDate);
            // For example, 125 seconds left shows 2:05, and the target becomes now plus 125000 ms.
            p_setRemainingTime(t_diff/60,t_diff % 60);
            m_countToMs=bb_app.g_Millisecs()+t_diff*1000;
            p_visible2(true);
            p_activateTimer();
        }else{
            p_visible2(false);
            // Without an alarm, the row hides and its ticking stops.
            p_removeAction(m_timer);
        }
    }
    public final void p_onActionComplete(c_Action t_action,c_Node2d t_node){
        // Working from the stored target keeps late or skipped ticks from making the display
        // drift. For example, 61999 ms left gives 61 s and shows 1:01.
        int t_diff=m_countToMs-bb_app.g_Millisecs();
        if(t_diff<=0){
            if(c_BonusManager.m_processBonusAlarm(0)){
                // The parent's token counter is refreshed to the balance of currency 1 only when
                // processing the alarm returns true.
                bb_std_lang.as(c_HeaderArea.class,p_parent2()).m_tokenCounter.p_value(bb_.g_currencyManager.p_getBalance(1));
            }
            // init runs in either case, either starting a countdown to a later alarm or hiding the
            // row.
            p_init();
        }else{
            int t_diffInSec=t_diff/1000;
            p_setRemainingTime(t_diffInSec/60,t_diffInSec % 60);
        }
    }
}
