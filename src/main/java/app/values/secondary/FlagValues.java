/*
 * Holds twenty-three independent values, among them three boolean flags and three Object
 * references, each behind a getter and setter that only copy the value in or out. Flags start
 * false and nothing ties them together, so a caller may set locked and open to true at the same
 * time. No setter checks or rejects its argument, and the order of calls does not matter.
 */
package app.values.secondary;

public class FlagValues {
  private boolean flagActive;
  private long longWindow;
  /**
   * charMask is stored apart from charCode, and this class never applies one to the other.
   */
  private char charCode;
  private char charMask;
  /**
   * Byte fields hold -128 to 127, so setByteSlot((byte) 130) stores -126.
   */
  private byte byteSlot;
  private float floatWeight;
  /**
   * Source, target and sink are plain Object references with no link between them. The same object
   * may be stored in all three, and each getter returns the stored reference itself.
   */
  private Object objectSource;
  private byte byteTag;
  private double doubleScore;
  /**
   * Mean and score are each set directly; nothing here averages scores to produce doubleMean.
   */
  private double doubleMean;
  private float floatRadius;
  private long longCursor;
  private short shortOrder;
  private Object objectTarget;
  private float floatMargin;
  private Object objectSink;
  private boolean flagLocked;
  /**
   * Head and tail are separate bytes with no ordering kept between them, so tail may be set below
   * head.
   */
  private byte byteHead;
  private byte byteTail;
  private int intIndex;
  private short shortLevel;
  private boolean flagOpen;
  private float floatDelta;
  /**
   * Negative indexes are accepted unchanged.
   */
  public void setIntIndex(int v) {
    this.intIndex = v;
  }
  public float getFloatRadius() {
    return this.floatRadius;
  }
  public double getDoubleScore() {
    return this.doubleScore;
  }
  public float getFloatMargin() {
    return this.floatMargin;
  }
  public void setByteTail(byte v) {
    this.byteTail = v;
  }
  public boolean getFlagLocked() {
    return this.flagLocked;
  }
  public char getCharCode() {
    return this.charCode;
  }
  public void setLongWindow(long v) {
    this.longWindow = v;
  }
  public void setObjectSource(Object v) {
    this.objectSource = v;
  }
  public void setFloatMargin(float v) {
    this.floatMargin = v;
  }
  public void setByteSlot(byte v) {
    this.byteSlot = v;
  }
  public void setCharMask(char v) {
    this.charMask = v;
  }
  public byte getByteHead() {
    return this.byteHead;
  }
  public void setFlagOpen(boolean v) {
    this.flagOpen = v;
  }
  public void setShortOrder(short v) {
    this.shortOrder = v;
  }
  public void setDoubleScore(double v) {
    this.doubleScore = v;
  }
  public void setByteTag(byte v) {
    this.byteTag = v;
  }
  public void setFloatDelta(float v) {
    this.floatDelta = v;
  }
  public boolean getFlagActive() {
    return this.flagActive;
  }
  public byte getByteSlot() {
    return this.byteSlot;
  }
  public int getIntIndex() {
    return this.intIndex;
  }
  public float getFloatWeight() {
    return this.floatWeight;
  }
  public void setDoubleMean(double v) {
    this.doubleMean = v;
  }
  public void setObjectSink(Object v) {
    this.objectSink = v;
  }
  public void setFlagLocked(boolean v) {
    this.flagLocked = v;
  }
  public boolean getFlagOpen() {
    return this.flagOpen;
  }
  public Object getObjectTarget() {
    return this.objectTarget;
  }
  public double getDoubleMean() {
    return this.doubleMean;
  }
  public void setFloatWeight(float v) {
    this.floatWeight = v;
  }
  public void setShortLevel(short v) {
    this.shortLevel = v;
  }
  public short getShortLevel() {
    return this.shortLevel;
  }
  public long getLongWindow() {
    return this.longWindow;
  }
  public void setLongCursor(long v) {
    this.longCursor = v;
  }
  public void setObjectTarget(Object v) {
    this.objectTarget = v;
  }
  public short getShortOrder() {
    return this.shortOrder;
  }
  public byte getByteTail() {
    return this.byteTail;
  }
  public byte getByteTag() {
    return this.byteTag;
  }
  public float getFloatDelta() {
    return this.floatDelta;
  }
  public Object getObjectSink() {
    return this.objectSink;
  }
  public void setByteHead(byte v) {
    this.byteHead = v;
  }
  public void setCharCode(char v) {
    this.charCode = v;
  }
  public long getLongCursor() {
    return this.longCursor;
  }
  public Object getObjectSource() {
    return this.objectSource;
  }
  public void setFlagActive(boolean v) {
    this.flagActive = v;
  }
  public char getCharMask() {
    return this.charMask;
  }
  /**
   * A negative radius is stored as given.
   */
  public void setFloatRadius(float v) {
    this.floatRadius = v;
  }
}
