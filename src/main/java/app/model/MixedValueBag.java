package app.model;

public class MixedValueBag {
    private double doubleValue;
    /**
     * The five Object fields keep whatever reference is passed in, so a mutable object set here is
     * shared with the caller and changes to it show through the getter.
     */
    private Object objectValueA;
    private Object objectValueB;
    private Object objectValueC;
    private byte byteValueA;
    private short shortValueA;
    private int intValue;
    private Object objectValueD;
    private boolean booleanValueA;
    private byte byteValueB;
    private float floatValueA;
    private float floatValueB;
    private byte byteValueC;
    private float floatValueC;
    private byte byteValueD;
    private char charValue;
    private short shortValueB;
    private boolean booleanValueB;
    private boolean booleanValueC;
    private long longValueA;
    private int intValueB;
    private long longValueB;
    private float floatValueD;
    private Object objectValueE;

    public void setObjectValueC(Object objectValueC) {
        this.objectValueC = objectValueC;
    }

    public int getIntValueB() {
        return intValueB;
    }

    public float getFloatValueD() {
        return floatValueD;
    }

    public float getFloatValueB() {
        return floatValueB;
    }

    /**
     * Accepts an int argument through widening, e.g. setLongValueA(5) stores 5L.
     */
    public void setLongValueA(long longValueA) {
        this.longValueA = longValueA;
    }

    public int getIntValue() {
        return intValue;
    }

    public float getFloatValueC() {
        return floatValueC;
    }

    public void setIntValueB(int intValueB) {
        this.intValueB = intValueB;
    }

    /**
     * A double argument needs an explicit cast; (float) 0.1 keeps only float precision, so
     * getFloatValueA returns 0.1f, not 0.1.
     */
    public void setFloatValueA(float floatValueA) {
        this.floatValueA = floatValueA;
    }

    /**
     * A byte holds -128 to 127, so callers with an int must cast; (byte) 200 wraps to -56 before
     * it is stored.
     */
    public void setByteValueA(byte byteValueA) {
        this.byteValueA = byteValueA;
    }

    public void setBooleanValueB(boolean booleanValueB) {
        this.booleanValueB = booleanValueB;
    }

    public void setByteValueD(byte byteValueD) {
        this.byteValueD = byteValueD;
    }

    public void setObjectValueA(Object objectValueA) {
        this.objectValueA = objectValueA;
    }

    public Object getObjectValueB() {
        return objectValueB;
    }

    public void setFloatValueD(float floatValueD) {
        this.floatValueD = floatValueD;
    }

    /**
     * No range or NaN check: NaN and infinities are stored and returned as given.
     */
    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public void setObjectValueE(Object objectValueE) {
        this.objectValueE = objectValueE;
    }

    /**
     * Short range is -32768 to 32767; (short) 40000 stores -25536.
     */
    public void setShortValueA(short shortValueA) {
        this.shortValueA = shortValueA;
    }

    public void setObjectValueB(Object objectValueB) {
        this.objectValueB = objectValueB;
    }

    public void setObjectValueD(Object objectValueD) {
        this.objectValueD = objectValueD;
    }

    public boolean isBooleanValueA() {
        return booleanValueA;
    }

    public long getLongValueA() {
        return longValueA;
    }

    public short getShortValueA() {
        return shortValueA;
    }

    public char getCharValue() {
        return charValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Booleans start false, so isBooleanValueA returns false on a fresh instance.
     */
    public void setBooleanValueA(boolean booleanValueA) {
        this.booleanValueA = booleanValueA;
    }

    public void setShortValueB(short shortValueB) {
        this.shortValueB = shortValueB;
    }

    public boolean isBooleanValueB() {
        return booleanValueB;
    }

    public boolean isBooleanValueC() {
        return booleanValueC;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public void setFloatValueC(float floatValueC) {
        this.floatValueC = floatValueC;
    }

    public void setFloatValueB(float floatValueB) {
        this.floatValueB = floatValueB;
    }

    public Object getObjectValueD() {
        return objectValueD;
    }

    public byte getByteValueC() {
        return byteValueC;
    }

    public void setBooleanValueC(boolean booleanValueC) {
        this.booleanValueC = booleanValueC;
    }

    public float getFloatValueA() {
        return floatValueA;
    }

    public long getLongValueB() {
        return longValueB;
    }

    public byte getByteValueB() {
        return byteValueB;
    }

    public Object getObjectValueA() {
        return objectValueA;
    }

    /**
     * Returns null until setObjectValueC has run.
     */
    public Object getObjectValueC() {
        return objectValueC;
    }

    public Object getObjectValueE() {
        return objectValueE;
    }

    public void setCharValue(char charValue) {
        this.charValue = charValue;
    }

    public void setByteValueC(byte byteValueC) {
        this.byteValueC = byteValueC;
    }

    public byte getByteValueA() {
        return byteValueA;
    }

    public byte getByteValueD() {
        return byteValueD;
    }

    public void setByteValueB(byte byteValueB) {
        this.byteValueB = byteValueB;
    }

    public short getShortValueB() {
        return shortValueB;
    }

    /**
     * Plain overwrite; there is no reset, so clearing needs an explicit 0L.
     */
    public void setLongValueB(long longValueB) {
        this.longValueB = longValueB;
    }
}
