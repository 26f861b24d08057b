/*
 * Decodes a five-digit UPC/EAN supplement starting at startEnd[1]. Each digit may be L- or
 * G-coded. The set of G-coded positions is looked up in PARITY_PATTERNS to get a check digit,
 * which must match a weighted sum of the digits. Passing results carry SUGGESTED_PRICE metadata
 * built from the digits, and the digit builder and width counters are reused across calls on one
 * instance.
 */
package barcode.upc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEANReader;

import java.util.EnumMap;

public final class FiveDigitExtensionReader {
  /**
   * The index of the entry equal to the G-coded position mask is the check digit; a mask matching
   * no entry rejects the row.
   */
  public static final int[] PARITY_PATTERNS = {
          0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05
  };

  public final int[] widths = new int[4];
  public final StringBuilder digits = new StringBuilder();

  public Result decodeFiveDigit(int rowNumber, BitArray row, int[] startEnd)
          throws NotFoundException {

    StringBuilder result = digits;
    result.setLength(0);
    int end = row.getSize();
    int rowOffset = startEnd[1];

    int lgPatternFound = 0;
    int counter = 0;
    int[] decodeMiddleCounters = this.widths;
    decodeMiddleCounters[0] = 0;
    decodeMiddleCounters[1] = 0;
    decodeMiddleCounters[2] = 0;
    decodeMiddleCounters[3] = 0;

    while (counter < 5 && rowOffset < end) {
      int bestMatch = UPCEANReader.decodeDigit(row, decodeMiddleCounters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      for (int counter2 : decodeMiddleCounters) {
        rowOffset += counter2;
      }
      if (bestMatch >= 10) {
        // The first digit sets bit 4 and the fifth sets bit 0, so the mask reads left to right as
        // the digits do.
        lgPatternFound |= 1 << (4 - counter);
      }
      if (counter != 4) {
        // Read off separator if not last
        rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
      }
      counter++;
    }

    if (result.length() != 5) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Check check digit
    int checkDigit = 10;
    for (int i = 0; i < 10; i++) {
      if (lgPatternFound == PARITY_PATTERNS[i]) {
        checkDigit = i;
        break;
      }
    }
    // If none found -> Checksum doesn't match
    if (checkDigit == 10) {
      throw NotFoundException.getNotFoundInstance();
    }
    // 3 times multiplication on the sum of all characters in odd positions
    int odd = 0;
    // Indices 3 and 1 count from the right as odd positions; the loop below adds indices 4, 2 and
    // 0 once each. For "52495": (9+2)*3 = 33, plus 5+4+5 = 14, gives 47, and 47*3 = 141, so the
    // check digit must be 1.
    for (int i = result.length() - 2; i >= 0; i -= 2) {
      odd += result.charAt(i) - '0';
    }
    odd *= 3;

    int even = 0;
    for (int i = result.length() - 1; i >= 0; i -= 2) {
      even += result.charAt(i) - '0';
    }

    int oddandeven = odd + even;

    if ((oddandeven * 3) % 10 != checkDigit) {
      throw NotFoundException.getNotFoundInstance();
    }

    String resultString = result.toString();
    // The first digit selects the currency, the other four give the price in hundredths
    EnumMap<ResultMetadataType, Object> extensionData =
            parseExtensionString(resultString);

    ResultPoint[] resultPoints = {
            new ResultPoint((startEnd[0] + startEnd[1]) / 2.0f, rowNumber),
            new ResultPoint(rowOffset, rowNumber)
    };

    Result extensionResult =
            new Result(resultString, null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
    if (extensionData != null) {
      extensionResult.putAllMetadata(extensionData);
    }
    return extensionResult;
  }

  private static EnumMap<ResultMetadataType, Object> parseExtensionString(String raw) {
    EnumMap<ResultMetadataType, Object> result;
    if (raw.length() != 5) {
      result = null;
    } else {
      String value = parseExtensionStringString(raw);
      if (value != null) {
        result = new EnumMap<>(ResultMetadataType.class);
        result.put(ResultMetadataType.SUGGESTED_PRICE, value);
      } else {
        result = null;
      }
    }
    return result;
  }

  private static String parseExtensionStringString(String raw) {
    String currency;
    // A leading 0 means pounds and a leading 5 means dollars. A leading 9 has three special codes;
    // any other 9 code falls through with no currency symbol, as do all other first digits.
    switch (raw.charAt(0)) {
      case '0':
        currency = "£";
        break;
      case '5':
        currency = "$";
        break;
      case '9':
        switch (raw) {
          case "90000":
            // Yields no metadata at all, since parseExtensionString then returns null.
            return null;
          case "99991":
            return "0.00";
          case "99990":
            return "Used";
          default:
        }
        // else fall through
      default:
        currency = "";
        break;
    }
    // The last four digits are hundredths: "52495" gives 2495, so "$24.95", and "50105" gives
    // "$1.05" with a padded "05".
    int rawAmount = Integer.parseInt(raw.substring(1));
    String unitsString = String.valueOf(rawAmount / 100);
    int hundredths = rawAmount % 100;
    String hundredthsString = hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths);
    return currency + unitsString + '.' + hundredthsString;
  }

}
