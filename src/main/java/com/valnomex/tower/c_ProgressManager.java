/*
 * Static store for player progress, kept as one JSON object that is read from the "data" shared
 * preference after Base64 and XOR decoding and written back by the reverse steps. The top-level
 * key "l" holds the UI language id, and each language has its own "lp_<id>" object holding the
 * highest unlocked level "l", the solved puzzle array "sp", the unlocked array "up" and per-puzzle
 * progress under "p<id>". Level and puzzle queries dereference m_langPack, so m_loadData with a
 * stored language or m_setLanguage must run first. Mutators change only memory until m_saveData is
 * called.
 */
package com.valnomex.tower;

class c_ProgressManager{
	static c_JSONObject m_data;
	static c_JSONObject m_langPack;
	/**
	 * Never returns null: a missing pack is created empty and added to m_data.
	 */
	public static c_JSONObject m_getLangPack(int t_langId){
		String t_key="lp_"+String.valueOf(t_langId);
		c_JSONObject t_langPack=null;
		if(m_data.m_values.p_Contains(t_key)){
			t_langPack=bb_std_lang.as(c_JSONObject.class, m_data.p_GetItem(t_key));
		}else{
			t_langPack=new c_JSONObject().m_JSONObject_new();
			m_data.p_AddItem(t_key,t_langPack);
		}
		return t_langPack;
	}
	public static c_JSONObject m_getLangPack2(){
		return m_getLangPack(bb_director.g_uiLanguageId);
	}
	public static void m_loadData(){
		String t_dataString=bb_director.g_sharedPreferences.p_GetItem2("data","");
		t_dataString=bb_std_lang.fromChars(c_XORCipher.m_decode(c_Base64.m_decode(t_dataString)));
		// An empty stored string, as on first run, becomes an empty JSON object.
		if(t_dataString.length()==0){
			t_dataString="{}";
		}
		m_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_dataString));
		// -1 means no language is stored, leaving m_langPack unset until m_setLanguage.
		bb_director.g_uiLanguageId=m_data.p_GetItem3("l",-1);
		if(bb_director.g_uiLanguageId>=0){
			m_langPack=m_getLangPack2();
			c_DictionaryManager.m_loadDictionary();
		}
	}
	public static boolean m_isLevelUnlocked(int t_levelIndex){
		// Levels up to and including the stored "l" are open, which defaults to 0; with l=3,
		// levels 0 to 3 are unlocked.
		return t_levelIndex<=m_langPack.p_GetItem3("l",0);
	}
	public static boolean m_isPuzzleSolved(String t_puzzleId){
		c_JSONArray t_spArray=null;
		boolean t_solved=false;
		if(m_langPack.m_values.p_Contains("sp")){
			t_spArray=bb_std_lang.as(c_JSONArray.class, m_langPack.p_GetItem("sp"));
			t_solved=t_spArray.p_Contains(t_puzzleId);
		}
		return t_solved;
	}
	public static boolean m_isPuzzleUnlocked(String t_puzzleId){
		// A solved puzzle always counts as unlocked.
		if(m_isPuzzleSolved(t_puzzleId)){
			return true;
		}
		c_JSONArray t_upArray=null;
		boolean t_unlocked=false;
		if(m_langPack.m_values.p_Contains("up")){
			t_upArray=bb_std_lang.as(c_JSONArray.class, m_langPack.p_GetItem("up"));
			t_unlocked=t_upArray.p_Contains(t_puzzleId);
		}
		return t_unlocked;
	}
	public static int m_getPuzzleStatus(String t_puzzleId){
		// Returns 2 for solved, 1 for unlocked and 0 for locked.
		return m_isPuzzleSolved(t_puzzleId)?2:m_isPuzzleUnlocked(t_puzzleId)?1:0;
	}
	public static c_JSONObject m_getPuzzleProgressData(String t_puzzleId){
		String t_key="p"+t_puzzleId;
		// Returns null when the puzzle has no saved progress.
		return m_langPack.m_values.p_Contains(t_key)?bb_std_lang.as(c_JSONObject.class, m_langPack.p_GetItem(t_key)):null;
	}
	public static void m_setLanguage(int t_langId){
		// An out-of-range or inactive language id is ignored and nothing changes.
		if(t_langId>=0 && t_langId<bb_std_lang.length(c_Config.m_langActive) && c_Config.m_langActive[t_langId]!=0){
			bb_director.g_uiLanguageId=t_langId;
			m_data.p_AddPrim2("l",t_langId);
			m_langPack=m_getLangPack2();
			c_DictionaryManager.m_loadDictionary();
			c_BonusManager.m_setNextPeriodicAlarm(false);
		}
	}
	public static void m_saveData(){
		String t_dataString=m_data.p_ToJSONString();
		t_dataString=c_Base64.m_encode(c_XORCipher.m_encode2(bb_std_lang.toChars(t_dataString)));
		bb_director.g_sharedPreferences.p_AddPrim4("data",t_dataString);
		bb_director.g_sharedPreferences.p_commit();
	}
	public static void m_markPuzzleAsSolved(String t_puzzleId){
		if(!m_isPuzzleSolved(t_puzzleId)){
			c_JSONArray t_spArray=null;
			if(m_langPack.m_values.p_Contains("sp")){
				t_spArray=bb_std_lang.as(c_JSONArray.class, m_langPack.p_GetItem("sp"));
			}else{
				t_spArray=new c_JSONArray().m_JSONArray_new();
				m_langPack.p_AddItem("sp",t_spArray);
			}
			t_spArray.p_AddPrim8(t_puzzleId);
		}
		// Progress and the unlocked entry are removed even when the puzzle was already solved.
		m_langPack.p_RemoveItem("p"+t_puzzleId);
		if(m_langPack.m_values.p_Contains("up")){
			bb_std_lang.as(c_JSONArray.class, m_langPack.p_GetItem("up")).p_RemovePrim4(t_puzzleId,false);
		}
	}
	public static void m_unlockPuzzle(String t_puzzleId){
		if(!m_isPuzzleUnlocked(t_puzzleId)){
			c_JSONArray t_upArray=null;
			if(m_langPack.m_values.p_Contains("up")){
				t_upArray=bb_std_lang.as(c_JSONArray.class, m_langPack.p_GetItem("up"));
			}else{
				t_upArray=new c_JSONArray().m_JSONArray_new();
				m_langPack.p_AddItem("up",t_upArray);
			}
			t_upArray.p_AddPrim8(t_puzzleId);
		}
	}
	public static void m_setPuzzleProgressData(String t_puzzleId,c_JSONObject t_progressData){
		// Replaces any earlier progress object for the same puzzle.
		m_langPack.p_AddItem("p"+t_puzzleId,t_progressData);
	}
	public static boolean m_unlockLevel(int t_levelIndex){
		boolean t_added=false;
		// Only raises the stored level: with l=3, unlocking 2 returns false, while unlocking 5
		// sets l=5, which also opens level 4.
		if(m_isLevelUnlocked(t_levelIndex)){
			t_added=false;
		}else{
			m_langPack.p_AddPrim2("l",t_levelIndex);
			t_added=true;
		}
		return t_added;
	}
}
