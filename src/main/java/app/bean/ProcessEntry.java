/*
 * Reads a process name from /proc/<pid>. It takes the first NUL-separated argument of cmdline, and
 * when that is blank it falls back to the name inside the parentheses of stat.
 */
package app.bean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * /proc 下的一个进程：进程号与进程名
 */
public class ProcessEntry {

    public final int pid;
    public final String processName;

    public ProcessEntry(int pid) throws IOException {
        this.pid = pid;
        this.processName = readProcessName(pid);
    }

    /**
     * 进程名取自 cmdline 的第一段，为空时取 stat 中括号内的名字
     */
    static String readProcessName(int pid) throws IOException {
        String cmdline = read(pid, "cmdline");
        // Arguments in cmdline are separated by NUL bytes, and only the first is kept, so
        // "com.app:svc\0arg\0" gives "com.app:svc".
        int end = cmdline.indexOf('\0');
        String name = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        if (name.isEmpty()) {
            String stat = read(pid, "stat");
            // lastIndexOf is used for the closing bracket so that a name containing ')' stays
            // whole; "12 (kworker/0:1) S ..." gives "kworker/0:1".
            name = stat.substring(stat.indexOf('(') + 1, stat.lastIndexOf(')'));
        }
        return name;
    }

    static String read(int pid, String name) throws IOException {
        // Builds /proc/<pid>/<name> and decodes the whole file as UTF-8. A process that no longer
        // exists makes the read throw IOException.
        File file = new File(new File("/proc", String.valueOf(pid)), name);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
