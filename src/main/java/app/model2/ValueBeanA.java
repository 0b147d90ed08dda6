package app.model2;

/**
 * Setters store values without any checks, so every value of each type is accepted, including null
 * for the Object fields. The class has no synchronization, so an instance shared between threads
 * gives no visibility guarantee for its fields.
 */
public class ValueBeanA {
    private byte byteA;
    private byte byteB;
    private int intA;
    private char charA;
    private char charB;
    private float floatA;
    private float floatB;
    private char charC;
    /**
     * Holds whatever reference setObjectA was given; the getter hands that same reference back, so
     * callers share one object.
     */
    private Object objectA;
    private byte byteC;
    private byte byteD;
    private Object objectB;
    private int intB;
    private float floatC;
    private boolean flagA;
    private double doubleA;

    public byte getByteD() {
        return byteD;
    }

    public void setByteC(byte byteC) {
        this.byteC = byteC;
    }

    public void setObjectB(Object objectB) {
        this.objectB = objectB;
    }

    public void setIntA(int intA) {
        this.intA = intA;
    }

    /**
     * The boolean getter uses the "is" prefix instead of "get", as JavaBeans naming expects for
     * boolean properties.
     */
    public boolean isFlagA() {
        return flagA;
    }

    public int getIntB() {
        return intB;
    }

    public void setFloatB(float floatB) {
        this.floatB = floatB;
    }

    public void setIntB(int intB) {
        this.intB = intB;
    }

    public byte getByteB() {
        return byteB;
    }

    public void setCharC(char charC) {
        this.charC = charC;
    }

    public double getDoubleA() {
        return doubleA;
    }

    public byte getByteA() {
        return byteA;
    }

    public void setDoubleA(double doubleA) {
        this.doubleA = doubleA;
    }

    public int getIntA() {
        return intA;
    }

    public void setFloatA(float floatA) {
        this.floatA = floatA;
    }

    public void setFloatC(float floatC) {
        this.floatC = floatC;
    }

    public Object getObjectA() {
        return objectA;
    }

    public void setObjectA(Object objectA) {
        this.objectA = objectA;
    }

    public void setByteA(byte byteA) {
        this.byteA = byteA;
    }

    public float getFloatB() {
        return floatB;
    }

    public void setByteD(byte byteD) {
        this.byteD = byteD;
    }

    public void setCharA(char charA) {
        this.charA = charA;
    }

    public char getCharA() {
        return charA;
    }

    public char getCharB() {
        return charB;
    }

    public float getFloatA() {
        return floatA;
    }

    public void setCharB(char charB) {
        this.charB = charB;
    }

    public byte getByteC() {
        return byteC;
    }

    public float getFloatC() {
        return floatC;
    }

    public Object getObjectB() {
        return objectB;
    }

    public void setByteB(byte byteB) {
        this.byteB = byteB;
    }

    public char getCharC() {
        return charC;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }
}
