/*
 * A mutable holder of doubles, ints, shorts, booleans, a char and two Object slots, where each
 * accessor simply reads or replaces one field. No setter checks its argument, and nothing ties one
 * field to another, so any consistency between them is up to callers. Object slots start as null
 * and keep whatever reference is passed in, while the other fields start at their zero defaults.
 */
package app.data.holders;

public class ValueSnapshot {
    /**
     * Double fields accept NaN and infinities as set. Because NaN never equals itself,
     * getDoubleField1() == getDoubleField1() is false after NaN is stored.
     */
    private double doubleField1;
    private short shortField1;
    private int intField1;
    private int intField2;
    private short shortField2;
    private Object objectField1;
    private double doubleField2;
    private boolean boolField1;
    private Object objectField2;
    /**
     * Short fields need a cast from int arithmetic, since adding two shorts yields an int, and
     * (short) (30000 + 30000) stores -5536.
     */
    private short shortField3;
    private boolean boolField2;
    private boolean boolField3;
    private char charField1;
    private double doubleField3;

    public double getDoubleField3() {
        return doubleField3;
    }

    public void setDoubleField3(double doubleField3) {
        this.doubleField3 = doubleField3;
    }

    public void setBoolField1(boolean boolField1) {
        this.boolField1 = boolField1;
    }

    public void setDoubleField1(double doubleField1) {
        this.doubleField1 = doubleField1;
    }

    public void setCharField1(char charField1) {
        this.charField1 = charField1;
    }

    public boolean isBoolField3() {
        return boolField3;
    }

    public void setIntField1(int intField1) {
        this.intField1 = intField1;
    }

    public void setObjectField2(Object objectField2) {
        this.objectField2 = objectField2;
    }

    public Object getObjectField2() {
        return objectField2;
    }

    public double getDoubleField2() {
        return this.doubleField2;
    }

    public int getIntField2() {
        return intField2;
    }

    public void setShortField3(short shortField3) {
        this.shortField3 = shortField3;
    }

    public int getIntField1() {
        return intField1;
    }

    public void setIntField2(int intField2) {
        this.intField2 = intField2;
    }

    public short getShortField1() {
        return shortField1;
    }

    public void setBoolField2(boolean boolField2) {
        this.boolField2 = boolField2;
    }

    public void setDoubleField2(double doubleField2) {
        this.doubleField2 = doubleField2;
    }

    public Object getObjectField1() {
        return objectField1;
    }

    public void setBoolField3(boolean boolField3) {
        this.boolField3 = boolField3;
    }

    /**
     * Passing null is accepted, and getObjectField1 then returns null again.
     */
    public void setObjectField1(Object objectField1) {
        this.objectField1 = objectField1;
    }

    public short getShortField3() {
        return shortField3;
    }

    public boolean isBoolField1() {
        return boolField1;
    }

    public double getDoubleField1() {
        return this.doubleField1;
    }

    public void setShortField2(short shortField2) {
        this.shortField2 = shortField2;
    }

    public short getShortField2() {
        return shortField2;
    }

    public char getCharField1() {
        return charField1;
    }

    public boolean isBoolField2() {
        return boolField2;
    }

    /**
     * Replaces the previous value outright, and the old one is not kept anywhere.
     */
    public void setShortField1(short shortField1) {
        this.shortField1 = shortField1;
    }
}
