package app.data.holders;

public class ValueRecord {
    /**
     * A byte spans -128 to 127, so callers narrowing an int must cast, and (byte) 200 stores -56.
     */
    private byte byteField1;
    private double doubleField1;
    private long longField1;
    private boolean boolField1;
    private boolean boolField2;
    /**
     * A short spans -32768 to 32767, so (short) 40000 stores -25536.
     */
    private short shortField1;
    /**
     * Declared as Object, so callers must cast what the getter returns, and a wrong cast fails
     * with ClassCastException at the caller rather than here.
     */
    private Object objectField1;
    private long longField2;
    private Object objectField2;
    private byte byteField2;
    private long longField3;
    private boolean boolField3;
    private double doubleField2;
    private char charField1;
    /**
     * The float fields hold about seven significant decimal digits, so 16777217 stored here reads
     * back as 16777216.
     */
    private float floatField1;
    private float floatField2;
    private float floatField3;

    public boolean isBoolField2() {
        return boolField2;
    }

    public void setFloatField1(float floatField1) {
        this.floatField1 = floatField1;
    }

    public void setObjectField2(Object objectField2) {
        this.objectField2 = objectField2;
    }

    public void setBoolField3(boolean boolField3) {
        this.boolField3 = boolField3;
    }

    public float getFloatField3() {
        return floatField3;
    }

    public boolean isBoolField3() {
        return boolField3;
    }

    public void setFloatField3(float floatField3) {
        this.floatField3 = floatField3;
    }

    public void setBoolField2(boolean boolField2) {
        this.boolField2 = boolField2;
    }

    public void setDoubleField2(double doubleField2) {
        this.doubleField2 = doubleField2;
    }

    public double getDoubleField1() {
        return doubleField1;
    }

    public void setLongField3(long longField3) {
        this.longField3 = longField3;
    }

    public float getFloatField1() {
        return floatField1;
    }

    public Object getObjectField1() {
        return objectField1;
    }

    public void setByteField1(byte byteField1) {
        this.byteField1 = byteField1;
    }

    public long getLongField1() {
        return longField1;
    }

    public void setDoubleField1(double doubleField1) {
        this.doubleField1 = doubleField1;
    }

    public void setByteField2(byte byteField2) {
        this.byteField2 = byteField2;
    }

    public byte getByteField2() {
        return byteField2;
    }

    public long getLongField2() {
        return longField2;
    }

    public void setFloatField2(float floatField2) {
        this.floatField2 = floatField2;
    }

    public double getDoubleField2() {
        return doubleField2;
    }

    public void setBoolField1(boolean boolField1) {
        this.boolField1 = boolField1;
    }

    public void setCharField1(char charField1) {
        this.charField1 = charField1;
    }

    public boolean isBoolField1() {
        return boolField1;
    }

    public byte getByteField1() {
        return byteField1;
    }

    public long getLongField3() {
        return longField3;
    }

    public void setObjectField1(Object objectField1) {
        this.objectField1 = objectField1;
    }

    public char getCharField1() {
        return charField1;
    }

    public void setLongField2(long longField2) {
        this.longField2 = longField2;
    }

    /**
     * May return null, so callers should check before dereferencing the result.
     */
    public Object getObjectField2() {
        return objectField2;
    }

    public float getFloatField2() {
        return this.floatField2;
    }

    public void setLongField1(long longField1) {
        this.longField1 = longField1;
    }

    public short getShortField1() {
        return shortField1;
    }

    public void setShortField1(short shortField1) {
        this.shortField1 = shortField1;
    }
}
