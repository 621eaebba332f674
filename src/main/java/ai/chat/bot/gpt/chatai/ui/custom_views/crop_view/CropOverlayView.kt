/*
 * Maps the bitmap into the view with fit-center scaling as imageRect and places the crop frame as
 * cropRect inside it. Any setter here, and any change of view size, calls resetCropRect, which
 * drops whatever frame the user had made. A touch gesture works in three stages: ACTION_DOWN picks
 * a drag mode with hit, each ACTION_MOVE passes the finger's movement to drag, and ACTION_UP or
 * ACTION_CANCEL clears the mode. onDraw reads cropRect, imageRect, dragMode and guidelines, and
 * CropImageView reads both rects to cut the bitmap.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views.crop_view

import ai.chat.bot.gpt.chatai.data.enums.CropImagePaddingAreaSizeType
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The crop frame of CropImageView, drawn over the image. It dims the image outside the frame,
 * draws the border, corner handles and guidelines, and lets the user move the frame or drag its
 * corners and edges (corners only while the aspect ratio is fixed), always inside the image.
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Where the image is drawn (fit-center, like the ImageView under this view) and the frame,
     * both in this view's coordinates. Empty until the view has a size and an image.
     */
    val imageRect = RectF()
    /**
     * Changed only by resetCropRect and drag; drag keeps it inside imageRect.
     */
    val cropRect = RectF()

    /**
     * onDraw compares only with GUIDELINES_ON and GUIDELINES_ON_TOUCH, so any other value draws no
     * guidelines; the setter redraws at once.
     */
    var guidelines = CropImageView.GUIDELINES_ON_TOUCH
        set(value) {
            field = value
            invalidate()
        }

    private var fixAspectRatio = false
    private var aspectRatioX = 1
    private var aspectRatioY = 1
    private var paddingAreaSizeType = CropImagePaddingAreaSizeType.NORMAL
    /**
     * Bitmap size in pixels; 0 means there is no image, and resetCropRect then empties both rects.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    private val density = resources.displayMetrics.density
    /**
     * Converts 24dp to pixels: at density 2 this is 48px. It sets both the grab distance in hit
     * and the minimum frame size in drag.
     */
    private val touchRadius = 24 * density
    /**
     * NONE, MOVE, or a bit set of LEFT, TOP, RIGHT and BOTTOM; GUIDELINES_ON_TOUCH draws lines
     * only while it is not NONE.
     */
    private var dragMode = NONE
    private var lastX = 0f
    private var lastY = 0f

    private val dimPaint = Paint().apply { color = Color.argb(150, 0, 0, 0) }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val guidelinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(170, 255, 255, 255)
        strokeWidth = density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        resetCropRect()
    }

    /**
     * Resets the frame to this ratio even when fixAspectRatio is off; in that case the ratio only
     * shapes the first frame.
     */
    fun setAspectRatio(x: Int, y: Int) {
        aspectRatioX = x
        aspectRatioY = y
        resetCropRect()
    }

    /**
     * Turning the fixed ratio on gives the frame that ratio again; turning it off keeps the frame.
     */
    fun setFixedAspectRatio(fixed: Boolean) {
        fixAspectRatio = fixed
        if (fixed) resetCropRect()
    }

    fun setPaddingAreaSizeType(type: CropImagePaddingAreaSizeType) {
        paddingAreaSizeType = type
        resetCropRect()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This also runs on the first layout, which is when the rects first stop being empty.
        resetCropRect()
    }

    /**
     * The first frame: the largest one of the aspect ratio that fits in the image less its padding
     * area (10% of each side for NORMAL, 20% for MATH), centred.
     */
    private fun resetCropRect() {
        // Leaving the rects empty makes onTouchEvent ignore touches and onDraw draw nothing.
        if (imageWidth <= 0 || imageHeight <= 0 || width == 0 || height == 0) {
            imageRect.setEmpty()
            cropRect.setEmpty()
            invalidate()
            return
        }
        // Example: view 1000x800, image 2000x1000 gives scale min(0.5, 0.8) = 0.5, a shown size of
        // 1000x500 and imageRect (0, 150, 1000, 650).
        val scale = min(width / imageWidth.toFloat(), height / imageHeight.toFloat())
        val shownWidth = imageWidth * scale
        val shownHeight = imageHeight * scale
        imageRect.set(
            (width - shownWidth) / 2, (height - shownHeight) / 2,
            (width + shownWidth) / 2, (height + shownHeight) / 2
        )
        // Continuing the example with NORMAL and a 1:1 ratio: the maximum is 800x400, the
        // width-first height of 800 is too tall, so the frame becomes 400x400 and cropRect is
        // (300, 200, 700, 600).
        val padding = if (paddingAreaSizeType == CropImagePaddingAreaSizeType.MATH) 0.2f else 0.1f
        val maxWidth = imageRect.width() * (1 - 2 * padding)
        val maxHeight = imageRect.height() * (1 - 2 * padding)
        var frameWidth = maxWidth
        var frameHeight = frameWidth * aspectRatioY / aspectRatioX
        if (frameHeight > maxHeight) {
            frameHeight = maxHeight
            frameWidth = frameHeight * aspectRatioX / aspectRatioY
        }
        cropRect.set(
            imageRect.centerX() - frameWidth / 2, imageRect.centerY() - frameHeight / 2,
            imageRect.centerX() + frameWidth / 2, imageRect.centerY() + frameHeight / 2
        )
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means the rest of that gesture is not sent to this view.
        if (cropRect.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragMode = hit(event.x, event.y)
                if (dragMode == NONE) return false
                lastX = event.x
                lastY = event.y
                // Stops a parent, such as a scroll container, from taking over the gesture partway
                // through a drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The movement is measured from the previous event. Because lastX and lastY
                // advance even when drag clamps the frame, movement lost at an image edge is not
                // recovered later.
                drag(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragMode = NONE
        }
        // Redrawn on every handled event so ON_TOUCH guidelines appear and disappear with
        // dragMode.
        invalidate()
        return true
    }

    /**
     * The edges near (x, y) as flags (two for a corner), else MOVE inside the frame, else NONE.
     */
    private fun hit(x: Float, y: Float): Int {
        // Example with touchRadius 48 and cropRect (300, 200, 700, 600): a touch at (310, 590)
        // gives LEFT or BOTTOM, a corner. A touch at (500, 205) gives TOP alone, which becomes
        // MOVE when the ratio is fixed.
        var mode = NONE
        val alongHeight = y > cropRect.top - touchRadius && y < cropRect.bottom + touchRadius
        val alongWidth = x > cropRect.left - touchRadius && x < cropRect.right + touchRadius
        // Left is tested before right and top before bottom, so when both edges are in reach, the
        // left or top edge wins.
        if (alongHeight && abs(x - cropRect.left) < touchRadius) mode = mode or LEFT
        else if (alongHeight && abs(x - cropRect.right) < touchRadius) mode = mode or RIGHT
        if (alongWidth && abs(y - cropRect.top) < touchRadius) mode = mode or TOP
        else if (alongWidth && abs(y - cropRect.bottom) < touchRadius) mode = mode or BOTTOM
        val isCorner = (mode and (LEFT or RIGHT)) != 0 && (mode and (TOP or BOTTOM)) != 0
        // An edge grab with a fixed ratio is dropped here and then falls through to MOVE if the
        // touch is inside the frame.
        if (fixAspectRatio && !isCorner) mode = NONE
        if (mode == NONE && cropRect.contains(x, y)) mode = MOVE
        return mode
    }

    private fun drag(dx: Float, dy: Float) {
        if (dragMode == MOVE) {
            // The bounds are how far each side may go before it reaches the image edge. From left
            // 300 with imageRect.left 0, dx can go down to -300.
            cropRect.offset(
                dx.coerceIn(imageRect.left - cropRect.left, imageRect.right - cropRect.right),
                dy.coerceIn(imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom)
            )
            return
        }
        // For each edge, min or max first keeps it at least minSize from the opposite edge, and
        // then the image bound is applied. Where the two conflict, the image bound wins.
        val minSize = 2 * touchRadius
        if (dragMode and LEFT != 0) cropRect.left = min(cropRect.left + dx, cropRect.right - minSize).coerceAtLeast(imageRect.left)
        if (dragMode and RIGHT != 0) cropRect.right = max(cropRect.right + dx, cropRect.left + minSize).coerceAtMost(imageRect.right)
        if (dragMode and TOP != 0) cropRect.top = min(cropRect.top + dy, cropRect.bottom - minSize).coerceAtLeast(imageRect.top)
        if (dragMode and BOTTOM != 0) cropRect.bottom = max(cropRect.bottom + dy, cropRect.top + minSize).coerceAtMost(imageRect.bottom)
        if (fixAspectRatio) {
            // The height follows the dragged width; where the image stops it, the width follows
            // the height instead. The corner opposite the dragged one stays put.
            val ratio = aspectRatioX.toFloat() / aspectRatioY
            // Example with ratio 1, cropRect (300, 200, 700, 600) and imageRect (0, 150, 1000,
            // 650): dragging the bottom-right corner to a width of 500 asks for bottom 700. The
            // bottom is capped at 650, which gives a height of 450, so the right edge becomes 300
            // + 450 = 750.
            if (dragMode and TOP != 0) cropRect.top = max(cropRect.bottom - cropRect.width() / ratio, imageRect.top)
            else cropRect.bottom = min(cropRect.top + cropRect.width() / ratio, imageRect.bottom)
            if (dragMode and LEFT != 0) cropRect.left = cropRect.right - cropRect.height() * ratio
            else cropRect.right = cropRect.left + cropRect.height() * ratio
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropRect.isEmpty) return
        // The top and bottom bands span the full image width, and the side bands cover only the
        // frame's height, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint)
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint)
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint)
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint)
        if (guidelines == CropImageView.GUIDELINES_ON ||
            (guidelines == CropImageView.GUIDELINES_ON_TOUCH && dragMode != NONE)
        ) {
            // With i = 1 and 2 this draws the lines at one third and two thirds of the frame, two
            // in each direction.
            for (i in 1..2) {
                val x = cropRect.left + cropRect.width() * i / 3
                val y = cropRect.top + cropRect.height() * i / 3
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, guidelinePaint)
                canvas.drawLine(cropRect.left, y, cropRect.right, y, guidelinePaint)
            }
        }
        canvas.drawRect(cropRect, borderPaint)
        // Half the side of each handle: 5dp, which makes 10dp squares centred on the four corners.
        val handle = 5 * density
        for (x in floatArrayOf(cropRect.left, cropRect.right)) {
            for (y in floatArrayOf(cropRect.top, cropRect.bottom)) {
                canvas.drawRect(x - handle, y - handle, x + handle, y + handle, handlePaint)
            }
        }
    }

    /**
     * The edge flags are distinct powers of two, so a corner is two ORed flags, for example LEFT
     * or TOP = 3. MOVE is never combined with them.
     */
    private companion object {
        const val NONE = 0
        const val LEFT = 1
        const val TOP = 2
        const val RIGHT = 4
        const val BOTTOM = 8
        const val MOVE = 16
    }
}
