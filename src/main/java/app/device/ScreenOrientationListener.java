package app.device;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import app.config.StringCipher;

public class ScreenOrientationListener extends OrientationEventListener
{
    private int orientation;
    private Activity activity;
    private boolean autoRotate;
    private int savedRotation;

    public ScreenOrientationListener(Activity context)
    {
        super(context);
        try
        {
            activity = context;
            orientation = context.getResources().getConfiguration().orientation;
            savedRotation = getRotation(context.getContentResolver());
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
            savedRotation = -1;
        }
    }

    private void putRotation(ContentResolver r, int rotation)
    {
        Settings.System.putInt(r, StringCipher.decrypt("") , rotation);
    }

    private int getRotation(ContentResolver r) throws Settings.SettingNotFoundException
    {
        return Settings.System.getInt(r, StringCipher.decrypt(""));
    }

    public void setRotationSetting(int rotation)
    {
        Settings.System.putInt(activity.getContentResolver(), StringCipher.decrypt(""), rotation);
    }

    public boolean isAutoRotate()
    {
        return autoRotate;
    }

    public void disableAutoRotate()
    {
        autoRotate = false;
    }

    public void enableAutoRotate()
    {
        autoRotate = true;
    }

    public int getOrientation()
    {
        return orientation;
    }

    @Override
    public void disable()
    {
        super.disable();
        if (savedRotation == -1)
        {
            return;
        }
        putRotation(activity.getContentResolver(), savedRotation);
    }

    @Override
    public void enable()
    {
        super.enable();
        putRotation(activity.getContentResolver(), 0);
    }

    @Override
    public void onOrientationChanged(int angle)
    {
        if (angle < 0)
        {
            return;
        }
        int screenOrientation;
        if (angle >= 0 && angle <= 60)
        {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        else if (angle > 60 && angle < 120)
        {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
        else if (angle >= 120 && angle <= 240)
        {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        else if (angle > 240 && angle < 300)
        {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        else if (angle >= 300 && angle <= 360)
        {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        else
        {
            return;
        }
        if (screenOrientation != orientation && autoRotate)
        {
            activity.setRequestedOrientation(screenOrientation);
            orientation = screenOrientation;
        }
    }
}
