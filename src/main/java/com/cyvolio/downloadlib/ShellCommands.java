/*
 * Launches shell utilities (ln, cp, mkdir, touch, rm, du, ls, mv) as child processes of the given
 * Runtime. Arguments are passed as a String array, so paths are not split on spaces or interpreted
 * by a shell. Each method returns the Process at once without waiting, so callers must read its
 * output or wait for it themselves. A failure to launch raises IOException; a command that fails
 * later shows only in the process exit status.
 */
package com.cyvolio.downloadlib;

import java.io.IOException;

public class ShellCommands {
    
    public final Runtime runtime;
    
    public ShellCommands(Runtime runtime) {
        this.runtime = runtime;
    }
    
    public final Process link(String from, String to) throws IOException {
        return runtime.exec(new String[]{"ln", "-s", from, to});
    }
    
    public final Process copy(String from, String to) throws IOException {
        return runtime.exec(new String[]{"cp", "-r", from, to});
    }
    
    public final Process makeDir(String file) throws IOException {
        return runtime.exec(new String[]{"mkdir", file});
    }
    
    public final Process touch(String file) throws IOException {
        return runtime.exec(new String[]{"touch", file});
    }
    
    public final Process removeTree(String file) throws IOException {
        return runtime.exec(new String[]{"rm", "-r", file});
    }
    
    public final Process remove(String file) throws IOException {
        return runtime.exec(new String[]{"rm", file});
    }
    
    /**
     * Runs the same command as removeTree; DownloadEngineHelper.deleteQuietly uses this one.
     */
    public final Process deleteTree(String file) throws IOException {
        return runtime.exec(new String[]{"rm", "-r", file});
    }
    
    public final Process exec(String[] array) throws IOException {
        return runtime.exec(array);
    }
    
    public final Process diskUsage(String file) throws IOException {
        return runtime.exec(new String[]{"du", "-s", file});
    }
    
    public final Process list(String dir) throws IOException {
        return runtime.exec(new String[]{"ls", "-a", dir});
    }
    
    public final Process listLong(String dir) throws IOException {
        return runtime.exec(new String[]{"ls", "-l", dir});
    }
    
    public final Process move(String from, String to) throws IOException {
        return runtime.exec(new String[]{"mv", from, to});
    }
}
