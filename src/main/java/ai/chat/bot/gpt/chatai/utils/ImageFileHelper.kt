/*
 * Stores and moves image and document files for the app: it copies content URIs, Base64 payloads,
 * remote URLs and bitmaps into folders under the app's private files directory, and can publish a
 * saved file to the public Downloads area. copyUriToFolder, saveBase64File, saveBitmap and
 * downloadImageFromUrl build a name, then try name, name_1, name_2 and so on until one is free, so
 * existing files are not overwritten. Helpers for sizes, MIME types, FileProvider URIs and Base64
 * encoding work on the paths these savers return. Many methods catch their own exceptions and
 * report failure as null or false, while saveBase64File and copyFileToStream let IOException reach
 * the caller. The two suspend functions run their disk writes on the IO dispatcher.
 */
package ai.chat.bot.gpt.chatai.utils

import logging.AppLogger
import ai.chat.bot.gpt.chatai.R
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.config.AppConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageFileHelper {
    val instance: ImageFileHelper get() = this

    /**
     * Copies into filesDir/images; the timestamped .jpg name is used only when the uri yields no
     * usable display name.
     */
    fun saveImageFromUri(context: Context, uri: Uri): String? =
        copyUriToFolder(context, uri, "images", "image_${System.currentTimeMillis()}.jpg")

    fun savePdfFromUri(context: Context, uri: Uri): String? =
        copyUriToFolder(context, uri, "pdf_files", "document_${System.currentTimeMillis()}.pdf")

    /**
     * Splits the file name around its last dot and adds a millisecond timestamp. For path
     * "/x/img.PNG" with a prefix, the result is the sanitized prefix, "_img_", the timestamp and
     * ".png". Without a prefix, the timestamp is joined directly onto "img" with no separator.
     */
    fun buildFileName(filePath: String, fileNamePrefix: String?): String {
        val file = File(filePath)
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            .format(System.currentTimeMillis())
        val nameWithoutExtension = file.name.substringBeforeLast(".")
        val extension = file.name.substringAfterLast(".").lowercase(Locale.ROOT)

        return if (!fileNamePrefix.isNullOrEmpty()) {
            val maxLength = 50
            val truncatedText = ChatAppUtils.truncateText(fileNamePrefix, maxLength)
            val safeFileName = sanitizeFileName(truncatedText)
            "${safeFileName}_${nameWithoutExtension}_$timestamp.$extension"
        } else {
            "${nameWithoutExtension}${timestamp}.${extension}"
        }
    }

    /**
     * A missing file is a no-op, and any exception is logged rather than thrown, so callers get no
     * signal either way.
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
     * Reads the whole file into memory and encodes it with NO_WRAP, giving a single-line string.
     * Returns null for a missing path, a directory or any read error.
     */
    fun encodeFileToBase64(filePath: String): String? {
        return try {
            val file = File(filePath)
            if (!file.exists() || !file.isFile) {
                AppLogger.error("File not found for base64")
                return null
            }
            val inputStream = FileInputStream(file)
            val fileBytes = inputStream.use { it.readBytes() }
            Base64.encodeToString(fileBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            AppLogger.error("File couldn't not to base64 error $e")
            null
        }
    }

    /**
     * The authority is the package name plus ".fileprovider" and must match a declared
     * FileProvider. Any exception, such as one for a file outside the provider's configured paths,
     * yields null.
     */
    fun getFileUri(context: Context, file: File): Uri? {
        return try {
            val authority = context.packageName + ".fileprovider"
            FileProvider.getUriForFile(context, authority, file)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns 0 for a missing path, so an empty file and an absent one look the same.
     */
    fun getFileLength(filePath: String): Long {
        val file = File(filePath)
        return if (file.exists()) file.length() else 0L
    }

    /**
     * Counts bytes by reading the entire stream in 8 KB chunks, so the cost grows with the content
     * size. A null stream gives 0; IOException from opening or reading is not caught here.
     */
    fun getUriLength(context: Context, uri: Uri): Long {
        return context.contentResolver.openInputStream(uri)?.use { input ->
            var total = 0L
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) total += read
            total
        } ?: 0L
    }

    /**
     * Takes the lowercased text after the last dot: "Photo.JPG" gives "jpg" and then image/jpeg. A
     * name without a dot gives an empty extension and returns null.
     */
    fun getMimeType(fileName: String): String? {
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return if (extension.isNotEmpty()) MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension) else null
    }

    /**
     * Prefers a folder named after the app inside the first external media directory, creating it
     * if needed. It falls back to filesDir when there is no such directory or the folder still
     * does not exist after mkdirs.
     */
    fun getAppMediaDir(activity: Activity): File {
        val mediaDir = activity.externalMediaDirs.firstOrNull()?.let {
            File(it, activity.resources.getString(R.string.app_name)).apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists()) mediaDir else activity.filesDir
    }

    fun fileExists(filePath: String): Boolean =
        try {
            File(filePath).exists()
        } catch (e: Exception) {
            false
        }

    /**
     * Decodes into filesDir/generatedImages. The name is the sanitized prefix, "_" and the
     * timestamp, or only the timestamp when the prefix is empty. If "p_ts.png" exists, it tries
     * "p_ts_1.png", then "p_ts_2.png". Malformed Base64 makes decode throw
     * IllegalArgumentException, and write failures throw IOException; neither is caught.
     */
    @Throws(IOException::class)
    fun saveBase64File(context: Context, base64String: String, filePrefixName: String, fileExtension: String): String? {
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            .format(System.currentTimeMillis())
        val fileName = if (filePrefixName.isEmpty()) {
            timestamp
        } else {
            val safePrefix = sanitizeFileName(filePrefixName)
            "${safePrefix}_$timestamp"
        }
        val folder = File(context.filesDir, "generatedImages")
        if (!folder.exists()) folder.mkdirs()
        val imageData = android.util.Base64.decode(base64String, android.util.Base64.DEFAULT)
        var file = File(folder, "$fileName.$fileExtension")
        var index = 1
        while (file.exists()) file = File(folder, "${fileName}_$index.$fileExtension").also { index++ }
        file.outputStream().use { it.write(imageData) }
        return if (file.exists()) file.absolutePath else null
    }

    /**
     * Compresses into filesDir/images, by default as WebP at AppConfig.imageQuality, named
     * "cropped_" plus the current milliseconds. Returns the absolute path, or null after logging
     * any exception.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String? = null, format: Bitmap.CompressFormat = Bitmap.CompressFormat.WEBP, quality: Int = AppConfig.imageQuality): String? {
        return try {
            val imagesDir = File(context.filesDir, "images")
            if (!imagesDir.exists()) imagesDir.mkdirs()

            val name = fileName ?: "cropped_${System.currentTimeMillis()}"
            // The WebP variants are saved with a .webp extension, and JPEG with .jpg.
            val extension = when (format) {
                Bitmap.CompressFormat.PNG -> "png"
                Bitmap.CompressFormat.WEBP -> "webp"
                else -> if (format.name.startsWith("WEBP")) "webp" else "jpg"
            }

            // Tries name.ext, name_1.ext, name_2.ext and so on until a free name is found, so an
            // earlier crop is never overwritten.
            var file = File(imagesDir, "$name.$extension")
            var count = 1
            while (file.exists()) file = File(imagesDir, "${name}_$count.$extension").also { count++ }

            FileOutputStream(file).use {
                bitmap.compress(format, quality, it)
                it.flush()
            }
            file.absolutePath
        } catch (e: Exception) {
            AppLogger.error(e, "Bitmap kaydetme hatası")
            null
        }
    }

    /**
     * Copies a private file into Downloads/appSubFolderName and returns whether it worked. On API
     * 29 and later it inserts a MediaStore Downloads row marked IS_PENDING, writes through that
     * URI, then clears the flag so the item becomes visible. Older releases write straight into
     * the public folder and ask the media scanner to index it. A missing source returns false
     * without touching storage.
     */
    suspend fun saveImageToGallery(context: Context, sourceFilePath: String, displayName: String, appSubFolderName: String): Boolean = withContext(Dispatchers.IO) {
        val sourceFile = File(sourceFilePath)
        if (!sourceFile.exists()) return@withContext false

        var outputStream: OutputStream? = null
        var pendingUri: Uri? = null
        var success = false
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    // "art.webp" gives image/webp; an unknown or missing extension falls back to
                    // image/jpeg.
                    put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(displayName) ?: "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + appSubFolderName)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                val fileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                fileUri?.let {
                    // pendingUri is set only while the half-written row exists, so the catch block
                    // deletes that row instead of leaving a hidden, incomplete entry. It is reset
                    // once IS_PENDING is cleared.
                    pendingUri = it
                    outputStream = resolver.openOutputStream(it)
                    outputStream?.let { os -> copyFileToStream(sourceFile, os) }
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(it, contentValues, null, null)
                    pendingUri = null
                    AppLogger.info("Dosya api level 29 ve üstü için başarıyla galeriye eklendi")
                    success = true
                } ?: run {
                    // A null insert result leaves success false without throwing.
                    AppLogger.error("Dosya api level 29 ve üstü için eklenirken hata alındı. Hata Uri değeri null")
                }
            } else {
                val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val destFolder = File(downloadsFolder, appSubFolderName)
                if (!destFolder.exists()) destFolder.mkdirs()

                val destFile = File(destFolder, displayName)
                outputStream = FileOutputStream(destFile)
                outputStream?.let { os -> copyFileToStream(sourceFile, os) }
                AppLogger.info("Dosya api level 29 öncesi için galeriye başarıyla kaydedildi")

                // Asks the media scanner to index the new file so gallery apps can find it. The
                // null callback means the scan is not awaited before returning.
                android.media.MediaScannerConnection.scanFile(context, arrayOf(destFile.absolutePath), arrayOf(getMimeType(displayName)), null)
                success = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error("Dosya galeriye eklenirken hata alındı. Hata : $e")
            pendingUri?.let { uri -> runCatching { context.contentResolver.delete(uri, null, null) } }
        } finally {
            outputStream?.flush()
            outputStream?.close()
        }
        success
    }

    /**
     * Scales the bitmap so its shorter side equals size, keeping the aspect ratio, and only when
     * size is below that side; otherwise the original is written. For 2000x1000 with size 500, the
     * shorter side is 1000, so the output is 1000x500. Integer division truncates the longer side.
     * The outcome reaches callback with the path or null, alongside an analytics event.
     */
    suspend fun resizeAndSaveImage(activity: Activity, bitmap: Bitmap, fileName: String, size: Int, callback: (Boolean, String?) -> Unit) {
        val width = bitmap.width
        val height = bitmap.height
        val quality = AppConfig.imageQuality
        val finalSize = min(width, height)

        val resizedBitmap = if (size < finalSize) {
            val newWidth: Int
            val newHeight: Int
            if (width < height) {
                newWidth = size
                newHeight = height * size / width
            } else {
                newWidth = width * size / height
                newHeight = size
            }
            Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        } else bitmap

        // A fixed fileName is used with no collision check, so an existing file of that name is
        // overwritten.
        val file = File(getAppMediaDir(activity), fileName)
        try {
            withContext(Dispatchers.IO) {
                FileOutputStream(file).use { resizedBitmap.compress(Bitmap.CompressFormat.WEBP, quality, it) }
            }
            AnalyticsHelper.logEvent("savedResizeImage")
            callback(true, file.absolutePath)
        } catch (e: Exception) {
            AppLogger.error("Image couldn't save to folder. Error : $e")
            val bundle = Bundle().apply { putString("error_message", e.message) }
            AnalyticsHelper.logEventWithParams("savedResizeImage_error", bundle)
            callback(false, null)
        }
    }

    // --- Yardımcı Fonksiyonlar ---
    @Throws(IOException::class)
    fun copyFileToStream(sourceFile: File, out: OutputStream) {
        // Closes both streams when done, including the caller's out, so the caller must not write
        // to it afterwards. Copies in 4 KB chunks until read returns -1.
        FileInputStream(sourceFile).use { input -> out.use { output ->
            val buffer = ByteArray(4096)
            var read: Int; while (input.read(buffer).also { read = it } != -1) output.write(buffer, 0, read); output.flush() }
        }
    }

    /**
     * Returns the absolute path, or null after logging. The resolved name is reduced to its last
     * path segment, and an empty, "." or ".." result falls back to defaultFileName, keeping the
     * copy inside the target folder. Collisions reuse the split name and extension as name_1.ext,
     * name_2.ext.
     */
    fun copyUriToFolder(context: Context, uri: Uri, folderName: String, defaultFileName: String): String? {
        return try {
            val folder = File(context.filesDir, folderName).apply { if (!exists()) mkdirs() }
            val fileName = ChatAppUtils.getFileName(context, uri)
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: defaultFileName
            val (nameWithoutExt, ext) = fileName.splitExtension()

            var file = File(folder, fileName)
            var index = 1
            while (file.exists()) file = File(folder, "${nameWithoutExt}_$index.$ext").also { index++ }

            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            file.absolutePath
        } catch (e: Exception) {
            AppLogger.error(e, "Dosya kopyalama hatası")
            null
        }
    }

    /**
     * Downloads into filesDir/generatedImages using the same naming and collision scheme as
     * saveBase64File. The extension comes from the URL's last path segment when text follows a
     * dot: ".../cat.PNG" gives "png". A segment with no dot, or ending in a dot, keeps
     * fileExtension. Every failure is logged and returns null.
     */
    fun downloadImageFromUrl(context: Context, imageUrl: String, filePrefixName: String, fileExtension: String): String? {
        var extension = fileExtension
        try {
            val url = URL(imageUrl)
            val path = url.path.substringAfterLast('/')
            if (path.contains(".") && path.indexOf('.') < path.length - 1) {
                extension = path.substring(path.indexOf('.') + 1).lowercase()
            }
        } catch (e: Exception) {
            // Ignore, use provided fileExtension
        }

        try {
            val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                .format(System.currentTimeMillis())

            val fileName = if (filePrefixName.isEmpty()) {
                timestamp
            } else {
                val safePrefix = sanitizeFileName(filePrefixName)
                "${safePrefix}_$timestamp"
            }

            val folder = File(context.filesDir, "generatedImages")
            if (!folder.exists()) {
                folder.mkdirs()
            }

            // On the main thread Android rejects the network call made by openStream, which lands
            // in the catch below and returns null, so callers must run this off the main thread.
            val url = URL(imageUrl)
            var file = File(folder, "$fileName.$extension")
            // Avoid overwriting an existing file with the same name
            var index = 1
            while (file.exists()) {
                file = File(folder, "${fileName}_$index.$extension")
                index++
            }

            // Open the connection and write the image data to the file
            url.openStream().use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }

            // Verify the file was created successfully
            return if (file.exists()) {
                AppLogger.info("saveImageFromUrl Resim başarıyla kaydedildi: ${file.absolutePath}")
                file.absolutePath
            } else {
                AppLogger.error("saveImageFromUrl Resim kaydedilemedi.")
                null
            }

        } catch (e: Exception) {
            AppLogger.error("saveImageFromUrl Resim indirilirken veya kaydedilirken hata oluştu error = $e")
        }
        return null
    }
}
