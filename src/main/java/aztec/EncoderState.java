/*
 * Immutable state of an Aztec high-level encoding: the token chain, the current mode, the bytes in
 * an open binary shift and the total bit cost. Each transition returns a new state with tokens
 * added in front of the old chain. isBetterThan compares costs so a weaker state can be dropped.
 */
package aztec;

import com.google.zxing.aztec.encoder.HighLevelEncoder;

public final class EncoderState {
    public static final EncoderState INITIAL_STATE = new EncoderState(Token.EMPTY, 0, 0, 0);
    public final Token token;
    public final int mode;
    public final int binaryShiftCount;
    public final int bitCount;

    public EncoderState(Token token, int mode, int binaryBytes, int bitCount) {
        this.token = token;
        this.mode = mode;
        this.binaryShiftCount = binaryBytes;
        this.bitCount = bitCount;
    }

    public final EncoderState addBinaryByte(int end) {
        Token token = this.token;
        int mode = this.mode;
        int bitCount = this.bitCount;
        if (mode == 4 || mode == 2) {
            // latch entries hold the code in the low 16 bits and its bit length above them
            int latch = HighLevelEncoder.c[mode][0];
            int latch2 = 0xffff & latch;
            int latchBitCount = latch >> 16;
            token = new BitsToken(token, latch2, latchBitCount);
            mode = 0;
            bitCount += latchBitCount;
        }
        // The first byte of a shift costs 18 bits and the others 8, with 18 again at count 31 and
        // 9 at count 62. Starting from 0, three bytes cost 18 + 8 + 8 = 34.
        int deltaBitCount = (binaryShiftCount == 0 || binaryShiftCount == 31) ? 18 : binaryShiftCount == 62 ? 9 : 8;
        EncoderState result = new EncoderState(token, mode, binaryShiftCount + 1, bitCount + deltaBitCount);
        if (result.binaryShiftCount == 2078) {
            result = result.endBinaryShift(end + 1);
        }
        return result;
    }

    public final EncoderState endBinaryShift(int index) {
        if (binaryShiftCount == 0) {
            return this;
        }
        // The shift began binaryShiftCount bytes before index: with index 10 and count 3, it
        // covers bytes 7 to 9.
        return new EncoderState(
                new BinaryShiftToken(token, index - binaryShiftCount, binaryShiftCount),
                mode,
                0,
                bitCount);
    }

    public final boolean isBetterThan(EncoderState that) {
        int mySize = this.bitCount + (HighLevelEncoder.c[this.mode][that.mode] >> 16);
        // This state pays 10 extra bits when that state has an open shift and this one has none or
        // a longer one.
        if (that.binaryShiftCount > 0 && (this.binaryShiftCount == 0 || this.binaryShiftCount > that.binaryShiftCount)) {
            mySize += 10;
        }
        return mySize <= that.bitCount;
    }

    public final EncoderState latchTo(int mode, int end) {
        int bitCount = this.bitCount;
        Token token = this.token;
        int mode2 = this.mode;
        if (mode != mode2) {
            int latch = HighLevelEncoder.c[mode2][mode];
            int latch2 = 0xffff & latch;
            int bitCountDelta = latch >> 16;
            token = new BitsToken(token, latch2, bitCountDelta);
            bitCount += bitCountDelta;
        }
        // The code is 4 bits in mode 2 and 5 otherwise. binaryShiftCount drops to 0 without a
        // BinaryShiftToken, because only endBinaryShift records those bytes.
        int latch3 = mode == 2 ? 4 : 5;
        token = new BitsToken(token, end, latch3);
        return new EncoderState(token, mode, 0, bitCount + latch3);
    }

    public final EncoderState shiftTo(int mode, int end) {
        int fromMode = this.mode;
        int shiftModeBitCount = fromMode == 2 ? 4 : 5;
        int token = HighLevelEncoder.e[fromMode][mode];
        // The state stays in fromMode; from mode 2, the cost grows by 4 + 5 = 9 bits.
        return new EncoderState(new BitsToken(new BitsToken(this.token, token, shiftModeBitCount), end, 5), fromMode, 0, this.bitCount + shiftModeBitCount + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", HighLevelEncoder.b[this.mode], this.bitCount, this.binaryShiftCount);
    }
}
