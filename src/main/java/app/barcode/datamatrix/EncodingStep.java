/*
 * Defines a single encoding step that works on a shared EncoderContext.
 */
package app.barcode.datamatrix;

public interface EncodingStep {
    void encode(EncoderContext ctx);
}
