/*
 * Shows a full-width tutorial dialog that pages through one of five image groups, chosen by the
 * Type saved in the fragment arguments. onCreateDialog builds a TutorialDialog whose cancel
 * advances the pager instead of closing. It then sizes the window, hides the unused page-control
 * dots and wires the pager. Taps on the pager, the frame or the close-button overlay advance one
 * page, or close the dialog on the last page. Three flags shared by the pager callbacks let a drag
 * past the last page also close the dialog.
 */
package jp.garrivan.papaikuji.settings.tutorial

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import jp.garrivan.papaikuji.R

/**
 * チュートリアル画面のフラグメント
 */
class TutorialFragment : DialogFragment() {
    enum class Type(val index: Int) {
        ACTION(0),
        SUMMARY(1),
        CONSULT(2),
        GROWTH(3),
        SETTINGS(4)
    }

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"

        /**
         * PAGE_WIDTH and PAGE_HEIGHT are only used as a ratio in onCreateDialog, to scale the page
         * height to the screen width.
         */
        private const val PAGE_WIDTH = 885
        private const val PAGE_HEIGHT = 1270
        private const val BUTTON_HEIGHT_DP = 56

        /**
         * The ordinal is stored here and read back through Type.values() in the type getter, so a
         * Type's ordinal and its index must stay equal for resourceGroups lookups to match.
         */
        fun newInstance(type: Type): TutorialFragment {
            val fragment = TutorialFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Recomputed from the arguments on every read; with no arguments it falls back to ordinal 0,
     * which is ACTION.
     */
    private val type: Type
        get() = Type.values()[arguments?.getInt(ARG_TYPE) ?: 0]

    /**
     * Assigned only on the activity branch of onCreateDialog; swipeViewPager and the page
     * callbacks read it, so they must not run before that.
     */
    private lateinit var dialog: Dialog

    /**
     * True while the latest onPageScrolled position is the last page.
     */
    private var isDragOver = false
    /**
     * True from SCROLL_STATE_DRAGGING until the pager settles or goes idle.
     */
    private var isDragging = false
    /**
     * Set once the last page is selected and never reset.
     */
    private var isLastPage = false

    private val resourceGroup0 = arrayListOf(R.mipmap.tutorial_0_0, R.mipmap.tutorial_0_1, R.mipmap.tutorial_0_2, R.mipmap.tutorial_0_3, R.mipmap.tutorial_0_4)
    private val resourceGroup1 = arrayListOf(R.mipmap.tutorial_1_0, R.mipmap.tutorial_1_1, R.mipmap.tutorial_1_2)
    private val resourceGroup2 = arrayListOf(R.mipmap.tutorial_2_0, R.mipmap.tutorial_2_1, R.mipmap.tutorial_2_2, R.mipmap.tutorial_2_3)
    private val resourceGroup3 = arrayListOf(R.mipmap.tutorial_3_0, R.mipmap.tutorial_3_1, R.mipmap.tutorial_3_2, R.mipmap.tutorial_3_3)
    private val resourceGroup4 = arrayListOf(R.mipmap.tutorial_4_0, R.mipmap.tutorial_4_1, R.mipmap.tutorial_4_2)
    /**
     * Indexed by Type.index, so ACTION has 5 pages, SUMMARY 3, CONSULT 4, GROWTH 4 and SETTINGS 3.
     */
    private val resourceGroups = arrayListOf(resourceGroup0, resourceGroup1, resourceGroup2, resourceGroup3, resourceGroup4)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity
        return if (activity != null) {
            // Because TutorialDialog.cancel calls this instead of closing, the back key and
            // outside touches advance one page.
            dialog = TutorialDialog(activity, object: OnCancelCallback {
                override fun onCallback() {
                    swipeViewPager()
                }
            })

            dialog.setContentView(R.layout.fragment_tutorial)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.window?.attributes?.let {
                val tutorialWidth = resources.displayMetrics.widthPixels
                // Example: a screen 1080 px wide with density 3 gives 1080 * 1270 / 885 = 1549
                // (integer division) plus 56 * 3 = 168, so the window is 1717 px tall.
                val tutorialHeight = tutorialWidth * PAGE_HEIGHT / PAGE_WIDTH + (BUTTON_HEIGHT_DP * resources.displayMetrics.density).toInt()
                it.height = tutorialHeight
                it.width = tutorialWidth
            }

            // An outside touch goes through cancel, so with the dialog above it advances the page
            // rather than dismissing.
            dialog.setCanceledOnTouchOutside(true)
            isCancelable = true

            val tutorialPageControl = dialog.findViewById<LinearLayout>(R.id.tutorial_page_control)!!
            setupPageControl(tutorialPageControl)

            val tutorialViewPager = dialog.findViewById<ClickableViewPager>(R.id.tutorial_view_pager)!!
            setupTutorialViewPager(tutorialViewPager, tutorialPageControl)

            // Hidden until onPageSelectedCallback reaches the last page.
            dialog.findViewById<FrameLayout>(R.id.tutorial_close_button)!!.visibility = View.INVISIBLE
            dialog.findViewById<View>(R.id.tutorial_close_button_overlap)!!.setOnClickListener { swipeViewPager() }
            dialog.findViewById<View>(R.id.tutorial_frame_view)!!.setOnClickListener { swipeViewPager() }

            dialog
        } else {
            // On this branch dialog is not assigned and no views are wired.
            super.onCreateDialog(savedInstanceState)
        }
    }

