/*
 * Holds fourteen independent values of mixed types, each read and written through a plain getter
 * and setter. No method compares or derives fields, so the class keeps no position of its own
 * beyond what callers store, and calls may come in any order.
 */
package app.values.secondary;

public class MixedCursor {
  private int intSpan;
  private char charCursor;
  private char charSlot;
  /**
   * Floor and ceiling are stored separately with no ordering kept, so setLongFloor(10) after
   * setLongCeil(5) leaves the floor above the ceiling.
   */
  private long longFloor;
  private char charLabel;
  private double doubleHint;
  private short shortHeight;
  /**
   * Kept by reference and may be null, which is also its value until it is set.
   */
  private Object objectMeta;
  private short shortWidth;
  private double doubleTrail;
  private char charHead;
  private long longCeil;
  /**
   * Because byte is signed, (byte) 255 stores -1.
   */
  private byte byteMark;
  private short shortOffset;
  public byte getByteMark() {
    return this.byteMark;
  }
  public void setByteMark(byte v) {
    this.byteMark = v;
  }
  public void setShortWidth(short v) {
    this.shortWidth = v;
  }
  public void setShortOffset(short v) {
    this.shortOffset = v;
  }
  public void setCharSlot(char v) {
    this.charSlot = v;
  }
  public long getLongFloor() {
    return this.longFloor;
  }
  public void setDoubleHint(double v) {
    this.doubleHint = v;
  }
  public void setCharLabel(char v) {
    this.charLabel = v;
  }
  public char getCharLabel() {
    return this.charLabel;
  }
  public Object getObjectMeta() {
    return this.objectMeta;
  }
  public short getShortHeight() {
    return this.shortHeight;
  }
  public void setCharCursor(char v) {
    this.charCursor = v;
  }
  public double getDoubleHint() {
    return this.doubleHint;
  }
  public void setShortHeight(short v) {
    this.shortHeight = v;
  }
  public char getCharHead() {
    return this.charHead;
  }
  public void setIntSpan(int v) {
    this.intSpan = v;
  }
  public void setObjectMeta(Object v) {
    this.objectMeta = v;
  }
  public long getLongCeil() {
    return this.longCeil;
  }
  public void setLongFloor(long v) {
    this.longFloor = v;
  }
  public void setLongCeil(long v) {
    this.longCeil = v;
  }
  public char getCharCursor() {
    return this.charCursor;
  }
  public short getShortWidth() {
    return this.shortWidth;
  }
  public short getShortOffset() {
    return this.shortOffset;
  }
  public void setDoubleTrail(double v) {
    this.doubleTrail = v;
  }
  public double getDoubleTrail() {
    return this.doubleTrail;
  }
  public char getCharSlot() {
    return this.charSlot;
  }
  public int getIntSpan() {
    return this.intSpan;
  }
  /**
   * Like each setter here, this replaces the previous value outright.
   */
  public void setCharHead(char v) {
    this.charHead = v;
  }
}
