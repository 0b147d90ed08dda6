/*
 * Parses one colon-separated descriptor line into a numeric id, a package-names field and a group,
 * and carries those three values across Parcel boundaries. Fields are written in a fixed order and
 * read back in that same order.
 */
package app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述文件中的一行：编号:包名列表:分组
 */
public final class Page implements Parcelable {

    /**
     * Unparcelling goes through the private Parcel constructor, so its read order has to match
     * writeToParcel.
     */
    public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel source) {
            return new Page(source);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };

    public final int id;
    public final String packageNames;
    public final String group;

    public Page(String line) {
        // The limit of 3 keeps any further colons inside group, so "7:a,b:x:y" gives id 7,
        // packageNames "a,b" and group "x:y". A line with fewer than three fields throws
        // ArrayIndexOutOfBoundsException, and a non-numeric id throws NumberFormatException.
        String[] fields = line.split(":", 3);
        id = Integer.parseInt(fields[0]);
        packageNames = fields[1];
        group = fields[2];
    }

    /**
     * Reads id, packageNames and group in the order writeToParcel writes them. Changing the order
     * on either side scrambles the fields.
     */
    private Page(Parcel source) {
        id = source.readInt();
        packageNames = source.readString();
        group = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(packageNames);
        dest.writeString(group);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
