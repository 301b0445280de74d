/*
 * Slides and fades a restoring message layout in and out when an activity-scoped
 * RestoringMessageViewModel emits show and hide events. The fragment keeps its own visibility
 * flag. That flag is seeded from the view model when the view is created and applied without
 * animation on every resume. Each animated transition starts from the layout's current alpha, so
 * an interrupted animation carries on from where it stopped. When a transition finishes, it
 * reports the settled state back to the view model.
 */
package jp.garrivan.papaikuji.ui.restoringmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.databinding.FragmentRestoringMessageBinding
import jp.garrivan.papaikuji.ext.getViewModelFactory
import kotlin.math.roundToLong

/**
 * Fragment that shows the restoring message view.
 */
class RestoringMessageFragment : Fragment() {

    private val viewModel: RestoringMessageViewModel by activityViewModels { getViewModelFactory() }

    /**
     * Target state, flipped as soon as an animation starts; the view model's flag changes only
     * when the animation ends.
     */
    private var isShowMessageView: Boolean = false

    /**
     * Progress toward fully shown, from 0 to 1, sampled from the layout's alpha just before a new
     * animation replaces the running one.
     */
    private var messageViewAnimationRatio: Float = 0.0f

    private lateinit var binding: FragmentRestoringMessageBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRestoringMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the current value when the view model's LiveData holds null.
        isShowMessageView = viewModel.isShowMessageView.value ?: isShowMessageView
        setupObserver()
    }

    private fun setupObserver() {
        viewModel.showMessageViewEvent.observe(viewLifecycleOwner, EventObserver {
            showMessageViewWithAnimation()
        })
        viewModel.hideMessageViewEvent.observe(viewLifecycleOwner, EventObserver {
            hideMessageViewWithAnimation()
        })
    }

    override fun onResume() {
        super.onResume()
        // Snaps the layout to the flag's state with no animation.
        refreshMessageView()
    }

    private fun refreshMessageView() {
        if (isShowMessageView) {
            showMessageView()
        } else {
            hideMessageView()
        }
    }

    private fun hideMessageView() {
        binding.messageLayout.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Hidden means a bottom margin of the message height plus one pixel and an alpha
                // at the minimum.
                bottomMargin = getMessageViewHeight()
                layoutParams = this
            }
            alpha = MESSAGE_VIEW_ALPHA_MIN
        }
    }

    private fun showMessageView() {
        binding.messageLayout.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = 0
                layoutParams = this
            }
            alpha = MESSAGE_VIEW_ALPHA_MAX
        }
    }

    private fun getMessageViewHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.restoring_message_height) + 1
    }

    private fun hideMessageViewWithAnimation() {
        // Ignores a hide request while the layout is already hidden or hiding.
        if (!isShowMessageView) return
        isShowMessageView = false
        // This must run before the new animation starts, so the ratio reflects where the old one
        // left off.
        removeMessageViewAnimation()
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                binding.messageLayout.run {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // The margin runs from the partly hidden offset to the full height; with a
                        // height of 100 and a ratio of 0.5, it goes from 50 at time 0 to 100 at
                        // time 1.
                        bottomMargin = ((getMessageViewHeight() * (1.0f - messageViewAnimationRatio)).toInt()
                                + (getMessageViewHeight() - (getMessageViewHeight() * (1.0f - messageViewAnimationRatio)).toInt())
                                * interpolatedTime).toInt()
                        layoutParams = this
                    }
                    // Alpha falls linearly from ratio times the maximum to the minimum, for
                    // example from 0.3 to 0.0 when the ratio is 0.5.
                    alpha = (MESSAGE_VIEW_ALPHA_MIN + (messageViewAnimationRatio * MESSAGE_VIEW_ALPHA_MAX
                            - MESSAGE_VIEW_ALPHA_MIN) * (1.0f - interpolatedTime)).toFloat()
                }
            }
        }
        animation.apply {
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    viewModel.completeMessageViewHiding()
                }
            })
            // Only the remaining distance is animated: a ratio of 0.5 gives 100 ms, and a ratio of
            // 0 gives 0 ms.
            duration = (MESSAGE_VIEW_ANIMATION_DURATION * messageViewAnimationRatio).roundToLong()
        }
        binding.messageLayout.startAnimation(animation)
    }

    private fun showMessageViewWithAnimation() {
        if (isShowMessageView) return
        isShowMessageView = true
        removeMessageViewAnimation()
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                binding.messageLayout.run {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // The margin shrinks from the current offset to zero; with a height of 100
                        // and a ratio of 0.25, it goes from 75 to 0.
                        bottomMargin = ((getMessageViewHeight() * (1.0f - messageViewAnimationRatio)).toInt()
                                * (1.0f - interpolatedTime)).toInt()
                        layoutParams = this
                    }
                    // Alpha rises linearly from ratio times the maximum to the maximum, for a
                    // ratio of 0.25 from 0.15 to 0.6.
                    alpha = (MESSAGE_VIEW_ALPHA_MIN + (messageViewAnimationRatio * MESSAGE_VIEW_ALPHA_MAX
                            - MESSAGE_VIEW_ALPHA_MIN) + (MESSAGE_VIEW_ALPHA_MAX
                            - (MESSAGE_VIEW_ALPHA_MIN + (messageViewAnimationRatio * MESSAGE_VIEW_ALPHA_MAX
                            - MESSAGE_VIEW_ALPHA_MIN))) * interpolatedTime).toFloat()
                }
            }
        }
        animation.apply {
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    viewModel.completeMessageViewShowing()
                }
            })
            // The duration covers only the part still to show: a ratio of 0.25 gives 150 ms.
            duration = (MESSAGE_VIEW_ANIMATION_DURATION * (1.0f - messageViewAnimationRatio)).roundToLong()
        }
        binding.messageLayout.startAnimation(animation)
    }

    private fun removeMessageViewAnimation() {
        // Alpha is read before clearAnimation because each animation frame writes alpha directly
        // to the view.
        messageViewAnimationRatio = calcAnimationRatio()
        if (binding.messageLayout.animation != null) binding.messageLayout.clearAnimation()
    }

    private fun calcAnimationRatio(): Float {
        // Maps the layout's alpha back to a 0 to 1 ratio; an alpha of 0.3 gives 0.5.
        return (binding.messageLayout.alpha - MESSAGE_VIEW_ALPHA_MIN) / MESSAGE_VIEW_ALPHA_MAX
    }

    companion object {

        const val MESSAGE_VIEW_ANIMATION_DURATION = 200L

        /**
         * Alpha when fully shown, so the layout never becomes fully opaque.
         */
        const val MESSAGE_VIEW_ALPHA_MAX = 0.6f

        const val MESSAGE_VIEW_ALPHA_MIN = 0.0f
    }
}
