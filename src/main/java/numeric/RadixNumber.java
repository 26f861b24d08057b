/*
 * Splits a number string into its digits and a radix read from its prefix, without checking the
 * digits.
 */
package numeric;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public final class RadixNumber {
    public final String digits;
    public final int radix;

    public RadixNumber(String digits, int radix) {
        this.digits = digits;
        this.radix = radix;
    }

    public static RadixNumber parse(String str) {
        if (str.length() == 0) {
            throw new NumberFormatException("empty string");
        }
        int radix;
        char firstDigit = str.charAt(0);
        // 0x is tested before the leading-zero case, or 0x1F would become octal x1F. 017 gives
        // digits 17 in radix 8, while a lone 0 stays radix 10.
        if (str.startsWith("0x") || str.startsWith("0X")) {
            radix = 16;
            str = str.substring(2);
        } else if (firstDigit == '#') {
            radix = 16;
            str = str.substring(1);
        } else if (firstDigit == '0' && str.length() > 1) {
            radix = 8;
            str = str.substring(1);
        } else {
            radix = 10;
        }
        return new RadixNumber(str, radix);
    }
}
