package com.dradelin.zc.sybpjhcleaner.util;

import java.util.Locale;
import java.util.Random;

/**
 * Random numbers and file sizes for the cleaning screens.
 */
public class Tool {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A random number from min to max, both included.
     */
    public static int createRandomNum(int min, int max) {
        // max must be at least min, or nextInt throws; e.g. 3 and 5 give 3, 4 or 5.
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * A byte count as a number with two decimals followed by one unit, e.g. "1.50MB".
     */
    public static String getFormatSize(double size) {
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB, e.g. 2048 TB shows "2048.00TB"; sizes under
        // 1024, negatives included, stay in B.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the dot as the separator; 1536 gives "1.50KB".
        return String.format(Locale.US, "%.2f", size) + UNITS[unit];
    }
}
