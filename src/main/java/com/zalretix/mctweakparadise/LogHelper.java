/*
 * Static helpers that send any object to the main class's shared logger behind a bracketed tag
 * such as [INFO]; debug and special output are written only when the debug flag is set.
 */
package com.zalretix.mctweakparadise;

public class LogHelper {

    public static void info(Object object)
    {
        mcTweakParadise.LOGGER.info("[INFO] : {}", object);
    }

    public static void warn(Object object)
    {
        mcTweakParadise.LOGGER.warn("[WARNING] : {}", object);
    }

    public static void debug(Object object) {
        if (mcTweakParadise.debug) {
            mcTweakParadise.LOGGER.debug("[DEBUG] : {}", object);
        }
    }

    public static void error(Object object) {
        mcTweakParadise.LOGGER.error("[ERROR] : {}", object);
    }
    /**
     * Writes at info level, not debug, with the caller's subject as the tag.
     */
    public static void special(String subject, Object object) {
        if (mcTweakParadise.debug) {
            mcTweakParadise.LOGGER.info("[{}] : {}", subject, object);
        }
    }

}
