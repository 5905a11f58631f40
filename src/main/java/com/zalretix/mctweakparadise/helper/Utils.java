/*
 * Small static helpers: checking that text parses as an int, formatting a double, and finding a
 * class in an array.
 */
package com.zalretix.mctweakparadise.helper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {
    /**
     * Shows at most two decimals with no trailing zeros and always a dot separator: 3.14159 gives
     * 3.14, and 2.0 gives 2.
     */
    private static final DecimalFormat DOUBLE_FORMAT = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String formatDouble(double d) {
        return DOUBLE_FORMAT.format(d);
    }

    /**
     * Compares by identity, so a subclass of an array entry does not count as a match.
     */
    public static boolean classIsInArray(Class<?> clazz, Class<?>[] classes) {
        for (Class<?> c : classes) {
            if (c == clazz) return true;
        }
        return false;
    }
}
