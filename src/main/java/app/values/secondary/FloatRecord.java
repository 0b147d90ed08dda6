/*
 * Holds eighteen separate values, seven of them float, each with a plain getter and setter that do
 * nothing beyond storing and returning the value. Float fields keep about seven significant
 * decimal digits, so a double passed in must be cast and loses precision. Nothing compares or
 * combines fields such as peak, center or tolerance.
 */
package app.values.secondary;

public class FloatRecord {
  private float floatOffset;
  private int intTotal;
  private float floatGrade;
  /**
   * Rank is a char rather than a number, so setCharRank('B') stores the code unit 66.
   */
  private char charRank;
  private long longMark;
  private long longTick;
  /**
   * No range check keeps this between 0 and 1, so 1.5f is stored as given.
   */
  private float floatFraction;
  /**
   * Casting 70000 to short stores 4464, since 70000 - 65536 = 4464.
   */
  private short shortRadius;
  private char charTail;
  private double doubleGain;
  private int intCredit;
  private float floatTolerance;
  private float floatPeak;
  private float floatSkew;
  private double doubleBase;
  private float floatCenter;
  /**
   * Step and limit are independent, and no method checks that a step stays within the limit.
   */
  private short shortStep;
  private short shortLimit;
  public float getFloatTolerance() {
    return this.floatTolerance;
  }
  public void setCharRank(char v) {
    this.charRank = v;
  }
  public void setFloatGrade(float v) {
    this.floatGrade = v;
  }
  public void setFloatSkew(float v) {
    this.floatSkew = v;
  }
  public int getIntCredit() {
    return this.intCredit;
  }
  public float getFloatPeak() {
    return this.floatPeak;
  }
  public void setShortRadius(short v) {
    this.shortRadius = v;
  }
  public void setFloatOffset(float v) {
    this.floatOffset = v;
  }
  public void setFloatTolerance(float v) {
    this.floatTolerance = v;
  }
  public long getLongTick() {
    return this.longTick;
  }
  public void setLongTick(long v) {
    this.longTick = v;
  }
  public short getShortStep() {
    return this.shortStep;
  }
  public float getFloatCenter() {
    return this.floatCenter;
  }
  public void setFloatCenter(float v) {
    this.floatCenter = v;
  }
  public int getIntTotal() {
    return this.intTotal;
  }
  /**
   * Sets the total directly; it is not summed from intCredit or from any other field.
   */
  public void setIntTotal(int v) {
    this.intTotal = v;
  }
  public long getLongMark() {
    return this.longMark;
  }
  public float getFloatGrade() {
    return this.floatGrade;
  }
  public float getFloatFraction() {
    return this.floatFraction;
  }
  public void setFloatFraction(float v) {
    this.floatFraction = v;
  }
  public void setCharTail(char v) {
    this.charTail = v;
  }
  public float getFloatSkew() {
    return this.floatSkew;
  }
  public void setShortLimit(short v) {
    this.shortLimit = v;
  }
  public void setShortStep(short v) {
    this.shortStep = v;
  }
  public float getFloatOffset() {
    return this.floatOffset;
  }
  public char getCharRank() {
    return this.charRank;
  }
  public double getDoubleGain() {
    return this.doubleGain;
  }
  public void setDoubleBase(double v) {
    this.doubleBase = v;
  }
  public short getShortLimit() {
    return this.shortLimit;
  }
  public void setLongMark(long v) {
    this.longMark = v;
  }
  public void setIntCredit(int v) {
    this.intCredit = v;
  }
  public char getCharTail() {
    return this.charTail;
  }
  public double getDoubleBase() {
    return this.doubleBase;
  }
  public void setFloatPeak(float v) {
    this.floatPeak = v;
  }
  public short getShortRadius() {
    return this.shortRadius;
  }
  /**
   * doubleGain and doubleBase are doubles, so they keep about 15 to 16 significant digits where
   * the float fields keep about 7.
   */
  public void setDoubleGain(double v) {
    this.doubleGain = v;
  }
}
