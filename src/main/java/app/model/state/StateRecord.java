package app.model.state;

public class StateRecord {
    private short shortField1;
    /**
     * Byte fields are signed, so storing (byte) 0xFF reads back as -1, and callers treating them
     * as 0 to 255 must use getByteField1() & 0xFF to get 255.
     */
    private byte byteField1;
    private byte byteField2;
    /**
     * Long fields hold 64-bit values, and Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE in the caller
     * before it reaches the setter, with no error raised here.
     */
    private long longField1;
    private float floatField1;
    private byte byteField3;
    private byte byteField4;
    private byte byteField5;
    private char charField1;
    /**
     * A flag that should start true must be set explicitly after construction, because no
     * constructor sets it.
     */
    private boolean boolField1;
    private long longField2;
    private boolean boolField2;
    private double doubleField1;
    private boolean boolField3;
    private boolean boolField4;
    private boolean boolField5;
    private long longField3;
    private short shortField2;
    private char charField2;
    private boolean boolField6;
    private boolean boolField7;
    private byte byteField6;
    /**
     * shortField3 spans -32768 to 32767, so (short) 32768 stores -32768.
     */
    private short shortField3;
    private boolean boolField8;
    private char charField3;
    /**
     * Float fields round to single precision, so setting 1.1f and reading it as double gives
     * 1.100000023841858.
     */
    private float floatField2;
    private char charField4;
    private char charField5;
    private boolean boolField9;

    public void setBoolField6(boolean boolField6) {
        this.boolField6 = boolField6;
    }

    public void setByteField4(byte byteField4) {
        this.byteField4 = byteField4;
    }

    public boolean isBoolField1() {
        return boolField1;
    }

    public long getLongField1() {
        return this.longField1;
    }

    public float getFloatField2() {
        return this.floatField2;
    }

    public double getDoubleField1() {
        return this.doubleField1;
    }

    public byte getByteField4() {
        return byteField4;
    }

    public long getLongField3() {
        return longField3;
    }

    public void setShortField2(short shortField2) {
        this.shortField2 = shortField2;
    }

    public void setFloatField2(float floatField2) {
        this.floatField2 = floatField2;
    }

    public boolean isBoolField4() {
        return boolField4;
    }

    public void setFloatField1(float floatField1) {
        this.floatField1 = floatField1;
    }

    public void setLongField2(long longField2) {
        this.longField2 = longField2;
    }

    public byte getByteField6() {
        return byteField6;
    }

    public void setBoolField9(boolean boolField9) {
        this.boolField9 = boolField9;
    }

    public void setBoolField1(boolean boolField1) {
        this.boolField1 = boolField1;
    }

    public float getFloatField1() {
        return floatField1;
    }

    public void setBoolField7(boolean boolField7) {
        this.boolField7 = boolField7;
    }

    public void setCharField1(char charField1) {
        this.charField1 = charField1;
    }

    public void setBoolField8(boolean boolField8) {
        this.boolField8 = boolField8;
    }

    public void setByteField1(byte byteField1) {
        this.byteField1 = byteField1;
    }

    public void setByteField5(byte byteField5) {
        this.byteField5 = byteField5;
    }

    public void setCharField5(char charField5) {
        this.charField5 = charField5;
    }

    public void setByteField2(byte byteField2) {
        this.byteField2 = byteField2;
    }

    public char getCharField4() {
        return charField4;
    }

    public short getShortField2() {
        return shortField2;
    }

    public void setBoolField2(boolean boolField2) {
        this.boolField2 = boolField2;
    }

    public void setDoubleField1(double doubleField1) {
        this.doubleField1 = doubleField1;
    }

    public void setByteField3(byte byteField3) {
        this.byteField3 = byteField3;
    }

    public boolean isBoolField6() {
        return boolField6;
    }

    public boolean isBoolField8() {
        return boolField8;
    }

    public void setLongField3(long longField3) {
        this.longField3 = longField3;
    }

    public void setBoolField3(boolean boolField3) {
        this.boolField3 = boolField3;
    }

    public void setCharField3(char charField3) {
        this.charField3 = charField3;
    }

    public char getCharField1() {
        return charField1;
    }

    public boolean isBoolField3() {
        return boolField3;
    }

    public byte getByteField5() {
        return byteField5;
    }

    public void setCharField4(char charField4) {
        this.charField4 = charField4;
    }

    public void setBoolField5(boolean boolField5) {
        this.boolField5 = boolField5;
    }

    public boolean isBoolField2() {
        return boolField2;
    }

    public char getCharField3() {
        return charField3;
    }

    public long getLongField2() {
        return longField2;
    }

    public boolean isBoolField7() {
        return boolField7;
    }

    /**
     * Returns the code unit itself, and adding an int to it yields an int: 'A' + 1 is 66, so cast
     * back to char to get 'B'.
     */
    public char getCharField5() {
        return charField5;
    }

    public char getCharField2() {
        return charField2;
    }

    public boolean isBoolField5() {
        return boolField5;
    }

    public byte getByteField3() {
        return byteField3;
    }

    public void setByteField6(byte byteField6) {
        this.byteField6 = byteField6;
    }

    public void setBoolField4(boolean boolField4) {
        this.boolField4 = boolField4;
    }

    public short getShortField1() {
        return shortField1;
    }

    public void setShortField1(short shortField1) {
        this.shortField1 = shortField1;
    }

    public void setCharField2(char charField2) {
        this.charField2 = charField2;
    }

    public byte getByteField1() {
        return byteField1;
    }

    /**
     * The short widens automatically when assigned to int, so a stored -1 reads as int -1, not
     * 65535 as a char would.
     */
    public short getShortField3() {
        return shortField3;
    }

    public void setLongField1(long longField1) {
        this.longField1 = longField1;
    }

    /**
     * The is prefix marks a boolean accessor, which the JavaBeans naming convention recognises as
     * a readable property.
     */
    public boolean isBoolField9() {
        return boolField9;
    }

    public byte getByteField2() {
        return byteField2;
    }

    public void setShortField3(short shortField3) {
        this.shortField3 = shortField3;
    }
}
