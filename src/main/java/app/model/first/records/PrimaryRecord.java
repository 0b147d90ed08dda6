/*
 * Holds twenty-five independent values of mixed primitive and Object types in a mutable instance.
 * Each value has a getter that returns the field and a setter that overwrites it. No method reads
 * or changes any field but its own, so calls can come in any order and no state is shared between
 * them.
 */
package app.model.first.records;

public class PrimaryRecord {
	private char firstChar;
	private short firstShort;
	private byte byteValue;
	private char secondChar;
	private char thirdChar;
	private float firstFloat;
	private short secondShort;
	/**
	 * None of the long or double fields is volatile, and the Java memory model lets another thread
	 * see a plain 64-bit write only half done. Instances shared across threads therefore need
	 * outside locking.
	 */
	private long firstLong;
	private int firstInt;
	private double firstDouble;
	private float secondFloat;
	private double secondDouble;
	private int secondInt;
	private double thirdDouble;
	private long secondLong;
	private float thirdFloat;
	private Object firstObject;
	private double fourthDouble;
	private int thirdInt;
	private long thirdLong;
	private int fourthInt;
	private char fourthChar;
	private Object secondObject;
	private Object thirdObject;
	private int fifthInt;

	public void setThirdInt(int value) {
		thirdInt = value;
	}

	public double getFirstDouble() {
		return firstDouble;
	}

	public int getFourthInt() {
		return fourthInt;
	}

	public char getSecondChar() {
		return secondChar;
	}

	public void setSecondInt(int value) {
		secondInt = value;
	}

	public char getFourthChar() {
		return fourthChar;
	}

	public short getFirstShort() {
		return firstShort;
	}

	/**
	 * Stores the reference as given, null included. The getter hands back that same object, so a
	 * change made to it through either side is seen by the other.
	 */
	public void setFirstObject(Object value) {
		firstObject = value;
	}

	public void setFourthInt(int value) {
		fourthInt = value;
	}

	public void setFirstInt(int value) {
		firstInt = value;
	}

	public void setThirdDouble(double value) {
		thirdDouble = value;
	}

	public void setFirstChar(char value) {
		firstChar = value;
	}

	/**
	 * Takes a value that is already narrowed, so a caller holding an int must cast first; (byte)
	 * 200 arrives here as -56 and getByteValue returns -56.
	 */
	public void setByteValue(byte value) {
		byteValue = value;
	}

	public byte getByteValue() {
		return byteValue;
	}

	public void setSecondObject(Object value) {
		secondObject = value;
	}

	public void setFourthChar(char value) {
		fourthChar = value;
	}

	public void setFifthInt(int value) {
		fifthInt = value;
	}

	public void setSecondDouble(double value) {
		secondDouble = value;
	}

	public void setFourthDouble(double value) {
		fourthDouble = value;
	}

	public void setSecondChar(char value) {
		secondChar = value;
	}

	public int getFifthInt() {
		return fifthInt;
	}

	public long getThirdLong() {
		return thirdLong;
	}

	public void setThirdChar(char value) {
		thirdChar = value;
	}

	public void setFirstLong(long value) {
		firstLong = value;
	}

	public Object getSecondObject() {
		return secondObject;
	}

	public double getFourthDouble() {
		return fourthDouble;
	}

	public void setFirstFloat(float value) {
		firstFloat = value;
	}

	public void setThirdFloat(float value) {
		thirdFloat = value;
	}

	public void setSecondLong(long value) {
		secondLong = value;
	}

	public float getSecondFloat() {
		return secondFloat;
	}

	public int getFirstInt() {
		return firstInt;
	}

	public double getThirdDouble() {
		return thirdDouble;
	}

	public void setThirdObject(Object value) {
		thirdObject = value;
	}

	public void setSecondFloat(float value) {
		secondFloat = value;
	}

	public int getThirdInt() {
		return thirdInt;
	}

	public Object getThirdObject() {
		return thirdObject;
	}

	public long getFirstLong() {
		return firstLong;
	}

	public char getThirdChar() {
		return thirdChar;
	}

	public Object getFirstObject() {
		return firstObject;
	}

	public float getThirdFloat() {
		return thirdFloat;
	}

	public long getSecondLong() {
		return secondLong;
	}

	public double getSecondDouble() {
		return secondDouble;
	}

	public short getSecondShort() {
		return secondShort;
	}

	/**
	 * Any short is kept as passed, with no range check; a cast such as (short) 40000 has already
	 * wrapped to -25536 before this runs.
	 */
	public void setFirstShort(short value) {
		firstShort = value;
	}

	public void setFirstDouble(double value) {
		firstDouble = value;
	}

	public char getFirstChar() {
		return firstChar;
	}

	public int getSecondInt() {
		return secondInt;
	}

	public void setThirdLong(long value) {
		thirdLong = value;
	}

	public float getFirstFloat() {
		return firstFloat;
	}

	public void setSecondShort(short value) {
		secondShort = value;
	}

}
