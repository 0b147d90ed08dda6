package app.model;

public class ScalarValueBag {
    private float floatValueA;
    private float floatValueB;
    private short shortValue;
    private int intValueA;
    private int intValueB;
    private byte byteValue;
    private int intValueC;
    /**
     * The three char fields each hold one UTF-16 code unit, so a character outside the Basic
     * Multilingual Plane cannot fit in a single field.
     */
    private char charValueA;
    private char charValueB;
    /**
     * Object slots keep the caller's reference, not a copy, so later changes to a mutable argument
     * are visible through getObjectValueA.
     */
    private Object objectValueA;
    private long longValueA;
    private boolean booleanValue;
    private int intValueD;
    private Object objectValueB;
    private long longValueB;
    private byte byteValueB;
    private long longValueC;
    private char charValueC;
    private int intValueE;

    public int getIntValueE() {
        return intValueE;
    }

    /**
     * An int code needs a cast: (char) 65 stores 'A'.
     */
    public void setCharValueB(char charValueB) {
        this.charValueB = charValueB;
    }

    public float getFloatValueB() {
        return floatValueB;
    }

    public void setIntValueE(int intValueE) {
        this.intValueE = intValueE;
    }

    public byte getByteValueB() {
        return byteValueB;
    }

    public char getCharValueA() {
        return charValueA;
    }

    public void setByteValue(byte byteValue) {
        this.byteValue = byteValue;
    }

    /**
     * Plain int store; arithmetic done by callers beforehand overflows silently, e.g.
     * Integer.MAX_VALUE + 1 arrives as Integer.MIN_VALUE.
     */
    public void setIntValueA(int intValueA) {
        this.intValueA = intValueA;
    }

    public int getIntValueD() {
        return intValueD;
    }

    public byte getByteValue() {
        return byteValue;
    }

    public void setIntValueB(int intValueB) {
        this.intValueB = intValueB;
    }

    public int getIntValueA() {
        return intValueA;
    }

    public void setIntValueC(int intValueC) {
        this.intValueC = intValueC;
    }

    public void setFloatValueA(float floatValueA) {
        this.floatValueA = floatValueA;
    }

    public int getIntValueB() {
        return intValueB;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setCharValueC(char charValueC) {
        this.charValueC = charValueC;
    }

    public float getFloatValueA() {
        return floatValueA;
    }

    public void setLongValueB(long longValueB) {
        this.longValueB = longValueB;
    }

    /**
     * An int argument widens to long without loss: setLongValueC(-1) stores -1L.
     */
    public void setLongValueC(long longValueC) {
        this.longValueC = longValueC;
    }

    public void setObjectValueB(Object objectValueB) {
        this.objectValueB = objectValueB;
    }

    public short getShortValue() {
        return shortValue;
    }

    public char getCharValueB() {
        return charValueB;
    }

    /**
     * Overwrites unconditionally; isBooleanValue reports false until this runs with true.
     */
    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public long getLongValueC() {
        return longValueC;
    }

    public void setCharValueA(char charValueA) {
        this.charValueA = charValueA;
    }

    public Object getObjectValueB() {
        return objectValueB;
    }

    public Object getObjectValueA() {
        return objectValueA;
    }

    public int getIntValueC() {
        return intValueC;
    }

    public void setByteValueB(byte byteValueB) {
        this.byteValueB = byteValueB;
    }

    public void setObjectValueA(Object objectValueA) {
        this.objectValueA = objectValueA;
    }

    public char getCharValueC() {
        return charValueC;
    }

    public void setShortValue(short shortValue) {
        this.shortValue = shortValue;
    }

    public void setIntValueD(int intValueD) {
        this.intValueD = intValueD;
    }

    public long getLongValueA() {
        return longValueA;
    }

    /**
     * A float keeps about seven significant digits, so 16777217 (2^24 + 1) stored here reads back
     * as 16777216.0f.
     */
    public void setFloatValueB(float floatValueB) {
        this.floatValueB = floatValueB;
    }

    public long getLongValueB() {
        return longValueB;
    }

    /**
     * Last write wins; there is no reset method, so clearing means passing 0L.
     */
    public void setLongValueA(long longValueA) {
        this.longValueA = longValueA;
    }

    public void setByteValueA(byte byteValueA) {
        this.byteValue = byteValueA;
    }
}
