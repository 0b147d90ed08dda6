package app.data.blockB;

public class PropertyBlockE {

    /**
     * The int fields take the full 32-bit range; overflow happens in the caller, so
     * Integer.MAX_VALUE + 1 reaches setIntA as Integer.MIN_VALUE.
     */
    private int intA;
    private int intB;
    private byte smallA;
    private boolean flag1;
    private char symbolA;
    /**
     * A long handed to a double setter widens without a cast and can round beyond 2^53, and
     * infinities or NaN pass through since nothing checks them.
     */
    private double doubleA;
    private boolean flag2;
    private int intC;
    private int intD;
    private boolean flag3;
    private double doubleB;
    /**
     * Short fields cover -32768 to 32767; the setters take short, so an int such as 32768 needs a
     * cast and arrives as -32768.
     */
    private short shortA;
    private short shortB;
    private int intE;
    private double doubleC;
    private double doubleD;
    /**
     * Both Object fields store the passed reference as is, null included, so the getter returns
     * the caller's own object.
     */
    private Object objectA;
    private short shortC;
    private int intF;
    private char symbolB;
    private double doubleE;
    private double doubleF;
    /**
     * The long and double fields lack volatile, so unsynchronized access from several threads may
     * see stale or torn 64-bit values.
     */
    private long longA;
    private boolean flag4;
    private long longB;
    private Object objectB;
    private long longC;
    private char symbolC;

    public void setObjectB(Object value) {
        this.objectB = value;
    }

    public void setDoubleB(double value) {
        this.doubleB = value;
    }

    public double getDoubleE() {
        return this.doubleE;
    }

    public Object getObjectB() {
        return this.objectB;
    }

    public char getSymbolC() {
        return this.symbolC;
    }

    public boolean getFlag3()
    {
        return this.flag3;
    }

    public long getLongC() {
        return this.longC;
    }

    public double getDoubleA() {
        return this.doubleA;
    }

    public void setIntF(int value) {
        this.intF = value;
    }

    public void setSymbolB(char value) {
        this.symbolB = value;
    }

    public short getShortC() {
        return this.shortC;
    }

    public void setLongA(long value) {
        this.longA = value;
    }

    public void setShortC(short value) {
        this.shortC = value;
    }

    public boolean getFlag2()
    {
        return this.flag2;
    }

    public void setDoubleD(double value) {
        this.doubleD = value;
    }

    public long getLongB() {
        return this.longB;
    }

    public void setFlag4(boolean value) {
        this.flag4 = value;
    }

    public void setSymbolC(char value) {
        this.symbolC = value;
    }

    public void setLongB(long value) {
        this.longB = value;
    }

    public void setDoubleA(double value) {
        this.doubleA = value;
    }

    public void setIntE(int value) {
        this.intE = value;
    }

    public void setDoubleE(double value) {
        this.doubleE = value;
    }

    public void setLongC(long value) {
        this.longC = value;
    }

    public Object getObjectA() {
        return this.objectA;
    }

    public boolean getFlag1()
    {
        return this.flag1;
    }

    public void setIntA(int value) {
        this.intA = value;
    }

    public void setDoubleF(double value) {
        this.doubleF = value;
    }

    public double getDoubleF() {
        return this.doubleF;
    }

    public int getIntC() {
        return this.intC;
    }

    public void setIntC(int value) {
        this.intC = value;
    }

    public void setShortB(short value) {
        this.shortB = value;
    }

    /**
     * Written on one line, this setter behaves like the others: a straight assignment that
     * replaces the previous doubleC.
     */
    public void setDoubleC(double value) { this.doubleC = value; }

    public int getIntE() {
        return this.intE;
    }

    public short getShortA() {
        return this.shortA;
    }

    public double getDoubleB() {
        return this.doubleB;
    }

    public void setIntD(int value) {
        this.intD = value;
    }

    public void setSmallA(byte value) {
        this.smallA = value;
    }

    public char getSymbolB() {
        return this.symbolB;
    }

    public double getDoubleD() {
        // Without the this prefix, doubleD still names the field, because no parameter or local
        // variable here shadows it.
        return doubleD;
    }

    public boolean getFlag4() {
        return this.flag4;
    }

    public int getIntB() {
        return this.intB;
    }

    public char getSymbolA() {
        return this.symbolA;
    }

    public int getIntF() {
        return this.intF;
    }

    public long getLongA() {
        return this.longA;
    }

    public int getIntA() {
        return this.intA;
    }

    public void setFlag3(boolean value) {
        this.flag3 = value;
    }

    public void setFlag2(boolean value) {
        this.flag2 = value;
    }

    public int getIntD() {
        return this.intD;
    }

    public void setSymbolA(char value) {
        this.symbolA = value;
    }

    public void setObjectA(Object value) {
        this.objectA = value;
    }

    public short getShortB() {
        return this.shortB;
    }

    public double getDoubleC() { return this.doubleC; }

    public void setIntB(int value) {
        this.intB = value;
    }

    public void setShortA(short value) {
        this.shortA = value;
    }

    public byte getSmallA() {
        return this.smallA;
    }

    public void setFlag1(boolean value) {
        this.flag1 = value;
    }

}
