/*
 * Describes one fixed square symbol size: 1558 data codewords and 620 error codewords split across
 * 10 interleaved blocks of 62 error codewords each.
 */
package app.barcode.datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

public final class LargeBlockSymbolInfo extends SymbolInfo {
    public LargeBlockSymbolInfo() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public final int getDataLengthForInterleavedBlock(int index) {
        // Eight blocks of 156 plus two of 155 add up to 1558.
        return index <= 8 ? 156 : 155;
    }

    @Override
    public final int getInterleavedBlockCount() {
        return 10;
    }
}
