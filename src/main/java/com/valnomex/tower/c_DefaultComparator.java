/*
 * Orders two objects by value when both are boxed ints, both boxed floats or both boxed strings.
 * Otherwise the same reference compares equal, null sorts first, and two other non-null objects
 * compare as 0.
 */
package com.valnomex.tower;

class c_DefaultComparator extends c_IComparator{
	public final c_DefaultComparator m_DefaultComparator_new()
	{
		super.m_IComparator_new();
		return this;
	}
	public final int p_Compare3(Object t_o1,Object t_o2)
	{
		if(bb_std_lang.as(c_IntObject.class, t_o1) != null && bb_std_lang.as(c_IntObject.class, t_o2) != null)
		{
			if(bb_std_lang.as(c_IntObject.class, t_o1).m_value < bb_std_lang.as(c_IntObject.class, t_o2).m_value)
			{
				return -1;
			}
			if(bb_std_lang.as(c_IntObject.class, t_o1).m_value > bb_std_lang.as(c_IntObject.class, t_o2).m_value)
			{
				return 1;
			}
			return 0;
		}
		if(bb_std_lang.as(c_FloatObject.class, t_o1) != null && bb_std_lang.as(c_FloatObject.class, t_o2) != null)
		{
			if(bb_std_lang.as(c_FloatObject.class, t_o1).m_value < bb_std_lang.as(c_FloatObject.class, t_o2).m_value)
			{
				return -1;
			}
			if(bb_std_lang.as(c_FloatObject.class, t_o1).m_value > bb_std_lang.as(c_FloatObject.class, t_o2).m_value)
			{
				return 1;
			}
			return 0;
		}
		if(bb_std_lang.as(c_StringObject.class, t_o1) != null && bb_std_lang.as(c_StringObject.class, t_o2) != null)
		{
			if(bb_std_lang.as(c_StringObject.class, t_o1).m_value.compareTo(bb_std_lang.as(c_StringObject.class, t_o2).m_value) < 0)
			{
				return -1;
			}
			if(bb_std_lang.as(c_StringObject.class, t_o1).m_value.compareTo(bb_std_lang.as(c_StringObject.class, t_o2).m_value) > 0)
			{
				return 1;
			}
			return 0;
		}
		// Mixed pairs, such as an int object and a float object, reach this point and return 0
		// unless they are the same reference.
		if(t_o1 == t_o2)
		{
			return 0;
		}
		if(t_o1 == null)
		{
			return -1;
		}
		if(t_o2 == null)
		{
			return 1;
		}
		return 0;
	}
}
