/*
 * A thread subclass adding nothing; Strdup returns its argument unchanged.
 */
package com.valnomex.tower;

class c_Thread extends BBThread{
    public final c_Thread m_Thread_new(){
        return this;
    }

    public static String m_Strdup(String msg){
        return msg;
    }
}
