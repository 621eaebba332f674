/*
 * Static wrappers that cast untyped Object arguments to the Android or Java type they need and
 * forward one call, such as getApplicationContext, Intent.setData or Fragment.getActivity. Each
 * wrapper first tests the sign of codeB, codeC or codeD from a sibling helper. When the test
 * fails, the wrapper returns null and leaves its arguments untouched. codeA, defined here, is
 * tested in turn by FragmentStateHelper and UiActionHelper. Every code is a constant XOR a String
 * hash, so a given gate answers the same way on every call.
 */
package ai.chat.bot.gpt.chatai.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;

/**
 * Accessors that only run when a code derived from a string hash has the expected sign.
 */
public class FragmentContextHelper {
    public static boolean flag;

    /**
     * Each output char is the matching short XOR key, reading count entries from offset, and only
     * the low 16 bits survive the char cast. Example: data {73, 104}, offset 0, count 2, key 1
     * gives {72, 105}, which is "Hi". A count of 0 gives an empty string, and reading past the
     * array end throws.
     */
    public static String decode(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * String.hashCode is fixed by the Java spec, so this XOR yields the same int on every call;
     * callers test only its sign.
     */
    public static int codeA() {
        return 0xffe54970 ^ ReflectionHelper.hashOf("\u06e3\u06e4\u06e8");
    }

    public static Context appContext(final Object obj) {
        Object context = null;
        // This is a strict < 0 test, so a code of exactly zero skips the call, whereas
        // fragmentActivity and fragmentResources use <= 0 and would still run.
        if (FragmentStateHelper.codeC() < 0) {
            context = ((Context)obj).getApplicationContext();
        }
        return (Context)context;
    }

    public static Intent setIntentData(Object intent, Object uri) {
        Object result = null;
        if (ReflectionHelper.codeD() < 0) {
            result = ((Intent)intent).setData((Uri)uri);
        }
        return (Intent)result;
    }

    public static StringBuilder appendString(final Object obj, final Object text) {
        Object result = null;
        if (ResourceHelper.codeB() < 0) {
            result = ((StringBuilder)obj).append((String)text);
        }
        return (StringBuilder)result;
    }

    public static Uri parseUri(final Object obj) {
        Object uri = null;
        if (ReflectionHelper.codeD() < 0) {
            uri = Uri.parse((String)obj);
        }
        return (Uri)uri;
    }

    public static FragmentActivity fragmentActivity(final Object obj) {
        FragmentActivity fragmentActivity;
        if (FragmentStateHelper.codeC() <= 0) {
            fragmentActivity = ((Fragment)obj).getActivity();
        }
        else {
            fragmentActivity = null;
        }
        return fragmentActivity;
    }

    public static Resources fragmentResources(final Object obj) {
        Resources resources;
        if (ResourceHelper.codeB() <= 0) {
            resources = ((Fragment)obj).getResources();
        }
        else {
            resources = null;
        }
        return resources;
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
        while (hex.length() > 0) {
            stream.write(hexDigits.indexOf(hex.charAt(-2)) << 4 | hexDigits.indexOf(hex.charAt(-1)));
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
