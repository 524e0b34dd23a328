/*
 * Static helpers that format the system clock and reshape "date time" strings for display. They
 * parse such strings into epoch milliseconds and compare them with System.currentTimeMillis to
 * decide countdown and live-window states. They also format second counts as clocks. Parsing runs
 * stringToDate, then stringToLong through dateToLong, and callers choose the pattern from whether
 * the date uses '/' or '-' and whether the time has seconds. Each call builds its own
 * SimpleDateFormat, using the default locale and time zone. The two range formatters for same-day
 * ranges hand different-day ranges to readerDirectTimeShow.
 */
package com.privoza.dictatetv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	// 获得系统时间.
	public static String getCurrentTime() {
		SimpleDateFormat sDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currDateTime = sDF.format(new Date());
		return currDateTime;
	}

	// 获得系统时间.
	public static String getHourMinute() {
		SimpleDateFormat sDF = new SimpleDateFormat("HH:mm");
		String currDateTime = sDF.format(new Date());
		return currDateTime;
	}

	// 获得系统日期.
	public static String getCurrentDate() {
		SimpleDateFormat sDF = new SimpleDateFormat("yyyy-MM-dd");
		String currDate = sDF.format(new Date());
		return currDate;
	}

	public static String getRefreshTime() {
		
		SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
		return df.format(new Date());
	}

	/**
	 * 同年时将 yyyy/M/d HH:mm:ss 转 M/d HH:mm:ss，同一天时只保留时间
	 * 
	 * @param mshow
	 * @return
	 */
	public static String showTime(String mshow) {
		// Today's parts are taken from getCurrentTime as year, month and day, split on '-'.
		String[] currentTime = getCurrentTime().split(" ");
		String[] currentDate = currentTime[0].split("-");
		for (int i = 0; i < currentDate.length; i++) {
			// Leading zeros are stripped from both sides so "03" and "3" compare equal; "00" would
			// become an empty string.
			currentDate[i] = currentDate[i].replaceAll("^(0+)", "");
		}
		String[] mshow2 = mshow.split(" ");
		// The input date must use '/' and be followed by a space and a time, otherwise indexing
		// mshow2[1] or mshow3[2] throws.
		String[] mshow3 = mshow2[0].split("/");
		for (int i = 0; i < mshow3.length; i++) {
			mshow3[i] = mshow3[i].replaceAll("^(0+)", "");
		}
		// Only a same-year input is shortened. A different month or day gives "M/d time" with
		// zeros stripped, e.g. "Y/03/05 10:20:30" becomes "3/5 10:20:30". The same day gives the
		// time alone, and any other year is returned unchanged.
		if (currentDate[0].equals(mshow3[0])) {
			if (!currentDate[1].equals(mshow3[1])) {
				mshow = mshow3[1] + "/" + mshow3[2] + " " + mshow2[1];
			} else if (!currentDate[2].equals(mshow3[2])) {
				mshow = mshow3[1] + "/" + mshow3[2] + " " + mshow2[1];
			} else {
				mshow = mshow2[1];
			}
		}
		return mshow;
	}

	/**
	 * Null or empty input yields "". A three-part time whose hour is exactly "00" loses that hour,
	 * so "00:05:12" becomes "05:12". "01:05:12" and "05:12" are returned as given.
	 */
	public static String voiceShowTime(String m) {
		if (m != null && !m.equals("")) {
			if (m.contains(":")) {
				String[] time = m.split(":");
				if (time.length > 2) {
					if (time[0].equals("00")) {
						m = time[1] + ":" + time[2];
						return m;
					} else {
						return m;
					}
				} else {
					return m;
				}
			}
			return m;
		}
		m = "";
		return m;
	}

	/*
	 * 非直播回放时间格式
	 */
	public static String directLitTimeShow(String start, String end) {
		String time;
		// Both ends must be non-empty and contain a space-separated time. On the same date this
		// gives the date with '/' turned into '-', a newline, then "(HH : mm ~ HH : mm)". Example:
		// "Y/1/2 08:00:00" and "Y/1/2 09:30:00" give "Y-1-2", newline, "(08 : 00 ~ 09 : 30)".
		// Otherwise the strings are joined as they are, so a null prints as "null".
		if (start != null && !start.equals("") && end != null && !end.equals("")) {
			String[] starts = start.split(" ");
			String[] ends = end.split(" ");
			if (starts[0].equals(ends[0])) {// 同一天
				if (starts[0].contains("/")) {
					String date = starts[0].replace("/", "-");
					String[] startTime = starts[1].split(":");
					String[] endTime = ends[1].split(":");
					String showtime = "(" + startTime[0] + " : " + startTime[1]
							+ " ~ " + endTime[0] + " : " + endTime[1] + ")";
					time = date + "\n" + showtime;
				} else {
					String date = starts[0];
					String[] startTime = starts[1].split(":");
					String[] endTime = ends[1].split(":");
					String showtime = "(" + startTime[0] + " : " + startTime[1]
							+ " ~ " + endTime[0] + " : " + endTime[1] + ")";
					time = date + "\n" + showtime;
				}
			} else {// 多天
				time = readerDirectTimeShow(start, end);
			}
		} else {
			time = start + " ~ " + "\n" + end;
		}
		return time;
	}

	/*
	 * 回看页面时间格式
	 */
	public static String readerDirectTimeShow(String start, String end) {
		String time;
		// Each end keeps its own date plus hours and minutes, dropping seconds. Example: "D1
		// 08:00:00" and "D2 09:30:00" give "D1 08:00 ~ D2 09:30". Empty or null input is joined as
		// given.
		if (start != null && !start.equals("") && end != null && !end.equals("")) {
			String[] starts = start.split(" ");
			String[] ends = end.split(" ");
			String[] startTime = starts[1].split(":");
			String[] endTime = ends[1].split(":");
			time = starts[0] + " " + startTime[0] + ":" + startTime[1]
					+ " ~ " + ends[0] + " " + endTime[0] + ":" + endTime[1];
		} else {
			time = start + " ~ " + end;
		}
		return time;
	}

	public static String DirectTimeShow(String start, String end) {
		String time;
		// Dates are discarded and only "(HH:mm ~ HH:mm)" remains, so a multi-day range loses its
		// days.
		if (start != null && !start.equals("") && end != null && !end.equals("")) {
			String[] starts = start.split(" ");
			String[] ends = end.split(" ");
			String[] startTime = starts[1].split(":");
			String[] endTime = ends[1].split(":");
			time = "(" + startTime[0] + ":" + startTime[1] + " ~ " + endTime[0] + ":" + endTime[1] + ")";
		} else {
			time = "(" + start + " ~ " + end + ")";
		}
		return time;
	}

	/**
	 * 将字符串转为时间戳
	 * 
	 * @param strTime
	 * @param formatType
	 * @return
	 */
	public static long stringToLong(String strTime, String formatType) throws ParseException {
		// Returns epoch milliseconds in the default time zone; a string not matching formatType
		// surfaces as ParseException to the caller.
		Date date = null;
		date = stringToDate(strTime, formatType); // 将字符串转换成date类型
		if (date == null) {
			return 0;
		} else {
			long currentTime = dateToLong(date); // date类型转成long类型
			return currentTime;
		}
	}

	/**
	 * 将字符串按指定格式转为Date
	 * 
	 * @param strTime
	 * @param formatType
	 * @return
	 */
	public static Date stringToDate(String strTime, String formatType) throws ParseException {
		// DateFormat.parse(String) needs only a leading part of the text to match, and the default
		// formatter is lenient, so out-of-range fields roll over instead of failing.
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		Date date = null;
		date = formatter.parse(strTime);
		return date;
	}

	public static long dateToLong(Date time) {
		return time.getTime();
	}

	/**
	 * 返回开播倒计时文字，已开播时返回直播中
	 * 
	 * @param time
	 * @return
	 */
	public static String getLiveCountdownText(String time) {
		// Expects "yyyy-MM-dd HH:mm" with optional seconds; the pattern is chosen by counting
		// colon-separated time parts. Once the start is reached this returns "直播中". Before that it
		// returns "距离直播：" plus the remaining time, and a parse failure gives "00:00:00".
		String begin = "00:00:00";
		try {
			String starts[] = time.split(" ");
			String[] startTime = starts[1].split(":");
			long beginLong = 0;
			if (startTime.length == 3) {
				beginLong = stringToLong(time, "yyyy-MM-dd HH:mm:ss");
			} else {
				beginLong = stringToLong(time, "yyyy-MM-dd HH:mm");
			}
			long currentLong = System.currentTimeMillis();
			if (currentLong >= beginLong) {
				begin = "直播中";
			} else {
				String clock = "";
				// Integer division drops the leftover milliseconds, so the countdown rounds down
				// to whole seconds.
				long seconds = (beginLong - currentLong) / 1000;
				int hours = (int) seconds / 3600;
				// With at least one hour left the clock is HH:mm:ss, otherwise mm:ss, each part
				// zero-padded to two digits. Example: 3725 s gives hours 1, then 125 s, then 2 min
				// 5 s, so "01:02:05"; 125 s alone gives "02:05".
				if (hours > 0) {
					if (hours >= 10) {
						clock = clock + hours + ":";
					} else {
						clock = clock + "0" + hours + ":";
					}
					seconds %= 3600;
					int mm = (int) seconds / 60;
					if (mm >= 10) {
						clock = clock + mm + ":";
					} else {
						clock = clock + "0" + mm + ":";
					}

					int s = (int) seconds % 60;
					if (s >= 10) {
						clock = clock + s;
					} else {
						clock = clock + "0" + s;
					}
				} else {
					// Here fewer than 3600 seconds remain, so this modulo leaves the value
					// unchanged.
					seconds %= 3600;
					int mm = (int) seconds / 60;
					if (mm >= 10) {
						clock = clock + mm + ":";
					} else {
						clock = clock + "0" + mm + ":";
					}

					int s = (int) seconds % 60;
					if (s >= 10) {
						clock = clock + s;
					} else {
						clock = clock + "0" + s;
					}
				}
				begin = "距离直播：" + clock;

			}
		} catch (ParseException e) {
			e.printStackTrace();
			begin = "00:00:00";
		}
		return begin;
	}

	/**
	 * 将毫秒时间按指定格式截取后转为Date
	 * 
	 * @param currentTime
	 * @param formatType
	 * @return
	 * @throws ParseException
	 */
	public static Date longToDate(long currentTime, String formatType) throws ParseException {
		// Formatting and reparsing with formatType drops every field the pattern lacks. With
		// "yyyy-MM-dd" the result is midnight of that day in the default zone.
		Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
		String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
		Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
		return date;
	}

	/**
	 * 将Date按指定格式转为字符串
	 * 
	 * @param date
	 * @param formatType
	 * @return
	 */
	public static String dateToString(Date date, String formatType) {
		return new SimpleDateFormat(formatType).format(date);
	}

	/**
	 * True once the current time has reached the parsed start; a ParseException gives false. A
	 * string without a space-separated time throws an index exception, which is not caught.
	 */
	public static boolean isDirectStart(String starts) {
		boolean start = true;
		try {
			long beginLong = 0;
			if (starts.contains("/")) {
				String starts1[] = starts.split(" ");
				String[] startTime1 = starts1[1].split(":");
				if (startTime1.length == 3) {
					beginLong = stringToLong(starts, "yyyy/MM/dd HH:mm:ss");
				} else {
					beginLong = stringToLong(starts, "yyyy/MM/dd HH:mm");
				}
			} else {
				String starts1[] = starts.split(" ");
				String[] startTime1 = starts1[1].split(":");
				if (startTime1.length == 3) {
					beginLong = stringToLong(starts, "yyyy-MM-dd HH:mm:ss");
				} else {
					beginLong = stringToLong(starts, "yyyy-MM-dd HH:mm");
				}

			}
			long currentLong = System.currentTimeMillis();
			if (currentLong >= beginLong) {
				start = true;
			} else {
				start = false;
			}

		} catch (ParseException e) {
			e.printStackTrace();
			start = false;
		}
		return start;
	}

	/**
	 * Both strings are parsed with the pattern chosen from starts alone, so ends must use the same
	 * separator and the same seconds precision.
	 */
	public static boolean isLivePermitTime(String starts, String ends) {
		boolean isPermitLive = true;
		try {
			long beginLong = 0;
			long endLong = 0;
			if (starts.contains("/")) {
				String start1[] = starts.split(" ");
				String[] startTime1 = start1[1].split(":");
				if (startTime1.length == 3) {
					beginLong = stringToLong(starts, "yyyy/MM/dd HH:mm:ss");
					endLong = stringToLong(ends, "yyyy/MM/dd HH:mm:ss");
				} else {
					beginLong = stringToLong(starts, "yyyy/MM/dd HH:mm");
					endLong = stringToLong(ends, "yyyy/MM/dd HH:mm");
				}
			} else {
				String start1[] = starts.split(" ");
				String[] startTime1 = start1[1].split(":");
				if (startTime1.length == 3) {
					beginLong = stringToLong(starts, "yyyy-MM-dd HH:mm:ss");
					endLong = stringToLong(ends, "yyyy-MM-dd HH:mm:ss");
				} else {
					beginLong = stringToLong(starts, "yyyy-MM-dd HH:mm");
					endLong = stringToLong(ends, "yyyy-MM-dd HH:mm");
				}
			}
			// 240 minutes is 14,400,000 ms, widening the window on both sides. Example: a
			// 10:00–11:00 slot is permitted from 06:00 through 15:00 inclusive; before or after
			// that, or on a parse failure, it is false.
			beginLong = beginLong - 240 * 60 * 1000;
			endLong = endLong + 240 * 60 * 1000;
			long currentLong = System.currentTimeMillis();
			if (currentLong < beginLong) {
				isPermitLive = false;
			} else {
				if (currentLong > endLong) {
					// 直播结束
					isPermitLive = false;
				} else {
					isPermitLive = true;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			isPermitLive = false;
		}
		return isPermitLive;
	}

	/**
	 * Zero or negative input gives "00:00". Under a minute gives "00:ss", under an hour "mm:ss",
	 * and otherwise "HH:mm:ss", each part padded to two digits. Hours of 100 or more print in
	 * full. Examples: 59 gives "00:59", 600 gives "10:00", 3725 gives "01:02:05".
	 */
	public static String showDirectTime(long seconds) {
		String time = "00:00";
		if (seconds > 0) {
			if ((seconds / 60) > 0) {
				if ((seconds / 3600) > 0) {
					if ((seconds / 3600) >= 10) {
						if (((seconds % 3600) / 60) >= 10) {
							if (((seconds % 3600) % 60) >= 10) {
								time = "" + (seconds / 3600) + ":" + (seconds % 3600) / 60 + ":" + (seconds % 3600) % 60;
							} else {
								time = "" + (seconds / 3600) + ":" + (seconds % 3600) / 60 + ":0" + (seconds % 3600) % 60;
							}
						} else {
							if (((seconds % 3600) % 60) >= 10) {
								time = "" + (seconds / 3600) + ":0" + (seconds % 3600) / 60 + ":" + (seconds % 3600) % 60;
							} else {
								time = "" + (seconds / 3600) + ":0" + (seconds % 3600) / 60 + ":0" + (seconds % 3600) % 60;
							}
						}
					} else {
						if (((seconds % 3600) / 60) >= 10) {
							if (((seconds % 3600) % 60) >= 10) {
								time = "0" + (seconds / 3600) + ":" + (seconds % 3600) / 60 + ":" + (seconds % 3600) % 60;
							} else {
								time = "0" + (seconds / 3600) + ":" + (seconds % 3600) / 60 + ":0" + (seconds % 3600) % 60;
							}
						} else {
							if (((seconds % 3600) % 60) >= 10) {
								time = "0" + (seconds / 3600) + ":0" + (seconds % 3600) / 60 + ":" + (seconds % 3600) % 60;
							} else {
								time = "0" + (seconds / 3600) + ":0" + (seconds % 3600) / 60 + ":0" + (seconds % 3600) % 60;
							}
						}
					}
				} else {
					if ((seconds / 60) >= 10) {
						if ((seconds % 60) >= 10) {
							time = "" + seconds / 60 + ":" + (seconds % 60);
						} else {
							time = "" + seconds / 60 + ":0" + (seconds % 60);
						}
					} else {
						if ((seconds % 60) >= 10) {
							time = "0" + seconds / 60 + ":" + (seconds % 60);
						} else {
							time = "0" + seconds / 60 + ":0" + (seconds % 60);
						}
					}
				}
			} else {

				if ((seconds % 60) >= 10) {
					time = "00:" + (seconds % 60);
				} else {
					time = "00:0" + (seconds % 60);
				}

			}

		}
		return time;
	}

	/**
	 * True while the current time is at most four hours (14,400,000 ms) past the parsed start, and
	 * false after that or on a parse failure. Example: a 10:00 start stays true until 14:00.
	 */
	public static boolean isHistoryDirect(String str) {
		boolean isHistory = true;
		try {
			long beginLong = 0;
			if (str.contains("/")) {
				String starts1[] = str.split(" ");
				String[] startTime1 = starts1[1].split(":");
				if (startTime1.length == 3) {
					beginLong = stringToLong(str, "yyyy/MM/dd HH:mm:ss");
				} else {
					beginLong = stringToLong(str, "yyyy/MM/dd HH:mm");
				}
			} else {
				String starts1[] = str.split(" ");
				String[] startTime1 = starts1[1].split(":");
				if (startTime1.length == 3) {
					beginLong = stringToLong(str, "yyyy-MM-dd HH:mm:ss");
				} else {
					beginLong = stringToLong(str, "yyyy-MM-dd HH:mm");
				}
			}
			beginLong = beginLong + 240 * 60 * 1000;
			long currentLong = System.currentTimeMillis();
			if (currentLong <= beginLong) {
				isHistory = true;
			} else {
				// 直播结束
				isHistory = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			isHistory = false;
		}
		return isHistory;
	}

	/**
	 * Null or empty input gives "". Otherwise seconds are dropped, e.g. "D 08:05:09" becomes "D
	 * 08:05"; input without a space-separated time throws.
	 */
	public static String outOfSecond(String time) {
		String tt = "";
		if (time != null && !time.equals("")) {
			String[] starts = time.split(" ");
			String[] startTime = starts[1].split(":");
			tt = starts[0] + " " + startTime[0] + ":" + startTime[1];
		}
		return tt;
	}

	/*
	 * 非直播回放时间格式
	 */
	public static String directDetailLitTimeShow(String start, String end) {
		String time;
		// Same rules as directLitTimeShow, but the same-day result stays on one line, separated by
		// two spaces and without parentheses. The fallback for empty input has no newline.
		if (start != null && !start.equals("") && end != null && !end.equals("")) {
			String[] starts = start.split(" ");
			String[] ends = end.split(" ");
			if (starts[0].equals(ends[0])) {// 同一天
				if (starts[0].contains("/")) {
					String date = starts[0].replace("/", "-");
					String[] startTime = starts[1].split(":");
					String[] endTime = ends[1].split(":");
					String showtime = startTime[0] + " : " + startTime[1]
							+ " ~ " + endTime[0] + " : " + endTime[1];
					time = date + "  " + showtime;
				} else {
					String date = starts[0];
					String[] startTime = starts[1].split(":");
					String[] endTime = ends[1].split(":");
					String showtime = startTime[0] + " : " + startTime[1]
							+ " ~ " + endTime[0] + " : " + endTime[1];
					time = date + "  " + showtime;
				}
			} else {// 多天
				time = readerDirectTimeShow(start, end);
			}
		} else {
			time = start + " ~ " + end;
		}
		return time;
	}
}
