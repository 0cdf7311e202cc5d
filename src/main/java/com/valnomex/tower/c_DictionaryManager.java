/*
 * Loads the word dictionary for the current UI language into a static trie and checks words
 * against it. The dictionary type for the language decides whether loading happens, and
 * m_isValidWord depends on an earlier m_loadDictionary call.
 */
package com.valnomex.tower;

class c_DictionaryManager
{
	static c_FrozenTrie m_ftDict;
	public static boolean m_loadDictionary()
	{
		boolean t_rev = true;
		switch(c_Config.m_langDictType[bb_director.g_uiLanguageId])
		{
			case 1:
				// The file holds comma-separated "name:value" units: the node count first, then
				// the directory data, then the trie data.
				String t_fullDict = bb_app.g_LoadString("dict/"+bb_director.g_uiLanguageCode(false)+".txt");
				String[] t_units = bb_std_lang.split(t_fullDict,",");
				String[] t_parts = bb_std_lang.split(t_units[0],":");
				int t_nodeCount = Integer.parseInt(t_parts[1].trim());
				t_parts = bb_std_lang.split(t_units[1],":");
				String t_directoryData = t_parts[1];
				t_parts = bb_std_lang.split(t_units[2],":");
				String t_trieData = t_parts[1];
				m_ftDict = (new c_FrozenTrie()).m_FrozenTrie_new(t_trieData,t_directoryData,t_nodeCount);
				break;
			default:
				m_ftDict = null;
				t_rev = false;
		}
		return t_rev;
	}
	public static boolean m_hasDictionary()
	{
		if(c_Config.m_langDictType[bb_director.g_uiLanguageId] > 0)
		{
			return true;
		}
		return false;
	}
	public static boolean m_isValidWord(String t_word)
	{
		switch(c_Config.m_langDictType[bb_director.g_uiLanguageId])
		{
			case 1:
				// Words are lowercased before the lookup.
				t_word = t_word.toLowerCase();
				return m_ftDict.p_lookup(t_word);
		}
		return false;
	}
}
