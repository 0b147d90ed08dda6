/*
 * Holds a list of Page entries that can be built from a text descriptor or passed between Android
 * components as a Parcelable. The string constructor splits the base class's content into lines
 * and parses one Page per line. findPage then searches those pages by package name. Parceling
 * writes the base fields first and the page list after, and reading restores them in that same
 * order.
 */
package app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;

import app.config.StringCipher;

public final class PageList extends PageListBase
{
    public static final Parcelable.Creator<PageList> CREATOR = new Parcelable.Creator<PageList>()
    {

        @Override
        public PageList createFromParcel(Parcel source)
        {
            return new PageList(source);
        }

        @Override
        public PageList[] newArray(int size)
        {
            return new PageList[size];
        }
    };
    public final ArrayList<Page> pages;
    
    private PageList(Parcel source)
    {
        super(source);
        // Must come after super(source) so the read order mirrors writeToParcel, where the typed
        // list is written after the base fields.
        pages = source.createTypedArrayList(Page.CREATOR);
    }

    private PageList(String json) throws IOException
    {
        super(json);
        String[] pageLines = content.split("\n");
        pages = new ArrayList<>();
        // A line that throws while being parsed is skipped, so malformed or blank lines add no
        // entry instead of failing the whole list.
        for(String line : pageLines)
        {
            try
            {
                pages.add(new Page(line));
            }
            catch(Exception ignored)
            {
            }
        }
    }

    public Page findPage(String pagePackage)
    {
        for(Page item : pages)
        {
            // packageNames may hold several names joined by a delimiter from StringCipher. The
            // first page with an exact match wins, and null comes back when none match.
            String[] eachPackage = item.packageNames.split(StringCipher.decrypt(""));
            for(String itemPackage : eachPackage)
            {
                if(itemPackage.equals(pagePackage))
                {
                    return item;
                }
            }
        }
        return null;
    }
    
    public static PageList createForIndex(int index) throws IOException
    {
        // The index is substituted into a StringCipher template, and the resulting string goes to
        // the private constructor, which can throw IOException.
        String descriptorUrl = String.format(StringCipher.decrypt(""), index);
        return new PageList(descriptorUrl);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(pages);
    }
}
