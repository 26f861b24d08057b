/*
 * Holds the state that Data Matrix encoding steps share: the message as ISO-8859-1 chars, the read
 * position, the codewords written so far, the next mode and the chosen symbol size. Steps read
 * through hasMore and currentChar and advance position themselves. They append codewords and call
 * updateSymbolInfo before they compare anything against the data capacity.
 */
package app.barcode.datamatrix;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {

    public final StringBuilder codewords;
    public final String message;
    /**
     * -1 means that no step has chosen a next mode yet.
     */
    public int newEncoding;
    public int position;
    public SymbolShapeHint shapeHint;
    public Dimension minSize;
    public Dimension maxSize;
    public SymbolInfo symbolInfo;
    /**
     * This many trailing characters are excluded from hasMore.
     */
    public int skipAtEnd;

    public EncoderContext(String msg) {
        byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0, c = bytes.length; i < c; i++) {
            char ch = (char) (bytes[i] & 0xff);
            // getBytes writes '?' for a character it cannot map. A '?' byte where the input had a
            // different character therefore rejects the message.
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException(
                        "Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.message = sb.toString();
        this.shapeHint = SymbolShapeHint.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        this.newEncoding = -1;
    }

    public final int getCodewordCount() {
        return codewords.length();
    }

    public final char currentChar() {
        return message.charAt(position);
    }

    public final boolean hasMore() {
        return position < message.length() - skipAtEnd;
    }

    public final void updateSymbolInfo(int len) {
        // A lookup happens only when no symbol is set or len exceeds its capacity, so a smaller
        // count keeps the current symbol.
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            symbolInfo =
                    SymbolInfo.lookup(
                            len, shapeHint, minSize, maxSize, true);
        }
    }

    public final void appendCodeword(char codeword) {
        codewords.append(codeword);
    }
}
