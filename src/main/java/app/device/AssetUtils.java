package app.device;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtils
{
    public static void copyAssets(Context context, String assets, String target) throws IOException
    {
        String[] files = context.getAssets().list(assets);
        for (String file : files)
        {
            String dstPath = target + File.separator + file;
            String srcPath = assets + File.separator + file;
            if (assets.equals(""))
            {
                srcPath = file;
            }
            InputStream in = null;
            try
            {
                in = context.getAssets().open(srcPath);
                OutputStream out = new FileOutputStream(dstPath);
                copyStreamAndClose(in, out);
            }
            catch (FileNotFoundException e)
            {
                if (in != null)
                {
                    // The asset opened, so it is the destination that cannot be created
                    StreamUtils.closeQuietly(in);
                    throw e;
                }
                // The entry is a directory: create it and copy its content
                new File(dstPath).mkdirs();
                copyAssets(context, srcPath, dstPath);
            }
        }
    }

    public static boolean assetExists(Context context, String assets, String file)
    {
        try
        {
            String[] files = context.getAssets().list(assets);
            if (files == null)
            {
                return false;
            }
            for (String s : files)
            {
                if (s.equals(file))
                {
                    return true;
                }
            }
        }
        catch (IOException e)
        {
            return false;
        }
        return false;
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[1024];
        int n = in.read(buffer);
        while (-1 != n)
        {
            out.write(buffer, 0, n);
            n = in.read(buffer);
        }
    }

    private static void copyStreamAndClose(InputStream in, OutputStream out) throws IOException
    {
        try
        {
            copyStream(in, out);
        }
        finally
        {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
    }
}
