/*
 * Tracks how many activities are started and uses lifecycle callbacks to move between the main
 * screen and two web screens. When the started count leaves zero and the activity starting is
 * MainActivity, it relaunches each web activity that ActivityStack still holds. When a web
 * activity is destroyed while a MainActivity is still on the stack, MainActivity is started again.
 * The counter rises in onActivityStarted and falls in onActivityStopped.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.prinenia.hall.activity.CommonWebActivity;
import com.prinenia.hall.activity.MainActivity;
import com.prinenia.hall.activity.OtherWebActivity;

import app.manager.ActivityStack;

public class WebActivityGuard implements Application.ActivityLifecycleCallbacks
{
    /**
     * Started minus stopped activities. Zero means no activity is currently started, as when the
     * whole app is in the background.
     */
    public int startedCount;

    private boolean shouldReturnToMain(Activity activity)
    {
        Activity mainActivity = ActivityStack.getInstance().findActivity(MainActivity.class);
        boolean shouldReturnToMain = false;
        if(   (activity instanceof CommonWebActivity)
                || (activity instanceof OtherWebActivity)
                )
        {
            shouldReturnToMain = true;
        }
        return shouldReturnToMain && mainActivity != null;
    }

    private void startWebActivity(Activity activity, Class webActivity)
    {
        if(activity instanceof MainActivity)
        {
            Activity webActivityInstance = ActivityStack.getInstance().findActivity(webActivity);
            if(webActivityInstance != null)
            {
                Intent webActivityIntent = new Intent(activity, webActivity);
                activity.startActivity(webActivityIntent);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {

    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // Checked before the increment, so only the first start after every activity has stopped
        // triggers the relaunch.
        if(startedCount== 0)
        {
            try
            {
                startWebActivity(activity,CommonWebActivity.class);
                startWebActivity(activity,OtherWebActivity.class);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity)
    {

    }

    @Override
    public void onActivityPaused(Activity activity)
    {

    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {

    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        try
        {
            boolean returnToMain = shouldReturnToMain(activity);
            if(returnToMain)
            {
                Intent mainIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(mainIntent);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
