/*
 * Hands out shared Logger instances: one default tagged "ytm", plus one per tag cached in a map so
 * that repeat requests for a tag return the same object. Each logger made here starts at DEBUG
 * level.
 */
package com.framework.base.fw.vlog;

import android.util.Log;

import java.util.HashMap;

public class VLog {

    public static Logger getLogger(){
        return INSTANCE;
    }

    public static Logger getLogger(String tag){
        if (loggerMap.get(tag)!=null){
            return loggerMap.get(tag);
        }
        Logger logger = new Logger();
        logger.setLoggerLevel(LOGGER_LEVEL);
        logger.setTag(tag);
        loggerMap.put(tag,logger);
        return loggerMap.get(tag);
    }

    public static Logger getAppLogger(){
      return getLogger("app");
    }

    private static HashMap<String, Logger> loggerMap = new HashMap<>();
    /**
     * Only read when a logger is created, so it sets the starting level of each new logger.
     */
    private static int LOGGER_LEVEL = Log.DEBUG;
    private static volatile Logger INSTANCE = new Logger();
    static {
        INSTANCE.setLoggerLevel(LOGGER_LEVEL);
        INSTANCE.setTag("ytm");
    }
}
