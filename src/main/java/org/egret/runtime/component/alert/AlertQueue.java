/*
 * Shows queued text alerts one at a time as dialogs on the UI thread. enqueue appends a message
 * under the queue's lock and schedules run only when the list goes from empty to one item. run
 * shows the head message, and the dialog's dismiss listener removes that head and schedules the
 * next message, so each message stays in the list while it is on screen. dismissAll empties the
 * list and closes the open dialog.
 */
package org.egret.runtime.component.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

import org.egret.runtime.core.AndroidNativePlayer;

public class AlertQueue implements Runnable {
    /**
     * Pending messages; index 0 is the one on screen, and it is removed only when its dialog
     * closes.
     */
    private final ArrayList<String> messages = new ArrayList<>();
    /**
     * Dialog currently shown, or null; run sets it and the dismiss listener clears it.
     */
    private AlertDialog dialog = null;

    /**
     * 将消息添加到消息列表中，当添加的消息是第一个的时候就立刻展示给用户
     *
     * @param msg 提醒消息
     */
    public void enqueue(String msg) {
        boolean showNow = false;
        synchronized (this) {
            messages.add(msg);
            // A size of one means no dialog was already showing: the first enqueue gives size 1
            // and shows at once, while a second enqueue during that dialog gives size 2 and waits
            // for the dismiss listener.
            showNow = (1 == messages.size());
        }
        if (showNow) {
            showNextMessage();
        }
    }

    /**
     * 清空消息列表并取消正在显示的提示框
     */
    public void dismissAll() {
        Activity activity = AndroidNativePlayer.getActivity();
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    synchronized (AlertQueue.this) {
                        // The list is cleared before the dismiss, so the dismiss listener finds
                        // nothing to remove or show next.
                        messages.clear();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
    }

    /**
     * 显示列表中的第一条消息，提示框关闭时再将其从列表中删除
     */
    public void run() {
        AlertDialog.Builder adb = new AlertDialog.Builder(AndroidNativePlayer.getContext());
        adb.setMessage(this.messages.get(0));
        adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        // show() returns the visible dialog, so the dismiss listener is attached only after it
        // appears.
        dialog = adb.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                AlertQueue.this.dialog = null;

                //如果有消息继续显示消息
                synchronized (AlertQueue.this) {
                    if (!AlertQueue.this.messages.isEmpty()) {
                        // The guard keeps a list already emptied by dismissAll from throwing on
                        // remove.
                        AlertQueue.this.messages.remove(0);
                    }
                }
                if (!AlertQueue.this.messages.isEmpty()) {
                    AlertQueue.this.showNextMessage();
                }
            }

        });
    }

    private void showNextMessage() {
        Activity activity = AndroidNativePlayer.getActivity();
        if (activity != null) {
            // Runs run on the UI thread, where dialogs are built; with no activity nothing is
            // shown and the message stays queued.
            activity.runOnUiThread(this);
        }
    }
}
