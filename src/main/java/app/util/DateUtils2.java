/*
 * Static helpers that format, parse and compare dates, clock times and durations, each call
 * building its own SimpleDateFormat or Calendar in the device's default time zone unless UTC is
 * set, so no formatter is shared between calls. Many string-taking methods accept either date
 * text, recognised by containing '-', or a millisecond count written as text. Higher-level methods
 * chain through a few core ones: parseDate feeds the weekday, leap-year, month-start and addDays
 * helpers, and formatChatTime and formatTimeAgo end in formatMonthDayLabel and
 * formatDateWithPattern. The only randomness comes from a per-call java.util.Random in
 * randomDigits.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * 日期相关的常用方法
 */
public class DateUtils2 {

	/**
	 * 获取当前系统日期，格式为yyyy-MM-dd
	 * 
	 * @return
	 */
	public static String getToday() {
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(dt);
	}

	/**
	 * 获取当前系统时间，格式为yyyyMMdd HHmmss
	 * 
	 * @return
	 */
	public static String getCompactTimestamp() {
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HHmmss");
		return df.format(dt);
	}

	/**
	 * 获取当前的分钟数（字符串格式）
	 * 
	 * @return
	 */
	public static String getCurrentMinute() {
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// In the "yyyy-MM-dd HH:mm:ss" text the minute sits at indices 14 and 15, so substring(14,
		// 16) yields it zero-padded, e.g. "07".
		return df.format(dt).substring(14, 16);
	}

