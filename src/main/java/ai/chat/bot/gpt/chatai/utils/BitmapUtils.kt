package ai.chat.bot.gpt.chatai.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.InputStream
import logging.AppLogger

object BitmapUtils {
  /**
   * Rotates by the source's EXIF orientation. A null bitmap gives null, and any error returns the
   * input unrotated. Orientations other than the three rotations, such as mirrored ones, leave the
   * matrix as identity.
   */
  fun adjustBitmapOrientation(context: Context, uri: Uri, bitmap: Bitmap?): Bitmap? {
    if (bitmap == null) return null
    try {
      val inputStream = context.contentResolver.openInputStream(uri)
      val exif = inputStream!!.use { ExifInterface(it) }
      val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

      val matrix = Matrix()
      when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
      }

      // Filtering smooths the pixels when the matrix rotates.
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } catch (ex: Exception) {
      AppLogger.warn("adjustBitmapOrientation error: ${ex.message}")
      return bitmap
    }
  }

  /**
   * Reads outWidth/outHeight, so the bounds must be decoded first. The result is always a power of
   * two and at least 1. For example, 4000x3000 with a request of 1000x750 halves to 2000x1500 and
   * returns 4, which decodes to 1000x750.
   */
  fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
  ): Int {
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {
      val halfHeight: Int = height / 2
      val halfWidth: Int = width / 2

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
        inSampleSize *= 2
      }
    }

    return inSampleSize
  }

  fun getBitmapFromUri(
    context: Context,
    uri: Uri,
    reqWidth: Int, // Desired width for optimal memory usage
    reqHeight: Int // Desired height for optimal memory usage
  ): Bitmap? {
    var inputStream: InputStream? = null
    try {
      // First, decode with inJustDecodeBounds = true to check dimensions
      val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
      }

      // This first pass only fills outWidth/outHeight and allocates no pixels. It consumes the
      // stream, so the stream is opened again for the real decode.
      inputStream = context.contentResolver.openInputStream(uri)
      BitmapFactory.decodeStream(inputStream, null, options)
      inputStream?.close() // Close stream after getting dimensions

      val actualWidth = options.outWidth
      val actualHeight = options.outHeight

      // Non-positive bounds mean the uri could not be opened or its data is not a decodable image.
      if (actualWidth <= 0 || actualHeight <= 0) {
        AppLogger.warn("getBitmapFromUri: Failed to get bitmap bounds for URI: $uri")
        return null
      }

      // Calculate inSampleSize based on desired dimensions
      options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
      options.inJustDecodeBounds = false // Now actually decode the bitmap

      inputStream = context.contentResolver.openInputStream(uri) // Re-open stream to decode the bitmap
      val rotatedBitmap = BitmapFactory.decodeStream(inputStream, null, options)
      // The orientation step opens the uri a third time to read EXIF.
      return adjustBitmapOrientation(context, uri, rotatedBitmap)

    } catch (e: OutOfMemoryError) {
      // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
      AppLogger.warn("getBitmapFromUri: OutOfMemoryError even with inSampleSize for URI: $uri", e)
      System.gc() // Help garbage collector after OOM
      return null
    } catch (e: Exception) {
      AppLogger.warn("getBitmapFromUri error: ${e.message}")
      return null
    } finally {
      inputStream?.close()
    }
  }

  /**
   * Uses the same two-pass decode as getBitmapFromUri, but applies no EXIF rotation.
   */
  fun getBitmapFromPath(
    path: String,
    reqWidth: Int,
    reqHeight: Int
  ): Bitmap? {
    return try {
      val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true // Do not decode the bitmap, just get dimensions
      }
      BitmapFactory.decodeFile(path, options)

      val actualWidth = options.outWidth
      val actualHeight = options.outHeight

      if (actualWidth <= 0 || actualHeight <= 0) {
        AppLogger.warn("getBitmapFromPath: Failed to get bitmap bounds for path: $path")
        return null
      }
      AppLogger.debug("getBitmapFromPath: Original dimensions: ${actualWidth}x${actualHeight}")

      // Calculate inSampleSize based on desired dimensions
      options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
      AppLogger.debug("getBitmapFromPath: Calculated inSampleSize: ${options.inSampleSize}")

      options.inJustDecodeBounds = false // Now decode the actual bitmap with calculated inSampleSize
      val bitmap = BitmapFactory.decodeFile(path, options)

      // A null result here means decoding failed even though the bounds were readable.
      if (bitmap == null) {
        AppLogger.warn("getBitmapFromPath: Failed to decode bitmap with inSampleSize for path: $path")
        return bitmap
      }

      AppLogger.debug("getBitmapFromPath: Loaded scaled bitmap: ${bitmap.width}x${bitmap.height}, Size: ${bitmap.byteCount / 1024} KB")

      bitmap
    } catch (e: OutOfMemoryError) {
      AppLogger.warn("getBitmapFromPath: OutOfMemoryError even with inSampleSize for path: $path", e)
      System.gc() // Help garbage collector after OOM
      null
    } catch (e: Exception) {
      AppLogger.warn("getBitmapFromPath: Error loading bitmap from path: $path", e)
      null
    }
  }
}
