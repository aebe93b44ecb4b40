package com.renvolin.util;

import java.util.Calendar;

/**
 * Parses strings such as "+1h30m" or "2d4h" into milliseconds, and formats milliseconds back into
 * that form.
 */
public class
StringToTime
{
	private static final int	DAYS = 0;
	private static final int	HOURS = 1;
	private static final int	MINUTES = 2;
	private static final int	SECONDS = 3;
	private static final int	MILLIS = 4;

	private static final char[]	_suffixes = {'d', 'h', 'm', 's', 'u'};
	/**
	 * Indexed by DAYS..MILLIS; each entry is the length of one unit in ms, for example 2h30m gives
	 * 2*3600000 + 30*60000 = 9000000.
	 */
	private static final long[]	_millis = {86400000L, 3600000L, 60000L, 1000L, 1L};
	/**
	 * Each entry is how many of the next smaller unit fit into this unit, used by timeToString to
	 * carry down.
	 */
	private static final long[]	_multiples = {24, 60, 60, 1000, 1};
	private static final int[]	_calArgs = {Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};

	private int[]				_fields;
	private boolean				_relative;
	private boolean				_negative;

	public
	StringToTime(String str)
	{
		int offset = 0;

		//relative if prefixed by '+' or '-', absolute otherwise
		//fields: [[DD]d][HH]h][MM]m][SS[.D]]s
		char ch = str.charAt(0);
		if ((ch == '+') || (ch == '-'))
		{
			offset++;

			this._relative = true;

			if (ch == '-')
			{
				this._negative = true;
			}
		}

		this._fields = this.getFields(str, offset);
	}

	//valid only if _relative == false
	public long	getElapsed()
	{
		this.checkRelative();
		return this.internalGetElapsed();
	}

	//relative times are computed as offsets from now
	public long	getTime()
	{
		if (this._relative)
		{
			long now = System.currentTimeMillis();
			return this.getRelative(now);
		}
		else
		{
			return this.getAbsolute();
		}
	}

	//valid only if _relative == false
	public long getAbsolute()
	{
		this.checkRelative();

		Calendar nowCal = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();

		for (int k = 0; k < _calArgs.length; k++)
		{
			if (this._fields[k] >= 0)
			{
				cal.set(_calArgs[k], this._fields[k]);
			}
		}
		// With only a time of day set, a result later than now is moved back a day (a month when a
		// day of month is set), so an absolute time never lies in the future.
		int stepField = (this._fields[DAYS] >= 0) ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
		while (cal.after(nowCal))
		{
			cal.add(stepField, -1);
		}

		return cal.getTime().getTime();
	}

	public long getRelative(long refTime)
	{
		long millis = this.internalGetElapsed();
		return this._negative ? (refTime - millis) : (refTime + millis);
	}

	private void checkRelative()
	{
		if (this._relative)
		{
			throw new IllegalStateException("target time is relative");
		}
	}

	private long	internalGetElapsed()
	{
		long millis = 0;
		for (int k = 0; k < _millis.length; k++)
		{
			if (this._fields[k] >= 0)
			{
				millis += this._fields[k]*_millis[k];
			}
		}

		return millis;
	}

	private int[]
	getFields(String str, int offset)
	{
		final int DAYS = 0;
		final int HOURS = 1;
		final int MINUTES = 2;
		final int SECONDS = 3;
		final int MILLIS = 4;
		// Unset days and hours stay -1 and are skipped; minutes, seconds and millis default to 0,
		// so on a calendar they are reset to zero.
		int[]	fields = new int[5];
		fields[DAYS] = -1;
		fields[HOURS] = -1;

		int tmp = -1;
		boolean dotted = false;

		char[] chars = str.toCharArray();

		for (int k = offset; k < chars.length; k++)
		{
			char ch = chars[k];

			if (Character.isDigit(ch))
			{
				int digit = ch - '0';

				// -1 means no digits are pending; a suffix with no digits before it stores -1,
				// which leaves that field unset.
				if (tmp < 0)
				{
					tmp = 0;
				}

				//avoid invoking Math.pow()
				tmp *= 10;
				tmp += digit;
			}
			else//not a digit
			{
				switch (ch)
				{
					//'.' may be a mimicry of using period for fractions of seconds...
					case '.':	fields[SECONDS] = tmp;
								// After '.', a following 's' stores millis, so "5.250s" gives 5 s
								// and 250 ms; the digits are taken as a whole count, so "5.5s"
								// gives 5 ms, not 500.
								dotted = true;
								tmp = -1;
								break;

					case 'd':	//fall through
					case 'D':	fields[DAYS] = tmp;
								tmp = -1;
								break;

					case 'h':	//fall through
					case 'H':	fields[HOURS] = tmp;
								tmp = -1;
								break;

					case 'm':	//fall through
					case 'M':	fields[MINUTES] = tmp;
								tmp = -1;
								break;

					case 's':	//fall through
					case 'S':	if (!dotted)
								{
									fields[SECONDS] = tmp;
								}
								else
								{
									fields[MILLIS] = tmp;
								}
								tmp = -1;
								break;

					default:	throw new IllegalArgumentException("Unknown time field: " + ch);
				}
			}
		}

		// Digits left with no suffix after them are rejected.
		if (tmp >=0)
		{
			throw new NumberFormatException("time string \"" + str + "\" must end with 'd', 'h', 'm' or 's'");
		}

		return fields;
	}

	public static String
	timeToString(long timeStamp)
	{
		long[] values = new long[5];

		values[MILLIS] = timeStamp;
		// Carries down from millis: 90061001 gives 1d 1h 1m 1s 1 ms.
		for (int k = MILLIS; k > 0; k--)
		{
			long tmp = values[k];
			values[k] = tmp%_multiples[k - 1];
			values[k - 1] = tmp/_multiples[k - 1];
		}

		//find the first and last non-zero fields
		int min = values.length + 1;
		int max = -1;
		for (int k = 0; k < values.length; k++)
		{
			if (values[k] != 0)
			{
				if (k < min)
				{
					min = k;
				}
				if (k > max)
				{
					max = k;
				}
			}
		}

		//show at most three fields
		if ((min == DAYS) && (max > MINUTES))
		{
			max = MINUTES;
		}
		if ((min == HOURS) && (max > SECONDS))
		{
			max = SECONDS;
		}

		StringBuffer sb = new StringBuffer();
		for (int k = min; k <= max; k++)
		{
			int fieldWidth = 1;
			if (k > min)
			{
				fieldWidth++;
				if (k == MILLIS)
				{
					sb.append('.');
					fieldWidth++;
				}
			}
			else if (min == MILLIS && max == MILLIS)
			{
				// Millis alone are shown as seconds, so 5 gives "0.005s".
				fieldWidth = 3;
				sb.append("0.");
			}

			sb.append(Util.numericField(values[k], fieldWidth, '0'));
			if (k < SECONDS)
			{
				sb.append(_suffixes[k]);
			}
		}

		//seconds and millis share the 's' suffix
		if (max >= SECONDS)
		{
			sb.append('s');
		}

		return sb.toString();
	}
}
