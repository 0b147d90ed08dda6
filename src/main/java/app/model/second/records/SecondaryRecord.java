/*
 * Holds twenty-seven values, four of them Object references and four of them bytes, in a mutable
 * instance. Each field has a plain getter that returns it and a setter that replaces it. Fields
 * are independent: no method touches another field, validates input or keeps an invariant. Any
 * order of calls therefore ends in the same state for the same last write to each field.
 */
package app.model.second.records;

/**
 * Only the implicit no-argument constructor exists, leaving booleans false, numbers and chars
 * zero, and Object fields null. Identity-based equals and hashCode are inherited unchanged from
 * Object.
 */
public class SecondaryRecord {
	private boolean firstBoolean;
	private Object firstObject;
	private double firstDouble;
	private long firstLong;
	private int firstInt;
	private Object secondObject;
	private float firstFloat;
	private double secondDouble;
	private long secondLong;
	private double thirdDouble;
	private short firstShort;
	private boolean secondBoolean;
	private char firstChar;
	private byte firstByte;
	private float secondFloat;
	private char secondChar;
	private byte secondByte;
	private int secondInt;
	private float thirdFloat;
	private byte thirdByte;
	private byte fourthByte;
	private int thirdInt;
	private char thirdChar;
	private Object thirdObject;
	private short secondShort;
	private Object fourthObject;
	private double fourthDouble;

	public void setFirstBoolean(boolean value) {
		firstBoolean = value;
	}

	public void setSecondFloat(float value) {
		secondFloat = value;
	}

	public int getFirstInt() {
		return firstInt;
	}

	public double getThirdDouble() {
		return thirdDouble;
	}

	public int getSecondInt() {
		return secondInt;
	}

	public void setSecondLong(long value) {
		secondLong = value;
	}

	public char getThirdChar() {
		return thirdChar;
	}

	public char getFirstChar() {
		return firstChar;
	}

	/**
	 * Keeps the caller's reference rather than a copy, and getFirstObject returns that same
	 * reference. Mutating the object later therefore changes what this record holds, and null is
	 * stored like any other value.
	 */
	public void setFirstObject(Object value) {
		firstObject = value;
	}

	public void setFourthObject(Object value) {
		fourthObject = value;
	}

	public double getFourthDouble() {
		return fourthDouble;
	}

	/**
	 * Bytes are signed, so a caller casting from int gets wrap-around: (byte) 200 is stored as
	 * -56, and getFourthByte returns -56.
	 */
	public void setFourthByte(byte value) {
		fourthByte = value;
	}

	public void setSecondDouble(double value) {
		secondDouble = value;
	}

	public double getSecondDouble() {
		return secondDouble;
	}

	public void setFirstChar(char value) {
		firstChar = value;
	}

	public byte getFirstByte() {
		return firstByte;
	}

	public void setFourthDouble(double value) {
		fourthDouble = value;
	}

	public void setSecondByte(byte value) {
		secondByte = value;
	}

	public void setSecondShort(short value) {
		secondShort = value;
	}

	/**
	 * Any char is stored, including a lone surrogate half, since a char is one UTF-16 unit rather
	 * than a full character.
	 */
	public void setSecondChar(char value) {
		secondChar = value;
	}

	public void setSecondInt(int value) {
		secondInt = value;
	}

	public void setThirdObject(Object value) {
		thirdObject = value;
	}

	public void setFirstLong(long value) {
		firstLong = value;
	}

	public Object getFirstObject() {
		return firstObject;
	}

	public char getSecondChar() {
		return secondChar;
	}

	public void setSecondBoolean(boolean value) {
		secondBoolean = value;
	}

	public void setThirdDouble(double value) {
		thirdDouble = value;
	}

	public boolean getSecondBoolean() {
		return secondBoolean;
	}

	public float getThirdFloat() {
		return thirdFloat;
	}

	public void setFirstByte(byte value) {
		firstByte = value;
	}

	public void setThirdInt(int value) {
		thirdInt = value;
	}

	public void setThirdFloat(float value) {
		thirdFloat = value;
	}

	public float getSecondFloat() {
		return secondFloat;
	}

	public long getSecondLong() {
		return secondLong;
	}

	public long getFirstLong() {
		return firstLong;
	}

	/**
	 * A plain double write with no volatile or lock. Another thread may see a stale or, per the
	 * Java memory model, half-written value unless access is synchronized outside.
	 */
	public void setFirstDouble(double value) {
		firstDouble = value;
	}

	public void setThirdChar(char value) {
		thirdChar = value;
	}

	public byte getSecondByte() {
		return secondByte;
	}

	public Object getThirdObject() {
		return thirdObject;
	}

	public byte getThirdByte() {
		return thirdByte;
	}

	public boolean getFirstBoolean() {
		return firstBoolean;
	}

	public double getFirstDouble() {
		return firstDouble;
	}

	public short getFirstShort() {
		return firstShort;
	}

	public short getSecondShort() {
		return secondShort;
	}

	public Object getFourthObject() {
		return fourthObject;
	}

	public Object getSecondObject() {
		return secondObject;
	}

	public void setFirstInt(int value) {
		firstInt = value;
	}

	public void setSecondObject(Object value) {
		secondObject = value;
	}

	public float getFirstFloat() {
		return firstFloat;
	}

	public int getThirdInt() {
		return thirdInt;
	}

	public void setThirdByte(byte value) {
		thirdByte = value;
	}

	public void setFirstFloat(float value) {
		firstFloat = value;
	}

	public byte getFourthByte() {
		return fourthByte;
	}

	public void setFirstShort(short value) {
		firstShort = value;
	}

}
