/*
 * Runs tasks on the shared pool and hands each result back on the main thread. A submitted task
 * runs in a pool Runnable, keeps any error on itself, and posts a what-1 message holding its
 * wrapper to the static main Handler, which calls callback with that error. The task's cancel flag
 * is checked before execution, after it, and before the callback.
 */
package com.dorvazo.adsdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;


/**
 * 线程池辅助类
 * */
public class TaskHelper implements TaskScheduler {
    @Override
    public void submit(AsyncTasks.Task task){
        TaskRecorder.add(task);
        ThreadPools.executor.submit(createTask(task));
    }

    @Override
    public void cancel(int key, Object taskFlag) {
        // Removes pending main-thread messages whose what equals key and whose obj is taskFlag by
        // identity; a message already being handled is not affected.
        mainHandler.removeMessages(key, taskFlag);
    }

    private Runnable createTask(final AsyncTasks.Task task){
        final TaskWrapper<AsyncTasks.Task> wrapper = new TaskWrapper<AsyncTasks.Task>(task);
        return  new Runnable() {
            @Override
            public void run() {
                final AsyncTasks.Task wrappedTask = wrapper.get();

                if(wrappedTask.isCancelled()){
                    return;
                }
                try {
                    wrappedTask.execute();
                }catch (Exception e){
                    // Errors are stored on the task instead of rethrown, so the pool thread
                    // survives and the callback still receives them.
                    wrappedTask.mError = e;
                    Log.w("TaskHelper", e.toString(), e);
                } catch (Throwable t) {
                    // Non-Exception throwables such as Errors are wrapped in a RuntimeException
                    // before being stored.
                    wrappedTask.mError = new RuntimeException(t);
                    Log.e("TaskHelper", t.toString());
                }

                // A task cancelled while executing posts nothing, so its callback never runs.
                if(wrappedTask.isCancelled()){
                    return;
                }
                // Post the result back to the main thread
                Message msg = mainHandler.obtainMessage(1, wrapper);
                // Sending to the front makes this callback run before messages already waiting on
                // the main thread.
                if(wrappedTask.needDoneAtOnce()){
                    mainHandler.sendMessageAtFrontOfQueue(msg);
                }else {
                    mainHandler.sendMessage(msg);
                }
            }
        };
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1){
                super.handleMessage(msg);
                return;
            }

            TaskWrapper<AsyncTasks.Task> wrapper = (TaskWrapper<AsyncTasks.Task>) msg.obj;
            AsyncTasks.Task asyncTask = wrapper.get();
            // Cleared before the cancel check, so the wrapper is emptied even when the callback is
            // skipped.
            wrapper.clear();

            if (asyncTask.isCancelled()) {
                return;
            }

            try {
                asyncTask.callback(asyncTask.mError);
            } catch (Exception e) {
                Log.w("TaskHelper", e.toString(), e);
            } catch (Throwable t) {
                Log.e("TaskHelper", t.toString());
            }
        }
    };

    public static void startScheduleThread(){
        HandlerThread defaultSchedule = new HandlerThread("ThreadPoolHelper.scheduleHandler"){
            @Override
            protected void onLooperPrepared() {
                super.onLooperPrepared();
            }
        };
        defaultSchedule.start();
    }

}
