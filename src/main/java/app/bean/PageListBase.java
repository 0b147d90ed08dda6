/*
 * Holds a descriptor file's path and its whole UTF-8 text, either loaded from disk at construction
 * or restored from a parcel. No CREATOR is declared here, so a concrete subclass must supply one
 * before it can be unparcelled.
 */
package app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 按行读取的描述文件：路径与内容
 */
public abstract class PageListBase implements Parcelable {

    public final String path;
    public final String content;

    protected PageListBase(String path) throws IOException {
        this.path = path;
        // The whole file is read at once and trimmed, so leading and trailing blank lines and
        // spaces are dropped. A missing or unreadable file surfaces as IOException.
        this.content = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
    }

    /**
     * Must read in writeToParcel's order: path first, then content.
     */
    protected PageListBase(Parcel source) {
        path = source.readString();
        content = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
