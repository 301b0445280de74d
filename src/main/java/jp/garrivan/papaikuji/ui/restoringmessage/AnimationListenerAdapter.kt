/*
 * An AnimationListener with empty bodies, so a subclass overrides only the callbacks it needs.
 */
package jp.garrivan.papaikuji.ui.restoringmessage

import android.view.animation.Animation

/**
 * 必要なコールバックだけをオーバーライドするための [Animation.AnimationListener]
 */
open class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
