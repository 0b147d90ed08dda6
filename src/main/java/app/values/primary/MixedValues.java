package app.values.primary;

public class MixedValues {
  /**
   * This count is short-typed, so a value above 32767 must be cast and wraps: (short) 32768
   * becomes -32768.
   */
  private short shortCount;
  private float floatRatio;
  private int intLimit;
  private long longTimestamp;
  /**
   * Kept by reference, so a mutable payload changed by the caller after setObjectPayload is also
   * seen through getObjectPayload.
   */
  private Object objectPayload;
  private int intOffset;
  /**
   * No method relates the three long time-named fields, and each is read back exactly as it was
   * set.
   */
  private long longDeadline;
  /**
   * Width and height are stored separately, and nothing checks that either is positive or computes
   * anything from them.
   */
  private int intWidth;
  private float floatScale;
  private int intHeight;
  private double doubleWeight;
  private long longDuration;
  private char charSeparator;
  private short shortDepth;
  private boolean flagEnabled;
  private boolean flagVisible;
  public float getFloatRatio() {
    return this.floatRatio;
  }
  public void setLongDuration(long v) {
    this.longDuration = v;
  }
  public void setIntWidth(int v) {
    this.intWidth = v;
  }
  public void setIntOffset(int v) {
    this.intOffset = v;
  }
  public float getFloatScale() {
    return this.floatScale;
  }
  public long getLongDeadline() {
    return this.longDeadline;
  }
  public void setDoubleWeight(double v) {
    this.doubleWeight = v;
  }
  public void setLongDeadline(long v) {
    this.longDeadline = v;
  }
  public short getShortCount() {
    return this.shortCount;
  }
  public void setIntLimit(int v) {
    this.intLimit = v;
  }
  public boolean getFlagEnabled() {
    return this.flagEnabled;
  }
  public long getLongTimestamp() {
    return this.longTimestamp;
  }
  public void setFlagEnabled(boolean v) {
    this.flagEnabled = v;
  }
  public int getIntOffset() {
    return this.intOffset;
  }
  public void setFlagVisible(boolean v) {
    this.flagVisible = v;
  }
  public void setIntHeight(int v) {
    this.intHeight = v;
  }
  public Object getObjectPayload() {
    return this.objectPayload;
  }
  public void setObjectPayload(Object v) {
    this.objectPayload = v;
  }
  public void setLongTimestamp(long v) {
    this.longTimestamp = v;
  }
  public double getDoubleWeight() {
    return this.doubleWeight;
  }
  /**
   * Any float is kept, including values outside 0 to 1 and NaN.
   */
  public void setFloatRatio(float v) {
    this.floatRatio = v;
  }
  public void setCharSeparator(char v) {
    this.charSeparator = v;
  }
  public char getCharSeparator() {
    return this.charSeparator;
  }
  public short getShortDepth() {
    return this.shortDepth;
  }
  public boolean getFlagVisible() {
    return this.flagVisible;
  }
  public void setShortDepth(short v) {
    this.shortDepth = v;
  }
  public long getLongDuration() {
    return this.longDuration;
  }
  public int getIntHeight() {
    return this.intHeight;
  }
  public int getIntWidth() {
    return this.intWidth;
  }
  public void setShortCount(short v) {
    this.shortCount = v;
  }
  public int getIntLimit() {
    return this.intLimit;
  }
  public void setFloatScale(float v) {
    this.floatScale = v;
  }
}
