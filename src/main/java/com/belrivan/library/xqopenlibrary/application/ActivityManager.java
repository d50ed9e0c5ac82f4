/*
 * Process-wide singleton holding a stack of open BaseActivity instances. Activities are pushed
 * with addActivity and removed with delActivity. The stack is then used to find the top activity,
 * to finish the top few, or to finish all of them and kill the process. The stack is a plain Stack
 * filled in call order, and nothing here checks for an activity added twice.
 */
package com.belrivan.library.xqopenlibrary.application;

import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;

import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈，销毁时出栈
 */
public class ActivityManager {

    /**
     * Created lazily on the first getInstance call.
     */
    private static ActivityManager sInstance;
    /**
     * Added in call order, so the last one added is the top.
     */
    private Stack<BaseActivity> mActivities = new Stack<>();

    private ActivityManager() {
    }

    /**
     * There is no locking around the null check, so it is meant to be called from the main thread.
     */
    public static ActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityManager();
        }
        return sInstance;
    }

    public void addActivity(BaseActivity activity) {
        mActivities.add(activity);
    }

    public void delActivity(BaseActivity activity) {
        // Removes the first matching entry; an activity not in the stack is ignored.
        mActivities.remove(activity);
    }

    /**
     * 最上层（最后加入）的 Activity，没有时为 null
     */
    public BaseActivity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.peek();
    }

    /**
     * 关闭最上层的 count 个 Activity
     */
    public void finishActivities(int count) {
        // A count of zero or less finishes nothing; a count larger than the stack stops when the
        // stack is empty. Example: with 3 activities and count 2, the two newest are finished.
        for (int i = 0; i < count && !mActivities.isEmpty(); i++) {
            mActivities.pop().finish();
        }
    }

    /**
     * 关闭所有 Activity 并退出程序
     */
    public void finishAllActivityAndExit() {
        // Each one is popped before finish, so a later delActivity for it finds nothing to remove.
        while (!mActivities.isEmpty()) {
            mActivities.pop().finish();
        }
        // Kills this process after asking each activity to finish.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
