/*
 * Converts byte arrays to and from standard Base64 text using two lookup tables built once in the
 * static initializer. encode turns each three-byte group into four characters and pads a one- or
 * two-byte remainder with '='. decode first squeezes out spaces, tabs, CR and LF in place. It then
 * decodes every four-char group before the last and treats only the last group as possibly padded.
 * Malformed input makes decode return null instead of throwing, and null input gives null in both
 * directions.
 */
package com.jalnovia.hun.lib.utils;

public final class Base64 {


    /**
     * mapping table from 6-bit nibbles to Base64 characters
     */
    private static final char[] encodeTable = new char[64];

    /**
     * mapping table from Base64 characters to 6-bit nibbles
     */
    private static final byte[] decodeTable = new byte[128];


    /**
     * initialize the lookup tables.
     */
    static {
        // Every char without a Base64 value maps to -1, '=' included, so isValidChar rejects
        // padding and decode accepts it only where it tests isPadding.
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // Built as the inverse of the decode table: 0-25 map to 'A'-'Z', 26-51 to 'a'-'z', and
        // 52-61 to '0'-'9'.
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) (i + 'A');
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) (j + 'a');
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) (j + '0');
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Moves every non-whitespace char to the front of the same array and returns how many were
     * kept; chars past that count are stale. A null array counts as zero.
     */
    private static int removeWhitespace(char data[]) {
        if (data == null) {
            return 0;
        }

        // 其实就是判断还有多少有效元素
        int lengthInt = data.length, newIndex = 0;

        for (int i = 0; i < lengthInt; i++) {
            if (!isWhitespace(data[i])) {
                data[newIndex++] = data[i];
            }
        }
        return newIndex;
    }

    /**
     * Encodes binary data into Base64
     *
     * @param data Array containing binary data to encode.
     * @return Base64-coded string
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // Counts bits: len / 24 is the number of full three-byte groups, and len % 24 is 0, 8 or
        // 16 for a remainder of zero, one or two bytes. For example, 5 bytes give 40 bits, one
        // full group, a remainder of 16 and 8 output chars.
        int len = data.length << 3;
        if (len == 0) {
            return "";
        }

        int modulus = len % 24;
        int dataLength = len / 24;
        int outLength = dataLength * 4 + ((modulus != 0) ? 4 : 0);

        char out[] = new char[outLength];

        int inCnt = 0, outCnt = 0;
        for (int i = 0; i < dataLength; i++) {
            byte d0 = data[inCnt++],
                    d1 = data[inCnt++],
                    d2 = data[inCnt++];

            // For a negative byte, >> sign-extends, and the XOR clears those copied bits within
            // the low byte: 0x80 gives -32 ^ 0xC0, which casts to 0x20. Tracing "Man" (77, 97,
            // 110) yields indexes 19, 22, 5 and 46, that is "TWFu".
            byte d11 = (byte) (d1 & 0x0f),
                    d01 = (byte) (d0 & 0x03),           // 0000 0011
                    b0 = ((d0 & 0x80) == 0) ? (byte) (d0 >> 2) :
                            (byte) ((d0 >> 2) ^ 0xC0),   // 1100 0000
                    b1 = ((d1 & 0x80) == 0) ? (byte) (d1 >> 4) :
                            (byte) ((d1 >> 4) ^ 0xF0),   // 1111 0000
                    b2 = ((d2 & 0x80) == 0) ? (byte) (d2 >> 6) :
                            (byte) ((d2 >> 6) ^ 0xFC);  // 1111 1100

            out[outCnt++] = encodeTable[b0];
            out[outCnt++] = encodeTable[(b1 | (d01 << 4))];
            out[outCnt++] = encodeTable[(b2 | (d11 << 2))];
            out[outCnt++] = encodeTable[(d2 & 0x3f)];
        }

        switch (modulus) {
            case 8:// 1 remaining octet = 8 bits to encode
            {
                byte d0 = data[inCnt],
                        d01 = (byte) (d0 & 0x03),           // 0000 0011
                        b0 = ((d0 & 0x80) == 0) ? (byte) (d0 >> 2) :
                                (byte) ((d0 >> 2) ^ 0xC0);   // 1100 0000

                out[outCnt++] = encodeTable[b0];
                // The lone byte's last two bits head a second index whose other four bits are
                // zero.
                out[outCnt++] = encodeTable[(d01 << 4)];
                out[outCnt++] = '=';
                out[outCnt++] = '=';
            }
            break;

            case 16: // 2 remaining octets = 16 bits to encode
            {
                byte d0 = data[inCnt++],
                        d1 = data[inCnt++],
                        d01 = (byte) (d0 & 0x03),           // 0000 0011
                        d11 = (byte) (d1 & 0x0f),           // 0000 1111
                        b0 = ((d0 & 0x80) == 0) ? (byte) (d0 >> 2) :
                                (byte) ((d0 >> 2) ^ 0xC0),  // 1100 0000
                        b1 = ((d1 & 0x80) == 0) ? (byte) (d1 >> 4) :
                                (byte) ((d1 >> 4) ^ 0xF0);  // 1111 0000

                out[outCnt++] = encodeTable[b0];
                out[outCnt++] = encodeTable[(b1 | (d01 << 4))];
                // The second byte's low four bits fill the third index, with its last two bits
                // zero.
                out[outCnt++] = encodeTable[(d11 << 2)];
                out[outCnt++] = '=';
            }
            break;
        }

        return new String(out);
    }

    /**
     * decodes Base64 string to offsets of 8-bit octets
     *
     * @param data Base64-encoded string
     * @return array of binary octets
     */
    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }

        char tmp[] = data.toCharArray();
        int tmpLen = removeWhitespace(tmp);

        // check if the length is valid
        // we are decoding 4 chars into 3 ocets, if not valid, return null
        if (tmpLen % 4 != 0) {
            return null;
        }

        // An empty or all-whitespace string passes the length check and yields an empty array, not
        // null.
        int dataLength = (tmpLen / 4);

        if (dataLength == 0) {
            return new byte[0];
        }

        // Room for three bytes per group; a padded last group makes decode copy into a shorter
        // array.
        byte[] decodedOctets = new byte[(dataLength) * 3];

        //###### decode all but the last 4 bytes ######
        int inCnt = 0, outCnt = 0;

        // An '=' inside any group before the last fails isValidChar, so padding away from the end
        // returns null.
        for (int i = 0; i < dataLength - 1; i++) {
            char d0 = tmp[inCnt++],
                    d1 = tmp[inCnt++],
                    d2 = tmp[inCnt++],
                    d3 = tmp[inCnt++];

            if (!isValidChar(d0) || !isValidChar(d1) ||
                    !isValidChar(d2) || !isValidChar(d3)) {
                return null;
            }

            byte b0 = decodeTable[d0],
                    b1 = decodeTable[d1],
                    b2 = decodeTable[d2],
                    b3 = decodeTable[d3];

            decodedOctets[outCnt++] = (byte) (b0 << 2 | b1 >> 4);
            decodedOctets[outCnt++] = (byte) ((b1 & 0x0f) << 4 | ((b2 >> 2) & 0x0f));
            decodedOctets[outCnt++] = (byte) (b2 << 6 | b3);
        }

        //####### decode the last 4 bytes #########
        char d0 = tmp[inCnt++],
                d1 = tmp[inCnt++],
                d2 = tmp[inCnt++],
                d3 = tmp[inCnt++];

        if (!isValidChar(d0) || !isValidChar(d1)) {
            return null;
        }

        byte b0 = decodeTable[d0],
                b1 = decodeTable[d1];

        if (isValidChar(d2) && isValidChar(d3)) {
            // xxxx
            byte b2 = decodeTable[d2],
                    b3 = decodeTable[d3];
            decodedOctets[outCnt++] = (byte) (b0 << 2 | b1 >> 4);
            decodedOctets[outCnt++] = (byte) ((b1 & 0x0f) << 4 | ((b2 >> 2) & 0x0f));
            decodedOctets[outCnt++] = (byte) (b2 << 6 | b3);
            return decodedOctets;
        } else if (isPadding(d2) && isPadding(d3)) {
            // xx==
            if ((b1 & 0x0f) != 0) {
                return null;
            }

            // "xx==" holds one byte; non-zero low bits in b1, which encode never produces, were
            // rejected just above.
            byte[] tmpBuf = new byte[(dataLength - 1) * 3 + 1];
            System.arraycopy(decodedOctets, 0, tmpBuf, 0, (dataLength - 1) * 3);
            tmpBuf[outCnt] = (byte) (b0 << 2 | b1 >> 4);

            return tmpBuf;
        } else if (isValidChar(d2) && isPadding(d3)) {
            //xxx=
            byte b2 = decodeTable[d2];
            // "xxx=" holds two bytes, and b2's low two bits must be zero: "TWE=" gives b2 = 4,
            // passes, and decodes to 77, 97.
            if ((b2 & 0x03) != 0) {
                return null;
            }

            byte[] tmpBuf = new byte[(dataLength - 1) * 3 + 2];
            System.arraycopy(decodedOctets, 0, tmpBuf, 0, (dataLength - 1) * 3);

            tmpBuf[outCnt++] = (byte) (b0 << 2 | b1 >> 4);
            tmpBuf[outCnt] = (byte) ((b1 & 0x0f) << 4 | ((b2 >> 2) & 0x0f));
            return tmpBuf;
        } else {
            // An '=' followed by a data char, or any other mix, is malformed.
            return null;
        }
    }

    /**
     * 返回指定字符是否是空格
     */
    private static boolean isWhitespace(char c) {
        //  \t = 9
        //  \n = 10
        //  \r = 13
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }

    /**
     * 返回指定字符是否为'='
     */
    private static boolean isPadding(char c) {
        return (c == '=');
    }

    /**
     * 返回指定的Base64字符合法
     */
    private static boolean isValidChar(char c) {
        // The c < 128 test keeps the lookup inside the 128-entry table for non-ASCII chars.
        return (c < 128 && decodeTable[c] != -1);
    }

}
