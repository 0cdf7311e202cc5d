/*
 * Keeps bonus alarm dates and a "rated" flag in one JSON object, stored in shared preferences
 * under "bon" after XOR encoding and Base64. The object loads lazily on first access, and each
 * change is written back at once. Alarms are ISO date strings keyed "b" plus the bonus id.
 * m_processBonusAlarm checks a stored alarm against the current time. When it is due, id 0 adds
 * tokens to currency 1 up to a cap and moves the alarm forward, and id 1 adds coins to currency 0
 * and reschedules from now.
 */
package com.valnomex.tower;

class c_BonusManager{
    static int m_SPIN_BONUS_FREQ;
    static int m_SPIN_MIN_TOKENS;
    static int m_SPIN_MAX_TOKENS;
    static int m_REGENERATION_BONUS_FREQ;
    static int m_REGENERATION_BONUS_TOKENS;
    static int m_MAX_REGENERATION_BALANCE;
    static int m_PERIODIC_BONUS_FREQ;
    static int m_PERIODIC_BONUS_COINS;
    static int m_COINS_FOR_SOLVED_PUZZLE;
    static int m_COINS_FOR_RATING;
    static c_JSONObject m_data = null;
    public static void m_loadData(){
        // An absent entry comes back as the given default, so a first run goes through the same
        // decode path as stored data.
        String jsonStr = bb_director.g_sharedPreferences.p_GetItem2("bon","");
        // Reverses m_saveData step by step: Base64 decode, then XOR decode, then back to a string.
        jsonStr = bb_std_lang.fromChars(c_XORCipher.m_decode(c_Base64.m_decode(jsonStr)));
        // When nothing usable comes back, an empty JSON object is parsed instead, so a first run
        // starts with no alarms and no rated flag.
        if ((jsonStr).length()==0){
            jsonStr = "{}";
        }
        m_data = bb_std_lang.as(c_JSONObject.class, c_JSONData.m_ReadJSON(jsonStr));
    }

    public static c_Date m_getBonusAlarm(int id){
        if (m_data == null){
            c_BonusManager.m_loadData();
        }
        c_Date alarmDate = null;
        // For id 1 the key is "b1". A missing key yields an empty string, and the method then
        // returns null.
        String datStr = m_data.p_GetItem2("b" + String.valueOf(id),"");
        if ((datStr).length() > 0){
            alarmDate = new c_Date().m_Date_new3(datStr);
        }
        return alarmDate;
    }

    public static c_Date m_getNextAlarmDateFromNow(int bonusType){
        // Type 0 is now plus REGENERATION_BONUS_FREQ in the third unit argument of p_shiftBy. Type
        // 1 uses the second argument. Any other type, or a disabled periodic bonus, gives null.
        c_Date alarmTime = null;
        if (bonusType == 0){
            //regeneration bonus
            alarmTime = new c_Date().m_Date_new2(bb_app.g_GetDate2());
            alarmTime.p_shiftBy(0, 0, c_BonusManager.m_REGENERATION_BONUS_FREQ, 0);
        }else if (bonusType == 1){
            //periodic bonus (Coins), only set if period and bonus are > 0
            if ((c_BonusManager.m_PERIODIC_BONUS_FREQ>0) && (c_BonusManager.m_PERIODIC_BONUS_COINS>0) && (bb_director.g_uiLanguageId>=0)){
                alarmTime = new c_Date().m_Date_new2(bb_app.g_GetDate2());
                alarmTime.p_shiftBy(0, c_BonusManager.m_PERIODIC_BONUS_FREQ, 0, 0);
            }
        }
        return alarmTime;
    }

    public static void m_saveData(){
        // m_data must already be loaded; unlike its callers, this method does not load it itself.
        String jsonStr = m_data.p_ToJSONString();
        jsonStr = c_Base64.m_encode(c_XORCipher.m_encode2(bb_std_lang.toChars(jsonStr)));
        bb_director.g_sharedPreferences.p_AddPrim4("bon",jsonStr);
        // Commits straight away, so the stored copy always matches m_data after each change.
        bb_director.g_sharedPreferences.p_commit();
    }

