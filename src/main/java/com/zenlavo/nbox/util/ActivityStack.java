/*
 * Keeps a process-wide record of open activities in a static stack, plus a separately set current
 * activity, and finishes them singly, by class, or in bulk. Callers push each activity themselves;
 * nothing fills the stack automatically. Only finishTopActivity, finishActivity,
 * finishActivitiesOfClass and finishAllActivities remove entries. The finishAllExcept methods and
 * finishOtherActivities call finish() but leave every entry in the stack. exitApp builds on
 * finishAllActivities before ending the process.
 */
package com.zenlavo.nbox.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.zenlavo.nbox.ui.activity.Box2SettingActivity;
import com.zenlavo.nbox.ui.activity.DeviceDetailActivity;
import com.zenlavo.nbox.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {

    private static Stack <Activity>activityStack=new Stack<Activity>();
    /**
     * Set only through setCurrentActivity and independent of the stack, so it can differ from
     * getTopActivity.
     */
    private static Activity currentActivity=null;

    /**
     * 将当前的activity推入堆栈
     */
    public static void push(Activity activity){

        activityStack.push(activity);
    }
    /*
    储存当前的Activity
     */
    public static void setCurrentActivity(Activity currentActivity) {
        ActivityStack.currentActivity = currentActivity;
    }

    public static Activity getCurrentActivity() {

        return currentActivity;
    }

    /*
    得到最后一个Activity
     */
    public static Activity getTopActivity() {
        // Reads without removing; Stack.lastElement throws NoSuchElementException when nothing has
        // been pushed.
        return activityStack.lastElement();
    }

    /**
     * pop前一个Activity
     */
    public static void finishTopActivity() {
        // Stack.pop throws EmptyStackException on an empty stack, before any finish call.
        Activity activity=activityStack.pop();
        activity.finish();
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        if(activity!=null){
            activityStack.remove(activity);
            // Skips finish() when the activity is already finishing, but it has still been removed
            // from the stack above.
            if(!activity.isFinishing()){
                activity.finish();
            }
        }
    }
    public static MainActivity getMainActivity(){
        MainActivity mainActivity=null;
        for(Activity act : activityStack){
            // Matches the exact class only, so a subclass of MainActivity is not returned; the
            // result is null when none is in the stack.
            if( act.getClass().equals(MainActivity.class)){
                mainActivity= (MainActivity) act;
                break;
            }
        }
        return mainActivity;
    }
    /**
     * 结束指定类的所有Activity
     */
    public static void finishActivitiesOfClass(Class<?> cls) {
        // iterate over a copy, finishActivity removes from the stack
        for(Activity act : new ArrayList<Activity>(activityStack)){
            if( act.getClass().equals(cls)){
                finishActivity(act);
            }
        }
    }



    /**
     * 结束所有的activity
     */
    public static void finishAllActivities() {
        for (Activity act : activityStack) {

            if (act != null) {
                    act.finish();
            }
        }
        // Cleared after the loop, since removing from a Stack while iterating it with for-each
        // would throw ConcurrentModificationException.
        activityStack.clear();

    }

    /**
     * 结束所有的activity除了DeviceDetailActivity和MainActivity
     */
    public static void finishAllExceptDeviceDetailAndMain() {
        for (Activity act : activityStack) {
            if (act != null) {
                // Exact class comparison, so subclasses of the two kept classes are finished too.
                if(!act.getClass().equals(DeviceDetailActivity.class)&&!act.getClass().equals(MainActivity.class)){
                    act.finish();
                }
            }
        }
    }
    /**
     * 结束所有的activity除了Box2SettingActivity和MainActivity
     */
    public static void finishAllExceptBox2SettingAndMain() {
        for (Activity act : activityStack) {
            if (act != null) {
                if(!act.getClass().equals(Box2SettingActivity.class)&&!act.getClass().equals(MainActivity.class)){
                    act.finish();
                }
            }
        }
    }

    /**
     * 结束所有的activity除了MainActivity
     */
    public static void finishAllExceptMain() {
        for (Activity act : activityStack) {
            if (act != null) {
                if(!act.getClass().equals(MainActivity.class)){
                        act.finish();
                }
            }
        }
    }
    /**
     * 结束其他的Activity并保留该Activity
     */
    public static void finishOtherActivities(Activity activity){
        for (Activity act : activityStack) {
            if (act != null) {
                // Compares references, so other instances of the kept activity's class are still
                // finished.
                if(activity != act){
                    act.finish();
                }
            }
        }
    }

    public static void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Asks the system to kill background processes for this app's own package;
            // System.exit(0) then ends the process, and any exception along the way is only
            // printed.
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
