/*
 * Shares an image file with a specific external app. handleJson reads the share type, user id,
 * locale and file path, and resolveType maps the type to a package and class name stored in
 * instance fields. shareFile then copies the image into the gallery on an IO thread and launches a
 * chooser on the main thread. The observer reads those fields later, so overlapping requests on
 * one instance would overwrite each other's target.
 */
package app.bridge.handlers;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import app.config.StringCipher;
import app.bridge.NativeCallbackHandler;
import app.device.AppChecker;
import app.device.MediaUtils;
import app.core.common.observer.CallbackObserver;

import com.prinenia.hall.activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class ShareFileCommand extends NativeCallbackHandler {

    /**
     * Target package and component class for the send intent, filled by resolveType before
     * shareFile reads them.
     */
    private String sharedPath = "";
    private String sharedLabel = "";

    private static final String typeFirst = StringCipher.decrypt("");
    private static final String typeSecond = StringCipher.decrypt("");
    private static final String typeThird = StringCipher.decrypt("");

    public static final String typeFourth = StringCipher.decrypt("");
    private static final String typeFifth = StringCipher.decrypt("");
    private static final String typeSixth = StringCipher.decrypt("");
    public static final String typeSeventh = StringCipher.decrypt("");

    private final MainActivity activity;

    public ShareFileCommand(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any type other than the first two falls through to a third target, so an unrecognised type
     * is still routed to that app.
     */
    private void resolveType(String type) {
        if (type.equals(typeFirst)) {
            sharedPath = StringCipher.decrypt("");
            sharedLabel = StringCipher.decrypt("");
        } else if (type.equals(typeSecond)) {
            sharedPath = StringCipher.decrypt("");
            sharedLabel = StringCipher.decrypt("");
        } else {
            sharedPath = StringCipher.decrypt("");
            sharedLabel = StringCipher.decrypt("");
        }
    }

    private void shareContent(String type, String uid, String filePath) {
        shareFile(filePath);
        if (type.equals(typeFirst)) {

        } else if (type.equals(typeSecond)) {

        }
    }

    private void shareFile(String path) {
        // Decoding and saving the bitmap run off the main thread. The result is delivered on the
        // main thread because startActivity and Toast are called there.
        Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                return buildUri(path);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<Uri>() {
                    @Override
                    public void onNext(Uri uri) {
                        Intent intent = new Intent(StringCipher.decrypt(""));
                        intent.putExtra(StringCipher.decrypt(""), uri);
                        intent.setType(StringCipher.decrypt(""));
                        // Pins the intent to the package and class chosen by resolveType, and the
                        // chooser wraps that single target.
                        intent.setClassName(sharedPath, sharedLabel);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Any failure in decoding or saving shows a short toast. This includes a
                        // null Uri, which RxJava 2 rejects from fromCallable as an error.
                        Toast.makeText(activity, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private Uri buildUri(String path) {
        File file = new File(path);
        // decodeFile returns null when the file cannot be decoded. The gallery copy is named after
        // the file's last path segment.
        return MediaUtils.saveBitmapToGallery(activity, BitmapFactory.decodeFile(path), file.getName());
    }

    @Override
    public void handleJson(JSONObject jsonObject) {
        activity.showLoading();
        try {
            String type = jsonObject.getString(StringCipher.decrypt(""));
            String uid = jsonObject.getString(StringCipher.decrypt(""));
            String shareLocale = jsonObject.getString(StringCipher.decrypt(""));
            String filePath = jsonObject.getString(StringCipher.decrypt(""));

            resolveType(type);

            // The request is dropped with a toast when the target package cannot be launched on
            // this device.
            if (!AppChecker.isLaunchable(activity, sharedPath)) {
                Toast.makeText(activity, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
                return;
            }

            // Only requests whose locale equals the fifth constant are shared; any other locale
            // ends without a message.
            if (shareLocale.equals(typeFifth)) {
                shareContent(type, uid, filePath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
