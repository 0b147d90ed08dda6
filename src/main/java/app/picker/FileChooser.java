/*
 * Bridges WebView file-input requests to a bottom-sheet picker with album, camera and cancel
 * choices. The single-Uri request stores uploadMessage and opens mode 0, while the Uri[] request
 * stores filePathCallback and opens mode 1. The host activity is expected to forward its
 * onActivityResult here, where the request code selects which pending callback gets the result.
 * Camera shots go through ImageUtils compression before delivery. Each callback field is cleared
 * once it has been given a value.
 */
package app.picker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;
import android.widget.Toast;

import com.prinenia.hall.HallInitiator;
import com.prinenia.hall.R;

import java.io.File;

import app.config.StringCipher;

public class FileChooser implements CustomWebChromeClient.ChooserCallback
{
    /**
     * onActivityResult dispatches on these three codes (100 to 102), so they must not collide with
     * other request codes the host activity handles.
     */
    public static final int REQUEST_CHOOSER = 100;
    /**
     * Limits passed to ImageUtils.compressImage for camera shots. Decoding is subsampled toward
     * 675x900, and the JPEG quality is lowered toward about 400 KB.
     */
    public static final int MAX_WIDTH = 675;
    public static final int MAX_HEIGHT = 900;
    public static final int MAX_SIZE_KB = 400;
    private static final int REQUEST_ALBUM       = 101;
    private static final int REQUEST_CAMERA      = 102;
    private final Activity activity;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;
    private BottomSheetDialog dialog;
    private BottomSheetBehavior<View> sheetBehavior;
    private File cameraFile;
    private int chooserMode;
    private WebChromeClient.FileChooserParams chooserParams;

    public FileChooser(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUriChooser(ValueCallback<Uri> filePathCallback, String acceptType)
    {
        uploadMessage = filePathCallback;
        showChooser(0, null);
    }

    @Override
    public void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params)
    {
        // An earlier Uri[] request that is still pending is answered with null before it is
        // replaced, so it does not stay open.
        if(this.filePathCallback != null)
        {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        showChooser(1, params);
    }

    private void showChooser(final int mode, final WebChromeClient.FileChooserParams params)
    {
        chooserMode = mode;
        chooserParams = params;
        // The dialog and its listeners are built only once and then reused. They read chooserMode,
        // chooserParams and the callback fields at click time, so each new request sees its own
        // values.
        if(dialog == null)
        {
            dialog = new BottomSheetDialog(activity, R.style.Dialog_NoTitle);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {

                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // Dismissal cancels only a still-pending Uri[] request and leaves
                    // uploadMessage untouched. onActivityResult dismisses the sheet after
                    // delivering results, so any Uri[] request not answered there ends here with
                    // null.
                    if(filePathCallback != null)
                    {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            });
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_select_pictrue, null);
            TextView selectAlbumText = contentView.findViewById(R.id.tv_select_pictrue_album);
            TextView selectCameraText = contentView.findViewById(R.id.tv_select_pictrue_camera);
            TextView selectCancelText = contentView.findViewById(R.id.tv_select_pictrue_cancel);
            selectAlbumText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onClick(View v)
                {
                    // Mode 0 builds its own pick intent and is answered through REQUEST_ALBUM.
                    // Mode 1 uses the intent that WebView built from the request's parameters.
                    if(chooserMode == 0)
                    {
                        Intent i = new Intent(StringCipher.decrypt(""));
                        i.addCategory(StringCipher.decrypt(""));
                        i.setType(StringCipher.decrypt("")); //$NON-NLS-1$
                        activity.startActivityForResult(
                                Intent.createChooser(i, StringCipher.decrypt("")), //$NON-NLS-1$
                                REQUEST_ALBUM
                        );
                    }
                    else
                    {
                        try
                        {
                            Intent intent = chooserParams.createIntent();
                            activity.startActivityForResult(intent, REQUEST_CHOOSER);
                        }
                        catch(ActivityNotFoundException e)
                        {
                            // When no app can handle the intent, the request is cancelled at once
                            // instead of staying pending.
                            if(filePathCallback != null)
                            {
                                filePathCallback.onReceiveValue(null);
                            }
                            filePathCallback = null;
                        }
                    }
                }
            });
            selectCameraText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openCamera();
                }
            });
            selectCancelText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(contentView);
            // The behavior belongs to the container that setContentView wraps the layout in, so it
            // can only be looked up after that call.
            sheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        switch(requestCode)
        {
            case REQUEST_ALBUM:
                if(uploadMessage == null)
                {
                    return;
                }
                // A cancelled pick or missing data gives null, which still answers the pending
                // request.
                Uri result = (intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData());
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                break;
            case REQUEST_CHOOSER:
                // parseResult needs API 21, so on older releases the result is dropped here.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    if(filePathCallback == null)
                        return;
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    filePathCallback = null;
                }
                break;
            case REQUEST_CAMERA:
                handleCameraResult();
                break;
            default:
                break;
        }
        // Runs for every request code, including unknown ones.
        if(dialog != null)
        {
            dialog.dismiss();
        }
    }

    public void openCamera()
    {
        // Without this system feature, no camera request is sent. Any pending callback is then
        // left for the sheet's dismissal to cancel.
        if(!activity.getPackageManager().hasSystemFeature(StringCipher.decrypt("")))
        {
            Toast.makeText(activity, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
            return;
        }

        String storageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // nanoTime gives each shot a distinct name. The file is kept in a field so
        // handleCameraResult can find it when the result arrives.
        cameraFile = new File(storageDirectory,
                System.nanoTime() + StringCipher.decrypt(""));

        Intent cameraIntent = new Intent(StringCipher.decrypt(""));
        Uri outputFileUri;
        if(activity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M)
        {
            // Newer targets need a FileProvider content URI instead of a file URI
            String authority = ((Context) HallInitiator.getGlobalObjects().get(StringCipher.decrypt(""))).getPackageName()
                    + StringCipher.decrypt("");
            // getUriForFile throws IllegalArgumentException unless the authority and the file's
            // directory are configured for the app's FileProvider.
            outputFileUri = FileProvider.getUriForFile(activity, authority, cameraFile);
        }
        else
        {
            outputFileUri = Uri.fromFile(cameraFile);
        }
        cameraIntent.putExtra(StringCipher.decrypt(""),
                outputFileUri);
        activity.startActivityForResult(cameraIntent, REQUEST_CAMERA);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleCameraResult()
    {
        // resultCode is not checked. The shot counts as taken only when the output file exists.
        boolean handled = cameraFile != null && cameraFile.exists();
        if(handled)
        {
            String imagePath = cameraFile.getAbsolutePath();
            File file = ImageUtils.compressImage(activity, imagePath, MAX_WIDTH, MAX_HEIGHT, MAX_SIZE_KB);
            // If decoding or saving fails, both callbacks stay pending. The dismissal in
            // onActivityResult then cancels only the Uri[] one.
            if(file == null)
            {
                return;
            }
            Uri fileUri = Uri.fromFile(file);
            Intent intent = new Intent(StringCipher.decrypt(""), fileUri);
            activity.sendBroadcast(intent);
            Uri resultUri = Uri.fromFile(file);
            if(uploadMessage != null)
            {
                uploadMessage.onReceiveValue(resultUri);
                uploadMessage = null;
            }
            // Whichever request is pending gets the same compressed file, in the Uri[] form as a
            // one-element array.
            if(filePathCallback != null)
            {
                filePathCallback.onReceiveValue(new Uri[]{resultUri});
                filePathCallback = null;
            }
        }
    }
}
