package ai.chat.bot.gpt.chatai.ui.custom_views.crop_view

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.CropImagePaddingAreaSizeType
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Shows an image with a crop frame over it (CropOverlayView) that the user moves and resizes;
 * croppedImage is the part of the image inside the frame. Attributes: aspectRatioX/Y (ratio of the
 * first frame, and of every frame while fixAspectRatio is set), guidelines (0 off, 1 while
 * touching, 2 always) and imageResource.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val imageView: ImageView
    private val overlay: CropOverlayView
    private var bitmap: Bitmap? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.crop_image_view, this, true)
        imageView = findViewById(R.id.imageViewCropImage)
        overlay = findViewById(R.id.cropOverlayView)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CropImageView)
        try {
            overlay.setAspectRatio(
                attributes.getInteger(R.styleable.CropImageView_aspectRatioX, 1),
                attributes.getInteger(R.styleable.CropImageView_aspectRatioY, 1)
            )
            overlay.setFixedAspectRatio(attributes.getBoolean(R.styleable.CropImageView_fixAspectRatio, false))
            overlay.guidelines = attributes.getInteger(R.styleable.CropImageView_guidelines, GUIDELINES_ON_TOUCH)
            val imageResource = attributes.getResourceId(R.styleable.CropImageView_imageResource, 0)
            if (imageResource != 0) {
                setImageBitmap(BitmapFactory.decodeResource(resources, imageResource))
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * The part of the image inside the frame, in the image's own pixels. Before the view has been
     * laid out there is no frame yet, and the whole image is returned.
     */
    val croppedImage: Bitmap?
        get() {
            val source = bitmap ?: return null
            val image = overlay.imageRect
            val crop = overlay.cropRect
            if (image.isEmpty || crop.isEmpty) return source
            val scale = source.width / image.width()
            val x = ((crop.left - image.left) * scale).toInt().coerceIn(0, source.width - 1)
            val y = ((crop.top - image.top) * scale).toInt().coerceIn(0, source.height - 1)
            val width = (crop.width() * scale).toInt().coerceIn(1, source.width - x)
            val height = (crop.height() * scale).toInt().coerceIn(1, source.height - y)
            return Bitmap.createBitmap(source, x, y, width, height)
        }

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        imageView.setImageBitmap(bitmap)
        overlay.setImageSize(bitmap?.width ?: 0, bitmap?.height ?: 0)
    }

    fun setCropImagePaddingAreaSizeType(type: CropImagePaddingAreaSizeType) {
        overlay.setPaddingAreaSizeType(type)
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        overlay.setAspectRatio(aspectRatioX, aspectRatioY)
    }

    fun setFixedAspectRatio(fixAspectRatio: Boolean) {
        overlay.setFixedAspectRatio(fixAspectRatio)
    }

    fun setGuidelines(guidelines: Int) {
        overlay.guidelines = guidelines
    }

    companion object {
        const val GUIDELINES_OFF = 0
        const val GUIDELINES_ON_TOUCH = 1
        const val GUIDELINES_ON = 2
    }
}
