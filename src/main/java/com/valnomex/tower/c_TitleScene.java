/*
 * The title screen: a background scaled to cover the scene, a play button with sound and language
 * buttons beneath it, and a dialog shade. Once level 1 is unlocked, an ad area is added as well.
 * Touches are routed by priority: a visible bonus popup first, then a message popup, then the play
 * button, ad area, sound button and language button. Back input closes a visible popup or else may
 * exit the app. Resuming can show a periodic bonus popup, and purchase results show a message
 * popup; showPopup creates each popup lazily and then reuses it.
 */
package com.valnomex.tower;

class c_TitleScene extends c_Scene implements c_IDialogCallback,c_IPurchaseListener,c_IActionCallback
{
    c_Shade m_dlgShade;
    c_PlayButton m_playButton;
    c_SoundButton m_soundButton;
    c_LanguageButton m_languageButton;
    c_AdArea m_adArea;
    /**
     * Null until first shown; input routing checks both popups for null before use.
     */
    c_TextPopup m_bonusPopup;
    c_TextPopup m_msgPopup;
    /**
     * An existing popup only gets new text. A new one is 0.4 by 0.3 of the safe height, centred in
     * the safe area, and added hidden at the given z-order, so the show(true) below is what
     * reveals it. Callers must keep the returned instance.
     */
    public final c_TextPopup p_showPopup(c_TextPopup t_popup,String t_header,String t_text,int t_zOrder){
        if(t_popup!=null){
            t_popup.p_setMsg(t_header,t_text);
        }else{
            t_popup=(new c_TextPopup().m_TextPopup_new(p_safeHeight()*0.4f,p_safeHeight()*0.3f,t_header,t_text,this,0.035f));
            t_popup.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.5f);
            t_popup.p_visible2(false);
            p_addChild2(t_popup,t_zOrder);
        }
        t_popup.p_show(true);
        return t_popup;
    }
    public final c_TitleScene m_TitleScene_new(){
        super.m_Scene_new();
        c_Sprite t_bg=new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("images"+"/"+"bg.jpg","",1,c_Image.m_DefaultFlags));
        // The larger ratio makes the image cover the scene, cropping one side. For example, a
        // 600x1000 scene and a 500x500 image give factors 2 and 1.2; scaling by 2 yields
        // 1000x1000.
        t_bg.p_resizeBy2(bb_math.g_Max2(p_height()/t_bg.p_height(),p_width()/t_bg.p_width()),true,true);
        t_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
        p_addChild(t_bg);
        m_dlgShade=(new c_Shade().m_Shade_new(true));
        m_dlgShade.p_setSize(p_width(),p_height(),true,true);
        m_dlgShade.p_setPosition(p_width()*0.5f,p_height()*0.5f);
        // Z-order 10 keeps the shade below the message popup (11) and the bonus popup (12).
        p_addChild2(m_dlgShade,10);
        m_dlgShade.p_visible2(false);
        float t_pbHeight=p_safeHeight()*0.1f;
        // The width is three times the height but capped at 80% of the scene width; a height of
        // 100 gives 300 unless the scene is narrower than 375.
        float t_pbWidth=bb_math.g_Clamp2(t_pbHeight*3.0f,0.0f,p_width()*0.8f);
        m_playButton=(new c_PlayButton().m_PlayButton_new(c_UIText.m_play[bb_director.g_uiLanguageId],t_pbWidth,t_pbHeight));
        m_playButton.p_setPosition(p_width()*0.5f,p_safeTopY()+p_safeHeight()*0.35f);
        p_addChild(m_playButton);
        // Each small button is 49% of the play button's width. They are anchored to its left and
        // right edges, leaving a 2% gap between them.
        m_soundButton=(new c_SoundButton().m_SoundButton_new(t_pbWidth*0.49f,t_pbHeight*0.75f));
        m_soundButton.p_setAnchorPoint(0.0f,0.0f);
        m_soundButton.p_setPosition(m_playButton.p_left(),m_playButton.p_bottom()+m_playButton.p_height()*0.05f);
        p_addChild(m_soundButton);
        m_languageButton=(new c_LanguageButton().m_LanguageButton_new(t_pbWidth*0.49f,t_pbHeight*0.75f));
        m_languageButton.p_setAnchorPoint(1.0f,0.0f);
        m_languageButton.p_setPosition(m_playButton.p_right(),m_playButton.p_bottom()+m_playButton.p_height()*0.05f);
        p_addChild(m_languageButton);
        if(c_ProgressManager.m_isLevelUnlocked(1)){
            m_adArea=(new c_AdArea().m_AdArea_new(p_safeHeight()*0.45f,p_safeHeight()*0.2f));
            m_adArea.p_setPosition(p_width()*0.5f,(p_safeBottomY()+m_soundButton.p_bottom())*0.5f);
            p_addChild(m_adArea);
            // retry the ad area initialisation every 500 ms until it succeeds
            if(!m_adArea.p_init()){
                // Timer id 1 repeats with this scene as receiver; onActionComplete removes it once
                // init succeeds.
                p_addAction((new c_TimerAction().m_TimerAction_new(500,1,this,true)));
            }
        }
        return this;
    }
    public final boolean p_onResume(){
        // The alarm is processed first on every resume. Only the popup display is skipped when one
        // is already visible.
        if(c_BonusManager.m_processBonusAlarm(1) && (m_bonusPopup==null || !m_bonusPopup.p_visible())){
            String t_text=c_TextManager.m_notificationTitle[bb_director.g_uiLanguageId]+":\n"+String.valueOf(c_BonusManager.m_PERIODIC_BONUS_COINS)+" "+c_UIText.m_coins[bb_director.g_uiLanguageId]+"\n"+c_UIText.m_thankYou[bb_director.g_uiLanguageId];
            m_bonusPopup=p_showPopup(m_bonusPopup,c_UIText.m_bonus[bb_director.g_uiLanguageId],t_text,12);
        }
        return super.p_onResume();
    }
    public final boolean p_receiveInput(){
        boolean t_found=super.p_receiveInput();
        if(!t_found){
            // Touches are handled only when none of the three back-style inputs was hit this
            // frame.
            if(bb_input.g_KeyHit(27)==0 && bb_input.g_JoyHit(6,0)==0 && !bb_director.g_activity.p_isBackPressed(true)){
                if(bb_input.g_TouchHit(0)!=0){
                    if(m_bonusPopup!=null && m_bonusPopup.p_visible()){
                        // A visible popup takes the touch exclusively, so buttons behind it do not
                        // react.
                        return m_bonusPopup.p_receiveInput();
                    }else{
                        if(m_msgPopup!=null && m_msgPopup.p_visible()){
                            return m_msgPopup.p_receiveInput();
                        }else{
                            if(m_playButton.p_visible() && m_playButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
                                bb_director.g_soundManager.p_playSound(0,-1,1.0f);
                                bb_director.g_replaceScene(new c_LevelScene().m_LevelScene_new(),true,true);
                                t_found=true;
                            }else{
                                // The ad area is asked only when it exists, and it gets the first
                                // chance at the touch; the sound button does its own hit test.
                                if(m_adArea!=null && m_adArea.p_receiveInput() || m_soundButton.p_receiveInput()){
                                    t_found=true;
                                }else{
                                    if(m_languageButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
                                        bb_director.g_soundManager.p_playSound(0,-1,1.0f);
                                        bb_director.g_replaceScene(new c_LanguageScene().m_LanguageScene_new(),true,true);
                                        t_found=true;
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                // back key: close an open popup first, otherwise leave the app
                if(m_bonusPopup!=null && m_bonusPopup.p_visible()){
                    t_found=m_bonusPopup.p_receiveInput();
                }else{
                    if(m_msgPopup!=null && m_msgPopup.p_visible()){
                        t_found=m_msgPopup.p_receiveInput();
                    }else{
                        // Back input is consumed here whether or not the app then exits.
                        t_found=true;
                        if(bb_director.g_activity.p_isBackPressed(false)){
                            bb_director.g_activity.p_exitApp();
                        }
                    }
                }
            }
        }
        return t_found;
    }
    public final void p_onButtonPressed(c_Popup t_popup,int t_button){
    }
    public final void p_showDialogShade(boolean t_show){
        m_dlgShade.p_show(t_show);
    }
    public final void p_onActionComplete(c_Action t_action,c_Node2d t_node){
        // This runs on each firing of the 500 ms retry timer. The timer is removed only when init
        // succeeds; otherwise it keeps repeating.
        if(m_adArea.p_init()){
            p_removeAction(t_action);
        }
    }
    public final void p_onPurchaseComplete(int t_result,c_Product t_product,int t_quantity,String t_signature){
        // Results 2 and 3 show a cancelled header with their own message. Any code other than 0, 2
        // or 3 shows the error header and message 4; for example, result 1 shows iapMsg[4].
        if(t_result==0){
            m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_success[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],11);
        }else{
            if(t_result==3){
                m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],11);
            }else{
                if(t_result==2){
                    m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_cancelled[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][t_result],11);
                }else{
                    m_msgPopup=p_showPopup(m_msgPopup,c_UIText.m_error[bb_director.g_uiLanguageId],c_UIText.m_iapMsg[bb_director.g_uiLanguageId][4],11);
                }
            }
        }
    }
    public final void p_onRestorePurchasesComplete(int t_result,c_Product[] t_products){
    }
}
