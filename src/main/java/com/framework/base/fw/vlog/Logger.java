/*
 * Per-tag logger that drops messages below a set Android log priority and prefixes each kept one
 * with the thread ID and the caller's class, method and line. Output goes to the OutputStream when
 * one is set, otherwise to logcat through Log.println. The six level methods all pass through
 * print and then buildMessage, and that fixed call depth is what lets the caller be found on the
 * stack.
 */
package com.framework.base.fw.vlog;

import android.util.Log;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

public class Logger {
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOutputStream(OutputStream writer) {
        this.writer = writer;
    }

    public void setLoggerLevel(int level) {
        this.loggerLevel = level;
    }


    /**
     * Compared against the Log priority constants, which run from VERBOSE lowest to ASSERT
     * highest, so a level of Log.WARN keeps only w, e and a. The default of 0 keeps every level.
     */
    private int loggerLevel;
    private OutputStream writer;
    private String tag;

    public void d(String msg, Object... args) {
        print(Log.DEBUG, msg, args);
    }

    public void i(String msg, Object... args) {
        print(Log.INFO, msg, args);
    }

    public void e(String msg, Object... args) {
        print(Log.ERROR, msg, args);
    }

    public void w(String msg, Object... args) {
        print(Log.WARN, msg, args);
    }

    public void v(String msg, Object... args) {
        print(Log.VERBOSE, msg, args);
    }

    public void a(String msg, Object... args) {
        print(Log.ASSERT, msg, args);
    }


    private void print(int type, String msg, Object... args) {
        if (type >= loggerLevel) {
            try {
                OutputStream writer = this.writer;
                if (writer != null) {
                    writer.write(
                            (tag + ": " + buildMessage(msg, args) + "\n")
                                    .getBytes(StandardCharsets.UTF_8));
                } else {
                    Log.println(type, tag, tag + ": " + buildMessage(msg, args));
                }

            } catch (Exception e) {
                // Any failure, including a malformed format string from buildMessage, is reported
                // to logcat here instead of reaching the caller.
                e.printStackTrace();
                Log.e(tag, "write log error: " + e.toString());
            }
        }
    }

    private String buildMessage(String msg, Object... args) {
        if (args != null) {
            // A varargs call with no extra arguments passes an empty array, not null, so every
            // message still goes through format and a literal percent sign must be written as two.
            msg = String.format(Locale.US, msg, args);
        }

        // frame 3 is the caller of the public logging method
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        String caller = "<unknown>";
        String caller_method = "<unknown>";
        int line = -1;
        // Frames 0 to 2 are buildMessage, print and the public level method. Calling buildMessage
        // from any other depth would pick the wrong frame, and a shorter stack leaves the unknown
        // placeholders and line -1.
        if (trace.length >= 4) {
            caller = trace[3].getClassName();
            line = trace[3].getLineNumber();
            caller_method = trace[3].getMethodName();
        }

        return String.format(
                Locale.US,
                "[%d][%s][%s][%d]: %s",
                Thread.currentThread().getId(), caller, caller_method, line, msg);
    }

    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }
}
