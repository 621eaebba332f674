package ai.chat.bot.gpt.chatai.utils

import ai.chat.bot.gpt.chatai.MyApplication
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * The app's settings over the default SharedPreferences of MyApplication.instance: plain typed
 * values under the caller's key, the saved language and models, entitlements and favourites.
 */
object AppPreferences {
    private const val KEY_LANGUAGE = "language"
    private const val KEY_MODEL_NAME = "model_name"
    private const val KEY_IMAGE_MODEL_NAME = "image_model_name"
    private const val KEY_FAVORITE_IMAGE_STYLES = "favorite_image_style_list"

    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)

    fun getBooleanPref(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun setBooleanPref(key: String, value: Boolean) = prefs.edit { putBoolean(key, value) }

    fun getIntPref(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun setIntPref(key: String, value: Int) = prefs.edit { putInt(key, value) }

    fun getLongPref(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun setLongPref(key: String, value: Long) = prefs.edit { putLong(key, value) }

    /** Language code chosen by the user, or null to follow the system. */
    fun getLanguage(): String? = prefs.getString(KEY_LANGUAGE, null)

    /** Chat model chosen by the user, or null when none was chosen. */
    fun getModelName(): String? = prefs.getString(KEY_MODEL_NAME, null)

    fun setModelName(modelName: String) = prefs.edit { putString(KEY_MODEL_NAME, modelName) }

    /** Image model chosen by the user, or null when none was chosen. */
    var imageModelName: String?
        get() = prefs.getString(KEY_IMAGE_MODEL_NAME, null)
        set(value) = prefs.edit { putString(KEY_IMAGE_MODEL_NAME, value) }

    /** Comma-separated ids of the favourite image styles ("" when none). */
    fun getFavoriteImageStyleList(): String = prefs.getString(KEY_FAVORITE_IMAGE_STYLES, "") ?: ""

    fun hasEntitlement(entitlement: String): Boolean = prefs.getBoolean(entitlement, false)

    fun setEntitlement(entitlement: String, isActive: Boolean) = prefs.edit { putBoolean(entitlement, isActive) }
}
