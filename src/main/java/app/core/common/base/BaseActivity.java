/*
 * Registers each activity with the shared ActivityStack in onCreate and removes it in onDestroy.
 * Subclasses must call through to both super methods to keep the stack accurate.
 */
package app.core.common.base;

import android.app.Activity;
import android.os.Bundle;

import app.manager.ActivityStack;

/**
 * 所有页面的基类：创建时入栈，销毁时出栈
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
