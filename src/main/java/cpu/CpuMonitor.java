/*
 * Estimates this process's CPU usage by running the top command once and parsing its output into
 * the public cpuUsage field. The constructor starts a background thread that calls sample a single
 * time, so the value stays 0 until that thread finishes and is not refreshed afterwards. sample
 * picks a per-process top query on API levels above 25 and a full process listing otherwise. Both
 * paths feed output lines to a LineListener through runCommand. The shared instance is built when
 * InstanceHolder is first initialized, which getInstance triggers.
 */
package cpu;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.regex.Pattern;

/**
 * cpu使用率检测，只考虑单进程的cpu使用率
 *
 */
public class CpuMonitor {

    /**
     * Written by the sampling thread and read through getCpuUsage with no synchronization. On API
     * 26 and later it is divided across all cores; on earlier levels it is the percentage parsed
     * from top's line as is.
     */
    public float cpuUsage;
    /**
     * Core count cached by the first numeric line on the per-process path; 0 means it has not been
     * counted yet.
     */
    public int cpuCount = 0;

    public CpuMonitor() {
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                sample();
            }
        });
        t.start();
    }

    public static CpuMonitor getInstance() {
        return InstanceHolder.get();
    }

    public float getCpuUsage() {
        return this.cpuUsage;
    }

    public void sample() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 25) {
            sampleProcessCpu();
        } else {
            sampleTopCpu();
        }
    }

    /**
     * Hands each stdout line to the listener until end of stream and swallows any failure, so a
     * command that cannot run simply yields no lines.
     */
    public final void runCommand(String command, LineListener listener) {
        Process p = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            p = Runtime.getRuntime().exec(command);
            reader = new InputStreamReader(p.getInputStream());
            bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (listener != null) {
                    listener.onLine(line);
                }
            }

        } catch (Exception e) {
            // ignore
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (p != null) {
                    p.destroy();
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    public final void sampleProcessCpu() {
        runCommand("top -n 1 -p " + android.os.Process.myPid() + " -o %CPU", new LineListener() {

            @Override
            public void onLine(String str) {
                try {
                    // Only a bare number parses; header and blank lines throw and are skipped by
                    // the catch. Example: top reports 150.0 with 4 cores, so cpuUsage becomes
                    // 150.0 / 4 = 37.5.
                    float avgCpu = Float.parseFloat(str);
                    if (cpuCount <= 0) {
                        cpuCount = countCpus();
                    }
                    cpuUsage = avgCpu * 1f / cpuCount;
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }

    public final void sampleTopCpu() {
        runCommand("top -n 1", new LineListener() {

            private int percentIndex = -1;

            @Override
            public void onLine(String str) {
                // Keeps only lines whose text contains this pid as a substring.
                if (!str.contains(android.os.Process.myPid() + "")) {
                    return;
                }

                String[] tokens = str.split(" ");
                LinkedList<String> tokenList = toTokenList(tokens);
                if (tokenList == null) {
                    return;
                }
                // The first token containing '%' fixes the column, which later lines reuse; e.g.
                // tokens [1234, u0_a1, 12%, S] give index 2 and then the value 12.
                if (percentIndex < 0) {
                    for (int i = 0; i < tokenList.size(); i++) {
                        if (tokenList.get(i).contains("%")) {
                            percentIndex = i;
                            break;
                        }
                    }
                }
                if (percentIndex >= 0) {
                    String percent = tokenList.get(percentIndex);
                    if (percent.contains("%")) {
                        percent = percent.substring(0, percent.indexOf("%"));
                    }
                    try {
                        cpuUsage = Float.parseFloat(percent);
                    } catch (Exception e) {
                        // ignore
                    }
                }

            }
        });
    }


    /**
     * 过滤空格
     *
     * @param tokens tokens
     * @return LinkedList
     */
    public static LinkedList<String> toTokenList(String[] tokens) {
        // Returns null only for a null array; otherwise it drops blank tokens, so the empty
        // strings that split(" ") makes from runs of spaces are removed.
        if (tokens == null) {
            return null;
        }
        LinkedList<String> tokenList = new LinkedList<String>();
        for (int i = 0, len = tokens.length; i < len; i++) {
            if (!tokens[i].trim().equals("")) {
                tokenList.add(tokens[i]);
            }
        }
        return tokenList;
    }

    /**
     * Counts entries under /sys/devices/system/cpu whose whole name is "cpu" followed by one
     * digit; any exception while listing, including a null listing, falls back to 1.
     */
    public static int countCpus() {

        try {
            class CpuDirFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }

            return new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter()).length;
        } catch (Exception e) {
            return 1;
        }
    }

    public interface LineListener {

        void onLine(String str);
    }

    /**
     * Its static field builds the monitor, and so starts the sampling thread, when this class is
     * first initialized.
     */
    public static class InstanceHolder {

        public static CpuMonitor INSTANCE = new CpuMonitor();

        public static CpuMonitor get() {
            return INSTANCE;
        }
    }
}
