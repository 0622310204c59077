package com.brabevel.drawing.DrawUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static long lastMillis;
    private static int sequence;

    /**
     * Record key: yyyyMMddHHmmssSSS followed by a three-digit sequence, digits only, so it also
     * works as a file name. The sequence counts calls within one millisecond, so two calls never
     * return the same key (also when the clock steps back, the last millisecond is kept).
     */
    public static synchronized String createID() {
        long now = System.currentTimeMillis();
        if (now > lastMillis) {
            lastMillis = now;
            sequence = 0;
        } else {
            sequence++;
        }
        return format(lastMillis) + String.format(Locale.US, "%03d", sequence);
    }

    /**
     * Current date and time as yyyyMMddHHmmssSSS (digits only), used as a PNG file name.
     */
    public static String getTimeThree() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        // Locale.US keeps ASCII digits whatever the device language.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(millis));
    }
}