    public static void m_cancelBonusAlarm(int id){
        if (m_data == null){
            c_BonusManager.m_loadData();
        }
        // Saves only when the key was present, so cancelling an alarm that isn't set writes
        // nothing.
        if (m_data.m_values.p_Contains("b" + String.valueOf(id))){
            m_data.p_RemoveItem("b" + String.valueOf(id));
            c_BonusManager.m_saveData();
        }
    }
    public static void m_cancelLocalNotifications(){
    }
    public static void m_setBonusAlarm(int id, c_Date alarmDate){
        if (m_data == null){
            c_BonusManager.m_loadData();
        }
        // A null date is ignored, and any alarm already stored for this id stays in place.
        if (alarmDate != null){
            m_data.p_AddPrim4("b" + String.valueOf(id),alarmDate.p_toISOString());
            c_BonusManager.m_saveData();
        }
    }
    public static void m_setLocalNotificationsFromNow(){
    }

    public static void m_setNextPeriodicAlarm(boolean override){
        // With override false, an existing periodic alarm is kept. If the periodic bonus is
        // disabled, the next date is null and any stored alarm is removed.
        if ((override) || (c_BonusManager.m_getBonusAlarm(1) == null)){
            c_Date alarmDate = c_BonusManager.m_getNextAlarmDateFromNow(1);
            if (alarmDate == null){
                c_BonusManager.m_cancelBonusAlarm(1);
            }else{
                c_BonusManager.m_cancelLocalNotifications();
                c_BonusManager.m_setBonusAlarm(1, alarmDate);
                c_BonusManager.m_setLocalNotificationsFromNow();
            }
        }
    }

    public static boolean m_processBonusAlarm(int id){
        boolean procced = false;
        c_Date bonusDate = c_BonusManager.m_getBonusAlarm(id);
        if (bonusDate != null){
            c_Date nowDate = new c_Date().m_Date_new2(bb_app.g_GetDate2());
            // Due means now is equal to or later than the stored date. The result is true only in
            // that case.
            if (nowDate.p_Compare4(bonusDate) >= 0){
                procced = true;
                if (id == 0){
                    //regeneration bonus
                    int oldBalance = bb_.g_currencyManager.p_getBalance(1);
                    int newBalance = oldBalance;
                    // Grants one step per elapsed period, moving bonusDate forward each time.
                    // Example: balance 2, tokens 1, max 5, now just past T+2F. The steps give 3
                    // (alarm T+F), then 4 (T+2F), then 5 (T+3F), and the loop stops at the cap.
                    while ((newBalance < c_BonusManager.m_MAX_REGENERATION_BALANCE) && (nowDate.p_Compare4(bonusDate) >= 0)){
                        // The clamp keeps a large token step from going past the cap.
                        newBalance = bb_math.g_Clamp(newBalance + c_BonusManager.m_REGENERATION_BONUS_TOKENS,0,c_BonusManager.m_MAX_REGENERATION_BALANCE);
                        bonusDate.p_shiftBy(0, 0, c_BonusManager.m_REGENERATION_BONUS_FREQ, 0);
                    }
                    bb_.g_currencyManager.p_setBalance(1, newBalance);
                    // Below the cap, the moved-forward date is stored. At the cap, the alarm is
                    // removed, so regeneration stops until an alarm is set again.
                    if (newBalance < c_BonusManager.m_MAX_REGENERATION_BALANCE){
                        c_BonusManager.m_setBonusAlarm(id,bonusDate);
                    }else{
                        c_BonusManager.m_cancelBonusAlarm(id);
                    }
                }else if (id == 1){
                    //coins bonus
                    bb_.g_currencyManager.p_addToBalance(0, c_BonusManager.m_PERIODIC_BONUS_COINS);
                    // Reschedules from now rather than from the old date, so any number of missed
                    // periods pays out only once.
                    c_BonusManager.m_setNextPeriodicAlarm(true);
                }
            }
        }
        return procced;
    }

    public static boolean m_hasRated(){
        if (c_BonusManager.m_data == null){
            c_BonusManager.m_loadData();
        }
        // A missing "r" key counts as not rated.
        return c_BonusManager.m_data.p_GetItem5("r",false);
    }

    public static void m_setRated(boolean rated){
        if (c_BonusManager.m_data == null){
            c_BonusManager.m_loadData();
        }
        // Writes only when the value changes, which avoids a save on every call.
        if (c_BonusManager.m_data.p_GetItem5("r",false) != rated){
            c_BonusManager.m_data.p_AddPrim("r",rated);
            c_BonusManager.m_saveData();
        }
    }


}
