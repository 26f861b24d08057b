/*
 * Scratch state reused by one ExtensionReader: four bar-width counters and a digit buffer.
 */
package barcode.upc;

public final class ReadBuffer {
  public final int[] widths = new int[4];
  public final StringBuilder digits = new StringBuilder();
}
