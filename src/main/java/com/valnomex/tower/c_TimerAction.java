/*
 * An action that adds the frame time passed to doStep to an elapsed-time counter. Once that count
 * reaches the delay, it notifies its receiver and queues any chained next action on its node. It
 * then finishes, or, when repeating, restarts from zero. The id lets a single receiver tell
 * several timers apart.
 */
package com.valnomex.tower;

class c_TimerAction extends c_Action
{
    int m__delay;
    c_IActionCallback m__callbackReceiver;
    int m__timerId;
    boolean m__isRepeated;
    int m__elapsedTime;
    /**
     * This does not clear the elapsed time, so re-initialising a timer that is already running
     * keeps its current count.
     */
    public final void p_init4(int t_delayMs,int t_timerId,c_IActionCallback t_receiver,boolean t_repeat){
        m__delay=t_delayMs;
        m__callbackReceiver=t_receiver;
        m__timerId=t_timerId;
        m__isRepeated=t_repeat;
    }
    public final c_TimerAction m_TimerAction_new(int t_delayMs,int t_timerId,c_IActionCallback t_receiver,boolean t_repeat){
        super.m_Action_new();
        p_init4(t_delayMs,t_timerId,t_receiver,t_repeat);
        return this;
    }
    public final c_TimerAction m_TimerAction_new2(){
        super.m_Action_new();
        return this;
    }
    public final void p_onActivated(c_Node2d t_node){
        m__elapsedTime=0;
    }
    public final void p_reset(){
        m__elapsedTime=0;
    }
    public final boolean p_isDone(c_Node2d t_node,int t_dt){
        // A delay of zero or less fires on the first check after activation.
        if(m__elapsedTime>=m__delay){
            if(m__callbackReceiver!=null){
                m__callbackReceiver.p_onActionComplete(this,t_node);
            }
            if(p_nextAction()!=null){
                // The chained action is added again on every firing of a repeating timer.
                p_nextNode().p_addAction(p_nextAction());
            }
            if(!m__isRepeated){
                return true;
            }
            // repeating timers start counting again
            p_reset();
        }
        return false;
    }
    public final void p_doStep(c_Node2d t_node,int t_dt){
        m__elapsedTime+=t_dt;
    }
    public final int p_getId(){
        return m__timerId;
    }
    public final void p_delay(int t_delay){
        m__delay=t_delay;
    }
    public final int p_delay2(){
        return m__delay;
    }
}
