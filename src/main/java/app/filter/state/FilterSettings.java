/*
 * Bundles thirty mutable settings of mixed types, including byte, short and char fields and three
 * untyped Object references, each with a direct getter and setter. No method checks ranges or ties
 * fields together, so values may be assigned in any order and read back unchanged, while unset
 * fields keep Java defaults. Only the declared parameter types limit what fits, so any narrowing
 * from int happens at the call site, not here.
 */
package app.filter.state;

public class FilterSettings {

    private char kind;

    private double threshold;

    private boolean enabled;

    private float gain;

    private byte depth;

    private short offset;

    private short width;

    private int index;

    private char symbol;

    private long delay;

    private double ratio;

    private float opacity;

    private Object label;

    private byte level;

    private long timestamp;

    private float weight;

    private char marker;

    private char code;

    private short size;

    private short limit;

    private Object target;

    private float scale;

    private byte priority;

    private int count;

    private byte rank;

    private boolean visible;

    private char mark;

    private float alpha;

    /**
     * Kept as one signed byte and returned as is by getFlags, so a bit pattern with the top bit
     * set reads back negative, e.g. 0x80 as -128.
     */
    private byte flags;

    private Object owner;

    /**
     * Byte setters like this one hold -128..127, so a caller passing an int must cast, and (byte)
     * 200 wraps to -56.
     */
    public void setRank(byte rank) {
        this.rank = rank;
    }

    /**
     * No ordering between priority and rank is checked; each is stored independently.
     */
    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public Object getLabel() { return label; }

    public char getKind() { return kind; }

    public short getWidth() { return width; }

    public char getCode() { return code; }

    public byte getFlags() { return flags; }

    public Object getOwner() { return owner; }

    public void setOffset(short offset) { this.offset = offset; }

    public void setMarker(char marker) { this.marker = marker; }

    public int getCount() { return count; }

    public void setLevel(byte level) { this.level = level; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public byte getDepth() { return depth; }

    public void setCode(char code) { this.code = code; }

    /**
     * Stores the caller's reference without copying; the owner and label setters behave the same
     * way.
     */
    public void setTarget(Object target) { this.target = target; }

    public float getWeight() { return weight; }

    public void setKind(char kind) { this.kind = kind; }

    /**
     * Any long is accepted, including negatives; delay and timestamp are not related to each other
     * by this class.
     */
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public void setOwner(Object owner) { this.owner = owner; }

    public void setScale(float scale) { this.scale = scale; }

    public void setFlags(byte flags) { this.flags = flags; }

    public void setLimit(short limit) { this.limit = limit; }

    /**
     * Doubles accept NaN and infinities too; nothing compares threshold against ratio or any other
     * field.
     */
    public void setThreshold(double threshold) { this.threshold = threshold; }

    public char getMark() { return mark; }

    public float getOpacity() { return opacity; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setWidth(short width) { this.width = width; }

    public void setDepth(byte depth) { this.depth = depth; }

    public void setDelay(long delay) { this.delay = delay; }

    public short getSize() { return size; }

    public byte getLevel() { return level; }

    public void setIndex(int index) { this.index = index; }

    public boolean getVisible() { return visible; }

    public void setLabel(Object label) { this.label = label; }

    public char getMarker() { return marker; }

    public float getScale() { return scale; }

    public long getTimestamp() { return timestamp; }

    public void setGain(float gain) { this.gain = gain; }

    public void setWeight(float weight) { this.weight = weight; }

    public long getDelay() { return delay; }

    public int getIndex() { return index; }

    public char getSymbol() { return symbol; }

    public double getRatio() { return ratio; }

    public Object getTarget() { return target; }

    public float getGain() { return gain; }

    public double getThreshold() { return threshold; }

    public byte getRank() { return rank; }

    public void setCount(int count) { this.count = count; }

    public void setSymbol(char symbol) { this.symbol = symbol; }

    public short getLimit() { return limit; }

    /**
     * The parameter name differs, but it is the same plain assignment as setMarker; mark and
     * marker are separate fields.
     */
    public void setMark(char value) { mark = value; }

    public void setOpacity(float opacity) { this.opacity = opacity; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public float getAlpha() { return alpha; }

    public short getOffset() { return offset; }

    public void setSize(short size) { this.size = size; }

    /**
     * Returns false until setEnabled(true) is called, since boolean fields start false.
     */
    public boolean getEnabled() { return enabled; }

    public byte getPriority() { return priority; }

    public void setAlpha(float alpha) { this.alpha = alpha; }
}
