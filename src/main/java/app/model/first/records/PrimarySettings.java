/*
 * Keeps seventeen mutable primitive values, two of them boolean, each behind its own getter and
 * setter pair with no checks, computed defaults or links between fields.
 */
package app.model.first.records;

public class PrimarySettings {
	private boolean firstBoolean;
	private short firstShort;
	private long firstLong;
	private char firstChar;
	private boolean secondBoolean;
	private float firstFloat;
	private short secondShort;
	private short thirdShort;
	private double firstDouble;
	private int firstInt;
	private long secondLong;
	private char secondChar;
	private int secondInt;
	private long thirdLong;
	private double secondDouble;
	private float secondFloat;
	private long fourthLong;

	public boolean getFirstBoolean() {
		return firstBoolean;
	}

	public void setThirdLong(long value) {
		thirdLong = value;
	}

	/**
	 * Stores any short unchanged, so a caller holding an int must cast first; (short) 40000 wraps
	 * to -25536 before it gets here.
	 */
	public void setFirstShort(short value) {
		firstShort = value;
	}

	public void setFirstLong(long value) {
		firstLong = value;
	}

	public char getFirstChar() {
		return firstChar;
	}

	public long getFirstLong() {
		return firstLong;
	}

	public void setFirstChar(char value) {
		firstChar = value;
	}

	public void setFirstBoolean(boolean value) {
		firstBoolean = value;
	}

	public void setFirstInt(int value) {
		firstInt = value;
	}

	public long getSecondLong() {
		return secondLong;
	}

	public void setSecondFloat(float value) {
		secondFloat = value;
	}

	public long getThirdLong() {
		return thirdLong;
	}

	public double getFirstDouble() {
		return firstDouble;
	}

	public void setSecondChar(char value) {
		secondChar = value;
	}

	public double getSecondDouble() {
		return secondDouble;
	}

	public void setSecondLong(long value) {
		secondLong = value;
	}

	public void setSecondBoolean(boolean value) {
		secondBoolean = value;
	}

	public boolean getSecondBoolean() {
		return secondBoolean;
	}

	public long getFourthLong() {
		return fourthLong;
	}

	public void setSecondInt(int value) {
		secondInt = value;
	}

	public int getFirstInt() {
		return firstInt;
	}

	public void setThirdShort(short value) {
		thirdShort = value;
	}

	/**
	 * NaN and the infinities are kept as passed, since nothing rejects or clamps them, so
	 * getFirstFloat can return them.
	 */
	public void setFirstFloat(float value) {
		firstFloat = value;
	}

	public short getThirdShort() {
		return thirdShort;
	}

	public char getSecondChar() {
		return secondChar;
	}

	public float getSecondFloat() {
		return secondFloat;
	}

	public void setFirstDouble(double value) {
		firstDouble = value;
	}

	public float getFirstFloat() {
		return firstFloat;
	}

	/**
	 * A write to a non-volatile long is not guaranteed atomic across threads under the Java memory
	 * model. With no locking here, shared instances need outside synchronization.
	 */
	public void setFourthLong(long value) {
		fourthLong = value;
	}

	public short getFirstShort() {
		return firstShort;
	}

	public int getSecondInt() {
		return secondInt;
	}

	public void setSecondDouble(double value) {
		secondDouble = value;
	}

	public short getSecondShort() {
		return secondShort;
	}

	public void setSecondShort(short value) {
		secondShort = value;
	}

}
