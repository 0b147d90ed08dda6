package app.device.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.config.StringCipher;
import app.bean.ProcessEntry;
import app.bean.ProcessInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProcessUtils
{

    public static final String TAG = StringCipher.decrypt("");
    private static boolean debugEnabled = false;
    private ProcessUtils()
    {
        throw new AssertionError(StringCipher.decrypt(""));
    }

    public static void setDebug(boolean on)
    {
        debugEnabled = on;
    }

    public static boolean isCurrentProcessRunning()
    {
        List<ProcessInfo> processList = listProcesses();
        int myPid = android.os.Process.myPid();
        for (ProcessInfo p : processList)
        {
            if (p.pid == myPid && p.running)
            {
                return true;
            }
        }
        return false;
    }

    public static List<ProcessEntry> listProcessDirs()
    {
        List<ProcessEntry> list = new ArrayList<>();
        File procDir = new File(StringCipher.decrypt(""));
        File[] files = procDir.listFiles();
        for (File f : files)
        {
            if (!f.isDirectory())
            {
                continue;
            }
            int id = 0;
            try
            {
                id = Integer.parseInt(f.getName());
            }
            catch (NumberFormatException e)
            {
                continue;
            }
            try
            {
                ProcessEntry process = new ProcessEntry(id);
                list.add(process);
            }
            catch (IOException e)
            {
                logError(e, StringCipher.decrypt(""), id);
            }
        }
        return list;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context)
    {
        List<ActivityManager.RunningAppProcessInfo> processList = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            List<ProcessInfo> pl = listProcesses();
            processList = new ArrayList<>();
            for (ProcessInfo p : pl)
            {
                ActivityManager.RunningAppProcessInfo i = new ActivityManager.RunningAppProcessInfo(p.processName, p.pid, null);
                i.uid = p.uid;
                processList.add(i);
            }
        }
        else
        {
            ActivityManager am = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
            processList = am.getRunningAppProcesses();
        }
        return processList;
    }

    public static final class ProcessNameComparator implements Comparator<ProcessEntry>
    {

        public ProcessNameComparator()
        {

        }

        @Override
        public int compare(ProcessEntry lhs, ProcessEntry rhs)
        {
            return lhs.processName.compareToIgnoreCase(rhs.processName);
        }

    }

    public static void logError(Throwable e, String message, Object... args)
    {
        if (debugEnabled)
        {
            Log.d(TAG, args.length != 0 ? String.format(message, args) : message, e);
        }
    }

    public static boolean isDebug()
    {
        return debugEnabled;
    }

    public static void logDebug(String message, Object... args)
    {
        if (debugEnabled)
        {
            Log.d(TAG, args.length != 0 ? String.format(message, args) : message);
        }
    }

    public static List<ProcessInfo> listProcesses()
    {
        List<ProcessInfo> list = new ArrayList<>();
        File procDir = new File(StringCipher.decrypt(""));
        File[] files = procDir.listFiles();
        for (File f : files)
        {
            if (!f.isDirectory())
            {
                continue;
            }
            int id = 0;
            try
            {
                id = Integer.parseInt(f.getName());
            }
            catch (NumberFormatException e)
            {
                continue;
            }
            try
            {
                ProcessInfo process = new ProcessInfo(id);
                list.add(process);
            }
            catch (ProcessInfo.ProcessInfoException e)
            {
                // the process is skipped
            }
            catch (IOException e)
            {
                logError(e, StringCipher.decrypt(""), id);
            }
        }
        return list;
    }

    public static List<ProcessInfo> listLaunchableProcesses(Context context)
    {
        List<ProcessInfo> list = new ArrayList<>();
        File procDir = new File(StringCipher.decrypt(""));
        File[] files = procDir.listFiles();
        PackageManager packageManager = context.getPackageManager();
        for (File f : files)
        {
            if (!f.isDirectory())
            {
                continue;
            }
            int id = 0;
            try
            {
                id = Integer.parseInt(f.getName());
            }
            catch (NumberFormatException e)
            {
                continue;
            }
            try
            {
                ProcessInfo process = new ProcessInfo(id);
                if (process.running)
                {
                    // uids 1000..9999 belong to system processes
                    if (process.uid >= 1000 && process.uid <= 9999)
                    {
                        continue;
                    }
                    if (process.processName.contains(StringCipher.decrypt("")))
                    {
                        continue;
                    }
                    if (packageManager.getLaunchIntentForPackage(process.getPackageName()) != null)
                    {
                        list.add(process);
                    }
                }
            }
            catch (ProcessInfo.ProcessInfoException e)
            {
                // the process is skipped
            }
            catch (IOException e)
            {
                logError(e, StringCipher.decrypt(""), id);
            }
        }
        return list;
    }

}
