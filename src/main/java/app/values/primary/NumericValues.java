/*
 * Holds eleven separate numeric and char values, each with a plain getter and setter that store
 * and return it unchanged. No method uses one field to work out another.
 */
package app.values.primary;

public class NumericValues {
  private float floatAlpha;
  private long longAnchor;
  /**
   * Holds a single UTF-16 code unit, so a character outside the Basic Multilingual Plane cannot
   * fit in this field.
   */
  private char charGlyph;
  private long longEpoch;
  /**
   * The three short fields take only -32768 to 32767, so an int such as 50000 must be cast and is
   * stored as -15536.
   */
  private short shortGain;
  private int intCount;
  private short shortBase;
  private float floatSpan;
  private int intPhase;
  /**
   * There is no lower bound, so a budget of zero or below is stored as given.
   */
  private int intBudget;
  private short shortRate;
  public char getCharGlyph() {
    return this.charGlyph;
  }
  public void setIntPhase(int v) {
    this.intPhase = v;
  }
  public void setFloatSpan(float v) {
    this.floatSpan = v;
  }
  public long getLongEpoch() {
    return this.longEpoch;
  }
  public void setShortGain(short v) {
    this.shortGain = v;
  }
  public short getShortRate() {
    return this.shortRate;
  }
  public float getFloatAlpha() {
    return this.floatAlpha;
  }
  public void setLongEpoch(long v) {
    this.longEpoch = v;
  }
  public void setIntBudget(int v) {
    this.intBudget = v;
  }
  public void setShortBase(short v) {
    this.shortBase = v;
  }
  public int getIntBudget() {
    return this.intBudget;
  }
  public void setShortRate(short v) {
    this.shortRate = v;
  }
  public void setCharGlyph(char v) {
    this.charGlyph = v;
  }
  public int getIntCount() {
    return this.intCount;
  }
  public int getIntPhase() {
    return this.intPhase;
  }
  public float getFloatSpan() {
    return this.floatSpan;
  }
  public void setLongAnchor(long v) {
    this.longAnchor = v;
  }
  public void setIntCount(int v) {
    this.intCount = v;
  }
  public short getShortBase() {
    return this.shortBase;
  }
  public short getShortGain() {
    return this.shortGain;
  }
  public long getLongAnchor() {
    return this.longAnchor;
  }
  public void setFloatAlpha(float v) {
    this.floatAlpha = v;
  }
}
