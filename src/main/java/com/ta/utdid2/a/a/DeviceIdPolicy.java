/*
 * Returns true when SDK_INT is 29 or higher, and false otherwise.
 */
package com.ta.utdid2.a.a;

import android.os.Build;

public class DeviceIdPolicy {

        /**
         * 10.0 起不再允许读取设备标识
         */
        public static boolean isBlocked() {
                return Build.VERSION.SDK_INT >= 29;
        }
}
