package app.model.state;

public class StateSnapshot {
    /**
     * Holds a reference, not a copy, so mutating the object passed to setObjectField1 afterwards
     * changes what getObjectField1 returns.
     */
    private Object objectField1;
    private long longField1;
    private char charField1;
    private byte byteField1;
    /**
     * Int arithmetic wraps in the caller: Integer.MAX_VALUE + 1 becomes -2147483648 before
     * setIntField1 ever sees it.
     */
    private int intField1;
    private long longField2;
    private boolean boolField1;
    private boolean boolField2;
    private byte byteField2;
    private int intField2;
    private Object objectField2;
    private boolean boolField3;
    private short shortField1;
    private Object objectField3;
    private boolean boolField4;
    private char charField2;
    /**
     * Doubles keep about 15 to 17 significant digits, so 0.1 + 0.2 stored here reads back as
     * 0.30000000000000004.
     */
    private double doubleField1;
    private long longField3;
    private double doubleField2;
    /**
     * Signed byte: (byte) 128 stores -128, and reading it into an int keeps -128.
     */
    private byte byteField3;
    private float floatField1;

    public long getLongField1() {
        return longField1;
    }

    public void setDoubleField2(double doubleField2) {
        this.doubleField2 = doubleField2;
    }

    public boolean isBoolField3() {
        return boolField3;
    }

    public void setLongField2(long longField2) {
        this.longField2 = longField2;
    }

    public char getCharField1() {
        return charField1;
    }

    public double getDoubleField1() {
        return this.doubleField1;
    }

    public void setObjectField3(Object objectField3) {
        this.objectField3 = objectField3;
    }

    public void setObjectField1(Object objectField1) {
        this.objectField1 = objectField1;
    }

    public void setCharField2(char charField2) {
        this.charField2 = charField2;
    }

    public void setByteField1(byte byteField1) {
        this.byteField1 = byteField1;
    }

    public void setShortField1(short shortField1) {
        this.shortField1 = shortField1;
    }

    public byte getByteField3() {
        return byteField3;
    }

    public void setFloatField1(float floatField1) {
        this.floatField1 = floatField1;
    }

    public void setBoolField2(boolean boolField2) {
        this.boolField2 = boolField2;
    }

    public void setCharField1(char charField1) {
        this.charField1 = charField1;
    }

    public byte getByteField1() {
        return byteField1;
    }

    public boolean isBoolField4() {
        return boolField4;
    }

    public void setByteField2(byte byteField2) {
        this.byteField2 = byteField2;
    }

    /**
     * May return null, so callers should check before dereferencing the result.
     */
    public Object getObjectField3() {
        return objectField3;
    }

    public void setBoolField3(boolean boolField3) {
        this.boolField3 = boolField3;
    }

    public void setLongField1(long longField1) {
        this.longField1 = longField1;
    }

    public void setIntField2(int intField2) {
        this.intField2 = intField2;
    }

    /**
     * Widening this value to long or double is exact for any int.
     */
    public int getIntField2() {
        return intField2;
    }

    public byte getByteField2() {
        return byteField2;
    }

    public short getShortField1() {
        return shortField1;
    }

    public void setIntField1(int intField1) {
        this.intField1 = intField1;
    }

    public float getFloatField1() {
        return floatField1;
    }

    public boolean isBoolField2() {
        return boolField2;
    }

    public void setBoolField4(boolean boolField4) {
        this.boolField4 = boolField4;
    }

    public void setBoolField1(boolean boolField1) {
        this.boolField1 = boolField1;
    }

    public long getLongField3() {
        return longField3;
    }

    public Object getObjectField1() {
        return objectField1;
    }

    public int getIntField1() {
        return intField1;
    }

    public char getCharField2() {
        return charField2;
    }

    public long getLongField2() {
        return longField2;
    }

    public void setObjectField2(Object objectField2) {
        this.objectField2 = objectField2;
    }

    public void setByteField3(byte byteField3) {
        this.byteField3 = byteField3;
    }

    public double getDoubleField2() {
        return doubleField2;
    }

    public boolean isBoolField1() {
        return boolField1;
    }

    public void setLongField3(long longField3) {
        this.longField3 = longField3;
    }

    public Object getObjectField2() {
        return objectField2;
    }

    /**
     * Returns void, so setters cannot be chained and each call is a separate statement.
     */
    public void setDoubleField1(double doubleField1) {
        this.doubleField1 = doubleField1;
    }
}
