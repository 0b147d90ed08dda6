/*
 * Creates and configures the Egret native engine for an activity, then starts it on the given URL
 * with the given preload manifest path. A failed GL ES check or a failed initialize shows a long
 * toast. An exception is printed, so getEngine may return null or an engine that was never
 * initialized.
 */
package app.engine;

import android.app.Activity;
import android.widget.Toast;

import app.config.StringCipher;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class EngineHost
{

    private EgretNativeAndroid engine;

    public EngineHost(Activity activity, String webEnginePreloadManifestPath, String webUrl)
    {
        try
        {
            engine = new EgretNativeAndroid(activity);
            if(!engine.checkGlEsVersion())
            {
                Toast.makeText(activity, StringCipher.decrypt(""), Toast.LENGTH_LONG).show();
                // Returning here skips configuration and initialize, yet getEngine still hands out
                // this instance.
                return;
            }
            engine.config.showFPS = false;
            engine.config.fpsLogTime = 30;
            engine.config.disableNativeRender = false;
            engine.config.clearCache = false;
            engine.config.loadingTimeout = 0;
            engine.config.transparentGameView = false;
            engine.config.preloadPath = webEnginePreloadManifestPath;
            if(!engine.initialize(webUrl))
            {
                Toast.makeText(activity, StringCipher.decrypt(""), Toast.LENGTH_LONG).show();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public EgretNativeAndroid getEngine()
    {
        return engine;
    }
}
