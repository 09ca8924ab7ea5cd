package com.nortarix.global_module.utils;

import java.util.concurrent.TimeUnit;

/**
 * Converts a span of time given in one unit into the unit a caller needs.
 */
public class Interval {

    public static long getMillisecondsFromSeconds(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    public static long getSecondsFromSeconds(long seconds) {
        return seconds;
    }

    public static long getSecondsFromHours(long hours) {
        return TimeUnit.HOURS.toSeconds(hours);
    }
}
