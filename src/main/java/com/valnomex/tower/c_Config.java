package com.valnomex.tower;

/**
 * Both arrays start null until assigned.
 */
class c_Config{
    // active language pack
    static int[] m_langActive;
    // active language dict file type
    static int[] m_langDictType;
    
}
