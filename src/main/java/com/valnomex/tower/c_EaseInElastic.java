package com.valnomex.tower;

class c_EaseInElastic implements c_Tweener{
	public final c_EaseInElastic m_EaseInElastic_new()
	{
		return this;
	}
	public final float p_Do(float t,float b,float c,float d)
	{
		// The endpoints are returned exactly. g_Period and g_Amplitude are shared globals: a zero
		// value is replaced here and kept, so later tweens reuse it.
		if(t == 0.0f)
		{
			return b;
		}
		t = t / d;
		if(t == 1.0f)
		{
			return b + c;
		}
		if(bb_tweening.g_Period == 0.0f)
		{
			bb_tweening.g_Period = d * 0.3f;
		}
		float t_s;
		if(bb_tweening.g_Amplitude == 0.0f || bb_tweening.g_Amplitude < bb_math.g_Abs2(c))
		{
			bb_tweening.g_Amplitude = c;
			t_s = bb_tweening.g_Period / 4.0f;
		}
		else
		{
			t_s = bb_tweening.g_Period / 6.2831855f * (float)Math.asin(c / bb_tweening.g_Amplitude);
		}
		return -(bb_tweening.g_Amplitude * (float)Math.pow(2.0, 10.0f * (t = t - 1.0f)) * (float)Math.sin((t * d - t_s) * 6.2831855f / bb_tweening.g_Period)) + b;
	}
}
