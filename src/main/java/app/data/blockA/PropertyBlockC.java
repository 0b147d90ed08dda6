/*
 * Holds a set of unrelated char, byte, short, int, long, float, double and Object values behind
 * individual getters and setters that store and return them unchanged. No method touches more than
 * one field, so call order never matters, and a field keeps its Java default until its setter
 * runs.
 */
package app.data.blockA;

public class PropertyBlockC {

    /**
     * The two Object fields alias whatever the caller passes, so mutating that object later also
     * changes what the getter returns.
     */
    private Object objectA;
    /**
     * The char fields keep single UTF-16 code units; a character outside the Basic Multilingual
     * Plane needs two code units and so cannot fit in one of them.
     */
    private char symbolA;
    private byte smallA;
    private byte smallB;
    /**
     * Passing a long above 2^53 to setDoubleA compiles through implicit widening but loses
     * precision: 9007199254740993L is stored as 9007199254740992.0.
     */
    private long longA;
    private double doubleA;
    private byte smallC;
    private long longB;
    /**
     * Float fields carry about seven significant decimal digits, so setFloatA(123456789) stores
     * 1.23456792E8.
     */
    private float floatA;
    /**
     * Short fields need an explicit cast from int arguments, and (short) 65535 arrives as -1 after
     * truncation.
     */
    private short shortA;
    private char symbolB;
    private int intA;
    private long longC;
    private char symbolC;
    private Object objectB;
    private float floatB;
    private short shortB;
    private char symbolD;
    private int intB;

    public int getIntA() {
        return this.intA;
    }

    public void setObjectB(Object value) {
        this.objectB = value;
    }

    public char getSymbolC() {
        return this.symbolC;
    }

    public void setIntA(int value) {
        this.intA = value;
    }

    public byte getSmallC() {
        return this.smallC;
    }

    public int getIntB() {
        return this.intB;
    }

    public void setLongB(long value) {
        this.longB = value;
    }

    public void setShortA(short value) {
        this.shortA = value;
    }

    public void setSmallB(byte value) {
        this.smallB = value;
    }

    public void setSymbolC(char value) {
        this.symbolC = value;
    }

    public float getFloatA() {
        return this.floatA;
    }

    public void setLongC(long value) {
        this.longC = value;
    }

    public void setLongA(long value) {
        this.longA = value;
    }

    public double getDoubleA() {
        return this.doubleA;
    }

    public Object getObjectB() {
        return this.objectB;
    }

    public void setSmallA(byte value) {
        this.smallA = value;
    }

    public long getLongC() {
        return this.longC;
    }

    public void setIntB(int value) {
        this.intB = value;
    }

    public long getLongA() {
        return this.longA;
    }

    public char getSymbolB() {
        return this.symbolB;
    }

    public char getSymbolA() {
        return this.symbolA;
    }

    public void setSmallC(byte value) {
        this.smallC = value;
    }

    public void setSymbolB(char value) {
        this.symbolB = value;
    }

    public char getSymbolD() {
        return this.symbolD;
    }

    public void setDoubleA(double value) {
        this.doubleA = value;
    }

    public void setObjectA(Object value) {
        this.objectA = value;
    }

    public byte getSmallB() {
        return this.smallB;
    }

    public Object getObjectA() {
        return this.objectA;
    }

    public long getLongB() {
        return this.longB;
    }

    public void setShortB(short value) {
        this.shortB = value;
    }

    public short getShortA() {
        return this.shortA;
    }

    public void setSymbolA(char value) {
        this.symbolA = value;
    }

    public void setFloatB(float value) {
        this.floatB = value;
    }

    public short getShortB() {
        return this.shortB;
    }

    public byte getSmallA() {
        return this.smallA;
    }

    public void setSymbolD(char value) {
        this.symbolD = value;
    }

    public float getFloatB() {
        return this.floatB;
    }

    public void setFloatA(float value) {
        this.floatA = value;
    }

}
