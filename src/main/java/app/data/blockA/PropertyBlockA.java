package app.data.blockA;

public class PropertyBlockA {

    private boolean flag1;
    /**
     * A char holds one unsigned UTF-16 code unit, 0 to 65535, so an int must be cast to reach the
     * setter and (char) -1 arrives as 65535.
     */
    private char symbol1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    /**
     * The byte fields span -128 to 127; a caller narrowing an int with (byte) 200 passes -56,
     * which the setter stores without complaint.
     */
    private byte smallA;
    private byte smallB;
    private short shortA;
    /**
     * The fields are neither volatile nor guarded by locks, so a write on one thread has no
     * visibility guarantee on another, and the Java memory model even allows a plain 64-bit long
     * or double write to be seen half done.
     */
    private long longA;
    /**
     * Object fields hold the caller's reference itself: the setter keeps it and the getter hands
     * back the same one, so changes made through either side show up in both, and null is
     * accepted.
     */
    private Object objectA;
    private double doubleA;
    private Object objectB;
    private Object objectC;
    private char symbol2;
    /**
     * An int passed to a float setter widens implicitly but may round: setFloatA(16777217) stores
     * 1.6777216E7, and a stored 0.1f read back into a double gives 0.10000000149011612.
     */
    private float floatA;
    private float floatB;
    private char symbol3;
    private Object objectD;
    private int intA;
    private int intB;
    private double doubleB;
    private float floatC;
    private byte smallC;
    private Object objectE;
    private boolean flag5;
    private boolean flag6;
    private float floatD;
    private float floatE;
    private double doubleC;

    public void setSymbol1(char value) {
        this.symbol1 = value;
    }

    public void setIntA(int value) {
        this.intA = value;
    }

    public float getFloatA() {
        return this.floatA;
    }

    public boolean getFlag1() {
        return this.flag1;
    }

    public Object getObjectC() {
        return this.objectC;
    }

    public byte getSmallA() {
        return this.smallA;
    }

    public int getIntA() {
        return this.intA;
    }

    public char getSymbol3() {
        return this.symbol3;
    }

    public void setFloatE(float value) {
        this.floatE = value;
    }

    public void setObjectC(Object value) {
        this.objectC = value;
    }

    public Object getObjectD() {
        return this.objectD;
    }

    public void setShortA(short value) {
        this.shortA = value;
    }

    public void setObjectE(Object value) {
        this.objectE = value;
    }

    public long getLongA() {
        return this.longA;
    }

    public void setFloatC(float value) {
        this.floatC = value;
    }

    public void setFloatA(float value) {
        this.floatA = value;
    }

    public short getShortA() {
        return this.shortA;
    }

    public void setFlag6(boolean value) {
        this.flag6 = value;
    }

    public void setIntB(int value) {
        this.intB = value;
    }

    public void setFlag2(boolean value) {
        this.flag2 = value;
    }

    public void setObjectA(Object value) {
        this.objectA = value;
    }

    public void setFloatB(float value) {
        this.floatB = value;
    }

    public void setFlag4(boolean value) {
        this.flag4 = value;
    }

    public void setFlag5(boolean value) {
        this.flag5 = value;
    }

    public Object getObjectB() {
        return this.objectB;
    }

    public float getFloatE() {
        return this.floatE;
    }

    public void setDoubleB(double value) {
        this.doubleB = value;
    }

    public void setSmallA(byte value) {
        this.smallA = value;
    }

    public void setSymbol2(char value) {
        this.symbol2 = value;
    }

    public char getSymbol1() {
        return this.symbol1;
    }

    public boolean getFlag2()
    {
        return this.flag2;
    }

    public void setSymbol3(char value) {
        this.symbol3 = value;
    }

    public void setDoubleA(double value) {
        this.doubleA = value;
    }

    public void setSmallB(byte value) {
        this.smallB = value;
    }

    public int getIntB() {
        return this.intB;
    }

    public double getDoubleA() {
        return this.doubleA;
    }

    public float getFloatB() {
        return this.floatB;
    }

    public void setObjectB(Object value) {
        this.objectB = value;
    }

    public void setFlag3(boolean value) {
        this.flag3 = value;
    }

    public double getDoubleB() {
        return this.doubleB;
    }

    public byte getSmallB() {
        return this.smallB;
    }

    public Object getObjectE() {
        return this.objectE;
    }

    public boolean getFlag6() {
        return this.flag6;
    }

    public boolean getFlag4() {
        return this.flag4;
    }

    public byte getSmallC() {
        return this.smallC;
    }

    public boolean getFlag3() {
        return this.flag3;
    }

    public char getSymbol2() {
        return this.symbol2;
    }

    public void setLongA(long value) {
        this.longA = value;
    }

    public void setObjectD(Object value) {
        this.objectD = value;
    }

    public float getFloatD() {
        return this.floatD;
    }

    public void setFloatD(float value) {
        this.floatD = value;
    }

    public void setSmallC(byte value) {
        this.smallC = value;
    }

    public Object getObjectA() {
        return this.objectA;
    }

    public double getDoubleC() {
        return this.doubleC;
    }

    public void setFlag1(boolean value) {
        this.flag1 = value;
    }

    public float getFloatC() {
        return this.floatC;
    }

    public boolean getFlag5() {
        return this.flag5;
    }

    public void setDoubleC(double value) {
        this.doubleC = value;
    }
}
