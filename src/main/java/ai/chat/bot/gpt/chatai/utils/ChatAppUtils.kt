/*
 * Collects stateless helpers that the app's screens call directly: a network time lookup, image,
 * EXIF, file-name and PDF readers, intent builders that open app screens, store pages and share
 * sheets, permission checks and dialogs, soft-keyboard handling, formatters, and an HTML page
 * builder for MathJax output. Several helpers chain into each other. The file-path share helpers
 * turn paths into URIs before reaching the URI share helpers, and buildMathJaxHtml resolves theme
 * colors and converts them to CSS hex. requestFocusAndShowKeyboard either shows the keyboard at
 * once or waits for window focus through a one-shot listener. The object holds no fields, though
 * setAppLocale changes the process-wide default locale.
 */
package ai.chat.bot.gpt.chatai.utils

import logging.AppLogger

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.LocationWebViewEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.activities.ChatActivity
import ai.chat.bot.gpt.chatai.ui.activities.HistoryActivity
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.PaywallActivity
import ai.chat.bot.gpt.chatai.ui.activities.PreparationToChatActivity
import ai.chat.bot.gpt.chatai.ui.activities.TestActivity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor

import java.io.File
import java.io.InputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

object ChatAppUtils {

    /**
     * Returns the current UTC Unix time in seconds, read from the "unixtime" field of the world
     * time service's JSON, or null on a non-2xx response, a missing body, a timeout or any parse
     * error. The call is blocking, so it has to run off the main thread; there it fails with an
     * exception that is caught and logged, giving null.
     */
    fun fetchServerTime(): Long? {
        // Connect and read timeouts of 2 seconds each keep a slow or unreachable service from
        // holding the caller for long.
        val client: OkHttpClient =
            OkHttpClient()
                .newBuilder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .build()
        val requestBuilder: Request.Builder =
            Request.Builder()
                .addHeader("Referer", "https://worldtimeapi.org/")
                .addHeader("User-Agent", UserAgentHelper.getUserAgent())
                .addHeader("cache-control", "no-cache").url("https://worldtimeapi.org/api/timezone/UTC")
        val request: Request = requestBuilder.build()
        try {
            val response: okhttp3.Response = client.newCall(request).execute()
            // The response is closed before the early return so its connection is released.
            if (!response.isSuccessful) {
                response.close()
                return null
            }
            response.body?.string()?.let {
                // getLong throws when the field is absent or not numeric; the catch below turns
                // that into null.
                return JSONObject(it).getLong("unixtime")
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return null
    }

    /**
     * Returns null both when BitmapFactory cannot decode the file and when decoding throws an
     * Exception.
     */
    fun loadBitmap(path: String): Bitmap? {
        return try {
            BitmapFactory.decodeFile(path)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Resolves a theme attribute against the given style by wrapping the context in that theme,
     * and returns the raw TypedValue data as a color. The boolean result of resolveAttribute is
     * not checked, so null comes back only when an exception is thrown; an unresolved attribute
     * yields the default data of 0.
     */
    @ColorInt
    fun resolveThemeColor(
        context: Context,
        @AttrRes attrRes: Int,
        @StyleRes themeResId: Int
    ): Int? {
        try {
            val themedContext: Context = ContextThemeWrapper(context, themeResId)
            val typedValue = TypedValue()
            // Passing true follows attribute references until a final value is reached.
            themedContext.theme.resolveAttribute(attrRes, typedValue, true)
            return typedValue.data
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return null
    }

    /**
     * Opens EXIF metadata for content URIs through the content resolver, and for other URIs by
     * treating the URI path as a file path. Any failure is logged and gives null.
     */
    fun readExifInterface(context: Context, uri: Uri): ExifInterface? {
        return try {
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val exifInputStream: InputStream? = context.contentResolver.openInputStream(uri)
                // The stream is closed by use once the ExifInterface constructor returns; a null
                // stream from the resolver gives null.
                exifInputStream.use { inputStream ->
                    if (inputStream != null) {
                        ExifInterface(inputStream)
                    } else {
                        null
                    }
                }
            } else {
                // A URI without a path turns into the string "null" here, so the constructor fails
                // and the catch returns null.
                ExifInterface(uri.path.toString())
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }
    }

    /**
     * Reads the display-name column from the first row of the provider's cursor. "Range" is
     * suppressed because getColumnIndex can return -1; in that case, or when the cursor is empty,
     * getString throws and the catch returns null.
     */
    @SuppressLint("Range")
    fun getFileName(context: Context, uri: Uri): String? {
        try {
            val contentResolver: ContentResolver = context.contentResolver
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                cursor.use {
                    // The result of moveToFirst is ignored; reading from an empty cursor throws
                    // inside the try.
                    cursor.moveToFirst()
                    val fileName: String? = cursor.getString(cursor.getColumnIndex("_display_name"))
                    return fileName
                }
            }
        } catch (e: Exception) {
            // the name stays unknown when the provider cannot be queried
            AppLogger.logException(e)
        }
        return null
    }

    /**
     * Opens the store listing for this app's own package name.
     */
    fun rateApp(activity: Activity) { // package name
        val appPackageName: String = activity.packageName
        openStorePage(activity, appPackageName)
    }

    /**
     * Hides the keyboard attached to the window that holds the view, so the view must be attached
     * for its token to be non-null.
     */
    fun hideSoftInput(context: Context, view: View) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @SuppressLint("DefaultLocale")
    fun toHexColor(color: Int): String {
        // Masks off the alpha byte and prints the 24-bit RGB as six uppercase hex digits, so
        // 0xFF336699 becomes "#336699" and 0x0000000A becomes "#00000A".
        return java.lang.String.format("#%06X", color and 0xFFFFFF)
    }

    fun isBelowAndroid10(): Boolean {
        // API level 29 is Android 10.
        return Build.VERSION.SDK_INT < 29
    }

    /**
     * Returns true only when the active network has a Wi-Fi or cellular transport. Any other
     * transport, a missing active network or missing capabilities gives false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // The return inside the when exits the whole function, so the == true comparison only
        // matters when the capabilities are null.
        return networkCapabilities?.let { currentNetworkCapabilities ->
            return when {
                currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        } == true
    }

    /**
     * Tries the store app's market URI first; when no app can handle it, startActivity throws and
     * the web store page is opened instead. A failure of that second attempt is not caught.
     */
    fun openStorePage(activity: Activity, appPackageName: String) {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)
                )
            )
        } catch (error: Exception) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                )
            )
        }
    }

    /**
     * A null activity makes this a no-op.
     */
    fun openPaywall(activity: Activity?) {
        activity?.let {
            val intent: Intent = Intent(it, PaywallActivity::class.java)
            // flag that activity will start as a new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(intent)
        }
    }

    /**
     * The extra keys written here must match the ones ChatActivity reads; the same
     * "sub_subject_id" key is also used by openPreparationToChat.
     */
    fun openChat(context: Context, subSubjectId: Int, chatId: Long, modelName: String, limitName: String) {
        val intent: Intent = Intent(context, ChatActivity::class.java)
        // flag that activity will start as a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("sub_subject_id", subSubjectId)
        intent.putExtra("chat_id", chatId)
        intent.putExtra("model_name", modelName)
        intent.putExtra("limit_name", limitName)
        context.startActivity(intent)
    }

    /**
     * The flag defaults to false, so callers that omit it open the history in its default mode.
     */
    fun openHistory(context: Context, isTargetImageGenerateLibrary: Boolean = false) {
        val intent: Intent = Intent(context, HistoryActivity::class.java)
        intent.putExtra("is_target_image_generate_library_key", isTargetImageGenerateLibrary)
        context.startActivity(intent)
    }

    /**
     * Passes the enum's id, not the enum itself, under the shared "sub_subject_id" key.
     */
    fun openPreparationToChat(context: Context, subSubjectEnum: SubSubjectEnum) {
        val intent: Intent = Intent(context, PreparationToChatActivity::class.java)
        intent.putExtra("sub_subject_id", subSubjectEnum.id)
        context.startActivity(intent)
    }

    fun openTestActivity(context: Context) {
        val intent: Intent = Intent(context, TestActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * The caller chooses the request code and must check it in its permission result callback.
     */
    fun requestCameraPermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            requestCode
        )
    }

    /**
     * The request code is fixed at 107, so the activity's permission result handler has to match
     * that value.
     */
    fun requestRecordAudioPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            107
        )
    }

    /**
     * Halves the width and height from the original size on each pass until the byte count fits,
     * so every pass roughly quarters the memory. For example, a 4000x3000 ARGB_8888 bitmap of
     * 48,000,000 bytes with a limit of 10,000,000 goes to 2000x1500 (12,000,000 bytes) and then to
     * 1000x750 (3,000,000 bytes), where it stops. On a scaling error or a zero dimension, the last
     * bitmap is returned even if it still exceeds the limit.
     */
    fun resizeBitmap(originalBitmap: Bitmap, maxByteCountAllowed: Int): Bitmap {
        if (originalBitmap.byteCount <= maxByteCountAllowed) {
            AppLogger.debug("ResizeBitmap Bitmap already within size limits.")
            return originalBitmap
        }

        // The original is never recycled here. When it is returned unchanged, the caller keeps
        // owning it; otherwise the caller owns the new bitmap.
        var currentBitmap: Bitmap = originalBitmap
        var scaleFactor: Float = 1.0f
        val width: Int = originalBitmap.width
        val height: Int = originalBitmap.height

        AppLogger.debug("ResizeBitmap Initial size: ${originalBitmap.byteCount / 1024 / 1024} MB. Max size: ${maxByteCountAllowed / 1024 / 1024} MB")

        while (currentBitmap.byteCount > maxByteCountAllowed) {
            scaleFactor /= 2.0f
            // The size is taken from the original dimensions times the accumulated factor, not
            // from the current bitmap, so truncation does not build up across passes.
            val newWidth: Int = (width * scaleFactor).toInt()
            val newHeight: Int = (height * scaleFactor).toInt()

            // Stops once a halving would produce a zero width or height, for example a 3x1 bitmap
            // at factor 0.5.
            if (newWidth > 0 && newHeight > 0) {
                AppLogger.debug("ResizeBitmap Resizing to ${newWidth}x$newHeight. Current size: ${currentBitmap.byteCount / 1024} KB")
                try {
                    val nextBitmap: Bitmap = Bitmap.createScaledBitmap(currentBitmap, newWidth, newHeight, true)
                    // Only intermediate bitmaps created by earlier passes are recycled, after the
                    // next one exists.
                    if (currentBitmap != originalBitmap) {
                        AppLogger.debug("ResizeBitmap Recycling intermediate bitmap.")
                        currentBitmap.recycle()
                    }
                    currentBitmap = nextBitmap
                    AppLogger.debug("ResizeBitmap New size: ${currentBitmap.byteCount / 1024} KB")
                } catch (e: OutOfMemoryError) {
                    AppLogger.error("ResizeBitmap OutOfMemoryError during scaling. Trying to return last valid bitmap. $e")
                    return currentBitmap
                } catch (e: Exception) {
                    AppLogger.error("ResizeBitmap Error during scaling. $e")
                    return currentBitmap
                }
            } else {
                AppLogger.warning("ResizeBitmap Cannot resize further, dimensions would be invalid.")
                return currentBitmap
            }
        }

        AppLogger.debug("ResizeBitmap Finished resizing. Final size: ${currentBitmap.byteCount / 1024} KB")
        return currentBitmap
    }

    /**
     * Relaunches MainActivity as the sole activity of a fresh task with a fade, then finishes the
     * caller.
     */
    fun restartMainActivity(activity: Activity) {
        val intent: Intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so back
        // navigation cannot return to the screens opened before the restart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val options: ActivityOptions = ActivityOptions.makeCustomAnimation(
            activity,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        // These two extras are what MainActivity sees as coming from a restart after settings
        // changed.
        intent.putExtra("opened_more_than_once", true)
        intent.putExtra("has_changed_settings", true)
        activity.startActivity(intent, options.toBundle())
        activity.finish()
    }

    fun sendEmail(activity: Activity, to: String, subject: String, message: String) {
        val intent: Intent = Intent(Intent.ACTION_SENDTO)
        // A mailto: data URI with ACTION_SENDTO limits the handlers to email apps.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        // When no activity resolves the intent, a toast is shown instead of letting startActivity
        // throw.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            val noEmailClientMessage: String = activity.resources.getString(R.string.no_application_was_found_that_could_send_email)
            showToast(activity, noEmailClientMessage)
        }
    }

    /**
     * Sends several image URIs through a chooser.
     */
    fun shareImages(context: Context, uris: ArrayList<Uri>) {
        val title: String = context.resources.getString(R.string.share_image_files)
        val shareIntent: Intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "image/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        // The read grant lets the receiving app open the content URIs it is given.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(shareIntent, title))
    }

    /**
     * Converts each path to a File and then to a URI through ImageFileHelper.getFileUri; paths
     * that give a null URI are dropped before sharing.
     */
    fun shareImageFiles(context: Context, filePaths: List<String>) {
        val files: List<File> = filePaths.map { path -> File(path) }
        val uris: List<Uri?> = files.map { file ->
            ImageFileHelper.getFileUri(context, file)
        }
        // The list from filterNotNull is cast to ArrayList because putParcelableArrayListExtra
        // needs that type.
        shareImages(context, uris.filterNotNull() as ArrayList<Uri>)
    }

    /**
     * Same flow as shareImages, but the MIME type is fixed to PDF.
     */
    fun shareFiles(context: Context, uris: ArrayList<Uri>) {
        val title: String = context.resources.getString(R.string.share_files)
        val shareIntent: Intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "application/pdf"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(shareIntent, title))
    }


    /**
     * Mirrors shareImageFiles but hands the URIs to the PDF share helper.
     */
    fun shareFilePaths(context: Context, filePaths: List<String>) {
        val files: List<File> = filePaths.map { path -> File(path) }
        val uris: List<Uri?> = files.map { file ->
            ImageFileHelper.getFileUri(context, file)
        }
        shareFiles(context, uris.filterNotNull() as ArrayList<Uri>)
    }

    /**
     * Shares plain text through a chooser titled by a string resource.
     */
    fun shareText(context: Context, text: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        context.startActivity(Intent.createChooser(sendIntent, context.resources.getString(R.string.share_text)))
    }

    /**
     * Builds the store web link for this app's package and shares it as text.
     */
    fun shareApp(activity: Activity, title: String) { // package name
        val appPackageName: String? = activity.packageName
        val url: String = "http://play.google.com/store/apps/details?id=$appPackageName"
        shareLink(activity, url, title)
    }

    /**
     * ShareCompat builds the ACTION_SEND intent and wraps it in a chooser with the given title.
     */
    fun shareLink(activity: Activity, url: String, title: String) {
        ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setChooserTitle(title)
            .setText(url)
            .startChooser()
    }

    /**
     * Cuts by UTF-16 code units, so "hello" with length 3 gives "hel". A negative length makes
     * substring throw.
     */
    fun truncateText(text: String, length: Int): String {
        if (text.length <= length) return text
        return text.substring(startIndex = 0, endIndex = length)
    }

    /**
     * Sets the JVM default locale as a side effect, then returns a new context whose resources use
     * the language. The returned context is the one to use for localized resource lookups.
     */
    fun setAppLocale(context: Context, language: String): Context {
        val locale: Locale = Locale(language)
        val configuration: Configuration = context.resources.configuration
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Only the positive button dismisses the dialog; every other button index is ignored.
     */
    private fun onDismissDialogClick(dialog: Dialog, dialogInterface: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
        }
    }

    /**
     * Shows a dialog with one positive button that dismisses it. When positiveButtonText is null,
     * the button reads the app's OK string. isCancelable controls both the back press and the
     * outside-touch cancel.
     */
    fun showAlertDialog(activity: Activity, title: String, message: String, positiveButtonText: String?, isCancelable: Boolean) {
        val context: Context = activity.applicationContext
        // The click lambda captures this lateinit variable; it is assigned before show, so a click
        // always sees an initialized dialog.
        lateinit var dialog: AlertDialog
        val warningDialog = AlertDialog.Builder(activity)
        warningDialog.setTitle(title)
        warningDialog.setMessage(message)
        warningDialog.setPositiveButton(
            if (positiveButtonText != null)
                positiveButtonText
            else
                context.getString(R.string.ok)
        ) { dialogInterface, which -> onDismissDialogClick(dialog, dialogInterface, which) }
        dialog = warningDialog.create()
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelable)
        dialog.show()
    }

    /**
     * Formats a byte count in binary units. Sizes under 1 MiB show whole KB truncated, so 512000
     * gives "500KB" and 1000 gives "0KB". Sizes under 1 GiB give up to two decimals, so 1572864
     * gives "1.5MB". Larger sizes use GB, so 3221225472 gives "3.0GB".
     */
    fun formatFileSize(sizeInBytes: Long): String? {
        return try {
            val KB: (Int) = 1024
            val MB = KB * KB
            val GB = MB * KB
            when {
                sizeInBytes < MB -> {
                    val k = (sizeInBytes / KB).toInt()
                    "${k}KB"
                }
                // The Double conversion keeps the fraction, and the "0.0#" pattern prints at least
                // one and at most two decimals.
                sizeInBytes < GB -> {
                    val m = sizeInBytes / (KB * KB.toDouble())
                    "${DecimalFormat("0.0#").format(m)}MB"
                }
                else -> {
                    // KB * KB * KB is still an Int product of 1073741824, which fits, before the
                    // conversion to Double.
                    val g = sizeInBytes / (KB * KB * KB.toDouble())
                    "${DecimalFormat("0.0#").format(g)}GB"
                }
            }
        } catch (error: Exception) {
            AppLogger.logException(error)
            null
        }
    }


    fun hasCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * shouldShowRequestPermissionRationale is false before the first request and when the
     * permission is granted, as well as after a permanent denial. The result is therefore
     * meaningful only right after a denied request.
     */
    fun isCameraPermanentlyDenied(activity: Activity): Boolean =
        !activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)

    /**
     * Only the positive button opens the app's system settings page; other buttons fall through,
     * and the dialog closes on its own.
     */
    private fun onOpenSettingsClick(activity: Activity, dialogInterface: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri: Uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }

    /**
     * Both buttons share one listener, and onOpenSettingsClick acts only on the positive one, so
     * Close just dismisses the dialog.
     */
    fun showPermissionSettingsDialog(activity: Activity, title: String, message: String) {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        val listener = DialogInterface.OnClickListener { dialogInterface, which ->
            onOpenSettingsClick(activity, dialogInterface, which)
        }
        alertDialog.setPositiveButton(activity.getString(R.string.settings), listener)
        alertDialog.setNegativeButton(activity.getString(R.string.close), listener)
        alertDialog.show()
    }



    /**
     * Checks WRITE_EXTERNAL_STORAGE, the permission that isBelowAndroid10 callers gate storage
     * access on.
     */
    fun hasStoragePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    fun hasAudioPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /**
     * Same caveat as isCameraPermanentlyDenied: false rationale also covers the never-asked and
     * granted states.
     */
    fun isAudioPermanentlyDenied(activity: Activity): Boolean =
        !activity.shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO)

    fun isStoragePermanentlyDenied(activity: Activity): Boolean {
        return !activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * One-shot listener that shows the keyboard the first time its window gains focus, then
     * removes itself so later focus changes do nothing.
     */
    class ViewFocusKeyboardListener(
        private val view: View
    ) : ViewTreeObserver.OnWindowFocusChangeListener {
        override fun onWindowFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                showKeyboardOnFocus(view)
                // Removing the listener inside its own callback keeps it from firing again and
                // from holding the view.
                view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
            }
        }
    }

    /**
     * Does nothing when the view lost focus in the meantime.
     */
    private fun showKeyboardOnFocus(view: View) {
        if(view.isFocused) {
            // Posting defers the call to the view's next message-loop turn, after focus has
            // settled.
            view.post { showSoftInput2(view) }
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
     */
    fun showSoftInput2(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Requests focus, then shows the keyboard at once if the window already has focus. Otherwise
     * it defers showing to ViewFocusKeyboardListener until the window gains focus.
     */
    fun requestFocusAndShowKeyboard(view: View) = with(view) {
        requestFocus()
        if (hasWindowFocus()) {
            showKeyboardOnFocus(this)
        } else {
            viewTreeObserver.addOnWindowFocusChangeListener(
                ViewFocusKeyboardListener(this)
            )
        }
    }

    fun showToastWithDuration(context: Context, msg: String, duration: Int) {
        Toast.makeText(context, msg, duration).show()
    }

    /**
     * Replaces each character that is not an ASCII letter, digit or underscore with "_", so "My
     * file.pdf" becomes "My_file_pdf". Non-ASCII letters are replaced too.
     */
    fun sanitizeFileName(text: String): String {
        val allowedCharacters = "A-Za-z0-9_"
        val regex: Regex = Regex("[^$allowedCharacters]")
        return regex.replace(text, "_")
    }

    /**
     * Integer division drops milliseconds, so 1999 ms gives 1.
     */
    fun dateToSeconds(date: Date) = date.time / 1000

    /**
     * Multiplies by 1000L in Long arithmetic.
     */
    fun secondsToDate(timestamp: Long): Date {
        return Date(timestamp * 1000L)
    }

    /**
     * Expects seconds, not milliseconds, and formats with the default locale and the default time
     * zone of SimpleDateFormat. HH prints a 24-hour clock.
     */
    fun formatTimestamp(
        timestampSeconds: Long,
        pattern: String = "dd/MM/yyyy HH:mm:ss"
    ): String {
        val date: Date = Date(timestampSeconds * 1000)
        // A new SimpleDateFormat is created per call because instances are not thread-safe.
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(date)
    }

    fun copyToClipboard(
        context: Context,
        text: String
    ) {
        try {
            val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label comes from a string resource; the copied text is stored as plain
            // text.
            val clip: ClipData = ClipData.newPlainText(context.resources.getString(R.string.copied_text), text)
            clipboard.setPrimaryClip(clip)
            val copiedText: String = context.resources.getString(R.string.the_text_has_been_successfully_copied_to_the_clipboard)
            showToast(context, copiedText)
        } catch (error: Exception) {
            // Any failure is logged and reported through the same toast message used for missing
            // files.
            AppLogger.logException(error)
            val errorMessage: String = context.resources.getString(R.string.the_file_could_not_be_found_please_try_again)
            showToast(context, errorMessage)
        }
    }

    /**
     * Builds a full HTML page that renders the text with MathJax, colored from the active theme.
     * The page calls Android.onMathJaxRendered once MathJax finishes starting up, or straight
     * after load if MathJax is unavailable. It also exposes addText(text) for appending further
     * content and retypesetting it. The WebView therefore needs a JavaScript interface registered
     * as "Android" with that method.
     */
    fun buildMathJaxHtml(
        context: Context,
        text: String,
        locationWebViewEnum: LocationWebViewEnum
    ): String {

        // The background depends on where the WebView sits: history items and chat bubbles use
        // different theme attributes and fallback colors. The fallbacks apply only when
        // resolveThemeColor returns null.
        var backgroundColor: Int = when (locationWebViewEnum) {
            LocationWebViewEnum.HISTORY -> {
                // Use active theme's history color
                resolveThemeColor(
                    context,
                    R.attr.colorHistoryItemBg,
                    ThemeHelper.getThemeResId(context)
                ) ?: ContextCompat.getColor(
                    context,
                    R.color.mainGrey
                )
            }
            LocationWebViewEnum.CHAT -> {
                // Use active theme's chat color
                resolveThemeColor(
                    context,
                    R.attr.colorChatBgLight,
                    ThemeHelper.getThemeResId(context)
                ) ?: ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            }
        }

        // The text color follows the theme's primary text color, with a fixed grey as fallback.
        var textColor: Int = resolveThemeColor(
            context,
            R.attr.textColorPrimary,
            ThemeHelper.getThemeResId(context)
        ) ?: ContextCompat.getColor(context, R.color.greyNightDark)

        // The text is inserted into the mathContent div as given, so any markup in it is parsed as
        // HTML. The font size takes the dimension in pixels, halves it and writes it as pt; a 32
        // px dimension gives 16pt. The body scrolls horizontally with nowrap, while pre-wrap in
        // the div keeps the text's own line breaks. The x-mathjax-config block comes before the
        // MathJax script so MathJax 2 reads it on startup.
        return """
<!DOCTYPE html>
<html lang="en">
<head>
    <meta charset="UTF-8">
    <title>Matematik Sonucu</title>
    <link rel="stylesheet" href="https://fonts.googleapis.com/css2?family=Ubuntu:wght@400;700&display=swap">
    <style>
        body {
            overflow-x: scroll;
            overflow-y: hidden;
            white-space: nowrap;
            font-family: 'Ubuntu-Regular', sans-serif;
            font-size: ${(context.resources.getDimension(R.dimen.textSize8) * 0.5f).toInt()}pt;
            color: ${toHexColor(textColor)};
            background-color: ${toHexColor(backgroundColor)};
        }
        
        #mathContent{
            overflow-x: scroll;
            overflow-y: hidden;
            white-space: pre-wrap;
        }
    </style>
     <script type="text/javascript">
        window.addEventListener('load', function() {
            if (typeof MathJax !== 'undefined') {
                MathJax.Hub.Register.StartupHook("End", function () {
                    Android.onMathJaxRendered();
                });
            } else {
                Android.onMathJaxRendered();
            }
        });
    </script>
    <script>
    function addText(text) {
          var mathContent = document.getElementById("mathContent");
          mathContent.innerHTML += text;
          MathJax.Hub.Queue(["Typeset", MathJax.Hub, mathContent]); 
    }
  </script>
    <script type="text/javascript">
        window.addEventListener('load', function() {
            if (typeof MathJax !== 'undefined') {
                MathJax.Hub.Register.StartupHook("End", function () {
                    window.webkit.messageHandlers.mathjaxLoaded.postMessage("MathJax yüklendi.");
                });
            } else {
                window.webkit.messageHandlers.mathjaxLoaded.postMessage("MathJax yüklenemedi.");
            }
        });
    </script>
    <script type="text/x-mathjax-config">
        MathJax.Hub.Config({
            jax: ["input/TeX","input/MathML","input/AsciiMath","output/CommonHTML"],
            extensions: ["tex2jax.js","mml2jax.js","asciimath2jax.js","MathMenu.js","MathZoom.js","AssistiveMML.js", "a11y/accessibility-menu.js"],
            TeX: {
                extensions: ["AMSmath.js","AMSsymbols.js","noErrors.js","noUndefined.js"]
            }
        });
    </script>
    <script type="text/javascript" async src="https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.7/MathJax.js?config=TeX-MML-AM_CHTML"></script>
</head>
<body id="chatContent">
    <div id="mathContent">$text</div> 
</body>
</html>
    """.trimIndent()
    }

    /**
     * Deletes the file only if it exists. The boolean result of delete is ignored, and exceptions
     * are logged rather than thrown.
     */
    fun deleteFile(file: File) {
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            AppLogger.error("File not deleted error: $e")
        }
    }

    /**
     * Reads at most the first five pages of a PDF from a content URI and returns their trimmed
     * text joined together, cut to maxLength characters. A 12-page file reads pages 1 to 5. A null
     * stream, empty extracted text or an exception before the cut gives null.
     */
    fun extractPdfText(context: Context, uri: Uri, maxLength: Int): String? {
        var result: String? = null
        try {
            val inputStream: InputStream = context.contentResolver.openInputStream(uri) ?: return null
            inputStream.use {
                val pdfReader = PdfReader(inputStream)
                try {
                    var maxPages = pdfReader.numberOfPages
                    // Caps the page count at five; page numbering in PdfReader starts at 1.
                    maxPages = if (maxPages > 5) 5 else maxPages
                    var text: String? = null
                    for (page in 1..maxPages) {
                        // Each page's text is trimmed of leading and trailing control characters
                        // and spaces, then appended to the running text through a raw-string
                        // template passed to trimIndent.
                        val currentPageText: String = PdfTextExtractor.getTextFromPage(pdfReader, page)
                        text = """ 
                         ${text ?: ""}${currentPageText.trim { it <= ' ' }} 
                         """.trimIndent()
                    }
                    // Text that is empty after extraction leaves result null.
                    if (!text.isNullOrEmpty()) {
                        result = if (text.length > maxLength) text.substring(0, maxLength) else text
                    }
                } finally {
                    // The reader is closed in finally even when extraction throws, and the stream
                    // is closed afterwards by use.
                    pdfReader.close()
                }
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception raised after the cut, such as from closing the reader, still returns
            // the cut text because result is already set.
            return result
        }
    }

    /**
     * Gives a random UUID as 32 lowercase hex characters, with the four hyphens removed.
     */
    fun generateId(): String {
        return java.util.UUID.randomUUID().toString().replace("-","")
    }

    /**
     * Returns the device's secure Android ID string from Settings.Secure, or null when the setting
     * has no value.
     */
    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
