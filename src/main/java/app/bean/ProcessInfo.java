/*
 * Builds a snapshot of an app process from /proc. It first rejects any process whose cmdline is
 * blank, then reads the name through ProcessEntry, the real uid from status and the one-letter
 * state from stat. getPackageName strips any ":suffix" from that name.
 */
package app.bean;

import java.io.IOException;

/**
 * /proc 下的应用进程：进程名、用户号与运行状态。没有命令行的进程（内核线程）不是应用进程。
 */
public class ProcessInfo {

    public static class ProcessInfoException extends Exception {
        public ProcessInfoException(int pid) {
            super("not an app process: " + pid);
        }
    }

    public final int pid;
    public final String processName;
    public final int uid;
    /** 进程未退出（状态不是僵死或已停止） */
    public final boolean running;

    public ProcessInfo(int pid) throws IOException, ProcessInfoException {
        this.pid = pid;
        // A blank cmdline throws ProcessInfoException before status or stat is read.
        if (ProcessEntry.read(pid, "cmdline").trim().isEmpty()) {
            throw new ProcessInfoException(pid);
        }
        this.processName = ProcessEntry.readProcessName(pid);
        int readUid = -1;
        for (String line : ProcessEntry.read(pid, "status").split("\n")) {
            if (line.startsWith("Uid:")) {
                // The Uid line lists the real, effective, saved and filesystem uids, and only the
                // first is kept; "Uid:\t10123\t10123\t10123\t10123" gives 10123. If no Uid line
                // exists, uid stays -1.
                readUid = Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                break;
            }
        }
        this.uid = readUid;
        String stat = ProcessEntry.read(pid, "stat");
        // The state letter sits two characters past the last ')', after the space, so "123 (app) S
        // 1 ..." gives 'S'. Z, X and T count as not running.
        char state = stat.charAt(stat.lastIndexOf(')') + 2);
        this.running = state != 'Z' && state != 'X' && state != 'T';
    }

    /**
     * 包名：进程名中冒号之前的部分
     */
    public String getPackageName() {
        // "com.app:remote" gives "com.app", and a name without a colon is returned unchanged.
        int colon = processName.indexOf(':');
        return colon >= 0 ? processName.substring(0, colon) : processName;
    }
}
