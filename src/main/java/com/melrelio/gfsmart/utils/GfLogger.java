/*
 * Logs tagged messages at five levels and routes each one by bit flags in log(). 0x01 prints to
 * logcat, 0x0010 calls reportToServer, 0x1000 starts a LogcatThread that copies the system log
 * into the file, and 0x100 appends a timestamped line to a temporary file. File output shares one
 * static stream, byte counter, Calendar and StringBuffer, all guarded by one lock. Once the
 * counter reaches 2 MiB, the temp file is renamed to the log file and a fresh temp file is begun.
 */
package com.melrelio.gfsmart.utils;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * 日志记录器
 */
public class GfLogger {

    private final static String logDir = StorageUtil.getAppFilesDir() + "/";
    private final static String logFilePath = logDir + "gflog.log";
    /**
     * Lines are appended only to the .tmp file, so the .log file holds the most recent chunk that
     * rotation moved out.
     */
    private final static String tmpFilePath = logDir + "gflog.tmp";
    private final static String zipFilePath = logDir + "gflog.zip";

    /**
     * Guards outputStream, fileLength, calendar and lineBuffer across writeToFile and
     * rotateLogFile; Java monitors are reentrant, so the nested and recursive uses don't deadlock.
     */
    private static Object lock = new Object();
    /**
     * These values equal android.util.Log's VERBOSE through ERROR constants, 2 to 6.
     */
    public final static int
            LOGLEVEL_VERBOSE = 2,
            LOGLEVEL_DEBUG = 3,
            LOGLEVEL_INFO = 4,
            LOGLEVEL_WARN = 5,
            LOGLEVEL_ERROR = 6;

    /**
     * Null means no capture thread is running. log() starts one when it sees bit 0x1000, and the
     * thread sets this back to null in its finally block.
     */
    public static LogcatThread logcatThread = null;

    /**
     * Each public helper passes mode 0x01, so these calls reach logcat only and never the file.
     */
    public static void info(String tag, String msg) {
        log(tag, msg, 0x01, LOGLEVEL_INFO);
    }

    public static void warn(String tag, String msg) {
        log(tag, msg, 0x01, LOGLEVEL_WARN);
    }

