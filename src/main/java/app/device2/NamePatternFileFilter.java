/*
 * Accepts a file only when its whole name matches a regular expression that is decoded again on
 * every call. The owner passed in is only stored.
 */
package app.device2;

import app.config2.StringCodec;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class NamePatternFileFilter implements FileFilter {

    public final DeviceDetails fileFilterOwner;

    public NamePatternFileFilter(DeviceDetails owner) {
        fileFilterOwner = owner;
    }

    @Override
    public final boolean accept(File pathName) {

        // getName drops the parent directories, so the pattern is tested against the last path
        // segment alone, and Pattern.matches needs the entire name to match.
        String path = pathName.getName();
        if (Pattern.matches(StringCodec.decode(""), path)) {
            return true;
        } else {
            return false;
        }
    }
}
