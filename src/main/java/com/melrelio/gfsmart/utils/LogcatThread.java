/*
 * Background thread that runs "logcat -v time" and appends every line it reads to GfLogger's file
 * under the tag SysLog. It stops when the stream ends, when stopRequested is true, or when an
 * exception occurs. Its finally block destroys the process and clears GfLogger.logcatThread so
 * log() may start a new one.
 */
package com.melrelio.gfsmart.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class LogcatThread extends Thread {
    Process logcatProcess = null;
    final GfLogger logger;
    boolean stopRequested = false;
    LogcatThread(GfLogger gfLogger){
        logger = gfLogger;
    }

    public void run() {
        try {
            logger.info("PaintLogThread:", "start");
            List<String> progs = new ArrayList<String>();
            progs.add("logcat");
            progs.add("-v");
            progs.add("time");
            String[] cmd = progs.toArray(new String[progs.size()]);

            this.logcatProcess = Runtime.getRuntime().exec(cmd);
            BufferedReader reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));
            while( !stopRequested ) {
                String line = reader.readLine();
                if (line != null) {

                    // Writing through writeToFile rather than log() keeps captured lines out of
                    // logcat, where this thread would read them back again.
                    logger.writeToFile("SysLog", line, GfLogger.LOGLEVEL_VERBOSE);
                }else if(line==null){
                    Log.i("PaintLogThread:", "readLine==null");
                    break;
                }
            }
            reader.close();
            Log.i("PaintLogThread:", "end PaintLogThread:");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("GFLog", "logcatToFile Exception:" + e.toString());
        } finally {
            if (logcatProcess != null) {
                logcatProcess.destroy();
                logcatProcess = null;
            }
            logger.logcatThread = null;
        }
    }
}
