/*
 * Converts "yyyy-MM-dd HH:mm:ss" strings, read as GMT+8 wall time, into the app locale's medium
 * date form, and checks whether a timestamp matches now under a pattern. A lazily built shared
 * instance holds both formats.
 */
package app.syveza.core;

import com.syveza.app.mvp.application.MyApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    public static DateFormatter instance = null;

    public DateFormat dateFormat;
    public SimpleDateFormat dateTimeFormat;

    public DateFormatter() {
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Input strings are parsed as GMT+8, but dateFormat prints in the device's default zone,
        // so the shown day follows the device zone.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, MyApplication.getLocale());
    }

    public static DateFormatter getInstance() {
        if(instance==null) {
            synchronized (DateFormatter.class) {
                if(instance==null) instance = new DateFormatter();
            }
        }
        return instance;
    }

    public String formatDateTime(String dateTime) {
        if(dateTime==null) return null;
        try {
            // Input that is null or does not parse gives null.
            return dateFormat.format(dateTimeFormat.parse(dateTime));
        } catch(ParseException ignored) {
            return null;
        }
    }
    /**
     * 该时间戳是否和当天的同一种格式。
     */
    public final boolean isSameAsNow(long timeMillis, String format)
    {
        Date date = new Date(timeMillis);
        // Both values use the same pattern in the default zone, so equality means they agree on
        // every field the pattern shows; with "yyyy-MM-dd" that means the same calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String param = sdf.format(date);// 参数时间
        String now = sdf.format(new Date());// 当前时间
        if (param.equals(now))
        {
            return true;
        }
        return false;
    }

    /**
     * 是否是当天
     */
    public boolean isToday(long timeMillis)
    {
        return isSameAsNow(timeMillis, "yyyy-MM-dd");
    }
}
