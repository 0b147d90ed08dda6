package app.model;

public class TypedValueBag {
    /**
     * Four boolean flags, all false on a new instance; their getters use the is prefix.
     */
    private boolean booleanValueA;
    private short shortValueA;
    private float floatValueA;
    private int intValue;
    private short shortValueB;
    private Object objectValue;
    private float floatValueB;
    private boolean booleanValueB;
    private boolean booleanValueC;
    private short shortValueC;
    private char charValue;
    private long longValueA;
    private long longValueB;
    private double doubleValue;
    private boolean booleanValueD;
    private int intValueB;

    public float getFloatValueB() {
        return floatValueB;
    }

    /**
     * Callers holding an int must cast; (short) 70000 stores 4464.
     */
    public void setShortValueB(short shortValueB) {
        this.shortValueB = shortValueB;
    }

    /**
     * Keeps the passed reference itself, so the caller and this bag share one mutable object.
     */
    public void setObjectValue(Object objectValue) {
        this.objectValue = objectValue;
    }

    public void setShortValueC(short shortValueC) {
        this.shortValueC = shortValueC;
    }

    public boolean isBooleanValueB() {
        return booleanValueB;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public void setIntValueB(int intValueB) {
        this.intValueB = intValueB;
    }

    /**
     * NaN and infinities are accepted and returned unchanged by getDoubleValue.
     */
    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public boolean isBooleanValueA() {
        return booleanValueA;
    }

    public void setBooleanValueD(boolean booleanValueD) {
        this.booleanValueD = booleanValueD;
    }

    public short getShortValueA() {
        return shortValueA;
    }

    public boolean isBooleanValueC() {
        return booleanValueC;
    }

    public void setShortValueA(short shortValueA) {
        this.shortValueA = shortValueA;
    }

    public short getShortValueC() {
        return shortValueC;
    }

    /**
     * An int argument widens exactly: setLongValueB(42) stores 42L.
     */
    public void setLongValueB(long longValueB) {
        this.longValueB = longValueB;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public long getLongValueA() {
        return longValueA;
    }

    public void setLongValueA(long longValueA) {
        this.longValueA = longValueA;
    }

    public void setBooleanValueC(boolean booleanValueC) {
        this.booleanValueC = booleanValueC;
    }

    public int getIntValueB() {
        return intValueB;
    }

    /**
     * A double argument needs a cast and loses precision, e.g. (float) 1.1 reads back as about
     * 1.10000002.
     */
    public void setFloatValueB(float floatValueB) {
        this.floatValueB = floatValueB;
    }

    public void setCharValue(char charValue) {
        this.charValue = charValue;
    }

    public char getCharValue() {
        return charValue;
    }

    public float getFloatValueA() {
        return floatValueA;
    }

    public long getLongValueB() {
        return longValueB;
    }

    public void setFloatValueA(float floatValueA) {
        this.floatValueA = floatValueA;
    }

    public short getShortValueB() {
        return shortValueB;
    }

    public int getIntValue() {
        return intValue;
    }

    public Object getObjectValue() {
        return objectValue;
    }

    public void setBooleanValueA(boolean booleanValueA) {
        this.booleanValueA = booleanValueA;
    }

    public boolean isBooleanValueD() {
        return booleanValueD;
    }

    /**
     * Plain overwrite with no change notification; the new value is what the next isBooleanValueB
     * call on this thread returns.
     */
    public void setBooleanValueB(boolean booleanValueB) {
        this.booleanValueB = booleanValueB;
    }
}
