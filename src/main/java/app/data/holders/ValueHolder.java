/*
 * A mutable bag of primitive values (ints, longs, chars, booleans, a float and a double), read and
 * written through plain get, is and set accessors. Each setter stores its argument as given, with
 * no range checks or side effects, and each getter returns the stored value, so the last write
 * wins. Nothing links one field to another. Any meaning or ordering between them comes from the
 * callers.
 */
package app.data.holders;

public class ValueHolder {
    private int intField1;
    private int intField2;
    private long longField1;
    /**
     * A char holds one UTF-16 code unit, 0 to 65535, so a code point above that range cannot fit
     * in one field.
     */
    private char charField1;
    private char charField2;
    private boolean boolField1;
    /**
     * Stored in single precision: setting 0.1f and widening the getter's result to double gives
     * 0.10000000149011612, not 0.1.
     */
    private float floatField1;
    private long longField2;
    private boolean boolField2;
    private long longField3;
    private int intField3;
    private boolean boolField3;
    private double doubleField1;

    public float getFloatField1() {
        return floatField1;
    }

    public void setCharField2(char charField2) {
        this.charField2 = charField2;
    }

    public void setIntField2(int intField2) {
        this.intField2 = intField2;
    }

    public void setLongField2(long longField2) {
        this.longField2 = longField2;
    }

    public char getCharField1() {
        return charField1;
    }

    public void setLongField1(long longField1) {
        this.longField1 = longField1;
    }

    public long getLongField1() {
        return longField1;
    }

    public int getIntField2() {
        return intField2;
    }

    public int getIntField3() {
        return intField3;
    }

    public void setFloatField1(float floatField1) {
        this.floatField1 = floatField1;
    }

    public int getIntField1() {
        return intField1;
    }

    public void setBoolField2(boolean boolField2) {
        this.boolField2 = boolField2;
    }

    public double getDoubleField1() {
        return doubleField1;
    }

    public void setIntField3(int intField3) {
        this.intField3 = intField3;
    }

    public void setBoolField1(boolean boolField1) {
        this.boolField1 = boolField1;
    }

    public char getCharField2() {
        return charField2;
    }

    public void setIntField1(int intField1) {
        this.intField1 = intField1;
    }

    public void setCharField1(char charField1) {
        this.charField1 = charField1;
    }

    public boolean isBoolField3() {
        return boolField3;
    }

    public boolean isBoolField2() {
        return boolField2;
    }

    public void setDoubleField1(double doubleField1) {
        this.doubleField1 = doubleField1;
    }

    public void setBoolField3(boolean boolField3) {
        this.boolField3 = boolField3;
    }

    public boolean isBoolField1() {
        return boolField1;
    }

    public long getLongField3() {
        return longField3;
    }

    public long getLongField2() {
        return longField2;
    }

    public void setLongField3(long longField3) {
        this.longField3 = longField3;
    }
}
