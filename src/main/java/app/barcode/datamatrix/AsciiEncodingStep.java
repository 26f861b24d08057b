/*
 * Turns message characters into values from 0 to 39 and writes them in groups of three through
 * s_2.g. After each group, HighLevelEncoder.e looks ahead from ctx.position. If that lookahead
 * returns a mode other than 3, the step sets ctx.newEncoding to 0 and stops. e then settles the
 * characters still in the buffer.
 */
package app.barcode.datamatrix;

import com.android.billingclient.api.s_2;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

public final class AsciiEncodingStep extends s_2 {

    @Override
    public final void a(EncoderContext ctx) {
        StringBuilder buffer = new StringBuilder();
        while (ctx.hasMore()) {
            char c = ctx.currentChar();
            ctx.position++;
            c(c, buffer);
            // A group is written only when three values are buffered. After 'A' and 'B' the length
            // is 2, so the loop keeps reading.
            if (buffer.length() % 3 != 0) {
                continue;
            }
            s_2.g(ctx, buffer);

            // The current mode is passed as 3, so any other result means the lookahead chose a
            // different mode.
            int newMode = HighLevelEncoder.e(ctx.message, ctx.position, 3 );
            if (newMode != 3) {
                ctx.newEncoding = 0;
                break;
            }
        }
        e(ctx, buffer);
    }

    @Override
    public final int c(char c, StringBuilder sb) {
        if (c >= '0' && c <= '9') {
            // Digits take values 4 to 13. For example, '7' gives 55 - 48 + 4 = 11.
            sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            // Letters take values 14 to 39. For example, 'C' gives 67 - 65 + 14 = 16.
            sb.append((char) (c - 65 + 14));
        } else {
            switch (c) {
                case ' ':
                    sb.append((char) 3);
                    break;
                case '*':
                    sb.append((char) 1);
                    break;
                case '>':
                    sb.append((char) 2);
                    break;
                case '\r':
                    sb.append((char) 0);
                    break;
                default:
                    // Any other character goes to HighLevelEncoder.b, and nothing is appended
                    // here.
                    HighLevelEncoder.b(c);
            }
        }
        // Each character yields exactly one value.
        return 1;
    }

    @Override
    public final int d() {
        return 3;
    }

    @Override
    public final void e(EncoderContext ctx, StringBuilder buffer) {
        // The symbol is sized for the codewords already written before the free capacity is
        // computed.
        ctx.updateSymbolInfo(ctx.getCodewordCount());
        int available = ctx.symbolInfo.getDataCapacity() - ctx.getCodewordCount();
        int count = buffer.length();
        // Values left in the buffer are not written. position moves back by their count, so a
        // buffer of 2 hands those 2 characters back to the next step.
        ctx.position -= count;

        // Codeword 254 is appended unless the characters left and the free codewords are equal and
        // at most 1.
        if (ctx.message.length() - ctx.skipAtEnd - ctx.position > 1
                || available > 1
                || ctx.message.length() - ctx.skipAtEnd - ctx.position != available) {
            ctx.appendCodeword('\u00fe');
        }
        // A next mode still unset at -1 becomes 0.
        if (ctx.newEncoding < 0) {
            ctx.newEncoding = 0;
        }
    }
}
