/*
 * Tracks where each touch gesture starts and, as the finger moves, decides whether the parent
 * views may intercept it. Horizontal drags keep the gesture inside the web view. Vertical drags
 * hand it back to the parent, unless the gesture has already been judged horizontal. On up or
 * cancel the parent is released again, and every event still goes to the WebView's own handling.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import logging.AppLogger
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    /**
     * Coordinates of the latest ACTION_DOWN; every ACTION_MOVE measures its distance from this
     * point.
     */
    @JvmField
    var touchDownX = 0f
    @JvmField
    var touchDownY = 0f
    /**
     * Latches true on the first horizontal move and is reset only on the next ACTION_DOWN, so
     * later vertical-looking moves in the same gesture do not release the parent.
     */
    @JvmField
    var isHorizontalScroll = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // Başlangıçta her zaman üst view'ların müdahale etmesini engelle
                parent.requestDisallowInterceptTouchEvent(true)
                isHorizontalScroll = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = kotlin.math.abs(event.x - touchDownX)
                val dy = kotlin.math.abs(event.y - touchDownY)
                
                // Ties count as vertical: dx 30, dy 10 is horizontal, while dx 10, dy 10 is not.
                if (dx > dy) {
                    // Yatay kaydırma algılandı - WebView'ın kaydırmasına izin ver
                    AppLogger.debug("WebView yatay kaydırma algılandı")
                    isHorizontalScroll = true
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (!isHorizontalScroll) {
                    // Dikey kaydırma algılandı - Üst view'ların kaydırmasına izin ver
                    AppLogger.debug("WebView dikey kaydırma algılandı")
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Hareket bittiğinde varsayılan duruma dön
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Deferring to WebView keeps its own scrolling and clicks working, and its return value is
        // passed through.
        return super.onTouchEvent(event)
    }
}
