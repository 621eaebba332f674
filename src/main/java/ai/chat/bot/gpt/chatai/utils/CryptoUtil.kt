package ai.chat.bot.gpt.chatai.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts request fields for the app's API: AES (ECB, PKCS5 padding) with the UTF-8 bytes of the
 * key as given (16, 24 or 32 bytes), Base64 without line breaks. The same text and key always
 * give the same result, so the server decrypts with the same key.
 */
object CryptoUtil {
    fun encrypt(data: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
