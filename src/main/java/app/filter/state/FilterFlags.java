/*
 * Stores eighteen primitive values of mixed types plus one object reference, each behind a plain
 * getter and setter pair. No method validates, derives or links values, so fields can be set in
 * any order and each reads back exactly what was last written. Fields never set keep Java
 * defaults: false, zero, or the null character, and null for the payload.
 */
package app.filter.state;

public class FilterFlags {

    private char hint;

    private boolean sticky;

    private boolean locked;

    private int retries;

    private double factor;

    private double bias;

    private long expiry;

    private long serial;

    private boolean hidden;

    private short rows;

    private char tag;

    /**
     * Holds the caller's reference rather than a copy, so later changes to that object show
     * through getPayload.
     */
    private Object payload;

    private int cursor;

    private boolean pinned;

    private short columns;

    private short spacing;

    private boolean dirty;

    private boolean ready;

    private long stamp;

    public boolean getDirty() { return dirty; }

    public void setStamp(long stamp) { this.stamp = stamp; }

    public long getSerial() { return serial; }

    /**
     * Same direct assignment as the other setters despite the differently named parameter; nothing
     * records when the flag changes.
     */
    public void setDirty(boolean value) { dirty = value; }

    public int getCursor() { return cursor; }

    public boolean getReady() { return ready; }

    /**
     * Short setters take a short, so an int argument needs a cast that wraps out-of-range values,
     * e.g. (short) 40000 becomes -25536.
     */
    public void setRows(short rows) { this.rows = rows; }

    public void setPinned(boolean pinned) { this.pinned = pinned; }

    public void setRetries(int retries) { this.retries = retries; }

    public void setSerial(long serial) { this.serial = serial; }

    public char getTag() { return tag; }

    public void setLocked(boolean locked) { this.locked = locked; }

    public void setSticky(boolean sticky) { this.sticky = sticky; }

    public boolean getHidden() { return hidden; }

    public long getStamp() { return stamp; }

    public void setColumns(short columns) { this.columns = columns; }

    public boolean getLocked() { return locked; }

    public void setReady(boolean ready) { this.ready = ready; }

    public boolean getSticky() { return sticky; }

    public short getSpacing() { return spacing; }

    public Object getPayload() { return payload; }

    public void setCursor(int cursor) { this.cursor = cursor; }

    public void setSpacing(short spacing) { this.spacing = spacing; }

    public long getExpiry() { return expiry; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }

    public void setFactor(double factor) { this.factor = factor; }

    public int getRetries() { return retries; }

    public double getFactor() { return factor; }

    public short getRows() { return rows; }

    public void setHint(char hint) { this.hint = hint; }

    public boolean getPinned() { return pinned; }

    /**
     * Accepts null, which puts the payload back to its initial state.
     */
    public void setPayload(Object payload) { this.payload = payload; }

    public void setBias(double bias) { this.bias = bias; }

    public char getHint() { return hint; }

    public short getColumns() { return columns; }

    public void setExpiry(long expiry) { this.expiry = expiry; }

    public double getBias() { return bias; }

    public void setTag(char tag) { this.tag = tag; }
}
