/*
 * Base of an immutable chain of encoding steps linked backwards; EMPTY is a zero-bit token with no
 * predecessor.
 */
package aztec;

import com.google.zxing.common.BitArray;

public abstract class Token {
    public static final BitsToken EMPTY = new BitsToken(null, 0, 0);
    public final Token previous;

    public Token(Token previous) {
        this.previous = previous;
    }

    public abstract void appendTo(BitArray bitArray, byte[] text);
}
