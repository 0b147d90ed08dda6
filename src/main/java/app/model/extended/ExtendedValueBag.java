package app.model.extended;

public class ExtendedValueBag {
    private long longValueA;
    /**
     * The six double fields accept NaN and infinities; since NaN != NaN, compare stored values
     * with Double.isNaN or Double.compare.
     */
    private double doubleValueA;
    private char charValueA;
    private double doubleValueB;
    private long longValueB;
    private double doubleValueC;
    private byte byteValueA;
    private byte byteValueB;
    private char charValueB;
    private double doubleValueD;
    private char charValueC;
    private int intValue;
    private double doubleValueE;
    private long longValueC;
    private long longValueD;
    private char charValueD;
    private int intValueB;
    private short shortValue;
    private double doubleValueF;
    private long longValueE;
    private Object objectValueA;
    private float floatValue;
    private Object objectValueB;
    private char charValueE;
    private short shortValueB;

    /**
     * A float argument widens exactly, so 0.1f stored here reads back as 0.10000000149011612, not
     * 0.1.
     */
    public void setDoubleValueE(double doubleValueE) {
        this.doubleValueE = doubleValueE;
    }

    public char getCharValueE() {
        return charValueE;
    }

    public short getShortValueB() {
        return shortValueB;
    }

    public float getFloatValue() {
        return floatValue;
    }

    /**
     * Takes one UTF-16 code unit; (char) 66000 wraps to 464 because char is unsigned 16-bit.
     */
    public void setCharValueD(char charValueD) {
        this.charValueD = charValueD;
    }

    public double getDoubleValueA() {
        return doubleValueA;
    }

    public int getIntValueB() {
        return intValueB;
    }

    /**
     * Long arithmetic by callers overflows silently: Long.MAX_VALUE + 1 arrives as Long.MIN_VALUE.
     */
    public void setLongValueC(long longValueC) {
        this.longValueC = longValueC;
    }

    public void setShortValueB(short shortValueB) {
        this.shortValueB = shortValueB;
    }

    /**
     * (short) 32768 stores -32768, the wrapped value, since short tops out at 32767.
     */
    public void setShortValue(short shortValue) {
        this.shortValue = shortValue;
    }

    public void setLongValueD(long longValueD) {
        this.longValueD = longValueD;
    }

    public void setCharValueC(char charValueC) {
        this.charValueC = charValueC;
    }

    public void setLongValueB(long longValueB) {
        this.longValueB = longValueB;
    }

    public long getLongValueB() {
        return longValueB;
    }

    public void setDoubleValueC(double doubleValueC) {
        this.doubleValueC = doubleValueC;
    }

    public void setDoubleValueA(double doubleValueA) {
        this.doubleValueA = doubleValueA;
    }

    public void setDoubleValueF(double doubleValueF) {
        this.doubleValueF = doubleValueF;
    }

    public void setDoubleValueB(double doubleValueB) {
        this.doubleValueB = doubleValueB;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Stores the float as given; a long argument widens with rounding, e.g. 123456789L becomes
     * 123456792.0f.
     */
    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }

    public double getDoubleValueF() {
        return doubleValueF;
    }

    public byte getByteValueB() {
        return byteValueB;
    }

    public void setLongValueA(long longValueA) {
        this.longValueA = longValueA;
    }

    public void setCharValueB(char charValueB) {
        this.charValueB = charValueB;
    }

    public double getDoubleValueC() {
        return doubleValueC;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Keeps the caller's reference, not a copy, so changes to a mutable argument show through
     * getObjectValueB.
     */
    public void setObjectValueB(Object objectValueB) {
        this.objectValueB = objectValueB;
    }

    public void setLongValueE(long longValueE) {
        this.longValueE = longValueE;
    }

    public void setCharValueA(char charValueA) {
        this.charValueA = charValueA;
    }

    public double getDoubleValueD() {
        return doubleValueD;
    }

    public short getShortValue() {
        return shortValue;
    }

    public long getLongValueD() {
        return longValueD;
    }

    /**
     * (byte) 130 stores -126 because byte wraps past 127.
     */
    public void setByteValueA(byte byteValueA) {
        this.byteValueA = byteValueA;
    }

    public void setDoubleValueD(double doubleValueD) {
        this.doubleValueD = doubleValueD;
    }

    public double getDoubleValueE() {
        return doubleValueE;
    }

    public byte getByteValueA() {
        return byteValueA;
    }

    public char getCharValueB() {
        return charValueB;
    }

    public long getLongValueA() {
        return longValueA;
    }

    public long getLongValueC() {
        return longValueC;
    }

    public long getLongValueE() {
        return longValueE;
    }

    public char getCharValueA() {
        return charValueA;
    }

    /**
     * Returns 0.0 on a fresh instance, indistinguishable from an explicit setDoubleValueB(0.0).
     */
    public double getDoubleValueB() {
        return doubleValueB;
    }

    public Object getObjectValueA() {
        return objectValueA;
    }

    /**
     * Plain overwrite; intValueB is separate from intValue, and setting one leaves the other
     * unchanged.
     */
    public void setIntValueB(int intValueB) {
        this.intValueB = intValueB;
    }

    public void setCharValueE(char charValueE) {
        this.charValueE = charValueE;
    }

    public char getCharValueC() {
        return charValueC;
    }

    public char getCharValueD() {
        return charValueD;
    }

    public void setByteValueB(byte byteValueB) {
        this.byteValueB = byteValueB;
    }

    /**
     * Returns null until setObjectValueB is called with a non-null value.
     */
    public Object getObjectValueB() {
        return objectValueB;
    }

    /**
     * Last write wins; passing null clears the slot, and getObjectValueA then returns null.
     */
    public void setObjectValueA(Object objectValueA) {
        this.objectValueA = objectValueA;
    }
}
