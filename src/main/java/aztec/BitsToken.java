/*
 * Records a fixed run of bits in a token chain. appendTo writes the low bitCount bits of value to
 * the BitArray and ignores the text.
 */
package aztec;

import com.google.zxing.common.BitArray;

public final class BitsToken extends Token {
    public final short value;
    public final short bitCount;

    public BitsToken(Token previous, int value, int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void appendTo(BitArray bitArray, byte[] text) {
        bitArray.appendBits(this.value, this.bitCount);
    }

    @Override
    public final String toString() {
        // a leading 1 bit keeps the zero padding, then it is cut off again
        int value = this.value & ((1 << this.bitCount) - 1);
        // For value 5 and bitCount 4, 16 | 5 is 21, which is binary 10101 and is shown as <0101>.
        int sum = (1 << this.bitCount) | value;
        return "<" + Integer.toBinaryString(sum).substring(1) + ">";
    }
}
