package app.model2;

/**
 * Setters assign directly with no range or null checks. For example, setShortA((short) 70000)
 * stores 4464, because the cast wraps before the call. The class is not synchronized, so writes
 * made on one thread may not be visible to another without outside locking.
 */
public class ValueBeanB {
    private char charA;
    private float floatA;
    private short shortA;
    private long longA;
    private long longB;
    private long longC;
    private short shortB;
    private byte byteA;
    /**
     * Object fields keep the caller's reference as given, so a later change to that object shows
     * through getObjectA, getObjectB or getObjectC.
     */
    private Object objectA;
    private boolean boolA;
    private Object objectB;
    private char charB;
    private short shortC;
    private Object objectC;
    private double doubleA;
    private long longD;
    private float floatB;
    private char charC;
    private boolean boolB;
    private char charD;

    /**
     * Boolean properties use the "is" getter prefix, following JavaBeans naming. isBoolA and
     * isBoolB return false until they are set.
     */
    public boolean isBoolA() {
        return boolA;
    }

    public void setShortA(short shortA) {
        this.shortA = shortA;
    }

    public Object getObjectC() {
        return objectC;
    }

    public void setObjectA(Object objectA) {
        this.objectA = objectA;
    }

    public long getLongC() {
        return longC;
    }

    public long getLongB() {
        return longB;
    }

    public void setFloatB(float floatB) {
        this.floatB = floatB;
    }

    public void setShortC(short shortC) {
        this.shortC = shortC;
    }

    public void setLongD(long longD) {
        this.longD = longD;
    }

    public void setCharC(char charC) {
        this.charC = charC;
    }

    public float getFloatB() {
        return floatB;
    }

    public void setLongB(long longB) {
        this.longB = longB;
    }

    public void setCharB(char charB) {
        this.charB = charB;
    }

    public short getShortC() {
        return shortC;
    }

    public char getCharD() {
        return charD;
    }

    public void setBoolB(boolean boolB) {
        this.boolB = boolB;
    }

    public byte getByteA() {
        return byteA;
    }

    public void setShortB(short shortB) {
        this.shortB = shortB;
    }

    public void setObjectB(Object objectB) {
        this.objectB = objectB;
    }

    public void setObjectC(Object objectC) {
        this.objectC = objectC;
    }

    public char getCharC() {
        return charC;
    }

    public long getLongA() {
        return longA;
    }

    public char getCharB() {
        return charB;
    }

    public void setDoubleA(double doubleA) {
        this.doubleA = doubleA;
    }

    public short getShortB() {
        return shortB;
    }

    public Object getObjectB() {
        return objectB;
    }

    public void setCharA(char charA) {
        this.charA = charA;
    }

    public void setCharD(char charD) {
        this.charD = charD;
    }

    public Object getObjectA() {
        return objectA;
    }

    public char getCharA() {
        return charA;
    }

    public float getFloatA() {
        return floatA;
    }

    public void setLongA(long longA) {
        this.longA = longA;
    }

    public long getLongD() {
        return longD;
    }

    public void setLongC(long longC) {
        this.longC = longC;
    }

    public void setFloatA(float floatA) {
        this.floatA = floatA;
    }

    public boolean isBoolB() {
        return boolB;
    }

    public short getShortA() {
        return shortA;
    }

    public void setBoolA(boolean boolA) {
        this.boolA = boolA;
    }

    public double getDoubleA() {
        return doubleA;
    }

    public void setByteA(byte byteA) {
        this.byteA = byteA;
    }
}
