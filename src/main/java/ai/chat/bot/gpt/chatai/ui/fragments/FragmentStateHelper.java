/*
 * Gated wrappers over StringBuilder.toString, Toast.show and Fragment.isAdded, alongside the same
 * XOR char decoder its sibling helpers carry. The gates read codeB from ResourceHelper and codeA
 * from FragmentContextHelper. codeC, computed here, gates calls in FragmentContextHelper,
 * ReflectionHelper and UiActionHelper.
 */
package ai.chat.bot.gpt.chatai.ui.fragments;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;

/**
 * Accessors that only run when a code derived from a string hash has the expected sign.
 */
public class FragmentStateHelper {
    public static int seed = 21;

    /**
     * Same char-by-char XOR as the decode in FragmentContextHelper; a negative count throws
     * NegativeArraySizeException before any element is read.
     */
    public static String decode(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static String builderToString(final Object obj) {
        // Returns null, not an empty string, when codeB is positive, so callers must null-check
        // the result.
        return ResourceHelper.codeB() <= 0 ? ((StringBuilder)obj).toString() : null;
    }

    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10) ^ digit).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for (int position = 0; position < hex.length(); position += 2) {
            stream.write(hexDigits.indexOf(hex.charAt(position)) << 4 | hexDigits.indexOf(hex.charAt(position + 1)));
        }
        byte[] bytes = stream.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = keyDigits.length();
        for (int position = 0; position < length; position++) {
            bytes[position] ^= keyDigits.charAt(position % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int codeC() {
        // A constant XOR the String hash of a fixed literal, so its sign never changes between
        // calls.
        return 0xffe53ab5 ^ ReflectionHelper.hashOf("\u06e7\u06e2\u06e8");
    }

    public static void showToast(final Object obj) {
        // When codeA is not negative the toast is never shown, and no error is raised.
        if (FragmentContextHelper.codeA() < 0) {
            ((Toast)obj).show();
        }
    }

    public static boolean isFragmentAdded(final Object obj) {
        // n stays 0 when the gate fails, so false can mean either that the fragment is not added
        // or that the check was skipped.
        int n = 0;
        if (FragmentContextHelper.codeA() <= 0) {
            n = ((Fragment)obj).isAdded() ? 1 : 0;
        }
        return n != 0;
    }
}
