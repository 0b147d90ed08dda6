/*
 * Shows a download progress screen. onCreate inflates the layout, keeps the progress label and
 * calls download, which runs a DownloadTask whose callbacks update the label as progress arrives.
 * On success or failure the callbacks post a dialog onto the UI thread. The success dialog's
 * positive button shows a toast, stores a downloaded status in Hawk and starts the hall; the
 * failure dialog's button finishes the activity. Both dialog methods build into the one dialog
 * field only when it is null, then show whatever it holds.
 */
package com.prinenia.hall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.R;
import com.orhanobut.hawk.Hawk;

import hall.lib.core.HallConstants;
import hall.lib.core.StringDecoder;
import app.core.common.base.BaseActivity;
import hall.lib.core.module.helper.DownloadTask;

import java.text.DecimalFormat;

public class LoadingActivity extends BaseActivity {

    private AlertDialog dialog;
    private TextView progressText;
    /**
     * Set to this activity in onCreate before download runs; the static getters let the anonymous
     * callbacks reach these fields.
     */
    private Activity activity;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoadingActivity.class);
        context.startActivity(intent);
    }

    public static Activity getActivity(LoadingActivity loadingActivity) {
        return loadingActivity.activity;
    }

    private void showExitDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Finishes this activity, ending the loading screen after a failed
                            // download.
                            getActivity(LoadingActivity.this).finish();

                        }
                    }).create();
        }
        dialog.show();
    }

    public static void openFinishedDialog(LoadingActivity loadingActivity) {
        loadingActivity.showFinishedDialog();
    }

    private void showFinishedDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getActivity(LoadingActivity.this), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                            // The status is stored before the hall starts, so it is already saved
                            // when startHall runs.
                            Hawk.put(StringDecoder.decode(""), HallConstants.Status.DOWNLOADED);
                            HallInitiator.startHall(getActivity(LoadingActivity.this));
                        }
                    }).setNegativeButton(StringDecoder.decode(""), null).create();
        }
        dialog.show();
    }

    public static TextView getProgressText(LoadingActivity loadingActivity) {
        return loadingActivity.progressText;
    }

    public static void openExitDialog(LoadingActivity loadingActivity) {
        loadingActivity.showExitDialog();
    }

    public void download() {
        // Progress is multiplied by 100 before formatting, so a progress of 0.5 is formatted as 50
        // and then given the decoded suffix.
        final DecimalFormat format = new DecimalFormat(StringDecoder.decode(""));
        // The task receives the activity field, which must already be assigned; onCreate sets it
        // just before calling download.
        new DownloadTask(activity) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // Both outcome callbacks post their dialog work through runOnUiThread instead of
                // touching the dialogs directly.
                getActivity(LoadingActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openFinishedDialog(LoadingActivity.this);
                    }
                });
            }

            @SuppressLint("")
            @Override
            public void onProgress(float progress) {
                super.onProgress(progress);
                getProgressText(LoadingActivity.this).setText(format.format(progress * 100) + StringDecoder.decode(""));
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                getActivity(LoadingActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openExitDialog(LoadingActivity.this);
                    }
                });
            }
        }.handleJson(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_loding);
        // Must be assigned before download below, since the task and all its callbacks read it.
        activity = LoadingActivity.this;
        progressText = findViewById(R.id.text_process);
        download();
    }
}
