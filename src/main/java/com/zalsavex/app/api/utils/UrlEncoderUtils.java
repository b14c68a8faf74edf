/*
 * Tests whether a string contains a percent sign followed by two hex digits.
 */
package com.zalsavex.app.api.utils;

public final class UrlEncoderUtils {
    public static final UrlEncoderUtils INSTANCE = new UrlEncoderUtils();

    private UrlEncoderUtils() {
    }

    /**
     * ':' and 'g' come right after '9' and 'f', so the accepted ranges are 0-9, a-f and A-F.
     */
    private final boolean isValidHexChar(char c) {
        return ('0' <= c && c < ':') || ('a' <= c && c < 'g') || ('A' <= c && c < 'G');
    }

    // Decides on the first '%' that is followed by two characters
    public final boolean hasUrlEncoded(String str) {
        // Example: "a%zz%41" returns false because the '%' at index 1 decides the result. "100%"
        // has no two characters after its '%', so the loop ends and the method returns false.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (str.charAt(i) == '%') {
                int secondHexIndex = i + 2;
                if (secondHexIndex < str.length()) {
                    char firstHex = str.charAt(i + 1);
                    char secondHex = str.charAt(secondHexIndex);
                    return isValidHexChar(firstHex) && isValidHexChar(secondHex);
                }
            }
        }
        return false;
    }
}