    public static void error(String tag, String msg) {
        log(tag, msg, 0x01, LOGLEVEL_ERROR);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg, 0x01, LOGLEVEL_DEBUG);
    }

    /**
     * Counts bytes in the current temp file. It is seeded from the file's existing length on
     * reopen, so rotation also counts output from earlier runs.
     */
    static long fileLength;
    static OutputStream outputStream;

    private static File toFile(String filePath) {
        return new File(filePath);
    }

    /**
     * Opens the temp file lazily, appending if it exists. After a FileNotFoundException it returns
     * null, and because outputStream stays null the next write tries again.
     */
    private static OutputStream openLogStream() {
        if (outputStream == null) {
            try {
                File f = toFile(tmpFilePath);
                if (f == null) {
                    return null;
                }

                if (f.exists()) {
                    outputStream = new FileOutputStream(f, true);
                    fileLength = f.length();
                } else {
                    outputStream = new FileOutputStream(f);
                    fileLength = 0;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return outputStream;
    }


    /**
     * Null tag or msg is replaced with a placeholder so the Log calls and the formatter never
     * receive null. Levels below 2 are dropped.
     */
    private static void log(String tag, String msg, int fileMode, int logLevel) {
        if (tag == null)
            tag = "TAG_NULL";
        if (msg == null)
            msg = "MSG_NULL";
        if (logLevel >= LOGLEVEL_VERBOSE) {
            if ((fileMode & 0x01) != 0) {
                printToLogcat(tag, msg, logLevel);
            }

            if ((fileMode & 0x0010) != 0) {
                reportToServer(tag, msg, logLevel);
            }
            if ((fileMode & 0x1000) != 0) {
                if (logcatThread == null) {
                    logcatThread = new LogcatThread(new GfLogger());
                    logcatThread.start();
                }
            }
            if ((fileMode & 0x100) != 0) {
                writeToFile(tag, msg, logLevel);
            }
        }
    }


    /**
     * Produces "[tag : M-D H:m:s:ms] msg". Month gets +1 because Calendar months start at 0, and
     * fields are not zero-padded, so minute 5 prints as 5. It reuses the shared calendar and
     * buffer, so it must run under lock, as it does from writeToFile.
     */
    private static String formatLine(String tag, String msg) {
        calendar.setTimeInMillis(System.currentTimeMillis());
        lineBuffer.setLength(0);
        lineBuffer.append("[");
        lineBuffer.append(tag);
        lineBuffer.append(" : ");
        lineBuffer.append(calendar.get(Calendar.MONTH) + 1);
        lineBuffer.append("-");
        lineBuffer.append(calendar.get(Calendar.DAY_OF_MONTH));
        lineBuffer.append(" ");
        lineBuffer.append(calendar.get(Calendar.HOUR_OF_DAY));
        lineBuffer.append(":");
        lineBuffer.append(calendar.get(Calendar.MINUTE));
        lineBuffer.append(":");
        lineBuffer.append(calendar.get(Calendar.SECOND));
        lineBuffer.append(":");
        lineBuffer.append(calendar.get(Calendar.MILLISECOND));
        lineBuffer.append("] ");
        lineBuffer.append(msg);
        return lineBuffer.toString();
    }

    static Calendar calendar = Calendar.getInstance();
    static StringBuffer lineBuffer = new StringBuffer();


    /**
     *
     * @param tag String
     * @param msg String
     * @param type see Log
     */
    private static void printToLogcat(String tag, String msg, int type) {
        // Level values outside 2 to 6 print nothing.
        switch (type) {
            case LOGLEVEL_VERBOSE:
                Log.v(tag, msg);
                break;
            case LOGLEVEL_DEBUG:
                Log.d(tag, msg);
                break;
            case LOGLEVEL_INFO:
                Log.i(tag, msg);
                break;
            case LOGLEVEL_WARN:
                Log.w(tag, msg);
                break;
            case LOGLEVEL_ERROR:
                Log.e(tag, msg);
                break;
            default:
                break;
        }
    }



    private static void reportToServer(String tag, String msg, int level) {
    }

    /**
     * Clearing the stream and counter makes the next openLogStream reopen tmpFilePath and recount.
     */
    private static void closeStream() {
        try {
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
                fileLength = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes any existing .log first so the rename does not depend on how File.renameTo treats an
     * existing target.
     */
    private static void rotateLogFile() {
        synchronized (lock) {
            File tmp = toFile(tmpFilePath);
            File log = toFile(logFilePath);
            if (log.exists()) {
                log.delete();
            }
            tmp.renameTo(log);
        }
    }

    /**
     * At or above the limit it closes the stream, rotates, and calls itself. After a successful
     * rename, the recursive call opens a new empty temp file with a count of 0 and writes the line
     * there.
     */
    static void writeToFile(String tag, String msg, int level) {
        synchronized (lock) {
            OutputStream outputStream = openLogStream();
            if (outputStream != null) {
                try {
                    String line = formatLine(tag, msg);
                    byte[] bytes = line.getBytes("utf-8");
                    // The limit is 1024 * 1024 * 2 = 2,097,152 bytes. It is checked before
                    // writing, so the last line written can push the file past it.
                    if (fileLength < 1024 * 1024 * 2) {
                        outputStream.write(bytes);
                        outputStream.write("\r\n".getBytes());
                        outputStream.flush();
                        fileLength += bytes.length;
                    } else {
                        closeStream();
                        rotateLogFile();
                        writeToFile(tag, msg, level);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The stream could not be opened, so this line is dropped and only a warning goes
                // to logcat.
                Log.w("GFLog", "Log File open fail: [AppPath]=");
            }
        }
    }

}