	/**
	 * 将毫秒时间转换为聊天时间显示
	 * 
	 * @param compareTime
	 * @return 日期标签（今天、昨天、前天或X月X日）加上HH:mm
	 */
	public static String formatChatTime(String compareTime) {
		Long curTime = null;
		// compareTime must be decimal millisecond text; Long.parseLong runs outside the try, so
		// non-numeric input throws NumberFormatException to the caller instead of returning null.
		curTime = Long.parseLong(compareTime);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String retTimeStr = null;
		Timestamp afterTimeS;
		try {
			Date date = new Date();
			long millisecond = date.getTime();
			long curTimeS = millisecond / 1000;
			long timeS = (curTimeS - curTime) / 60;
			System.out.println(date.getTime()); 
			System.out.println(timeS);

			Timestamp ts = new Timestamp(System.currentTimeMillis());
			System.out.println("now-->" + ts);

			// curTime is used as epoch milliseconds here; Timestamp is a Date, so the "yyyy-MM-dd
			// HH:mm:ss" formatter renders it in the default time zone.
			afterTimeS = new Timestamp(curTime);
			/* String时间格式 */
			String time = simpleDateFormat.format(afterTimeS);
			int startIndex = 11;
			int endIndex = 11 + 5;
			// Indices 11 to 16 of the formatted text are "HH:mm"; month is at 5-7 and day at 8-10.
			retTimeStr = time.substring(startIndex, endIndex);
			String month = time.substring(5, 7);
			String day = time.substring(8, 10);
			
			System.out.println(time);// 显示时间
			System.out.println(retTimeStr);
			System.out.println(formatMonthDayLabel(month, day));
			// Label and time are joined with no separator, e.g. a message from yesterday at 14:05
			// gives "昨天14:05". If any step above throws, the stack trace is printed and the method
			// returns null or whatever retTimeStr held at that point.
			retTimeStr = formatMonthDayLabel(month, day) + retTimeStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retTimeStr;
	}

	/**
	 * 获取当前系统时间，格式为HH:mm:ss
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		return formatter.format(new Date());
	}

	/**
	 * 获取当前系统日期，格式为yyyyMMdd
	 * 
	 * @return
	 */
	public static String getTodayCompact() {
		Date today = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		return df.format(today);
	}

	/**
	 * 计算两个日期之间的天数
	 * 
	 * @param date1
	 * @param date2
	 * @return 返回相差的天数.如果计算出错，返回空字符串
	 */
	public static String daysBetween(String date1, String date2) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Parsing both dates in UTC keeps every day exactly 24 hours long, so the division is
			// not thrown off by daylight-saving shifts in the local zone.
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date d1 = df.parse(date1);
			Date d2 = df.parse(date2);
			// Result is date1 minus date2, negative when date1 is earlier, e.g. day 10 and day 3
			// of one month give "7". Any parse failure, or a null argument, lands in the catch and
			// returns "".
			long days = (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000);
			return days + "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 计算两个HH:mm格式时间之间相差的小时数
	 * 
	 * @param date1
	 * @param date2
	 * @return 返回相差的小时数.如果date1早于date2，返回"0"
	 */
	public static String hoursBetween(String date1, String date2) {
		String[] dateOne = date1.split(":");
		String[] dateTwo = date2.split(":");
		// Only the hour fields are compared here; an earlier hour in date1 short-circuits to "0"
		// before minutes are looked at.
		if (Integer.parseInt(dateOne[0]) < Integer.parseInt(dateTwo[0])) {
			return "0";
		}
		// Fractional hours as Double text: "10:30" minus "09:15" is 10.5 - 9.25, giving "1.25".
		// Same hour with fewer minutes gives a negative value and an equal time gives 0.0; both
		// fall through to "0". Text without ':' or with non-numbers throws.
		String hours = (Double.parseDouble(dateOne[0])
				+ Double.parseDouble(dateOne[1]) / 60 - (Double
				.parseDouble(dateTwo[0]) + Double.parseDouble(dateTwo[1]) / 60))
				+ "";
		if (Double.parseDouble(hours) > 0) {
			return hours;
		}

		return "0";
	}
	/**
	 * 将表示分或秒的整数转换为字符串，不足两位的补“0”，比如“01”，“08”
	 * 
	 * @param time
	 * @return
	 */
	public static String padTwoDigits(int time) {
		// Values 0 to 9 get a leading "0"; 10 and above are returned unchanged, so 125 stays
		// "125".
		return time < 10 ? "0" + time : "" + time;
	}

	public static String getTimeZoneOffset() {
		// 获取当前时区的 TimeZone 对象
		TimeZone timeZone = TimeZone.getDefault();

		// 获取当前时区与 GMT 的偏移量（毫秒）
		int offsetInMillis = timeZone.getRawOffset();
		// getRawOffset ignores daylight saving, so the result reflects the zone's standard offset
		// even in summer.
		Log.d("TimeZoneOffset", "offsetInMillis: " + offsetInMillis);
		// 转换为小时和分钟
		int offsetHours = offsetInMillis / (1000 * 60 * 60);
		int offsetMinutes = Math.abs(offsetInMillis / (1000 * 60) % 60);

		// 格式化偏移量为 "UTC+HH:mm" 格式
		return String.format("UTC%+03d:%02d", offsetHours, offsetMinutes);
	}

	/**
	 * 获取当前时间的字符串,时间格式由pattern字符串指定
	 * 
	 * @param pattern
	 *            时间格式
	 * @return
	 */
	public static String formatNow(String pattern) {
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		// The pattern is supplied by the caller; an invalid pattern makes the SimpleDateFormat
		// constructor throw IllegalArgumentException.
		return df.format(dt);
	}

	/**
	 * 获取日期为星期几
	 * 
	 * @param dateString
	 * @return 星期的完整名称（"EEEE"格式）
	 */
	public static String getWeekdayName(String dateString) {
		// parseDate returns null for text that does not start with yyyy-MM-dd, and
		// Calendar.setTime then fails with a NullPointerException. The same holds for the other
		// methods here that pass parseDate's result to setTime.
		Date sourceDate = parseDate(dateString);
		Calendar calendar = Calendar.getInstance(); // 实例化日历类
		calendar.setTime(sourceDate); // 让日历类对应给定时间
		SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
		// "EEEE" produces the full weekday name in the default locale, so the wording depends on
		// the device language.
		return dateFm.format(calendar.getTime());
	}

	/**
	 * 根据一个星期几和输入日期获取对应的日期
	 * 
	 * @param dateString
	 * @param week
	 *            1-星期一 ... 6-星期六 0-星期日
	 * @return
	 */
	public static String getDateOfWeekday(String dateString, String week) {
		Date sourceDate = parseDate(dateString);
		Calendar calendar = Calendar.getInstance(); // 实例化日历类
		calendar.setTime(sourceDate); // 让日历类对应给定时间
		// Setting DAY_OF_WEEK moves to that weekday inside the calendar's current week, whose
		// first day comes from the default locale. Any week value other than "0" to "6" leaves the
		// date as parsed.
		if (week.equals("1")) {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		} else if (week.equals("2")) {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		} else if (week.equals("3")) {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
		} else if (week.equals("4")) {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
		} else if (week.equals("5")) {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		} else if (week.equals("6")) {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
		} else if (week.equals("0")) {
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		}
		SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
		return dateFm.format(calendar.getTime());
	}

	/**
	 * 获取日期为星期几
	 * 
	 * @param dateString
	 * @return 星期一 星期二 星期三 星期四
	 */
	public static String getChineseWeekday(String dateString) {
		Calendar weekCal = Calendar.getInstance();
		weekCal.setTime(parseDate(dateString));
		// Calendar numbers weekdays 1 (Sunday) through 7 (Saturday), which is why "1" maps to 星期日
		// below.
		String week = Integer.toString(weekCal.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(week)) {
			week = "星期日";
		} else if ("2".equals(week)) {
			week = "星期一";
		} else if ("3".equals(week)) {
			week = "星期二";
		} else if ("4".equals(week)) {
			week = "星期三";
		} else if ("5".equals(week)) {
			week = "星期四";
		} else if ("6".equals(week)) {
			week = "星期五";
		} else if ("7".equals(week)) {
			week = "星期六";
		}
		return week;
	}

	/**
	 * 判断是否为闰年
	 * 
	 * @param dateString
	 * @return
	 */
	public static boolean isLeapYear(String dateString) {
		Date sourceDate = parseDate(dateString);
		GregorianCalendar calender = (GregorianCalendar) Calendar
				.getInstance(); // 实例化日历类
		calender.setTime(sourceDate);
		int year = calender.get(Calendar.YEAR); // 获取year值
		// Gregorian rule: divisible by 400 is leap; otherwise divisible by 4 but not by 100. So
		// 2000 is leap and 1900 is not.
		if (year % 400 == 0) {
			return true;
		} else if (year % 4 == 0) {
			return year % 100 == 0 ? false : true;
		} else {
			return false;
		}
	}

	/**
	 * 比较两个时期是否在当年的同一周
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isSameWeek(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		// Positive subYear means date1 is in the later year, so the December check below applies
		// to cal2, the earlier one.
		int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
		// subYear==0,说明是同一年

		if (0 == subYear) {
			// WEEK_OF_YEAR follows the default locale's first-day-of-week and minimal-days rules,
			// so two dates in one calendar year match only if those rules put them in the same
			// numbered week.
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR)) {
				return true;
			}
		} else if (1 == subYear && 11 == cal2.get(Calendar.MONTH)) {

			// 如果subYear等于1,则说明cal1的周数可能是第二年的第一周
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR)) {
				return true;
			}
		} else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH)) {

			// 如果subYear等于-1,则说明cal2的周数可能是第二年的第一周
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据指定的毫秒数来输出时间,时间格式使用：yyyy.MM.dd  HH:mm:ss
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDotDateTime(String date) {
		String dateTimeStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss");
		// A string containing "-" is parsed as yyyy-MM-dd HH:mm:ss. If it doesn't match,
		// the ParseException is printed and "" is returned. Anything else, including a negative
		// millisecond value that would contain "-", goes through Long.parseLong, which throws on
		// non-numeric text.
		if (date.contains("-")) {
			try {
				dateTimeStr = sdf.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// The millisecond branch formats in the default time zone; the output has two spaces
			// between date and time.
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(Long.parseLong(date));
			dateTimeStr = sdf.format(time.getTime());
		}
		return dateTimeStr;
	}

	/**
	 * 根据指定的毫秒数来输出时间,时间格式使用：yyyyMMddHHmmss
	 * 
	 * @param date
	 * @return
	 */
	public static String formatCompactDateTime(String date) {
		String dateTimeStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		if (date.contains("-")) {
			try {
				// The '-' branch expects the full "yyyy-MM-dd HH:mm:ss" form; a date-only string
				// fails to parse, prints the stack trace and returns "".
				dateTimeStr = sdf.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(Long.parseLong(date));
			dateTimeStr = sdf.format(time.getTime());
		}
		return dateTimeStr;
	}

	/**
	 * 根据指定的毫秒数来输出日期,日期格式使用：yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDateString(String date) {

		Log.i("date", date + "........" + System.currentTimeMillis());
		String dateTimeStr = "";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (date.contains("-")) {
			try {
				// Parsing and re-formatting with the same pattern normalises the text;
				// parse(String) needs only a matching prefix, so a trailing time part is dropped,
				// and lenient parsing rolls out-of-range fields forward.
				dateTimeStr = sdf.format(sdf.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(Long.parseLong(date));
			dateTimeStr = sdf.format(time.getTime());
		}
		return dateTimeStr;
	}

	/**
	 * 根据指定的毫秒数来输出时间,时间格式使用：yyyy年MM月dd日
	 * 
	 * @param date
	 * @return
	 */
	public static String formatChineseDate(String date) {
		String dateTimeStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		if (date.contains("-")) {
			try {
				// Only the "yyyy-MM-dd" prefix is needed on the '-' branch; trailing text is
				// ignored.
				dateTimeStr = sdf.format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(Long.parseLong(date));
			dateTimeStr = sdf.format(time.getTime());
		}
		return dateTimeStr;
	}

	/**
	 * 将日期转换为 pattern 格式
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDateWithPattern(String date,String pattern) {
		String dateTimeStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		if (date.contains("-")) {
			try {
				// Dash-containing input is parsed with the output pattern itself, so it must
				// already fit that pattern or the result is "". Millisecond text, the form
				// formatTimeAgo and formatTimeOfDay pass, goes through the else branch.
				dateTimeStr = sdf.format(sdf.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(Long.parseLong(date));
			dateTimeStr = sdf.format(time.getTime());
		}
		return dateTimeStr;
	}

	/**
	 * 根据指定的毫秒数来输出时间,时间格式使用：yyyy.MM.dd
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDotDate(String date) {

		Log.i("date", date + "........" + System.currentTimeMillis());
		String dateTimeStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		if (date.contains("-")) {
			try {
				// Same prefix parse as formatDateString but re-rendered with dots, e.g.
				// "yyyy-MM-dd" text becomes "yyyy.MM.dd".
				dateTimeStr = sdf.format(sdf.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(Long.parseLong(date));
			dateTimeStr = sdf.format(time.getTime());
		}
		return dateTimeStr;
	}

	/**
	 * 根据指定的毫秒数来输出时间,时间格式参数pattern
	 * 
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String formatDateByPattern(String date, String pattern) {
		String dateTimeStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		if (date.contains("-")) {
			try {
				dateTimeStr = sdf.format(sdf.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(Long.parseLong(date));
			dateTimeStr = sdf.format(time.getTime());
		}
		return dateTimeStr;
	}

	/**
	 * 根据m毫秒输出：刚刚，N分钟前，N小时前，N天前，MM-dd，N年前
	 * 
	 * @param m
	 * @return
	 */
	public static String formatTimeAgo(long m) {
		long now = System.currentTimeMillis();
		// gap is in whole seconds; a time in the future gives a negative gap, which is below 60
		// and so shows "刚刚".
		long gap = (now - m) / 1000;
		// 小于1分钟 显示 “刚刚”
		// 大于1分钟，小于1小时 显示 N 分钟前
		// 大于1小时，小于24小时 显示 N 小时前
		// 大于24小时，小于3天显示 N 天前
		// 大于3天，小于365天 显示 MM-dd
		// 其他显示N年前
		if (gap < 60) {
			return "刚刚";
		} else if (gap < 60 * 60) {
			return gap / 60 + "分钟前";
		} else if (gap < 60 * 60 * 24) {
			// Each bucket truncates, e.g. a gap of 7200 s falls under 24 h and gives 7200 / 3600 =
			// "2小时前".
			return gap / (60 * 60) + "小时前";
		} else if (gap < 60 * 60 * 24 * 3) {
			return gap / (60 * 60 * 24) + "天前";
		} else if (gap < 60 * 60 * 24 * 365) {
			// Between 3 and 365 days the exact month and day are shown, formatted from the
			// millisecond value in the default time zone.
			return DateUtils2.formatDateWithPattern(m + "", "MM-dd");
		} else {
			// Years are counted as 365-day blocks, so a gap of 800 days shows "2年前".
			return gap / (60 * 60 * 24 * 365) + "年前";
		}
	}

	/**
	 * 将毫秒数转成时间串，格式为：HH:mm:ss（小时为0时省略）
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDurationClock(long time) {
		String timeStr = "";

		long hour = 0;
		long minute = 0;
		long second = 0;
		// Dividing first truncates to whole seconds; inputs from -999 to 999 ms all become 0 and
		// print "00:00", while -1000 ms and below return "".
		time = time / 1000;
		if (time > -1) {
			hour = time / 3600;
			minute = time / 60 % 60;
			second = time % 60;
			// Hours appear only when non-zero: 3725000 ms is 1 h 2 min 5 s and gives "01:02:05",
			// while 125000 ms gives "02:05".
			if (hour < 10 && hour > 0) {
				timeStr = "0" + hour + ":";
			} else if (hour >= 10) {
				timeStr = hour + ":";
			}
			if (minute < 10) {
				timeStr += "0";
			}
			timeStr += minute + ":";
			if (second < 10) {
				timeStr += "0";
			}
			timeStr += second;
		}
		return timeStr;
	}

	/**
	 * 判断一个时间是否不比另外一个时间晚
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static boolean isNotAfter(String start, String end) {
		boolean flag = true;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date dateStart = df.parse(start);
			Date dateEnd = df.parse(end);
			// flag turns false only when start is strictly after end; equal times and any parse
			// failure keep true. Seconds are not part of the pattern, so comparison is at minute
			// precision.
			if (!dateStart.before(dateEnd)) {
				if (dateStart.after(dateEnd)) {
					flag = false;
				}
			}
		} catch (ParseException arr) {
		}
		return flag;
	}
	
	/**
	 * 将毫秒数换成多少时多少分多少秒 格式为H:m:ss
	 * 
	 * @param millisecond
	 * @return
	 */
	public static String formatDurationHms(long millisecond) {
		long second = millisecond / 1000;
		String timestamp = "";
		if (second > -1) {
			long hour = 0;
			long minute = 0;
			hour = second / (60 * 60);
			minute = (second / 60) % 60;
			second = second % 60;

			// Both branches append the hour unpadded and minutes are unpadded too; only seconds
			// get a leading zero, so 3725000 ms gives "1:2:05".
			if (hour < 10) {
				timestamp += hour + ":";
			} else {
				timestamp += hour + ":";
			}
			timestamp += minute + ":";
			if (second < 10) {
				timestamp += "0" + second;
			} else {
				timestamp += second + "";
			}
		}
		return timestamp;
	}

	/**
	 * 将日期格式化为yyyy-MM-dd
	 * 
	 * @return
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 将毫秒数换成多少时多少分多少秒
	 * 
	 * @param millisecond
	 * @return
	 */
	public static String formatDurationChinese(long millisecond) {
		long second = millisecond / 1000;
		String timestamp = "";
		if (second > -1) {
			long hour = 0;
			long minute = 0;
			long day = 0;
			hour = second / (60 * 60);
			day = hour / 24;
			minute = (second / 60) % 60;
			second = second % 60;

			// Once a full day is reached the result is days only, rounded up when leftover whole
			// hours remain: 25 h gives "2天" and 48 h gives "2天". Minutes and seconds are not
			// considered, so 24 h 30 min gives "1天".
			if (day > 0) {
				if ((hour % 24) == 0) {
					timestamp = day + "天";
				} else {
					timestamp = (day + 1) + "天";
				}
				return timestamp;
			}
			// Every part is preceded by a space, e.g. 3725000 ms gives " 1时 2分 5秒"; with hours set
			// and zero minutes " 0分" keeps the sequence, and under a minute only " 45秒" style text
			// remains.
			if (hour > 0) {
				timestamp += " " + hour + "时";
			}
			if (minute > 0) {
				timestamp += " " + minute + "分";
			} else {
				if (hour != 0) {
					timestamp += " 0分";
				}
			}
			timestamp += " " + second + "秒";
		}
		return timestamp;
	}
	
	/**
	 * 将毫秒时间转换为“yyyy-MM-dd HH:mm:ss”格式的字符串
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDateTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the
		// long is boxed and formatted in the default time zone.
		return format.format(time);
	}

	/**
	 * 将毫秒数换成多少时多少分 格式为NN小时NN分钟
	 * 
	 * @param millisecond
	 * @return
	 */
	public static String formatDurationHourMinute(long millisecond) {
		long second = millisecond / 1000;
		String timestamp = "";
		if (second > -1) {
			long hour = 0;
			long minute = 0;
			hour = second / (60 * 60);
			minute = (second / 60) % 60;
			// Zero hours omits the hour part; otherwise hours and minutes are zero-padded, e.g.
			// 3725000 ms gives "01小时02分钟" and 300000 ms gives "05分钟".
			if (hour < 10 && hour > 0) {
				timestamp = "0" + hour + "小时";
			} else if (hour >= 10) {
				timestamp = hour + "小时";
			}
			if (minute < 10) {
				timestamp += "0";
			}
			timestamp += minute + "分钟";
		}
		return timestamp;
	}

	/**
	 * 将以冒号分隔的时间字符串（如hh:mm:ss）转换为秒
	 * 
	 * @param time
	 * @return
	 */
	public static int parseDurationSeconds(String time) {
		// Null or empty text is 0 seconds.
		if (TextUtils.isEmpty(time)) {
			return 0;
		}
		String[] times = time.split(":");
		// A string made only of colons splits to an empty array because trailing empty strings are
		// dropped, which is the case caught below.
		int timeLength = times.length;
		if (timeLength == 0) {
			return 0;
		}
		int result = 0;
		int count = timeLength - 1;
		// Parts are weighted by powers of 60 from the right: "1:02:03" gives 3600 + 120 + 3 =
		// 3723, and "90" gives 90.
		for (int i = 0; i < timeLength; i++) {
			int second = parseTimePart(times[i], count);
			result += second;
			count--;
		}
		return result;
	}

	/**
	 * 将一个时间段的字符串转换为秒数，解析失败按0计算
	 * 
	 * @param timePart
	 *            时间--小时、分钟或者秒
	 * @param wichPart
	 *            第几个时间段，秒是0，分钟是1
	 * @return
	 */
	public static int parseTimePart(String timePart, int wichPart) {
		int tp = 0;
		try {
			// A part that is not an integer prints its stack trace and counts as 0 rather than
			// failing the whole conversion.
			tp = Integer.parseInt(timePart);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (wichPart == 0) {
			return tp;
		} else {
			int result = tp;
			// Multiplies by 60 once per position, so wichPart 2 scales hours by 3600; int
			// arithmetic means very large parts can overflow.
			for (int i = 0; i < wichPart; i++) {
				result *= 60;
			}
			return result;
		}
	}

	/**
	 * 将毫秒数换成多少时多少分 格式为N小时N分钟
	 * 
	 * @param millisecond
	 * @return
	 */
	public static String formatDurationHours(long millisecond) {
		long second = millisecond / 1000;
		String timestamp = "";
		if (second > -1) {
			long hour = 0;
			long minute = 0;
			hour = second / (60 * 60);
			minute = (second / 60) % 60;
			// No padding; hours are omitted when zero, so 3725000 ms gives "1小时2分钟" and 125000 ms
			// gives "2分钟".
			if (hour < 10 && hour > 0) {
				timestamp = hour + "小时";
			} else if (hour >= 10) {
				timestamp = hour + "小时";
			}
			timestamp += minute + "分钟";
		}
		return timestamp;
	}

	/**
	 * 将毫秒数转为N天 hh:mm:ss
	 * 
	 * @param timeMillis
	 * @return
	 */
	public static String formatDurationDays(Long timeMillis) {
		/** 把秒转成NN天NN时NN分NN秒 */
		String time = "";
		// intValue keeps only the low 32 bits of the millisecond count before dividing, so the
		// input must fit in an int (below about 24.8 days) for the split to match it; a null
		// argument throws on unboxing.
		int secTemp = timeMillis.intValue() / 1000;// 秒
		int minTemp = 0;// 分
		int hourTemp = 0;// 时
		int dayTemp = 0;// 天
		if (secTemp >= 60) {
			minTemp = secTemp / 60;
			secTemp = secTemp % 60;
		}
		if (minTemp >= 60) {
			hourTemp = minTemp / 60;
			minTemp = minTemp % 60;
		}
		if (hourTemp >= 24) {
			dayTemp = hourTemp / 24;
			hourTemp = hourTemp % 24;
		}
		// 90061000 ms is 90061 s, broken down as 1 day, 1 h, 1 min, 1 s, giving "1天 01:01:01".
		time = dayTemp + "天" + " " + padTwoDigits(hourTemp) + ":"
				+ padTwoDigits(minTemp) + ":" + padTwoDigits(secTemp);
		return time;
	}

	/**
	 * 将毫秒数换成时分, 格式为N小时N分钟; 若秒数大于0， 则分钟数加一；
	 * 
	 * @param millisecond
	 * @return
	 */
	public static String formatDurationRoundedMinutes(long millisecond) {
		String timestamp = "";
		long second = millisecond / 1000;
		if (second > -1) {
			long hour = 0;
			long minute = 0;
			hour = second / (60 * 60);
			minute = (second / 60) % 60;
			second = second % 60;

			if (hour < 10 && hour > 0) {
				timestamp = hour + "小时";
			} else if (hour >= 10) {
				timestamp = hour + "小时";
			}

			// Any leftover seconds add one minute: 3725000 ms is 1 h 2 min 5 s and gives "1小时3分钟".
			// The hour carry is not updated after this addition.
			int min = second > 0 ? 1 : 0;
			timestamp += (minute + min) + "分钟";
		}
		return timestamp;
	}

	public static String formatMillisClock(long timeMillis) {

		// Whole days are removed first and never printed, so the result is the time within the
		// last day: 90061000 ms gives "01:01:01".
		long days = timeMillis / (1000 * 60 * 60 * 24);

		long hours = (timeMillis - (days * (1000 * 60 * 60 * 24)))
				/ (1000 * 60 * 60);

		long minutes = (timeMillis - (days * (1000 * 60 * 60 * 24))
				- (hours * (1000 * 60 * 60))) / (1000 * 60);

		long seconds = (timeMillis - (days * (1000 * 60 * 60 * 24))
				- (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / (1000);

		long milliseconds = (timeMillis - (days * (1000 * 60 * 60 * 24))
				- (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60)) - (seconds * (1000)));

		String hoursStr = hours < 10 ? "0" + hours : "" + hours;

		String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;

		String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;

		String millisecondsStr = milliseconds < 10 ? "0" + milliseconds : ""
				+ milliseconds;
		return hoursStr + ":" + minutesStr + ":" + secondsStr;
	}

	/**
	 * 将表示小时，分钟，秒的整数转换为时间字符串 , 格式为hh:mm:ss
	 * 
	 * @param millisecond
	 * @return
	 */
	public static String formatDurationColon(long millisecond) {
		long second = millisecond / 1000;
		String timeStr = "";

		long hour = 0;
		long minute = 0;
		long second_res = 0;

		if (second > -1) {
			hour = second / 3600;
			minute = second / 60 % 60;
			second_res = second % 60;

			// Hours are always at least two digits here, unlike formatDurationClock, so 0 ms gives
			// "00:00:00" and 3725000 ms gives "01:02:05".
			if (hour < 10) {
				timeStr = "0" + hour + ":";
			} else {
				timeStr = hour + ":";
			}
			if (minute < 10) {
				timeStr += "0";
			}
			timeStr += minute + ":";
			if (second_res < 10) {
				timeStr += "0";
			}
			timeStr += second_res + "";
		}
		return timeStr;

	}

	/**
	 * 将表示秒的整数转换为时间字符串，格式为hh:mm:ss（小时为0时省略）
	 * 
	 * @param time
	 * @return
	 */
	public static String formatSecondsClock(int time) {

		String hour = "", minute = "", second = "";
		int itime = 0;
		/** 取秒 */
		itime = time % 60;
		second = itime < 10 ? "0" + itime : "" + itime;
		/** 取分 */
		int iminute = ((time - itime) / 60) % 60;
		minute = iminute == 0 ? "00:"
				: (iminute > 0) && (iminute < 10) ? "0"
						+ iminute + ":"
						: iminute + ":";
		/** 取时 */
		int ihour = ((time / 60 - iminute) / 60) % 24;
		hour = (ihour > 0) ? ihour > 0
				&& ihour < 10 ? "0" + ihour + ":" : ihour + ":"
				: "";

		return hour + minute + second;
	}

	/**
	 * 获取当前的小时数（字符串格式）
	 * 
	 * @return
	 */
	public static String getCurrentHour() {
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Indices 11 and 12 of the formatted text hold the two-digit 24-hour value.
		return df.format(dt).substring(11, 13);
	}

	/**
	 * 获取当前时间减去 n 个 34 小时后的日期
	 * 
	 * @param n
	 * @return
	 */
	public static Date getDateDaysAgo(long n) {
		// 122400000 ms is 34 hours, so each unit of n moves back 34 hours from now.
		return new Date(new Date().getTime() - n * 122400000L);
	}

	/**
	 * @param d
	 * @param n
	 * @return
	 */
	public static String addDays(String d, String n) {
		try {

			// d是格式为yyyy-mm-dd的日期字符串，n是要增加的天数
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			Date date2 = parseDate(d);
			// Works in whole seconds and adds n × 86400; negative n moves back. A month end rolls
			// over, e.g. adding 3 to the 28th of a 30-day month gives the 1st of the next month.
			// Unparsable d or n ends in the catch and returns "".
			long secNum = date2.getTime() / 1000 + Integer.parseInt(n)
					* (24 * 60 * 60);
			date2.setTime(secNum * 1000);

			return sdf2.format(date2);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 根据 传入的 日期字符串 解析成日期对象
	 * 
	 * @param date
	 *            日期字符串(yyyy-MM-dd)
	 * @return java.util.Date 解析出的日期
	 */
	public static Date parseDate(String date) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		// The ParsePosition overload returns null instead of throwing on a mismatch, and
		// characters after the date are ignored.
		return fmt.parse(date, new ParsePosition(0));
	}

	/**
	 * 根据 传入的 日期时间字符串 解析成日期对象
	 * 
	 * @param date
	 *            日期时间字符串(yyyy-MM-dd HH:mm:ss)
	 * @return java.util.Date 解析出的日期，解析失败返回null
	 */
	public static Date parseDateTime(String date) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return fmt.parse(date, new ParsePosition(0));
	}

	/**
	 * 将yyyy-MM-dd格式的日期转换为“日 + 大写英文月份缩写 + 两位年份”，例如“05MAR24”
	 * 
	 * @param date
	 * @return
	 */
	public static String formatShortDate(String date) {
		String[] parts = new SimpleDateFormat("yyyy-MM-dd")
				.parse(date, new ParsePosition(0)).toString().split(" ");
		return parts[2] + parts[1].toUpperCase() + parts[5].substring(2, 4);
	}

	/**
	 * 给定yyyy-MM-dd格式的日期，返回该日期所在月的最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static String getMonthEndDate(String date) {
		// The first eight characters are "yyyy-MM-", so only the day is replaced; February is
		// resolved through isLeapYear on the same string.
		String prefix = date.substring(0, 8);
		int month = Integer.parseInt(date.substring(5, 7));
		if (month == 1 || month == 3 || month == 5 || month == 7
				|| month == 8 || month == 10 || month == 12) {
			return prefix + "31";
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			return prefix + "30";
		} else {
			return isLeapYear(date) ? prefix + "29" : prefix + "28";
		}
	}

	/**
	 * 将当前时间格式化为yyyy-MM-dd HH:mm:ss后重新解析
	 * 
	 * @return Date 解析出的日期
	 */
	public static Date getCurrentDateTimeParsed() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The format-then-parse round trip drops milliseconds, leaving the current time at
		// whole-second precision.
		return sdf.parse(sdf.format(date), new ParsePosition(0));
	}

	/**
	 * 将当前日期格式化为yyyy-MM-dd后重新解析
	 * 
	 * @return Date 解析出的日期
	 */
	public static Date getCurrentDateParsed() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Same round trip at day precision, giving local midnight at the start of today.
		return sdf.parse(sdf.format(date), new ParsePosition(0));
	}

	/**
	 * 给定日期，返回该日期所在月第一天所在周的第一天（周日）
	 * 
	 * @param date
	 * @return
	 */
	public static String getMonthStartDate(String date) {
		date = date.substring(0, 8) + "01";
		Date now = parseDate(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		// DAY_OF_WEEK runs 1 (Sunday) to 7, so stepping back (day − 1) days lands on the preceding
		// Sunday: a month starting on Wednesday (4) moves back 3 days, and one starting on Sunday
		// stays put.
		String nowWeekStart = addDays(date, (1 - cal.get(Calendar.DAY_OF_WEEK))
				+ "");
		return nowWeekStart;
	}

	/**
	 * @param d
	 * @param n 分钟数
	 * @return
	 */
	public static String addMinutes(String d, String n) {
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date2 = null;
		try {
			date2 = sdf2.parse(d);
			// Parse failure or non-numeric n is caught and yields ""; the shift is n × 60 seconds
			// and may be negative.
			long secNum = date2.getTime() / 1000 + Integer.parseInt(n) * 60;
			date2.setTime(secNum * 1000);

			return sdf2.format(date2);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 产生随机的数字构成的字符串
	 * 
	 * @param digits
	 * @return 由digits长度的数字构成的字符串
	 */
	public static String randomDigits(int digits) {
		Random random = new Random();
		String strresult = "";
		if (digits == 0) {
			return "";
		}
		// Each character is an independent uniform digit, so leading zeros are possible; zero or
		// negative digits yields "".
		for (int i = 0; i < digits; ++i) {
			strresult += random.nextInt(10);
		}
		return strresult;
	}

	/**
	 * @param digits
	 * @return
	 */
	public static String generateTimeKey(int digits) {
		// The key is the 14-character local timestamp followed by digits random digits, so its
		// length is 14 + digits.
		return DateUtils2.formatNow("yyyyMMddHHmmss") + randomDigits(digits);
	}

	/**
	 * @return
	 */
	public static Date getNow() {
		return new Date();
	}

	/**
	 * 返回当前年份加两位周数，格式为yyyyww
	 * 
	 * @return
	 */

	public static String getCurrentWeekKey() {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// Week numbering uses the first-day-of-week and minimal-days rules of Locale.CHINA,
		// independent of the device locale.
		String week = Integer.toString(calendar.get(Calendar.WEEK_OF_YEAR));
		week = week.length() == 1 ? "0" + week : week;
		int yearNum = calendar.get(Calendar.YEAR);
		// When late-December days already belong to week 1, the year is advanced so the key sorts
		// with the following year's weeks.
		if (calendar.get(Calendar.WEEK_OF_YEAR) == 1
				&& calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
			yearNum++;
		}
		String year = Integer.toString(yearNum);
		return year + week;
	}

	public static long secondsToMillis(int durationSec) {
		// The long literal forces 64-bit multiplication, so large second counts do not overflow
		// int.
		return durationSec * 1000L;
	}

	public static String formatDateCompact(long timestamp) {
		Date date = new Date(timestamp);
		// Formats epoch milliseconds as a local calendar date without separators.
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}
	
	public static long daysBetweenDates(String startTime, String endTime) {
		// Null or empty input on either side returns 0 before any parsing.
		if(startTime == null || startTime.equals("") || endTime == null || endTime.equals(""))
			return 0L;
		SimpleDateFormat sdi = new SimpleDateFormat("yyyy-MM-dd");
		sdi.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = sdi.parse(startTime);
			d2 = sdi.parse(endTime);

		} catch (Exception e) {
			return 0L;
		}
	
		// start minus end, in UTC so every day is exactly 24 hours; positive when startTime is
		// later, and any parse failure above also returns 0.
		return (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
	}
	/**
	 * 获取当前时间
	 * @return
	 */
	public static String getCurrentDateTime() {
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(dt);
	}
	public static String formatTimeOfDay(String value) {
		// Millisecond text gives the local time of day; text containing '-' must itself match
		// "HH:mm:ss" or "" is returned.
		return formatDateWithPattern(value, "HH:mm:ss");
	}
	/**
	 * 将日期转换为：MM月dd日 HH:mm
	 * @param date
	 * @return
	 */
	public static String formatMonthDayTime(String date) {
		// Same '-' or millisecond split as formatDateByPattern, rendering e.g. "03月07日 14:05".
		return formatDateByPattern(date, "MM月dd日 HH:mm");
	}
	
	public static String formatMonthDayLabel(String month, String day) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = simpleDateFormat.format(new Date());
		String currMonth = time.substring(5, 7);
		int currDate = Integer.parseInt(time.substring(8, 10));
		int dayNum = Integer.parseInt(day);
	    String label = "";
		// Only month and day are compared with today; the year is ignored. A different month gives
		// -1, which falls to the default branch, as does any day difference other than 0, 1 or 2.
		int delta = currMonth.equals(month) ? currDate - dayNum : -1;
		switch (delta) {
		case 0:
			label = "今天";
			break;
		case 1:
			label = "昨天";
			break;
		case 2:
			label = "前天";
			break;
		default:
			// parseInt strips leading zeros, so month "03" and day "07" produce "3月7日".
			label += Integer.parseInt(month) + "月";
			label += Integer.parseInt(day) + "日";
			break;
		}
	    return label;
	}
	
}
