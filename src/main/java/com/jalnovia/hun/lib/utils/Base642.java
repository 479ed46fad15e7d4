/*
 * Converts between byte arrays and standard Base64 text, using the '+' and '/' alphabet with '='
 * padding. A static initializer fills both lookup tables once. encode walks the input three bytes
 * at a time and emits four characters per group. decode first strips spaces, tabs, CR and LF in
 * place, then reads four characters per group, and only the final group may carry padding. Both
 * methods return null for null input, and malformed input that decode detects also yields null
 * rather than an exception.
 */
package com.jalnovia.hun.lib.utils;

/**
 * 装载了使用Base64算法编码解码方法。
 * 用Base64来编码数据的过程，就是把原来的3个字节共24位转换成4个6bit大小的值，
 * 每个6bit的值再映射为64个可能的字符之一。
 */
public final class Base642 {
    /*
     * This array is a lookup table that translates 6-bit positive integer index
     * values into their "Base64 Alphabet" equivalents as specified in Table 1
     * of RFC 2045.
     */
	/**
	 * base64 编码字符表
	 */
    private static final char[] encodeTable = new char[64];

    /*
     * This array is a lookup table that translates unicode characters drawn
     * from the "Base64 Alphabet" (as specified in Table 1 of RFC 2045) into
     * their 6-bit positive integer equivalents. Characters that are not in the
     * Base64 alphabet but fall within the bounds of the array are translated to
     * -1.
     */
    /**
     * base 64 解码表
     */
    private static final byte[] decodeTable = new byte[128];

