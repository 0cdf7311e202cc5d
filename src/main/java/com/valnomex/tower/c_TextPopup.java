/*
 * A popup with a header, a wrapped grey message and a single OK button. The constructor sizes the
 * text from the safe screen height, places the button near the popup's bottom, then centres the
 * message between the header background and the button. Input goes to the base popup first. Only
 * when that does not consume the touch is a hit on the OK button checked; a hit hides the popup
 * and reports button 0 to the callback. setMsg lets a caller reuse an existing instance with new
 * text.
 */
package com.valnomex.tower;

class c_TextPopup extends c_Popup
{
    c_Label m_textLabel;
    c_RoundedButton m_okButton;
    public final void p_setMsg(String t_header,String t_text){
        m_textLabel.p_setText2(t_text,"");
        m_headerLabel.p_setText2(t_header,"");
    }
    public final c_TextPopup m_TextPopup_new(float t_width,float t_height,String t_headerTxt,String t_msgTxt,c_IDialogCallback t_callback,float t_relTextHeight){
        super.m_Popup_new(t_width,t_height,t_headerTxt,t_callback);
        float t_textAreaHeight=c_UIGraphics.m_SAFE_HEIGHT()*t_relTextHeight;
        // The scale is the target height divided by the font height. For example, safe height 1000
        // and relTextHeight 0.035 give a 35-pixel target, and a 70-pixel font gives 0.5 before the
        // multiplier.
        float t_textScale=t_textAreaHeight/bb_.g_thinFont.p_GetFontHeight();
        t_textScale*=bb_manager_text.g_FONT_HEIGHT_MULTIPLIER;
        m_textLabel=(new c_Label().m_Label_new(t_msgTxt,bb_.g_thinFont,t_textScale,2,false,false,t_width*0.9f,0.0f,""));
        m_textLabel.p_setColor2(c_UIGraphics.m_COLOR_GREY_64);
        p_addChild(m_textLabel);
        m_okButton=(new c_RoundedButton().m_RoundedButton_new(100.0f,25.0f,c_UIText.m_ok[bb_director.g_uiLanguageId].toUpperCase(),bb_.g_thinFont,bb_std_lang.emptyIntArray,c_ImageManager.m_COLOR_D_RED,bb_std_lang.emptyIntArray,0.2f));
        // The smaller of two factors wins: one makes the button 5.5% of the safe height, the other
        // keeps it within 80% of the popup width, so it never overflows sideways.
        m_okButton.p_resizeBy2(bb_math.g_Min2(c_UIGraphics.m_SAFE_HEIGHT()*0.055f/m_okButton.p_height(),0.8f*t_width/m_okButton.p_width()),true,true);
        m_okButton.p_setPosition(0.5f*t_width,t_height-m_okButton.p_height()*1.25f);
        p_addChild(m_okButton);
        // centre the text between the header and the OK button
        m_textLabel.p_setPosition(0.5f*t_width,m_headerBg.p_bottom()+(m_okButton.p_top()-m_headerBg.p_bottom())*0.5f);
        return this;
    }
    public final c_TextPopup m_TextPopup_new2(){
        super.m_Popup_new2();
        return this;
    }
    public final boolean p_receiveInput(){
        boolean t_found=super.p_receiveInput();
        if(!t_found){
            if(bb_input.g_TouchHit(0)!=0 && m_okButton.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
                bb_director.g_soundManager.p_playSound(0,-1,1.0f);
                // The popup is hidden before the callback runs, so a callback that reopens it is
                // not undone afterwards.
                p_show(false);
                if(m_callback!=null){
                    m_callback.p_onButtonPressed(this,0);
                }
                t_found=true;
            }
        }
        return t_found;
    }
}
