/*
 * Holds nineteen mutable option values, five of them untyped Object references, each exposed
 * through an unvalidated getter and setter pair. Nothing here reads one field to compute another,
 * so setters may be called in any order. Each getter returns the last value written, or the Java
 * default (false, zero, null character, null) if none was.
 */
package app.filter.state;

public class FilterOptions {

    private Object anchor;

    private float padding;

    private char prefix;

    private boolean active;

    private Object icon;

    private Object tooltip;

    private long period;

    private short stride;

    private long deadline;

    private Object palette;

    private float tolerance;

    private int steps;

    private Object context;

    private long origin;

    private int bucket;

    private short mode;

    private int slot;

    private float margin;

    private boolean strict;

    public boolean getStrict() { return strict; }

    public void setOrigin(long origin) { this.origin = origin; }

    public Object getPalette() { return palette; }

    public void setStrict(boolean strict) { this.strict = strict; }

    public short getStride() { return stride; }

    public long getPeriod() { return period; }

    public void setPrefix(char prefix) { this.prefix = prefix; }

    /**
     * Keeps the given reference itself, so changes made through that object later are visible via
     * getContext.
     */
    public void setContext(Object context) { this.context = context; }

    public void setDeadline(long deadline) { this.deadline = deadline; }

    public void setPalette(Object palette) { this.palette = palette; }

    public short getMode() { return mode; }

    public void setTooltip(Object tooltip) { this.tooltip = tooltip; }

    /**
     * Float fields accept any float, including NaN and negative values; no range check is applied.
     */
    public void setTolerance(float tolerance) { this.tolerance = tolerance; }

    public boolean getActive() { return active; }

    public long getOrigin() { return origin; }

    public void setBucket(int bucket) { this.bucket = bucket; }

    public Object getTooltip() { return tooltip; }

    public void setPeriod(long period) { this.period = period; }

    public float getTolerance() { return tolerance; }

    public int getSteps() { return steps; }

    public int getSlot() { return slot; }

    /**
     * The short parameter limits stride to -32768..32767; an int caller must cast, so (short)
     * 32768 gives -32768.
     */
    public void setStride(short stride) { this.stride = stride; }

    public void setSteps(int steps) { this.steps = steps; }

    public float getPadding() { return padding; }

    public void setActive(boolean active) { this.active = active; }

    public void setAnchor(Object anchor) { this.anchor = anchor; }

    public long getDeadline() { return deadline; }

    public Object getAnchor() { return anchor; }

    public char getPrefix() { return prefix; }

    public void setIcon(Object icon) { this.icon = icon; }

    public Object getContext() { return context; }

    /**
     * Unlike most setters the parameter is named value, but the effect is the same direct
     * assignment.
     */
    public void setSlot(int value) { slot = value; }

    public void setMargin(float margin) { this.margin = margin; }

    public Object getIcon() { return icon; }

    public int getBucket() { return bucket; }

    public void setPadding(float padding) { this.padding = padding; }

    public float getMargin() { return margin; }

    /**
     * Mode is a raw short with no set of allowed values enforced here.
     */
    public void setMode(short mode) { this.mode = mode; }
}