    static {
        // Every slot starts at -1, so isBase64Char rejects any ASCII character that the loops
        // below do not map.
        for (int idx = 0; idx < 128; idx++) {
            decodeTable[idx] = -1;
        }

        // Maps 'A'..'Z' (codes 65 to 90) to 0..25; for example, 'T' at 84 becomes 19.
        for (int idx = 90; idx >= 'A'; idx--) {
            decodeTable[idx] = (byte) (idx - 65);
        }

        // 'a'..'z' (97 to 122) take 26..51.
        for (int idx = 122; idx >= 'a'; idx--) {
            decodeTable[idx] = (byte) (idx - 97 + 26);
        }

        // '0'..'9' (48 to 57) take 52..61, leaving 62 and 63 for '+' (43) and '/' (47) on the next
        // lines.
        for (int idx = 57; idx >= '0'; idx--) {
            decodeTable[idx] = (byte) (idx - 48 + 52);
        }

        decodeTable[43] = 62;
        decodeTable[47] = 63;

        /*
         * Fill in the 'encodeTable'
         */
        for (int i = 0; i <= 25; i++) {
            // encodeTable is the inverse of decodeTable, so encodeTable[decodeTable[c]] equals c
            // for every alphabet character.
            encodeTable[i] = (char) ('A' + i);
        }

        for (int i = 0, j = 26; i <= 25; i++, j++) {
            encodeTable[j] = (char) ('a' + i);
        }

        for (int i = 0, j = 52; i <= 9; i++, j++) {
            encodeTable[j] = (char) ('0' + i);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Moves non-whitespace characters to the front of the same array and returns how many there
     * are. Entries past that count are leftovers and must not be read. A null array gives 0.
     */
    private static int compactInput(char[] base64Data) {
        int j = 0;
        if (base64Data != null) {
            for (char c : base64Data) {
                if (!isWhitespace(c)) {
                    base64Data[j++] = c;
                }
            }
        }
        return j;
    }

    /**
     * 加密
     * @param input
     *            要编码的字节
     * @return 一个指代base64编码的字符串.
     */
    public static String encode(byte[] input) {
        if (input == null) {
            return null;
        }
        // Output is four characters per started 3-byte group: 4 bytes give 32 bits, remain 8, npad
        // 2, so 8 characters.
        int byteSize = input.length*8;
        if (byteSize == 0) {
            return "";
        }
        int remain = byteSize%24;
        int temp = byteSize/24;
        int npad = (remain==0)?temp:1+temp;

        char[] output = new char[4*npad];

        int i = 0;
        int outputIndex = 0;
        // The loop runs while a full triple remains. For 4 bytes, remainder is 1, so one pass
        // consumes indices 0 to 2 and index 3 is left for the tail.
        int remainder = input.length-3;

        while (i <= remainder) {
            int byte1 = input[i++];
            int byte2 = input[i++];
            int byte3 = input[i++];

            byte b4= (byte) (byte3 &0x3f);
            byte b3= (byte) (byte2 &0x0f);
            byte b2= (byte) (byte1 &0x03);
            // Bytes arrive sign-extended, so shifting a negative byte leaves high one bits. XOR
            // with 0xc0 (and with 0xf0 and 0xfc below) clears them so the index stays within the
            // table; for example, byte -1 gives 63.
            byte toPut1 = ((byte1 & 0xffffff80) == 0) ? (byte) (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xc0);
            byte toPut2 = ((byte2 & 0xffffff80) == 0) ? (byte) (byte2 >> 4) : (byte) ((byte2 >> 4) ^ 0xf0);
            byte toPut3 = ((byte3 & 0xffffff80) == 0) ? (byte) (byte3 >> 6) : (byte) ((byte3 >> 6) ^ 0xfc);
            
            // Each character joins the top bits of one byte with the low bits of the previous one:
            // "Man" (77, 97, 110) gives indices 19, 22, 5, 46, which is "TWFu".
            output[outputIndex++] = encodeTable[toPut1];
            output[outputIndex++] = encodeTable[toPut2|(b2<<4)];
            output[outputIndex++] = encodeTable[toPut3|(b3<<2)];
            output[outputIndex++] = encodeTable[b4];
        }

        // One leftover byte fills two characters, with its low two bits shifted into the second,
        // followed by two '=' signs.
        if (remain == 8) {
            int byte1 = input[i];
            byte b2 = (byte) (byte1 &0x03);
            byte toPut = ((byte1 & 0xffffff80) == 0) ? (byte) (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xc0);
            output[outputIndex++] = encodeTable[toPut];
            output[outputIndex++] = encodeTable[0|(b2<<4)];
            output[outputIndex++] = '=';
            output[outputIndex++] = '=';
        } else if (remain == 16) {
            // Two leftover bytes fill three characters followed by one '='.
            int byte1 = input[i];
            int byte2 = input[i+1];

            byte b3= (byte) (byte2 &0x0f);
            byte b2= (byte) (byte1 &0x03);

            byte toPut1 = ((byte1 & 0xffffff80) == 0) ? (byte) (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xc0);
            byte toPut2 = ((byte2 & 0xffffff80) == 0) ? (byte) (byte2 >> 4) : (byte) ((byte2 >> 4) ^ 0xf0);

            output[outputIndex++] = encodeTable[toPut1];
            output[outputIndex++] = encodeTable[toPut2|(b2<<4)];
            output[outputIndex++] = encodeTable[0|(b3<<2)];
            output[outputIndex++] = '=';
        }

        return new String(output);
    }

    /**
     * 是否空格
     */
    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    /**
     *
     * 解密
     * @param str
     *            要解码的字符串
     * @return 解码后的的字节数组
     */
    public static byte[] decode(String str) {
    	if (str == null) {
    		return null;
    	}
    	// toCharArray gives a separate array, so compactInput can rewrite it without touching str.
    	char[] input = str.toCharArray();
    	
        int len = compactInput(input);
        // Length is checked after whitespace is removed, so "TW Fu" counts as 4.
        if (len % 4 != 0) {
            //Bogus ...
            return null;
        }

        int nBlock = len/4;
        // Empty or all-whitespace input yields an empty array.
        if (nBlock == 0) {
            return new byte[]{};
        }
        // Sized for full groups. When the last group is padded, the result is copied into a
        // shorter array below.
        byte[] decoded = new byte[nBlock*3];
        int j = 0;
        int k = 0;

        // Every group but the last must be four alphabet characters, so a '=' here makes the
        // method return null.
        for (int i = 0; i < nBlock-1; i++) {
            char byte1 = input[j++];
            char byte2 = input[j++];
            char byte3 = input[j++];
            char byte4 = input[j++];

            if (!isBase64Char(byte1) || !isBase64Char(byte2)
                    || !isBase64Char(byte3) || !isBase64Char(byte4)) {

                return null;
            }
            byte b1 = decodeTable[byte1];
            byte b2 = decodeTable[byte2];
            byte b3 = decodeTable[byte3];
            byte b4 = decodeTable[byte4];

            // Rebuilds 24 bits: the 6 bits of b1 with the top 2 of b2, the low 4 of b2 with the
            // top 4 of b3, then the low 2 of b3 with b4.
            decoded[k++] = (byte) (b1 << 2 | b2 >> 4);
            decoded[k++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decoded[k++] = (byte) (b3 << 6 | b4);
        }

        char byte1 = input[j++];
        char byte2 = input[j++];

        if (!isBase64Char(byte1) || !isBase64Char(byte2)) return null;

        byte b1 = decodeTable[byte1];
        byte b2 = decodeTable[byte2];

        char byte3 = input[j++];
        char byte4 = input[j++];

        // Two '=' mean one output byte, so the four low bits of b2 must be zero.
        if (isPadding(byte3) && isPadding(byte4)) {
            if ((b2 & 0xf) != 0) {
                return null;
            }

            byte[] lastBlock = new byte[k+1];
            System.arraycopy(decoded, 0, lastBlock, 0, k);
            lastBlock[k] = (byte) (b1 << 2 | b2 >> 4);
            return lastBlock;
        } else if (!isPadding(byte3) && isPadding(byte4)) {
            byte b3 = decodeTable[byte3];
            if ((b3 & 0x3) != 0) {
                return null;
            }

            byte[] lastBlock = new byte[k+2];
            System.arraycopy(decoded, 0, lastBlock, 0, k);
            lastBlock[k] = (byte) (b1 << 2 | b2 >> 4);
            lastBlock[k+1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            return lastBlock;
        } else if (!isBase64Char(byte3) || !isBase64Char(byte4)) {
            return null;
        } else {
            byte b3 = decodeTable[byte3];
            byte b4 = decodeTable[byte4];
            decoded[k++] = (byte) (b1 << 2 | b2 >> 4);
            decoded[k++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decoded[k++] = (byte) (b3 << 6 | b4);
            return decoded;
        }
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * The bound check stops chars at or above 128 from indexing past decodeTable.
     */
    private static boolean isBase64Char(char c) {
        if (c >= 128) {
            return false;
        }
        return decodeTable[c] != -1;
    }
}
