/*
 * Gated wrappers for toasts, starting an activity, Bundle strings, text length, resource and
 * fragment strings, fragment visibility, boolean unboxing and string equality. Each wrapper tests
 * the sign of codeA, codeB, codeC or codeD from a sibling helper. When the test fails, the wrapper
 * returns null, 0 or false, or does nothing. Starting an activity goes through
 * SettingsFragment.startActivitySafely rather than Fragment.startActivity.
 */
package ai.chat.bot.gpt.chatai.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;

/**
 * Accessors that only run when a code derived from a string hash has the expected sign.
 */
public class UiActionHelper {
    public static boolean enabled = true;

    /**
     * Same XOR decoding as the sibling helpers: char i is data[offset + i] ^ key, for i from 0 to
     * count - 1.
     */
    public static String decode(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static Toast makeToast(final Object context, final Object text, final int duration) {
        Object obj;
        if (ReflectionHelper.codeD() < 0) {
            // duration goes straight to Toast.makeText, typically Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            obj = Toast.makeText((Context)context, (CharSequence)text, duration);
        }
        else {
            obj = null;
        }
        return (Toast)obj;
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

    public static void startActivity(final Object obj, final Object intent) {
        if (ResourceHelper.codeB() < 0) {
            // The casts run before delegating, so a non-Fragment or non-Intent argument throws
            // ClassCastException, but only when codeB is negative.
            SettingsFragment.startActivitySafely((Fragment)obj, (Intent)intent);
        }
    }

    public static void putBundleString(final Object obj, final Object key, final Object value) {
        // Uses <= 0, so a code of exactly zero still writes the value, while the strict < 0 gates
        // skip that case.
        if (FragmentStateHelper.codeC() <= 0) {
            ((BaseBundle)obj).putString((String)key, (String)value);
        }
    }

    public static int charSequenceLength(final Object text) {
        int length;
        if (ReflectionHelper.codeD() < 0) {
            length = ((CharSequence)text).length();
        }
        else {
            // A gated-off call returns 0, the same as for an empty CharSequence, so the two cases
            // cannot be told apart.
            length = 0;
        }
        return length;
    }

    public static int codeE() {
        // Built like codeA to codeD: a constant XOR the hash of a fixed literal, so it is constant
        // across calls.
        return 0xffe53607 ^ ReflectionHelper.hashOf("\u06e8\u06e6\u06e2");
    }

    public static String getResourceString(final Object obj, final int n) {
        String string;
        if (FragmentContextHelper.codeA() < 0) {
            string = ((Resources)obj).getString(n);
        }
        else {
            string = null;
        }
        return string;
    }

    public static boolean isFragmentVisible(final Object obj) {
        int n = 0;
        if (ReflectionHelper.codeD() <= 0) {
            n = (((Fragment)obj).isVisible() ? 1 : 0);
        }
        return n != 0;
    }

    public static String getFragmentString(final Object obj, final int n) {
        String value;
        if (FragmentStateHelper.codeC() < 0) {
            value = ((Fragment)obj).getString(n);
        }
        else {
            value = null;
        }
        return value;
    }

    public static boolean unboxBoolean(final Object value) {
        // && short-circuits, so the value is never unboxed when codeB is not negative; once it is
        // unboxed, a null value throws NullPointerException.
        return ResourceHelper.codeB() < 0 && (boolean)value;
    }

    public static boolean stringEquals(final Object first, final Object second) {
        // Returns false when the gate fails. Otherwise a null first argument throws, and a null
        // second one yields false through String.equals.
        return FragmentStateHelper.codeC() <= 0 && ((String)first).equals(second);
    }
}
