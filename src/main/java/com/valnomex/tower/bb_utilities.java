/*
 * Stateless helpers for numbers and strings: clamp-style wrapping, angle normalisation, time and
 * placeholder formatting, distance, rounding and sign. It also has a pass-through that opens a URL
 * through bb_app.
 */
package com.valnomex.tower;

class bb_utilities
{
	public static float[] g_getSafeAreaInsets()
	{
		float[] t_insets = new float[4];
		for (int t_i = 0; t_i < 4; t_i = t_i + 1)
		{
			t_insets[t_i] = 0.0f;
		}
		return t_insets;
	}
	/**
	 * An out-of-range value jumps to the opposite end instead of wrapping by the excess: with
	 * floor 0 and ceil 3, -1 gives 3 and 4 gives 0. g_wrapNumber2 behaves the same way for floats.
	 */
	public static int g_wrapNumber(int t_number,int t_floor,int t_ceil)
	{
		int t_i = 0;
		if (t_number < t_floor)
		{
			return t_ceil;
		}
		if (t_number > t_ceil)
		{
			t_i = t_floor;
		} else
		{
			t_i = t_number;
		}
		return t_i;
	}
	public static float g_wrapNumber2(float t_number,float t_floor,float t_ceil)
	{
		float t_f = 0.0f;
		if (t_number < t_floor)
		{
			return t_ceil;
		}
		if (t_number > t_ceil)
		{
			t_f = t_floor;
		} else
		{
			t_f = t_number;
		}
		return t_f;
	}
	public static String g_formatTime(int t_minutes,int t_seconds)
	{
		String t_s = "";
		if (t_seconds < 10)
		{
			t_s = String.valueOf(t_minutes) + ":0" + String.valueOf(t_seconds);
		} else
		{
			t_s = String.valueOf(t_minutes) + ":" + String.valueOf(t_seconds);
		}
		return t_s;
	}
	/**
	 * Java's float % keeps the sign of the dividend, so a negative remainder is lifted by 360: -90
	 * becomes 270, while 370 reduces to 10.
	 */
	public static float g_normalizeAngle(float t_angle)
	{
		if (bb_math.g_Abs2(t_angle) >= 360.0f)
		{
			t_angle %= 360.0f;
		}
		if (t_angle < 0.0f)
		{
			t_angle += 360.0f;
		}
		return t_angle;
	}
	public static String g_formatString(String t_s,String[] t_params)
	{
		for (int t_i = 0; t_i < bb_std_lang.length(t_params); t_i = t_i + 1)
		{
			t_s = bb_std_lang.replace(t_s,"%" + String.valueOf(t_i + 1),t_params[t_i]);
		}
		return t_s;
	}
	public static void g_launchBrowser(String t_address)
	{
		bb_app.g_OpenUrl(t_address);
	}
	public static float g_distanceBetween(float t_x0,float t_y0,float t_x1,float t_y1)
	{
		return (float)Math.sqrt((t_x1 - t_x0) * (t_x1 - t_x0) + (t_y1 - t_y0) * (t_y1 - t_y0));
	}
	/**
	 * Rounds half away from zero, because the int cast truncates toward zero: 2.5 gives 3 and -2.5
	 * gives -3.
	 */
	public static int g_round(float t_value)
	{
		if (t_value < 0.0f)
		{
			return (int)(t_value - 0.5f);
		}
		return (int)(t_value + 0.5f);
	}
	/**
	 * Example: 1.234 with 2 places scales to 123.4, rounds to 123 and divides back to 1.23.
	 */
	public static float g_round2(float t_value,int t_decimalPlaces)
	{
		int t_dec = (int)Math.pow(10.0,t_decimalPlaces);
		return (float)g_round(t_dec * t_value) / t_dec;
	}
	public static int g_sign(float t_value)
	{
		if (t_value > 0.0f)
		{
			return 1;
		}
		if (t_value < 0.0f)
		{
			return -1;
		}
		return 0;
	}
}
