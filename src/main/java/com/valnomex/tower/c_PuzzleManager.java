/*
 * Builds, for each active language, a list of level configs from an encoded JSON config, and
 * answers level and puzzle queries for the current UI language. The constructor creates the
 * per-language lists and parses the bundled puzzles/config.txt. p_parseConfig decodes the text,
 * passes its "prod" section to p_parseLevelSet and, for non-local configs, its "patch" section to
 * p_patchLevelsWith, then notifies the active scene. Puzzle contents are read on request:
 * p_loadPuzzleAsync stores a pending config, and the next p_UpdateAsyncEvents reads that puzzle's
 * file and hands the result to the scene.
 */
package com.valnomex.tower;

//This class keeps information of puzzles (but not puzzles themselves, they are loaded on demand and are not kept in memory)
class c_PuzzleManager implements c_IAsyncEventSource{
	/**
	 * Maps a long language code to that language's level list; only languages active at
	 * construction get a key.
	 */
	c_StringMap2 m_levelsByLanguage=null;
	//Puzzle data has to be loaded asynchronously
	c_PuzzleConfig m_pendingPuzzleConfig=null;
	//takes list of levels from json and adds them to the level list of every active language
	public final void p_parseLevelSet(c_JSONObject t_levelSet, boolean t_isLocal){
		
		String[] t_levelIds=bb_std_lang.split(t_levelSet.p_GetItem2("levels", ""), ",");
		if(bb_std_lang.length(t_levelIds)==0){
			bb_std_lang.print("ERROR: no levels in config file");
		}else{
			
			for(int t_levelIndex=0;t_levelIndex<bb_std_lang.length(t_levelIds);t_levelIndex=t_levelIndex+1){
				
				String t_levelId=t_levelIds[t_levelIndex].trim();
				//read level info
				c_JSONObject t_levelInfo=null;
				String[] t_puzzleIds=null;
				String[] t_tokenCount=null;
				if(!t_levelSet.m_values.p_Contains(t_levelId)){
					//no level found
					continue;
				}
				// The level object holds two parallel comma lists: "puzzles" with ids and "tokens"
				// with one count per puzzle at the same position.
				t_levelInfo=bb_std_lang.as(c_JSONObject.class, t_levelSet.p_GetItem(t_levelId));
				t_puzzleIds=bb_std_lang.split(t_levelInfo.p_GetItem2("puzzles", ""), ",");
				t_tokenCount=bb_std_lang.split(t_levelInfo.p_GetItem2("tokens", ""), ",");
				if(bb_std_lang.length(t_puzzleIds)<=0){
					continue;
				}
				//read language filter (optional)
				c_JSONArray t_langFilter=null;
				if(t_levelInfo.m_values.p_Contains("languages")){
					t_langFilter=bb_std_lang.as(c_JSONArray.class, t_levelInfo.p_GetItem("languages"));
				}
				//fill level
				for(int t_langIndex=0;t_langIndex<bb_std_lang.length(c_Config.m_langActive);t_langIndex=t_langIndex+1){
					// A level is skipped for inactive languages and, when a "languages" array is
					// present, for any language whose long code it lacks.
					if(c_Config.m_langActive[t_langIndex]==0 || t_langFilter!=null && !t_langFilter.p_Contains(bb_director.g_langCodesLong[t_langIndex])){
						continue;
					}
					// Relies on the constructor having stored a list for every language that is
					// active now.
					c_ArrayList t_levels=m_levelsByLanguage.p_Get(bb_director.g_langCodesLong[t_langIndex]);
					// The level index is the list size before adding, so it can differ per
					// language. If level A is English-only and level B has no filter, B gets index
					// 1 in English and 0 in German.
					final int t_levelIndex2=t_levels.p_Size();
					//puzzles in level
					c_ArrayList2 t_puzzles=(new c_ArrayList2()).m_ArrayList_new();
					//ids of puzzles already added to level
					c_StringSet t_processedIds=(new c_StringSet()).m_StringSet_new();
					for(int t_i=0;t_i<bb_std_lang.length(t_puzzleIds);t_i=t_i+1){
						c_PuzzleConfig t_puzzleConfig=(new c_PuzzleConfig()).m_PuzzleConfig_new();
						t_puzzleConfig.m_id=t_puzzleIds[t_i].trim();
						//check duplicates
						if(t_processedIds.p_Contains(t_puzzleConfig.m_id)){
							// A repeated id is only reported; the puzzle is still added to the
							// level.
							bb_std_lang.print("ERROR: duplicate puzzle id "+t_puzzleConfig.m_id);
						}else{
							t_processedIds.p_Insert(t_puzzleConfig.m_id);
						}
						t_puzzleConfig.m_levelIndex=t_levelIndex2;
						t_puzzleConfig.m_puzzleIndex=t_i;
						//pass tokens count
						if(t_i<bb_std_lang.length(t_tokenCount)){
							// Integer.parseInt throws NumberFormatException on a non-numeric
							// entry, and nothing here catches it.
							t_puzzleConfig.m_tokens=Integer.parseInt(t_tokenCount[t_i].trim());
							
						}else{
							// With fewer tokens than puzzles, the trailing puzzles keep whatever
							// m_tokens the PuzzleConfig constructor set.
							bb_std_lang.print("ERROR: no tokens for puzzle "+t_puzzleConfig.m_id);
						}
						t_puzzleConfig.m_isLocal=t_isLocal;
						t_puzzles.p_Add2(t_puzzleConfig);
					}
					t_levels.p_Add(new c_LevelConfig().m_LevelConfig_new(t_puzzles, t_isLocal, t_levelId));
				
				}
			}
			
		}
	}
	//replaces number of tokens per puzzle with new values. used to patch locally added puzzles
	public final void p_patchLevelsWith(c_JSONObject t_patch){
		if(t_patch==null){
			return;
		}
		for(int t_langIndex=0;t_langIndex<bb_std_lang.length(c_Config.m_langActive);t_langIndex=t_langIndex+1){
			if(c_Config.m_langActive[t_langIndex]==0){
				continue;
			}
			c_ArrayList t_levels=m_levelsByLanguage.p_Get(bb_director.g_langCodesLong[t_langIndex]);
			c_IEnumerator t_=t_levels.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_LevelConfig t_level=t_.p_NextObject();
				// Only levels parsed from a local config are patched, matched by their config id.
				if(!t_level.m_isLocal){
					continue;
				}
				if(!t_patch.m_values.p_Contains(t_level.m_idInConfig)){
					//not all levels are in the patch
					continue;
				}
				c_JSONObject t_patchData=bb_std_lang.as(c_JSONObject.class, t_patch.p_GetItem(t_level.m_idInConfig));
				if(t_patchData==null){
					continue;
				}
				String[] t_tokenCount=bb_std_lang.split(t_patchData.p_GetItem2("tokens", ""), ",");
				// Counts are applied by position. Extra entries are ignored, and puzzles beyond
				// the list keep their values: with 3 puzzles, a patch of "5,7" changes only the
				// first two.
				for(int t_i=0;t_i<bb_std_lang.length(t_tokenCount);t_i=t_i+1){
					if(t_i<t_level.m_puzzles.p_Size()){
						c_PuzzleConfig t_puzzle=t_level.m_puzzles.p_Get2(t_i);
						t_puzzle.m_tokens=Integer.parseInt(t_tokenCount[t_i].trim());
					}
				}
			}
		}
	}
	
	/**
	 * Gives the active scene as the callback receiver, or null when no scene is active, so each
	 * use checks for null.
	 */
	public final c_IPuzzleManagerCallback p_callback(){
		if(bb_director.g_activeScene!=null){
			return bb_std_lang.as(c_IPuzzleManagerCallback.class, bb_director.g_activeScene);
		}
		return null;
	}
	//reads config
	public final void p_parseConfig(String t_rawData, boolean t_isLocal){
		
		if(t_rawData.length()==0){
			bb_std_lang.print("ERROR: empty config file");
			
		}else{
			
			//decode
			c_JSONDataItem t_jData=c_JSONData.m_ReadJSON(bb_std_lang.fromChars(c_UTF8.m_decode(c_XORCipher.m_decode2(c_Base64.m_decode(t_rawData), bb_.g_currencyManager.p_SKUPrefix() ))));
			// The text goes through Base64, then XOR with the currency manager's p_SKUPrefix as
			// key, then UTF-8, then the JSON reader.
			if(t_jData==null){
				bb_std_lang.print("ERROR: cannot parse config file");
				
			}else{
				c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class, t_jData);
				if(t_data==null){
					bb_std_lang.print("ERROR: config is not in JSON format");
					
				}else{
					c_JSONObject t_prod=null;
					if(t_data.m_values.p_Contains("prod")){
						t_prod=bb_std_lang.as(c_JSONObject.class, t_data.p_GetItem("prod"));
						p_parseLevelSet(t_prod, t_isLocal);
					}else{
						bb_std_lang.print("WARNING: production data is missing in config file");
					}
					// Patches come only from non-local configs, yet they change only local levels,
					// so such a config can update token counts of bundled levels.
					if(!t_isLocal){
						if(t_data.m_values.p_Contains("patch")){
							c_JSONObject t_patch=bb_std_lang.as(c_JSONObject.class, t_data.p_GetItem("patch"));
							p_patchLevelsWith(t_patch);
						}
					}
					if(p_callback()!=null){
						p_callback().p_onLevelsAdded();
					}
				}
			}
		
		}
	}
	public final c_PuzzleManager m_PuzzleManager_new(){
		
		// Lists must exist before parsing, because the parse and patch methods fetch them by code
		// without creating them.
		m_levelsByLanguage=(new c_StringMap2()).m_StringMap_new();
		//init array lists
		for(int t_i=0;t_i<bb_std_lang.length(c_Config.m_langActive);t_i=t_i+1){
			if(c_Config.m_langActive[t_i]!=0){
				String t_langCode=bb_director.g_langCodesLong[t_i];
				m_levelsByLanguage.p_Set2(t_langCode,(new c_ArrayList()).m_ArrayList_new());
			}
		}
		//fill with levels
		{
			String t_rawData=bb_app.g_LoadString("puzzles/config.txt");
			p_parseConfig(t_rawData, true);
		}
		
		return this;
	}
	@Override public final void p_UpdateAsyncEvents(){
		//continue loading (one action per update)
		bb_asyncevent.g_RemoveAsyncEventSource(this);
		// Unregistering first makes this run once per request. The slot is cleared before the
		// callback, so a new request made from onPuzzleLoaded is kept.
		if(m_pendingPuzzleConfig!=null){
			String t_pathToTxt=m_pendingPuzzleConfig.m_id+".txt";
			c_PuzzleData t_puzzleData=(new c_PuzzleData()).m_PuzzleData_new(m_pendingPuzzleConfig, "puzzles/"+t_pathToTxt );
			m_pendingPuzzleConfig=null;
			if(p_callback()!=null){
				p_callback().p_onPuzzleLoaded(t_puzzleData);
			}
		}
	}
	public final int p_getLevelCount(){
		// Returns 0 when the UI language was not active at construction.
		c_ArrayList t_levels=m_levelsByLanguage.p_Get(bb_director.g_uiLanguageCode(false));
		if(t_levels!=null){
			return t_levels.p_Size();
		}else{
			return 0;
		}
	}
	//returns puzzle configs of a level for the current ui language
	public final c_ArrayList2 p_getLevelConfig(int t_level){
		c_ArrayList2 t_puzzles=null;
		c_ArrayList t_levels=m_levelsByLanguage.p_Get(bb_director.g_uiLanguageCode(false));
		if(t_levels!=null){
			// An out-of-range index or a missing language list yields null, so callers must check
			// the result.
			if(t_level>=0 && t_level<t_levels.p_Size()){
				
				t_puzzles=t_levels.p_Get2(t_level).m_puzzles;
			}else{
				bb_std_lang.print("ERROR: there is no level "+String.valueOf(t_level));
			}
		}
		return t_puzzles;
	}
	//schedules loading of a local puzzle on the next async update
	public final void p_loadPuzzleAsync(c_PuzzleConfig t_puzzleConfig){
		// There is a single pending slot, so a second call before the next async update replaces
		// the first. Non-local puzzles are never scheduled and get no callback.
		if(t_puzzleConfig.m_isLocal){
			//save puzzle for asynchronous loading
			m_pendingPuzzleConfig=t_puzzleConfig;
			bb_asyncevent.g_AddAsyncEventSource(this);
		}
	}
	public final int p_getSolvedCount(int t_levelIndex, c_PuzzleData t_includingPuzzle){
		//counts solved puzzles; status of t_includingPuzzle is taken from its data instead of progress manager
		int t_solvedCount=0;
		c_ArrayList t_levels=m_levelsByLanguage.p_Get(bb_director.g_uiLanguageCode(false));
		
		if(t_levels!=null && t_levelIndex>=0 && t_levelIndex<t_levels.p_Size()){
			c_LevelConfig t_level=t_levels.p_Get2(t_levelIndex);
			t_solvedCount=0;
			for(int t_i=0;t_i<t_level.m_puzzles.p_Size();t_i=t_i+1){
				c_PuzzleConfig t_puzzleConfig=t_level.m_puzzles.p_Get2(t_i);
				int t_puzzleStatus=-1;
				// The config is matched by reference, and the passed puzzle's in-memory status
				// overrides the stored one. Example: with three puzzles where the store reports
				// one at status 2 and the passed puzzle is another one at status 2, the result is
				// 2.
				if(t_includingPuzzle!=null && t_puzzleConfig==t_includingPuzzle.m_puzzleConfig){
					t_puzzleStatus=t_includingPuzzle.m_status;
				}else{
					t_puzzleStatus=c_ProgressManager.m_getPuzzleStatus(t_puzzleConfig.m_id);
					
				}
				if(t_puzzleStatus==2){
					t_solvedCount+=1;
					
				}
			}
		}
		return t_solvedCount;
		
	}
	//number of puzzle configs in level
	public final int p_getPuzzleCount(int t_levelIndex){
		c_ArrayList t_levels=m_levelsByLanguage.p_Get(bb_director.g_uiLanguageCode(false));
		if(t_levels!=null && t_levelIndex>=0 && t_levelIndex<t_levels.p_Size()){
			c_LevelConfig t_level=t_levels.p_Get2(t_levelIndex);
			return t_level.m_puzzles.p_Size();
		}
		return 0;
	}
}
