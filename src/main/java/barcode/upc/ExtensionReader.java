/*
 * Decodes the supplement printed after a UPC/EAN barcode. After locating the 1-1-2 start guard
 * from rowOffset, it tries a five-digit supplement first. If that fails, it falls back to two
 * digits, checks their parity pattern against the value mod 4, and tags the result with
 * ISSUE_NUMBER metadata. The digit builder and width counters come from one ReadBuffer per
 * instance, so calls on one instance share them.
 */
package barcode.upc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEANReader;

import java.util.EnumMap;

public final class ExtensionReader {
  public static final int[] EXTENSION_START_PATTERN = { 1, 1, 2 };

  public final ReadBuffer buffer = new ReadBuffer();
  public final FiveDigitExtensionReader fiveDigitReader = new FiveDigitExtensionReader();

  public Result decodeExtension(int rowNumber, int rowOffset, BitArray row)
          throws NotFoundException {
    // Throws NotFoundException when no start guard follows rowOffset; element 1 of the returned
    // range is where the digits begin.
    int[] extensionStartRange = UPCEANReader.findGuardPattern(row, rowOffset, false, EXTENSION_START_PATTERN, new int[3]);
    try {
      return fiveDigitReader.decodeFiveDigit(rowNumber, row, extensionStartRange);
    } catch (ReaderException ignored) {
      // not a five-digit extension; try two digits
    }
    ReadBuffer buffer = this.buffer;
    StringBuilder result = buffer.digits;
    result.setLength(0);
    int end = row.getSize();
    int rowOffset2 = extensionStartRange[1];

    int checkParity = 0;
    int counter = 0;
    int[] decodeMiddleCounters = buffer.widths;
    decodeMiddleCounters[0] = 0;
    decodeMiddleCounters[1] = 0;
    decodeMiddleCounters[2] = 0;
    decodeMiddleCounters[3] = 0;

    while (counter < 2 && rowOffset2 < end) {
      // Values 10 to 19 mean the digit was G-coded; the digit itself is the value mod 10.
      int bestMatch = UPCEANReader.decodeDigit(row, decodeMiddleCounters, rowOffset2, UPCEANReader.L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      // The four counters hold this digit's bar and space widths, so their sum moves past it.
      for (int counter2 : decodeMiddleCounters) {
        rowOffset2 += counter2;
      }
      if (bestMatch >= 10) {
        // The first digit sets bit 1 and the second bit 0: for "13", 13 % 4 = 1 requires only the
        // second digit to be G-coded.
        checkParity |= 1 << (1 - counter);
      }
      if (counter != 1) {
        // Read off separator if not last
        rowOffset2 = row.getNextUnset(row.getNextSet(rowOffset2));
      }
      counter++;
    }

    // Fewer than two digits means the row ended first.
    if (result.length() != 2) {
      throw NotFoundException.getNotFoundInstance();
    }

    if (Integer.parseInt(result.toString()) % 4 != checkParity) {
      throw NotFoundException.getNotFoundInstance();
    }

    String resultString = result.toString();
    EnumMap<ResultMetadataType, Object> extensionData = parseExtension2String(resultString);

    // The points mark the start guard's centre and the end of the last digit.
    ResultPoint[] resultPoints = {
            new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
            new ResultPoint(rowOffset2, rowNumber)
    };

    Result extensionResult =
            new Result(resultString, null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
    if (extensionData != null) {
      extensionResult.putAllMetadata(extensionData);
    }
    return extensionResult;
  }

  private static EnumMap<ResultMetadataType, Object> parseExtension2String(String raw) {
    if (raw.length() != 2) {
      return null;
    } else {
      EnumMap<ResultMetadataType, Object> result = new EnumMap<>(ResultMetadataType.class);
      // The two digits are stored as a number, so "05" becomes 5.
      result.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(raw));
      return result;
    }
  }
}
