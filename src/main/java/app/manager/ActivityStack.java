/*
 * Tracks live activities in a process-wide stack so any code can find one by class, take the
 * newest, or finish some or all of them. The stack is static and is created by the first
 * addActivity call. Before that call, findActivity and currentActivity return null. The finish
 * methods call Activity.finish and also drop the finished entries from the stack, except
 * keepOnlyActivity, which rebuilds it.
 */
package app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * @explain  Activity工具类
 */

public class ActivityStack {

    private static Stack<Activity> activities;

    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Scans from the bottom of the stack and returns the first activity whose runtime class equals
     * actCls exactly; a subclass does not match, and no match gives null.
     */
    public Activity findActivity(Class<?> actCls) {
        Activity act = null;
        if(activities == null) return null;
        for (Activity activity : activities) {
            if (activity.getClass().equals(actCls)) {
                act = activity;
                break;
            }
        }
        return act;
    }

    public void finishAll() {
        int len = activities.size();
        for (int i = 0; i < len; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public void finishActivity(Activity activity) {
        if(activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void addActivity(Activity activity) {
        if (activities == null)
            activities = new Stack<>();
        activities.add(activity);
    }

    public void finishOthersExcept(Class cls) {
        // Example with [A, B, C] and cls A: at i=1, B is finished and removed, C moves to index 1,
        // and the decrement makes the next pass read index 1 again.
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (!activity.getClass().equals(cls) && activity != null) {
                activity.finish();
                activities.remove(i);
                // 移除后下一个元素前移到当前下标
                i--;
            }
        }
    }

    public void finishActivitiesOfClass(Class<?> cls){
        // 遍历副本，避免在遍历时修改栈
        for (Activity activity : new ArrayList<>(activities)) {
            Class<? extends Activity> mActivityClass = activity.getClass();
            if (mActivityClass.equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void keepOnlyActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        // Every activity of a different class is finished, while those of the argument's class
        // keep running but, after the clear below, are no longer tracked.
        for (int i = 0; i < activities.size(); i++) {

            Activity destroyActivity = activities.get(i);

            if (destroyActivity.getClass().equals(activity.getClass())) {
                continue;
            }

            if (destroyActivity != null) {
                destroyActivity.finish();
                continue;
            }
        }

        activities.clear();
        activities.add(activity);
    }

    public Activity currentActivity() {
        // The newest activity is the last element because addActivity appends to the end.
        return activities == null || activities.isEmpty() ? null : activities.lastElement();
    }

    public void finishCurrentActivity(){
        Activity activity=currentActivity();
        finishActivity(activity);
    }

}