    private fun swipeViewPager() {
        // isLastPage stays true after it is first set, so returning to an earlier page and tapping
        // still dismisses.
        if (isLastPage) {
            dismiss()
        } else {
            val viewPager = dialog.findViewById<ViewPager>(R.id.tutorial_view_pager)!!
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    /**
     * Shows only as many leading dots as the group has pages, e.g. SUMMARY shows children 0 to 2
     * and hides the rest. The layout must have at least that many children.
     */
    private fun setupPageControl(pageControl: LinearLayout) {
        val size = resourceGroups[type.index].size
        pageControl.children.forEachIndexed { index, view -> view.visibility = if (index < size) View.VISIBLE else View.GONE }
    }

    private fun setupTutorialViewPager(clickableViewPager: ClickableViewPager, pageControl: LinearLayout) {
        // This tap path checks the current item directly rather than isLastPage, so it advances
        // again after returning to an earlier page.
        clickableViewPager.setOnViewPagerClickListener { viewPager ->
            if (viewPager != null) {
                if (viewPager.currentItem == resourceGroups[type.index].size - 1) {
                    dismiss()
                } else {
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
        }

        val onPageScrolledCallback = object: OnPageScrolledCallback {
            override fun onCallback(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled reports the left page of the visible pair, so this is true only
                // while the last page is the left one. That happens when it is settled or dragged
                // further toward the end; dragging back reports the page before it.
                isDragOver = position == resourceGroups[type.index].size - 1
            }
        }

        val onPageSelectedCallback = object: OnPageSelectedCallback {
            override fun onCallback(position: Int) {
                if (position == resourceGroups[type.index].size - 1) {
                    isLastPage = true
                    dialog.findViewById<FrameLayout>(R.id.tutorial_close_button)!!.visibility = View.VISIBLE
                }
            }
        }

        // SETTLING clears isDragging, so a drag that snaps onto a page never dismisses. Only a
        // drag from the last page that goes straight to IDLE, with no settle, closes the dialog.
        val onPageScrollStateChangedCallback = object: OnPageScrollStateChangedCallback {
            override fun onCallback(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_SETTLING -> isDragging = false
                    ViewPager.SCROLL_STATE_DRAGGING -> isDragging = true
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (isDragOver && isLastPage && isDragging) {
                            dismiss()
                        }
                        isDragging = false
                    }
                }
            }
        }

        // The listener is attached before the adapter is set, so selection changes caused by
        // setting the adapter are also seen.
        clickableViewPager.addOnPageChangeListener(TutorialOnPageChangeListener(pageControl, onPageScrolledCallback, onPageSelectedCallback, onPageScrollStateChangedCallback))
        clickableViewPager.adapter = TutorialPagerAdapter(resourceGroups[type.index])
    }

    /**
     * Builds one ImageView per mipmap id; the view itself is the page key, which is why
     * isViewFromObject compares identity.
     */
    private class TutorialPagerAdapter(val resources: List<Int>) : PagerAdapter() {
        override fun getCount(): Int {
            return resources.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.setImageResource(resources[position])
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as ImageView)
        }

        /**
         * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
         * keeping existing views.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    private interface OnPageScrolledCallback {
        fun onCallback(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    }

    private interface OnPageSelectedCallback {
        fun onCallback(position: Int)
    }

    private interface OnPageScrollStateChangedCallback {
        fun onCallback(state: Int)
    }

    /**
     * Updates the page-control dots on selection, then forwards each of the three pager events to
     * its callback.
     */
    private class TutorialOnPageChangeListener(private val pageControl: LinearLayout,
                                               private val onPageScrolledCallback: OnPageScrolledCallback,
                                               private val onPageSelectedCallback: OnPageSelectedCallback,
                                               private val onPageScrollStateChangedCallback: OnPageScrollStateChangedCallback) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPageScrolledCallback.onCallback(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // Casts every child to ImageButton, so the page-control layout may contain only
            // ImageButtons; hidden dots are updated too.
            pageControl.children.forEachIndexed { index, view ->
                (view as ImageButton).setImageResource(if (index == position) R.drawable.ic_page_control_active_dark else R.drawable.ic_page_control_inactive_dark)
            }
            onPageSelectedCallback.onCallback(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChangedCallback.onCallback(state)
        }
    }

    /**
     * キャンセル時にダイアログを閉じず、代わりにコールバックを呼ぶダイアログ
     */
    private class TutorialDialog(context: Context, private val onCancelCallback: OnCancelCallback) : Dialog(context) {
        /**
         * super.cancel is never called, so the dialog never closes through cancel; only dismiss
         * closes it.
         */
        override fun cancel() {
            onCancelCallback.onCallback()
        }
    }

    private interface OnCancelCallback {
        fun onCallback()
    }
}
