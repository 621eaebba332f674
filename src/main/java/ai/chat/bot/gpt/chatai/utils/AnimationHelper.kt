/*
 * Makes a view visible and starts a one-shot entrance animation loaded from app resources: a fade,
 * or a slide from the left or from the right. Visibility is set first so that the animation plays
 * on a view that is shown.
 */
package ai.chat.bot.gpt.chatai.utils

import ai.chat.bot.gpt.chatai.R
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils

object AnimationHelper {

    fun fadeIn(context: Context, view: View) {
        view.visibility = View.VISIBLE
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }

    fun slideInLeft(context: Context, view: View) {
        view.visibility = View.VISIBLE
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left))
    }

    fun slideInRight(context: Context, view: View) {
        view.visibility = View.VISIBLE
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right))
    }
}
