/*
 * Static helpers that parse "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" strings, format epoch
 * milliseconds as a date or a chat-list time, and format seconds as mm:ss. The today and this-year
 * checks format the given date and now with one pattern and compare the text, and formatChatTime
 * uses them to choose how much of the date to show.
 */
package app.syveza.core;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 字符串时间转换为时间戳毫秒
     */
    public static long parseToMillis(String date) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that does not parse prints its stack trace and gives 0.
        return 0;
    }

    /**
     * 字符串时间转换为Calendar
     */
    public static Calendar parseToCalendar(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    /**
     * 字符串日期转换为date类型
     */
    public static Date parseDate(String date) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); // 假设输入的字符串的格式是yyyy-MM-dd
        // With a ParsePosition, a bad string returns null instead of throwing, and text after the
        // date is not read, so a full date-time string gives its date at midnight.
        return sDateFormat.parse(date, new ParsePosition(0));
    }

    public static boolean isSameFormat(Date date, String pattern)
    {
        Date date1 = new Date();
        // 对当前日期进行格式化
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        String str1 = sdf.format(date1);
        // 对输入的时间进行格式化
        String str2 = sdf.format(date);
        return str2.equals(str1);
    }

    /**
     * 将时间戳转换为日期字符串
     */
    public static String formatDate(long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 将时间戳转换为时间样式字符串（今天显示时间，今年显示月日，不是今年就显示年月日时间）
     */
    public static String formatChatTime(long millis) {
        Date date = new Date();
        date.setTime(millis);
        // There are three tiers: today gives "HH:mm", any other day this year gives "MM-dd HH:mm",
        // and other years give "yyyy-MM-dd HH:mm".
        if (isThisYear(date)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
            if (isToday(date)) {
                return format.format(date);
            } else {
                format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                return format.format(date);
            }
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return format.format(date);
        }
    }

    /**
     * 是否当天
     */
    public static boolean isToday(Date date) {
        return isSameFormat(date, "yyyy-MM-dd");
    }

    /**
     * 是否今年
     */
    public static boolean isThisYear(Date date) {
        return isSameFormat(date, "yyyy");
    }

    public static String formatDuration(Long duration) {
        if(duration==null)return "00:00";
        // The duration is in seconds: 125 gives m=2 and s=5, which is "02:05". Minutes are not
        // folded into hours, so 3700 gives "61:40".
        long m = duration / 60;
        long s = duration % 60;
        String min = (m < 10) ? "0" + m : "" + m;
        String sec = (s < 10) ? "0" + s : "" + s;
        return min + ":" + sec;
    }
}
