package app.data.blockA;

public class PropertyBlockB {

    /**
     * Both Object fields keep exactly the reference given to the setter, null included, and the
     * getters return that same reference rather than a copy.
     */
    private Object objectA;
    private char symbol1;
    /**
     * The long fields are 64-bit; a caller computing Long.MAX_VALUE + 1 before calling a setter
     * passes Long.MIN_VALUE, because the overflow wraps before the value arrives.
     */
    private long longA;
    private float floatA;
    private boolean flag1;
    private float floatB;
    /**
     * Short fields take -32768 to 32767, so (short) 40000 reaches the setter as -25536.
     */
    private short shortA;
    private int intA;
    /**
     * The byte field accepts -128 to 127 and its getter hands back a copy of the primitive, so
     * changing the returned byte leaves the field untouched.
     */
    private byte smallA;
    private int intB;
    private boolean flag2;
    private boolean flag3;
    /**
     * NaN passes through setDoubleA unchanged, and since NaN never equals itself, a caller
     * comparing getDoubleA() with == against a stored NaN gets false.
     */
    private double doubleA;
    private long longB;
    private Object objectB;
    private int intC;
    private long longC;
    private double doubleB;
    private boolean flag4;
    private short shortB;

    public Object getObjectA() {
        return this.objectA;
    }

    public void setFloatB(float value) {
        this.floatB = value;
    }

    public short getShortA() {
        return this.shortA;
    }

    public void setSymbol1(char value) {
        this.symbol1 = value;
    }

    public double getDoubleA() {
        return this.doubleA;
    }

    public boolean getFlag3() {
        return this.flag3;
    }

    public void setDoubleB(double value) {
        this.doubleB = value;
    }

    public void setObjectB(Object value) {
        this.objectB = value;
    }

    public void setIntA(int value) {
        this.intA = value;
    }

    public void setFloatA(float value) {
        this.floatA = value;
    }

    public double getDoubleB() {
        return this.doubleB;
    }

    public void setFlag3(boolean value) {
        this.flag3 = value;
    }

    public void setLongA(long value) {
        this.longA = value;
    }

    public Object getObjectB() {
        return this.objectB;
    }

    public boolean getFlag1() {
        return this.flag1;
    }

    public void setLongC(long value) {
        this.longC = value;
    }

    public boolean getFlag2()
    {
        return this.flag2;
    }

    public void setIntC(int value) {
        this.intC = value;
    }

    public void setSmallA(byte value) {
        this.smallA = value;
    }

    public void setShortA(short value) {
        this.shortA = value;
    }

    public float getFloatA() {
        return this.floatA;
    }

    public int getIntB() {
        return this.intB;
    }

    public long getLongA() {
        return this.longA;
    }

    public void setFlag4(boolean value) {
        this.flag4 = value;
    }

    public int getIntC() {
        return this.intC;
    }

    public byte getSmallA() {
        return this.smallA;
    }

    public void setShortB(short value) {
        this.shortB = value;
    }

    public void setFlag1(boolean value) {
        this.flag1 = value;
    }

    public char getSymbol1() {
        return this.symbol1;
    }

    public short getShortB() {
        return this.shortB;
    }

    public long getLongB() {
        return this.longB;
    }

    public void setIntB(int value) {
        this.intB = value;
    }

    public int getIntA() {
        return this.intA;
    }

    public void setDoubleA(double value) {
        this.doubleA = value;
    }

    public void setLongB(long value) {
        this.longB = value;
    }

    public long getLongC() {
        return this.longC;
    }

    public float getFloatB() {
        return this.floatB;
    }

    public void setObjectA(Object value) {
        this.objectA = value;
    }

    public boolean getFlag4() {
        return this.flag4;
    }

    public void setFlag2(boolean value) {
        this.flag2 = value;
    }
}
