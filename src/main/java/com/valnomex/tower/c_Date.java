/*
 * Holds a calendar date and time as separate fields. It can be built from an int array, from a
 * fixed-position ISO-like string, or with no arguments. Dates are moved by stepping one unit at a
 * time: each second, minute and hour step carries into the next larger unit, and day steps use the
 * leap-year-aware month lengths. p_shiftBy combines these steps. The static helpers compute
 * day-of-year and second differences, and p_Compare4 orders dates field by field from year down to
 * milliseconds.
 */
package com.valnomex.tower;

class c_Date implements c_IComparable
{
	int m_year = 0;
	int m_month = 0;
	int m_day = 0;
	int m_hours = 0;
	int m_minutes = 0;
	int m_seconds = 0;
	int m_millisecs = 0;
	public final c_Date m_Date_new(int t_year,int t_month,int t_day,int t_hours,int t_minutes,
		int t_seconds,int t_millisecs)
	{
		this.m_year = t_year;
		this.m_month = t_month;
		this.m_day = t_day;
		this.m_hours = t_hours;
		this.m_minutes = t_minutes;
		this.m_seconds = t_seconds;
		this.m_millisecs = t_millisecs;
		return this;
	}
	/**
	 * Month and day reset to 1 rather than 0, so a partially filled date stays a real calendar
	 * day.
	 */
	public final void p_clear()
	{
		this.m_year = 0;
		this.m_month = 1;
		this.m_day = 1;
		this.m_hours = 0;
		this.m_minutes = 0;
		this.m_seconds = 0;
		this.m_millisecs = 0;
	}
	/**
	 * Array elements fill year, month, day, hours, minutes, seconds and millisecs in that order.
	 * Any missing trailing elements keep the p_clear values.
	 */
	public final c_Date m_Date_new2(int[] t_date)
	{
		p_clear();
		if(bb_std_lang.length(t_date) > 0)
		{
			this.m_year = t_date[0];
		}
		if(bb_std_lang.length(t_date) > 1)
		{
			this.m_month = t_date[1];
		}
		if(bb_std_lang.length(t_date) > 2)
		{
			this.m_day = t_date[2];
		}
		if(bb_std_lang.length(t_date) > 3)
		{
			this.m_hours = t_date[3];
		}
		if(bb_std_lang.length(t_date) > 4)
		{
			this.m_minutes = t_date[4];
		}
		if(bb_std_lang.length(t_date) > 5)
		{
			this.m_seconds = t_date[5];
		}
		if(bb_std_lang.length(t_date) > 6)
		{
			this.m_millisecs = t_date[6];
		}
		return this;
	}
	public final c_Date m_Date_new3(String t_iso)
	{
		//"2015-01-31T13:05:25.554Z"
		//ACHTUNG: TIME ZONE IGNORED!
		p_clear();
		// Each field is read from fixed character positions, and a field is parsed only when the
		// string is long enough to contain it. For example, "2015-01-31T13:05" (16 characters)
		// gives 2015, 1, 31, 13 and 5, with seconds and milliseconds left at 0.
		if(t_iso.length() >= 4)
		{
			this.m_year = Integer.parseInt(bb_std_lang.slice(t_iso,0,4).trim());
		}
		if(t_iso.length() >= 7)
		{
			this.m_month = Integer.parseInt(bb_std_lang.slice(t_iso,5,7).trim());
		}
		if(t_iso.length() >= 10)
		{
			this.m_day = Integer.parseInt(bb_std_lang.slice(t_iso,8,10).trim());
		}
		if(t_iso.length() >= 13)
		{
			this.m_hours = Integer.parseInt(bb_std_lang.slice(t_iso,11,13).trim());
		}
		if(t_iso.length() >= 16)
		{
			this.m_minutes = Integer.parseInt(bb_std_lang.slice(t_iso,14,16).trim());
		}
		if(t_iso.length() >= 19)
		{
			this.m_seconds = Integer.parseInt(bb_std_lang.slice(t_iso,17,19).trim());
		}
		if(t_iso.length() >= 23)
		{
			this.m_millisecs = Integer.parseInt(bb_std_lang.slice(t_iso,20,23).trim());
		}
		return this;
	}
	public final c_Date m_Date_new4()
	{
		return this;
	}
	/**
	 * For example, 2000 is a leap year because it divides by 400, 1900 is not because it divides
	 * by 100, 2024 is, and 2023 is not.
	 */
	public static boolean m_isLeapYear(int t_year)
	{
		boolean t_gerade_ja_nein = true;
		if(t_year % 400 != 0)
		{
			if(t_year % 100 == 0)
			{
				t_gerade_ja_nein = false;
			}
			else
			{
				if(t_year % 4 != 0)
				{
					t_gerade_ja_nein = false;
				}
			}
		}
		return t_gerade_ja_nein;
	}
	public static int m_getDaysInMonth(int t_month,int t_year)
	{
		// Index 0 is a placeholder so that month numbers 1 to 12 index the array directly.
		// February is handled before the lookup so that leap years are respected.
		int[] t_arrTageImMonat = new int[]{0,31,28,31,30,31,30,31,31,30,31,30,31};
		if(t_month == 2)
		{
			if(m_isLeapYear(t_year) == true)
			{
				return 29;
			}
			else
			{
				return 28;
			}
		}
		if(t_month >= 1 && t_month <= 12)
		{
			return t_arrTageImMonat[t_month];
		}
		// Month numbers outside 1 to 12 yield 0.
		return 0;
	}
	public final void p_addOneDay()
	{
		// For example, 31 December rolls over to 1 January of the next year.
		if(this.m_day < m_getDaysInMonth(this.m_month,this.m_year))
		{
			this.m_day += 1;
		}
		else
		{
			if(this.m_month < 12)
			{
				this.m_month += 1;
				this.m_day = 1;
			}
			else
			{
				this.m_year += 1;
				this.m_month = 1;
				this.m_day = 1;
			}
		}
	}
	public final void p_subtractOneDay()
	{
		if(this.m_day > 1)
		{
			this.m_day -= 1;
		}
		else
		{
			if(this.m_month > 1)
			{
				this.m_month -= 1;
				// The new day is the last day of the previous month, so 1 March 2024 becomes 29
				// February.
				this.m_day = m_getDaysInMonth(this.m_month,this.m_year);
			}
			else
			{
				this.m_year -= 1;
				this.m_month = 12;
				this.m_day = 31;
			}
		}
	}
	/**
	 * The hour, minute and second steps cascade: 23:59:59 plus one second calls p_addOneMinute,
	 * then p_addOneHour, then p_addOneDay.
	 */
	public final void p_addOneHour()
	{
		if(this.m_hours < 23)
		{
			this.m_hours += 1;
		}
		else
		{
			this.m_hours = 0;
			p_addOneDay();
		}
	}
	public final void p_subtractOneHour()
	{
		if(this.m_hours > 0)
		{
			this.m_hours -= 1;
		}
		else
		{
			this.m_hours = 23;
			p_subtractOneDay();
		}
	}
	public final void p_addOneMinute()
	{
		if(this.m_minutes < 59)
		{
			this.m_minutes += 1;
		}
		else
		{
			this.m_minutes = 0;
			p_addOneHour();
		}
	}
	public final void p_subtractOneMinute()
	{
		if(this.m_minutes > 0)
		{
			this.m_minutes -= 1;
		}
		else
		{
			this.m_minutes = 59;
			p_subtractOneHour();
		}
	}
	public final void p_addOneSecond()
	{
		if(this.m_seconds < 59)
		{
			this.m_seconds += 1;
		}
		else
		{
			this.m_seconds = 0;
			p_addOneMinute();
		}
	}
	public final void p_subtractOneSecond()
	{
		if(this.m_seconds > 0)
		{
			this.m_seconds -= 1;
		}
		else
		{
			this.m_seconds = 59;
			p_subtractOneMinute();
		}
	}
	public final void p_shiftBy(int t_days,int t_hours,int t_minutes,int t_seconds)
	{
		//step 1: compute difference
		int t_diffDays = t_days;
		int t_diffHours = t_hours;
		int t_diffMinutes = t_minutes;
		int t_diffSeconds = t_seconds;
	
		//step 2: carry overflowing values into the next unit
		t_diffMinutes += t_diffSeconds / 60;
		t_diffSeconds = t_diffSeconds % 60;
		t_diffHours += t_diffMinutes / 60;
		t_diffMinutes = t_diffMinutes % 60;
		t_diffDays += t_diffHours / 24;
		t_diffHours = t_diffHours % 24;
	
		//step 3: apply difference to referenced date
		//step 3.1: day
		int t_count = bb_math.g_Abs(t_diffDays);
		int t_i;
		if(t_diffDays > 0)
		{
			for(t_i = 0; t_i < t_count; t_i = t_i + 1)
			{
				p_addOneDay();
			}
		}
		else
		{
			if(t_diffDays < 0)
			{
				for(t_i = 0; t_i < t_count; t_i = t_i + 1)
				{
					p_subtractOneDay();
				}
			}
		}
	
		//step 3.2: hour
		t_count = bb_math.g_Abs(t_diffHours);
		if(t_diffHours > 0)
		{
			for(t_i = 0; t_i < t_count; t_i = t_i + 1)
			{
				p_addOneHour();
			}
		}
		else
		{
			if(t_diffHours < 0)
			{
				for(t_i = 0; t_i < t_count; t_i = t_i + 1)
				{
					p_subtractOneHour();
				}
			}
		}
	
		//step 3.3: minute
		t_count = bb_math.g_Abs(t_diffMinutes);
		if(t_diffMinutes > 0)
		{
			for(t_i = 0; t_i < t_count; t_i = t_i + 1)
			{
				p_addOneMinute();
			}
		}
		else
		{
			if(t_diffMinutes < 0)
			{
				for(t_i = 0; t_i < t_count; t_i = t_i + 1)
				{
					p_subtractOneMinute();
				}
			}
		}
	
		//step 3.4: second
		t_count = bb_math.g_Abs(t_diffSeconds);
		if(t_diffSeconds > 0)
		{
			for(t_i = 0; t_i < t_count; t_i = t_i + 1)
			{
				p_addOneSecond();
			}
		}
		else
		{
			if(t_diffSeconds < 0)
			{
				for(t_i = 0; t_i < t_count; t_i = t_i + 1)
				{
					p_subtractOneSecond();
				}
			}
		}
	}
	public final String p_toISOString()
	{
	    // Each value is padded with zeros and then cut to its last n characters, so year 5 becomes
	    // "0005" and millisecond 7 becomes "007". No zone suffix is added.
	    String t_YYYY = "000"+String.valueOf(this.m_year);t_YYYY = bb_std_lang.slice(t_YYYY,-4);
	    String t_MM = "0"+String.valueOf(this.m_month);t_MM = bb_std_lang.slice(t_MM,-2);
	    String t_DD = "0"+String.valueOf(this.m_day);t_DD = bb_std_lang.slice(t_DD,-2);
	    String t_hh = "0"+String.valueOf(this.m_hours);t_hh = bb_std_lang.slice(t_hh,-2);
	    String t_mm = "0"+String.valueOf(this.m_minutes);t_mm = bb_std_lang.slice(t_mm,-2);
	    String t_ss = "0"+String.valueOf(this.m_seconds);t_ss = bb_std_lang.slice(t_ss,-2);
	    String t_sss = "00"+String.valueOf(this.m_millisecs);t_sss = bb_std_lang.slice(t_sss,-3);
	    return t_YYYY+"-"+t_MM+"-"+t_DD+"T"+t_hh+":"+t_mm+":"+t_ss+"."+t_sss;
	}
	public final int p_Compare4(Object t_other)
	{
		// When the argument is not a c_Date, including null, the result is 1.
		c_Date t_date = bb_std_lang.as(c_Date.class, t_other);
		// Fields are compared in order from largest to smallest unit. The first field that differs
		// decides the result (-1 or 1), and 0 means every field matches.
		if(t_date != null)
		{
			if(this.m_year <= t_date.m_year)
			{
				if(this.m_year < t_date.m_year)
				{
					return -1;
				} else
				{
					if(this.m_month <= t_date.m_month)
					{
						if(this.m_month < t_date.m_month)
						{
							return -1;
						} else
						{
							if(this.m_day <= t_date.m_day)
							{
								if(this.m_day < t_date.m_day)
								{
									return -1;
								} else
								{
									if(this.m_hours <= t_date.m_hours)
									{
										if(this.m_hours < t_date.m_hours)
										{
											return -1;
										} else
										{
											if(this.m_minutes <= t_date.m_minutes)
											{
												if(this.m_minutes < t_date.m_minutes)
												{
													return -1;
												} else
												{
													if(this.m_seconds <= t_date.m_seconds)
													{
														if(this.m_seconds < t_date.m_seconds)
														{
															return -1;
														} else
														{
															if(this.m_millisecs <= t_date.m_millisecs)
															{
																if(this.m_millisecs < t_date.m_millisecs)
																{
																return -1;
																} else
																{
																	return 0;
																}
															} else
															{
																return 1;
															}
														}
													} else
													{
														return 1;
													}
												}
											} else
											{
												return 1;
											}
										}
									} else
									{
										return 1;
									}
								}
							} else
							{
								return 1;
							}
						}
					} else
					{
						return 1;
					}
				}
			} else
			{
				return 1;
			}
		}
		return 1;
	}
	public static int m_getDayOfTheYear(int t_day,int t_month,int t_year)
	{
		// Returns the number of the given day within the year (values between 1 and 365/366)
		int t_uLokalTag = -1;//Rückgabewert

		// For example, day 1, month 3 of 2023 gives 1 + 31 + 28 = 60. A month outside 1 to 12
		// gives -1, and the day value itself is not range-checked.
		if(t_month > 0 && t_month <= 12)
		{
			t_uLokalTag = t_day;
			int t_uLokalMonat = t_month;
			while(t_uLokalMonat > 1)
			{
				t_uLokalMonat -= 1;
				t_uLokalTag += m_getDaysInMonth(t_uLokalMonat,t_year);
			}
		}
		return t_uLokalTag;
	}
	public static int m_getNumberOfDaysInYear(int t_year)
	{
		// Returns 365 normally or 366 for a leap year
		int t_iRueckgabe = 365;//Rückgabewert

		if(m_isLeapYear(t_year) == true)
		{
			t_iRueckgabe = 366;
		}
		return t_iRueckgabe;
	}
	public static int m_diffInSeconds(c_Date t_startDate,c_Date t_endDate)
	{// Calculates the difference between two dates in seconds
		// Milliseconds are ignored. The time-of-day difference can be negative and is balanced by
		// the day terms added below.
		int t_lErgebnis = t_endDate.m_seconds - t_startDate.m_seconds;
		t_lErgebnis += (t_endDate.m_minutes - t_startDate.m_minutes) * 60;
		t_lErgebnis += (t_endDate.m_hours - t_startDate.m_hours) * 60 * 60;

		//Beide Datumsangaben innerhalb des selben Jahres
		if(t_endDate.m_year == t_startDate.m_year)
		{
			// Within one year the result is negative when the end date comes before the start
			// date.
			t_lErgebnis += (m_getDayOfTheYear(t_endDate.m_day,t_endDate.m_month,t_endDate.m_year) - m_getDayOfTheYear(t_startDate.m_day,t_startDate.m_month,t_startDate.m_year)) * 24 * 60 * 60;
		}
		else
		{
			//Beide Daten innerhalb unterschiedlicher Jahre
			if(t_endDate.m_year > t_startDate.m_year)
			{
				//Tage des Enddatums
				t_lErgebnis += m_getDayOfTheYear(t_endDate.m_day,t_endDate.m_month,t_endDate.m_year) * 24 * 60 * 60;

				//Volle Jahre
				for(int t_uJahr=(t_endDate.m_year-1);t_uJahr > t_startDate.m_year;t_uJahr--)
				{
					// The loop counts each year strictly between the start year and the end year,
					// so it does not run when the years are adjacent.
					t_lErgebnis += m_getNumberOfDaysInYear(t_uJahr) * 24 * 60 * 60;
				}

				//Tage im Startjahr
				t_lErgebnis += (m_getNumberOfDaysInYear(t_startDate.m_year) - m_getDayOfTheYear(t_startDate.m_day,t_startDate.m_month,t_startDate.m_year)) * 24 * 60 * 60;
			}
			else
			{
				//Enddatum liegt vor dem Startjahr -> unstimmig
				t_lErgebnis = -1;
			}
		}
		// For example, from 2023-12-31 00:00:00 to 2024-01-01 00:00:00 the result is 1 × 86400 + 0
		// + (365 − 365) × 86400 = 86400. An end year before the start year replaces the entire
		// result with -1.
		return t_lErgebnis;
	}
}
