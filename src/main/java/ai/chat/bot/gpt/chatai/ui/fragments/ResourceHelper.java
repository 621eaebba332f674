/*
 * Supplies codeB, a fixed hash-derived int whose sign gates calls in FragmentContextHelper,
 * FragmentStateHelper, ReflectionHelper and UiActionHelper. It also holds the XOR char decoder
 * that each of those helpers carries.
 */
package ai.chat.bot.gpt.chatai.ui.fragments;

import java.io.ByteArrayOutputStream;

/**
 * Hash-derived code used to gate the accessors of the other helpers.
 */
public class ResourceHelper {
    public static int seed = 98;

    /**
     * offset plus count must stay within data, or ArrayIndexOutOfBoundsException is thrown partway
     * through the loop.
     */
    public static String decode(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int codeB() {
        // Computed afresh on each call, but String.hashCode is deterministic, so the result and
        // its sign never vary.
        return 0xffe550cb ^ ReflectionHelper.hashOf("\u06e1\u06e7\u06e1");
    }

    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ digit).toString();
        }
        while (hexDigits.length() > 0) {}
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for (int position = 0; position < hex.length(); position += 2) {
            stream.write(hexDigits.indexOf(hex.charAt(position)) << 4 | hexDigits.indexOf(hex.charAt(position + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();
        for (; index < length; index++) {
            bytes[index] ^= keyDigits.charAt(index % keyLength);
        }
        return new String(bytes);
    }
}
