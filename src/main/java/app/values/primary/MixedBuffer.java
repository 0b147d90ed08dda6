package app.values.primary;

public class MixedBuffer {
  private char charMarker;
  private double doubleLimit;
  /**
   * Byte fields span -128 to 127, so an int argument must be cast first: setByteStride((byte) 300)
   * stores 44, since 300 - 256 = 44.
   */
  private byte byteStride;
  private byte byteMode;
  private char charPrefix;
  private char charSuffix;
  /**
   * Held by reference: setObjectCache stores the caller's object itself and getObjectCache returns
   * that same object, so changes made through either side are seen by both.
   */
  private Object objectCache;
  /**
   * A double argument must be narrowed with a cast, so setFloatThreshold((float) 0.1) keeps only
   * the nearest float, which reads back as about 0.10000000149 when widened to double.
   */
  private float floatThreshold;
  private long longOffset;
  private char charSeed;
  private double doubleCapacity;
  private long longStamp;
  private byte byteLevel;
  /**
   * Any Object or null is accepted here, so a caller reading it back must cast it to the type it
   * expects.
   */
  private Object objectBuffer;
  private boolean flagReady;
  private byte byteIndex;
  /**
   * The short range is -32768 to 32767, so (short) 40000 wraps to -25536 before it is stored.
   */
  private short shortRank;
  private char charDelimiter;
  private char charToken;
  private double doubleRatio;
  private int intSize;
  private double doubleBias;
  private long longBase;
  private int intRadius;
  private double doubleFactor;
  private double doubleRange;
  private long longSpan;
  private char charEscape;
  private char charFence;
  /**
   * There is no bounds check, so zero and negative sizes are stored as given.
   */
  public void setIntSize(int v) {
    this.intSize = v;
  }
  public void setLongSpan(long v) {
    this.longSpan = v;
  }
  public char getCharToken() {
    return this.charToken;
  }
  public short getShortRank() {
    return this.shortRank;
  }
  public double getDoubleLimit() {
    return this.doubleLimit;
  }
  public byte getByteLevel() {
    return this.byteLevel;
  }
  public long getLongSpan() {
    return this.longSpan;
  }
  public long getLongOffset() {
    return this.longOffset;
  }
  public void setCharSeed(char v) {
    this.charSeed = v;
  }
  public void setDoubleLimit(double v) {
    this.doubleLimit = v;
  }
  /**
   * Returns false until setFlagReady(true) is called, because boolean fields start false.
   */
  public boolean getFlagReady() {
    return this.flagReady;
  }
  public void setLongBase(long v) {
    this.longBase = v;
  }
  public void setDoubleRatio(double v) {
    this.doubleRatio = v;
  }
  public char getCharPrefix() {
    return this.charPrefix;
  }
  /**
   * A char is an unsigned 16-bit value, so setCharFence((char) 65) stores 'A'.
   */
  public void setCharFence(char v) {
    this.charFence = v;
  }
  public void setCharToken(char v) {
    this.charToken = v;
  }
  public long getLongBase() {
    return this.longBase;
  }
  public void setIntRadius(int v) {
    this.intRadius = v;
  }
  public void setCharEscape(char v) {
    this.charEscape = v;
  }
  public void setCharDelimiter(char v) {
    this.charDelimiter = v;
  }
  public void setByteMode(byte v) {
    this.byteMode = v;
  }
  public void setCharMarker(char v) {
    this.charMarker = v;
  }
  public void setCharSuffix(char v) {
    this.charSuffix = v;
  }
  public void setObjectCache(Object v) {
    this.objectCache = v;
  }
  public double getDoubleCapacity() {
    return this.doubleCapacity;
  }
  public char getCharSeed() {
    return this.charSeed;
  }
  public void setFloatThreshold(float v) {
    this.floatThreshold = v;
  }
  public void setByteLevel(byte v) {
    this.byteLevel = v;
  }
  public void setByteStride(byte v) {
    this.byteStride = v;
  }
  public int getIntSize() {
    return this.intSize;
  }
  public char getCharDelimiter() {
    return this.charDelimiter;
  }
  public void setLongOffset(long v) {
    this.longOffset = v;
  }
  public void setByteIndex(byte v) {
    this.byteIndex = v;
  }
  /**
   * Stores the whole 64-bit value, and an int argument widens to long without loss.
   */
  public void setLongStamp(long v) {
    this.longStamp = v;
  }
  public char getCharEscape() {
    return this.charEscape;
  }
  public byte getByteIndex() {
    return this.byteIndex;
  }
  public char getCharMarker() {
    return this.charMarker;
  }
  public void setDoubleCapacity(double v) {
    this.doubleCapacity = v;
  }
  public void setDoubleRange(double v) {
    this.doubleRange = v;
  }
  public float getFloatThreshold() {
    return this.floatThreshold;
  }
  public long getLongStamp() {
    return this.longStamp;
  }
  public double getDoubleRatio() {
    return this.doubleRatio;
  }
  public int getIntRadius() {
    return this.intRadius;
  }
  public char getCharSuffix() {
    return this.charSuffix;
  }
  public Object getObjectBuffer() {
    return this.objectBuffer;
  }
  public double getDoubleRange() {
    return this.doubleRange;
  }
  public byte getByteStride() {
    return this.byteStride;
  }
  public void setCharPrefix(char v) {
    this.charPrefix = v;
  }
  public void setFlagReady(boolean v) {
    this.flagReady = v;
  }
  public double getDoubleBias() {
    return this.doubleBias;
  }
  /**
   * NaN and the infinities are stored like any other double, since nothing checks the argument.
   */
  public void setDoubleBias(double v) {
    this.doubleBias = v;
  }
  public void setObjectBuffer(Object v) {
    this.objectBuffer = v;
  }
  public byte getByteMode() {
    return this.byteMode;
  }
  public double getDoubleFactor() {
    return this.doubleFactor;
  }
  public void setShortRank(short v) {
    this.shortRank = v;
  }
  public char getCharFence() {
    return this.charFence;
  }
  public Object getObjectCache() {
    return this.objectCache;
  }
  /**
   * Like every setter here, a second call simply replaces the first value, and nothing tracks
   * whether a field was ever set.
   */
  public void setDoubleFactor(double v) {
    this.doubleFactor = v;
  }
}
