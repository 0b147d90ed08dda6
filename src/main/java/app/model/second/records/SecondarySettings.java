/*
 * Holds twenty mutable fields, three of them Object references, each read by a getter and
 * overwritten by a setter that does nothing else.
 */
package app.model.second.records;

public class SecondarySettings {
	private long firstLong;
	private long secondLong;
	private long thirdLong;
	private long fourthLong;
	private double doubleValue;
	private int firstInt;
	private boolean firstBoolean;
	private Object firstObject;
	private int secondInt;
	private float firstFloat;
	private char firstChar;
	private boolean secondBoolean;
	private float secondFloat;
	private Object secondObject;
	private char secondChar;
	private short firstShort;
	private byte byteValue;
	private short secondShort;
	private boolean thirdBoolean;
	private Object thirdObject;

	public long getThirdLong() {
		return thirdLong;
	}

	public void setSecondInt(int value) {
		secondInt = value;
	}

	public Object getFirstObject() {
		return firstObject;
	}

	public void setSecondChar(char value) {
		secondChar = value;
	}

	public short getSecondShort() {
		return secondShort;
	}

	public boolean getFirstBoolean() {
		return firstBoolean;
	}

	public void setFourthLong(long value) {
		fourthLong = value;
	}

	public void setFirstFloat(float value) {
		firstFloat = value;
	}

	public void setFirstInt(int value) {
		firstInt = value;
	}

	public void setThirdBoolean(boolean value) {
		thirdBoolean = value;
	}

	public long getFourthLong() {
		return fourthLong;
	}

	public void setFirstBoolean(boolean value) {
		firstBoolean = value;
	}

	/**
	 * Stores NaN, the infinities and -0.0 as passed, and getDoubleValue returns them unchanged,
	 * with no rounding or clamping.
	 */
	public void setDoubleValue(double value) {
		doubleValue = value;
	}

	public float getFirstFloat() {
		return firstFloat;
	}

	public short getFirstShort() {
		return firstShort;
	}

	/**
	 * Takes a signed byte, so a caller narrowing from int gets wrap-around: (byte) 255 is stored
	 * as -1.
	 */
	public void setByteValue(byte value) {
		byteValue = value;
	}

	public boolean getSecondBoolean() {
		return secondBoolean;
	}

	public void setSecondFloat(float value) {
		secondFloat = value;
	}

	public void setFirstChar(char value) {
		firstChar = value;
	}

	/**
	 * Saves the given reference without copying, and null is allowed. getFirstObject returns the
	 * same object, so changes to it are shared with whoever passed it in.
	 */
	public void setFirstObject(Object value) {
		firstObject = value;
	}

	public boolean getThirdBoolean() {
		return thirdBoolean;
	}

	public Object getSecondObject() {
		return secondObject;
	}

	public double getDoubleValue() {
		return doubleValue;
	}

	public void setThirdObject(Object value) {
		thirdObject = value;
	}

	public float getSecondFloat() {
		return secondFloat;
	}

	public char getFirstChar() {
		return firstChar;
	}

	public void setSecondLong(long value) {
		secondLong = value;
	}

	public void setFirstShort(short value) {
		firstShort = value;
	}

	public char getSecondChar() {
		return secondChar;
	}

	public long getSecondLong() {
		return secondLong;
	}

	public long getFirstLong() {
		return firstLong;
	}

	public void setSecondObject(Object value) {
		secondObject = value;
	}

	public int getFirstInt() {
		return firstInt;
	}

	public void setSecondShort(short value) {
		secondShort = value;
	}

	/**
	 * firstLong is a non-volatile long with no locking, so the Java memory model allows another
	 * thread to observe a torn or stale value.
	 */
	public void setFirstLong(long value) {
		firstLong = value;
	}

	public byte getByteValue() {
		return byteValue;
	}

	public int getSecondInt() {
		return secondInt;
	}

	public void setThirdLong(long value) {
		thirdLong = value;
	}

	public Object getThirdObject() {
		return thirdObject;
	}

	public void setSecondBoolean(boolean value) {
		secondBoolean = value;
	}

}
