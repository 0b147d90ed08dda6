/*
 * Keeps the latest accelerometer reading in a static array. init fetches the sensor service and
 * starts listening, onResume and onPause register and unregister the shared listener, and destroy
 * stops listening and drops the service. Calls made before init or after destroy do nothing,
 * because each entry point checks the manager for null.
 */
package org.egret.runtime.component.device;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 加速度传感器：前台时监听，暂停与销毁时停止
 */
public class Sensors {

    private static SensorManager sensorManager;
    /**
     * Written under its own lock from the sensor callback, so readers should synchronize on the
     * same array to get a consistent x, y, z triple.
     */
    private static final float[] acceleration = new float[3];

    private static final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            synchronized (acceleration) {
                // Copies exactly three values: x, y and z.
                System.arraycopy(event.values, 0, acceleration, 0, 3);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static void init(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        onResume();
    }

    public static void onResume() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer is simply left unregistered, without any error.
        if (sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public static void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }

    public static void destroy() {
        onPause();
        // Clearing the manager makes later onResume and onPause calls no-ops until init runs
        // again.
        sensorManager = null;
    }
}
