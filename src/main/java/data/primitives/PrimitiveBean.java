package data.primitives;

public class PrimitiveBean {
    /**
     * The int fields are independent; no getter derives one from another.
     */
    private int intC;
    private int intB;
    private int intA;
    /**
     * Each char field stores one UTF-16 code unit.
     */
    private char charC;
    private char charB;
    private char charA;
    /**
     * byte fields hold -128 to 127, and a caller passing a larger int must cast, so
     * setByteA((byte) 200) stores -56.
     */
    private byte byteE;
    private byte byteD;
    private byte byteC;
    private byte byteB;
    private byte byteA;
    /**
     * short fields range from -32768 to 32767.
     */
    private short shortB;
    private short shortA;
    /**
     * floatA is single precision: 0.1f stored here reads back as 0.1f, which differs from the
     * double 0.1.
     */
    private float floatA;
    private long longA;
    private boolean booleanA;
    private double doubleA;
    /**
     * enabled and booleanA are separate flags, and both are read through is-prefixed getters,
     * following the JavaBeans naming for boolean properties.
     */
    private boolean enabled;
    /**
     * Holds the reference passed in, so the caller and this bean share one object.
     */
    private Object objectA;
    private int intD;
    private int intE;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setByteB(byte byteB) {
        this.byteB = byteB;
    }

    public Object getObjectA() {
        return this.objectA;
    }

    public void setIntB(int intB) {
        this.intB = intB;
    }

    public short getShortA() {
        return this.shortA;
    }

    public short getShortB() {
        return this.shortB;
    }

    public void setCharC(char charC) {
        this.charC = charC;
    }

    public void setIntC(int intC) {
        this.intC = intC;
    }

    public void setIntD(int intD) {
        this.intD = intD;
    }

    public void setByteA(byte byteA) {
        this.byteA = byteA;
    }

    public void setIntE(int intE) {
        this.intE = intE;
    }

    public char getCharA() {
        return this.charA;
    }

    public void setCharB(char charB) {
        this.charB = charB;
    }

    public void setBooleanA(boolean booleanA) {
        this.booleanA = booleanA;
    }

    public void setShortA(short shortA) {
        this.shortA = shortA;
    }

    public byte getByteA() {
        return this.byteA;
    }

    public byte getByteD() {
        return this.byteD;
    }

    public void setIntA(int intA) {
        this.intA = intA;
    }

    public char getCharC() {
        return this.charC;
    }

    /**
     * Stores the argument reference without copying, so later changes the caller makes to that
     * object show through getObjectA.
     */
    public void setObjectA(Object objectA) {
        this.objectA = objectA;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLongA(long longA) {
        this.longA = longA;
    }

    public long getLongA() {
        return this.longA;
    }

    public int getIntA() {
        return this.intA;
    }

    public int getIntE() {
        return this.intE;
    }

    public void setByteE(byte byteE) {
        this.byteE = byteE;
    }

    public char getCharB() {
        return this.charB;
    }

    public boolean isBooleanA() {
        return this.booleanA;
    }

    public void setByteD(byte byteD) {
        this.byteD = byteD;
    }

    public void setByteC(byte byteC) {
        this.byteC = byteC;
    }

    public double getDoubleA() {
        return this.doubleA;
    }

    public int getIntC() {
        return this.intC;
    }

    public byte getByteE() {
        return this.byteE;
    }

    public int getIntD() {
        return this.intD;
    }

    public int getIntB() {
        return this.intB;
    }

    public void setFloatA(float floatA) {
        this.floatA = floatA;
    }

    public void setCharA(char charA) {
        this.charA = charA;
    }

    public byte getByteB() {
        return this.byteB;
    }

    public byte getByteC() {
        return this.byteC;
    }

    public void setDoubleA(double doubleA) {
        this.doubleA = doubleA;
    }

    public float getFloatA() {
        return this.floatA;
    }

    public void setShortB(short shortB) {
        this.shortB = shortB;
    }
}
