/*
 * Formats the system clock as strings and shortens date-time strings for display. LessonTime gets
 * the current year from getCurrentYear, which splits getCurrentDate. It compares that year with
 * the year of its input to decide whether the year can be dropped. The single shared instance is
 * created on the first getInstance call.
 */
package com.privoza.dictatetv.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateString {
	
	/**
	 * Stays null until the first getInstance call creates it; every later call returns that same
	 * object.
	 */
	private static DateString instance;
	
	public static DateString getInstance() {
		if (instance == null)
			instance = new DateString();
		return instance;
	}
	
	//获得系统时间.
	public String getCurrentTime(){
		SimpleDateFormat sDF=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currDateTime = sDF.format(new Date());
		return currDateTime;
	}
	
	//获得系统时间.
	public String getHourMinute(){
		SimpleDateFormat sDF=new SimpleDateFormat("HH:mm");
		String currDateTime = sDF.format(new Date());
		return currDateTime;
	}

	//获得系统日期.
	public String getCurrentDate(){
		SimpleDateFormat sDF=new SimpleDateFormat("yyyy-MM-dd");
		String currDate = sDF.format(new Date());
		return currDate;
	}
	
	//获得当前年.
	public String getCurrentYear(){
		// Taken from the "yyyy-MM-dd" string, so index 0 of the split is the four-digit year.
		String currDate = getCurrentDate();
		String[] currDates = currDate.split("-");
		return currDates[0];
	}
	
	/**
	 * Only strings containing both a space and a colon are changed; anything else comes back as
	 * given. Input is year-first, with '-' or '/' separating the date. Example: "Y/03/05 10:20"
	 * becomes "03-05", newline, "10:20" when Y is the current year. Otherwise the space just
	 * becomes a newline.
	 */
	public String LessonTime(String str) {
		if (str.contains(" ") && str.contains(":")) {
			if (str.contains("-")) {
				String[] dateAndTime = str.split(" ");
				String[] dateParts = dateAndTime[0].split("-");
				String nowYear = getCurrentYear();
				if (!nowYear.equals(dateParts[0])) {
					str = str.replace(" ", "\n");
				} else {
					str = dateParts[1] + "-"
							+ dateParts[2]+"\n"+dateAndTime[1];
				}
			} else {
				String[] dateAndTime = str.split(" ");
				String[] dateParts = dateAndTime[0].split("/");
				String nowYear = getCurrentYear();
				if (!nowYear.equals(dateParts[0])) {
					str = str.replace(" ", "\n");
				} else {
					str = dateParts[1] + "-"
							+ dateParts[2]+"\n"+dateAndTime[1];
				}
			}
			
		}
		return str;
	}
}
