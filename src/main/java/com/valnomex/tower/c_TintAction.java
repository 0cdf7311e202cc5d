/*
 * Fades a sprite's colour linearly from a start RGB to a final RGB over a given number of seconds.
 * init8 precomputes a per-millisecond change for each channel. doStep adds the frame time and sets
 * the colour from start plus rate times elapsed. isDone, once the time is up, snaps to the exact
 * final colour and notifies the receiver. The node it runs on is cast to a sprite.
 */
package com.valnomex.tower;

class c_TintAction extends c_Action
{
    int[] m__startColor=bb_std_lang.emptyIntArray;
    int[] m__finalColor=bb_std_lang.emptyIntArray;
    int m__timeMs;
    /**
     * Only three channels are interpolated, so both colour arrays need at least three entries.
     */
    float[] m__rate=new float[3];
    c_IActionCallback m__receiver;
    int m__elapsedTime;
    public final void p_init8(int[] t_startColor,int[] t_finalColor,float t_timeSec,c_IActionCallback t_receiver){
        m__startColor=t_startColor;
        m__finalColor=t_finalColor;
        m__timeMs=(int)(t_timeSec*1000.0f);
        // per-millisecond change of each colour channel
        for(int t_i=0;t_i<bb_std_lang.length(m__rate);t_i=t_i+1){
            // For example, red from 0 to 255 over 500 ms gives 0.51 per ms. After 250 ms, doStep
            // sets 127.5, truncated to 127.
            m__rate[t_i]=(float)(m__finalColor[t_i]-m__startColor[t_i])/(float)m__timeMs;
        }
        m__receiver=t_receiver;
    }
    public final c_TintAction m_TintAction_new(int[] t_startColor,int[] t_finalColor,float t_timeSec,c_IActionCallback t_receiver){
        super.m_Action_new();
        p_init8(t_startColor,t_finalColor,t_timeSec,t_receiver);
        return this;
    }
    public final c_TintAction m_TintAction_new2(){
        super.m_Action_new();
        return this;
    }
    public final void p_onActivated(c_Node2d t_node){
        m__elapsedTime=0;
    }
    public final boolean p_isDone(c_Node2d t_node,int t_dt){
        if(m__elapsedTime>=m__timeMs){
            c_Sprite t_sprite=bb_std_lang.as(c_Sprite.class,t_node);
            // Setting the final colour here removes the truncation error of doStep, and any
            // overshoot when the last step passes the duration.
            t_sprite.p_setColor2(m__finalColor);
            if(m__receiver!=null){
                m__receiver.p_onActionComplete(this,t_node);
            }
            return true;
        }
        return false;
    }
    public final void p_doStep(c_Node2d t_node,int t_dt){
        m__elapsedTime+=t_dt;
        c_Sprite t_sprite=bb_std_lang.as(c_Sprite.class,t_node);
        t_sprite.p_setColor((int)((float)m__startColor[0]+m__rate[0]*(float)m__elapsedTime),(int)((float)m__startColor[1]+m__rate[1]*(float)m__elapsedTime),(int)((float)m__startColor[2]+m__rate[2]*(float)m__elapsedTime));
    }
}
