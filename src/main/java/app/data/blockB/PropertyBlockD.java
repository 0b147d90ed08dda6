package app.data.blockB;

public class PropertyBlockD {

    /**
     * A char setter needs a cast for int data: (char) 65601 keeps only the low 16 bits and arrives
     * as 65.
     */
    private char symbolA;
    private double doubleA;
    /**
     * longA is a plain 64-bit field without volatile, so another thread reading it while it is
     * being set may observe a torn value under the Java memory model.
     */
    private long longA;
    private boolean flag1;
    private byte smallA;
    private double doubleB;
    private int intA;
    /**
     * The Object fields keep the very reference passed in, null allowed, and return it unchanged.
     */
    private Object objectA;
    private int intB;
    private boolean flag2;
    private Object objectB;
    private char symbolB;
    private Object objectC;
    private char symbolC;
    /**
     * smallB holds -128 to 127; (byte) 130 arrives as -126.
     */
    private byte smallB;

    public byte getSmallA() {
        return this.smallA;
    }

    public void setObjectB(Object value) {
        this.objectB = value;
    }

    public void setLongA(long value) {
        this.longA = value;
    }

    public void setSymbolB(char value) {
        this.symbolB = value;
    }

    public void setIntB(int value) {
        this.intB = value;
    }

    public byte getSmallB() {
        return this.smallB;
    }

    public void setSmallB(byte value) {
        this.smallB = value;
    }

    public void setDoubleB(double value) {
        this.doubleB = value;
    }

    public char getSymbolB() {
        return this.symbolB;
    }

    public Object getObjectC() {
        return this.objectC;
    }

    public long getLongA() {
        return this.longA;
    }

    public void setIntA(int value) {
        this.intA = value;
    }

    public double getDoubleB() {
        return this.doubleB;
    }

    public void setObjectA(Object value) {
        this.objectA = value;
    }

    public void setSymbolA(char value) {
        this.symbolA = value;
    }

    public int getIntB() {
        return this.intB;
    }

    public void setFlag2(boolean value) {
        this.flag2 = value;
    }

    public void setFlag1(boolean value) {
        this.flag1 = value;
    }

    public double getDoubleA() {
        return this.doubleA;
    }

    public void setDoubleA(double value) {
        this.doubleA = value;
    }

    public void setSmallA(byte value) {
        this.smallA = value;
    }

    public Object getObjectB() {
        return this.objectB;
    }

    public boolean getFlag1() {
        return this.flag1;
    }

    public char getSymbolC() {
        return this.symbolC;
    }

    public void setObjectC(Object value) {
        this.objectC = value;
    }

    public int getIntA() {
        return this.intA;
    }

    public boolean getFlag2()
    {
        return this.flag2;
    }

    public char getSymbolA() {
        return this.symbolA;
    }

    public void setSymbolC(char value) {
        this.symbolC = value;
    }

    public Object getObjectA() {
        return this.objectA;
    }

}
