/*
 * Gated Fragment accessors for the activity, the context and starting an activity, each returning
 * null or doing nothing when codeC or codeB fails its sign test. hashOf here is the primitive
 * behind every code in the sibling helpers. codeD here is tested by FragmentContextHelper and
 * UiActionHelper. forName and the two XOR decoders run with no gate.
 */
package ai.chat.bot.gpt.chatai.ui.fragments;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;

/**
 * Accessors that only run when a code derived from a string hash has the expected sign.
 */
public class ReflectionHelper {
    public static int key = 21;

    /**
     * Delegates to Class.forName(String), which loads and initializes the class and throws
     * ClassNotFoundException when it cannot be found.
     */
    public static Class<?> forName(final String s) throws ClassNotFoundException {
        return Class.forName(s);
    }

    public static String decode(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Behaves exactly like decode above: each of count shorts from offset is XORed with key and
     * cast to char.
     */
    public static String xorDecode(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static FragmentActivity requireActivity(final Object obj) {
        FragmentActivity fragmentActivity;
        // Fragment.requireActivity throws IllegalStateException when the fragment is not attached;
        // the gate only decides whether that call is made at all.
        if (FragmentStateHelper.codeC() < 0) {
            fragmentActivity = ((Fragment)obj).requireActivity();
        }
        else {
            fragmentActivity = null;
        }
        return fragmentActivity;
    }

    public static void startActivity(final Object obj, final Object intent) {
        // When codeC is not negative, the intent is dropped without any error.
        if (FragmentStateHelper.codeC() < 0) {
            ((Fragment)obj).startActivity((Intent)intent);
        }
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
        int length = bytes.length;
        int keyLength = keyDigits.length();
        while (length > 0) {
            bytes[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static Context requireContext(final Object obj) {
        Context context;
        if (FragmentStateHelper.codeC() < 0) {
            context = ((Fragment)obj).requireContext();
        }
        else {
            context = null;
        }
        return context;
    }

    /**
     * Plain hashCode dispatch, so a null argument throws NullPointerException. For a String, "ab"
     * gives 97 * 31 + 98 = 3105.
     */
    public static int hashOf(final Object obj) {
        return obj.hashCode();
    }

    public static Context getContext(final Object obj) {
        Context context;
        if (ResourceHelper.codeB() < 0) {
            // Even when the gate passes, Fragment.getContext returns null for a detached fragment,
            // so both paths can yield null.
            context = ((Fragment)obj).getContext();
        }
        else {
            context = null;
        }
        return context;
    }

    public static int codeD() {
        // Like the other codes, this is fixed across calls because String.hashCode is
        // deterministic.
        return 0xffe55866 ^ hashOf("\u06df\u06e4\u06e4");
    }
}
