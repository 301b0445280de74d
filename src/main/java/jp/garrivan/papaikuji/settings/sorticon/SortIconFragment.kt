/*
 * Lets the user reorder action icons by drag and drop and move them between a shown part and a
 * hidden part, then saves both orders on leaving. The view model's icons data arrives as a triple
 * of visible types, hidden types and custom names. The observer turns it into one flat SortIcon
 * list in sortableIcons: visible icons with a header every six, then a single hidden separator,
 * then the hidden icons. After each drag that changes position, the visible part is regrouped.
 * Pressing back or the header button cuts the list at the hidden separator and saves both parts
 * before popping the back stack.
 */
package jp.garrivan.papaikuji.settings.sorticon

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.woxthebox.draglistview.DragItem
import com.woxthebox.draglistview.DragListView
import jp.garrivan.papaikuji.EventObserver
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.databinding.FragmentSortIconsBinding
import jp.garrivan.papaikuji.ext.getAnalytics
import jp.garrivan.papaikuji.ext.getViewModelFactory
import jp.garrivan.papaikuji.settings.customname.CustomNameFragment
import jp.garrivan.papaikuji.utils.ActionUtil

class SortIconFragment : Fragment() {
    private lateinit var binding: FragmentSortIconsBinding
    private val viewModel: SortIconViewModel by viewModels { getViewModelFactory() }
    /**
     * The observer, the drag listener, the adapter and the back handler all share this list; its
     * contents are only replaced with clear and addAll, never by assigning a new list.
     */
    private val sortableIcons = ArrayList<SortIcon>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSortIconsBinding.inflate(inflater, container, false)

        binding.sortIconDragListView.apply {
            recyclerView.isVerticalScrollBarEnabled = true
            setDragListListener(object : DragListView.DragListListenerAdapter() {
                override fun onItemDragEnded(fromPosition: Int, toPosition: Int) {
                    super.onItemDragEnded(fromPosition, toPosition)

                    // 並び替えがあった場合はリストの再生成とデータセットの更新をおこなう
                    if (fromPosition != toPosition) {
                        // Separators are stripped from the visible part and rebuilt, so headers
                        // fall every six icons again after a move. The hidden part is taken
                        // unchanged after the hidden separator.
                        val visibleIcons = sliceVisibleIcons(sortableIcons).let {
                            removeSeparator(it)
                        }.let{
                            insertSeparator(it)
                        }
                        val hiddenIcons = sliceHiddenIcons(sortableIcons)
                        val list = connectSortableIcons(visibleIcons, hiddenIcons)
                        sortableIcons.clear()
                        sortableIcons.addAll(list)
                    }
                }
            })
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
        setupUI()
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        getAnalytics().logEvent("view_sort_icon")
    }

    private fun setupObserver() {
        viewModel.icons.observe(viewLifecycleOwner) {
            // Without custom names, every icon uses its default string resource.
            val customNames = (it.third ?: emptyMap())

            val visibleIcons = ArrayList<SortIcon>().apply {
                // A null first component leaves the visible list empty, but insertSeparator still
                // adds one header at index 0.
                it.first?.also { first ->
                    addAll(insertSeparator(createSortIcons(first, customNames)))
                }
            }

            val hiddenIcons = ArrayList<SortIcon>().apply {
                it.second?.also { second ->
                    addAll(createSortIcons(second, customNames))
                }
            }

            sortableIcons.clear()
            sortableIcons.addAll(connectSortableIcons(visibleIcons, hiddenIcons))

            // A new adapter is built on each emission of icons.
            setupRecyclerView()
        }

        viewModel.editCustomNameEvent.observe(viewLifecycleOwner, EventObserver {
            editCustomName(it)
        })
    }

    /**
     * ドラッグアンドドロップ可能なアイコンのリストを作成
     */
    private fun createSortIcons(
        list: List<ActionType>,
        customNames: Map<ActionType, String>
    ): List<SortIcon> {
        return ArrayList<SortIcon>().apply {
            list.forEach {
                val (drawableId, stringResId) = ActionUtil.getActionTypeResource(it)

                // The enum range compares declaration order, so only types declared from CUSTOM01
                // to CUSTOM10 look up a custom name. A missing name falls back to the resource
                // string.
                val actionName = if (it in ActionType.CUSTOM01..ActionType.CUSTOM10) {
                    customNames[it] ?: getString(stringResId)
                } else {
                    getString(stringResId)
                }

                // itemId holds the action type's value, which createActionTypeList later turns
                // back into an ActionType with valueOf.
                add(SortIcon(false, it.value, drawableId, actionName))
            }
        }
    }

    private fun insertSeparator(sortIcons: List<SortIcon>): List<SortIcon> {
        return ArrayList<SortIcon>().apply {
            addAll(sortIcons)

            // Using size - 1 avoids an empty trailing group. With 13 icons, start is 12 and
            // headers go in at 12, 6 and 0 (ids 1012, 1006, 1000). With 12 icons, start is 6 and
            // only two headers are added. Inserting from the highest index down keeps the lower
            // indices valid.
            val listSize = if (size == 0) { 0 }  else { size - 1 }
            val start = listSize / ICON_GROUP_COUNT * ICON_GROUP_COUNT

            // 表示されるアイコンを6種類ずつのグループに区分けするために
            // 各グループの先頭にグループを表すセパレータを設定
            for (i in start downTo 0 step ICON_GROUP_COUNT) {
                add(
                    i,
                    SortIcon(
                        true,
                        i + VISIBLE_SEPARATOR_OFFSET,
                        null,
                        null,
                        getString(R.string.sort_order_section_visible_icon, (i / ICON_GROUP_COUNT) + 1)
                    )
                )
            }
        }
    }

    /**
     * Removes group headers and the hidden separator alike. Callers pass only the visible slice,
     * which holds no hidden separator.
     */
    private fun removeSeparator(sortIcons: List<SortIcon>): List<SortIcon> {
        return sortIcons.filter { !it.isSeparator }
    }

    /**
     * The hidden separator is added even when both lists are empty, so the slicing functions
     * always find it in lists built here.
     */
    private fun connectSortableIcons(
        visibleIcons: List<SortIcon>,
        hiddenIcons: List<SortIcon>
    ): List<SortIcon> {
        return ArrayList<SortIcon>().apply {
            // 表示するアイコンリストを設定
            addAll(visibleIcons)

            // 表示しないアイコンを仕分けるセパレータを挿入
            add(
                SortIcon(
                    true,
                    HIDDEN_SEPARATOR,
                    null,
                    null,
                    getString(R.string.sort_order_section_hidden_icon)
                )
            )

            // 非表示のアイコンリストを追加
            addAll(hiddenIcons)
        }
    }

    /**
     * Keeps everything before the hidden separator, group headers included. If the separator is
     * absent, the whole list is returned.
     */
    private fun sliceVisibleIcons(sortIcons: List<SortIcon>): List<SortIcon> {
        return ArrayList<SortIcon>().apply {
            for (icon in sortIcons) {
                if (icon.isHiddenSeparator()) break
                add(icon)
            }
        }
    }

    /**
     * count ends one past the hidden separator, so the separator itself is left out. If there is
     * no separator, count equals size and the result is empty.
     */
    private fun sliceHiddenIcons(sortIcons: List<SortIcon>): List<SortIcon> {
        var count = 0
        for (icon in sortIcons) {
            count++
            if (icon.isHiddenSeparator()) break
        }
        return sortIcons.slice(count until sortIcons.size)
    }

    /**
     * Checks the id as well as the flag, because group headers are separators too, with ids from
     * VISIBLE_SEPARATOR_OFFSET upward in steps of ICON_GROUP_COUNT.
     */
    private fun SortIcon.isHiddenSeparator(): Boolean {
        return this.isSeparator && this.itemId == HIDDEN_SEPARATOR
    }

    /**
     * [DragListView]にアダプタをセットアップ
     */
    private fun setupRecyclerView() {
        val adapter = SortIconItemAdapter(sortableIcons, viewModel)
        binding.sortIconDragListView.apply {
            setLayoutManager(LinearLayoutManager(requireContext()))
            setAdapter(adapter, true)
            setCanDragHorizontally(false)
            setCanDragVertically(true)
            setCustomDragItem(SortIconDragItem(requireContext(), R.layout.list_item_sort_icon))
        }
    }

    private fun setupUI() {
        binding.header.btnBack.setOnClickListener {
            // Separators are removed before conversion because their ids are not action values.
            // The hidden slice has none, since headers are inserted only in the visible part.
            val visibleIcons = sliceVisibleIcons(sortableIcons).let {
                removeSeparator(it)
            }
            val hiddenIcons = sliceHiddenIcons(sortableIcons)

            viewModel.saveVisibleIcons(createActionTypeList(visibleIcons))
            viewModel.saveHiddenIcons(createActionTypeList(hiddenIcons))

            findNavController().popBackStack()
        }
        // Routes system back through the same click handler, so both exits save before leaving.
        // The callback is tied to the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { binding.header.btnBack.performClick() }
    }

    private fun createActionTypeList(sortIcons: List<SortIcon>): List<ActionType> {
        return sortIcons.map {
            ActionType.valueOf(it.itemId)
        }
    }

    private fun editCustomName(actionType: ActionType) {
        CustomNameFragment.navigate(findNavController(), actionType.value)
    }

    /**
     * 各アイテムの構成&ドラック中の見た目を指定するクラス
     */
    private class SortIconDragItem(
        context: Context, layoutId: Int
    ) : DragItem(context, layoutId) {
        /**
         * The floating drag view is a separate inflated layout, so it is filled from the pressed
         * row's image and text.
         */
        override fun onBindDragView(clickedView: View, dragView: View) {
            // クリックされたViewと同じデータを持たせる
            dragView.findViewById<ImageView>(R.id.list_item_sort_icon_action_image_view)!!.apply {
                val drawable = clickedView.findViewById<ImageView>(
                    R.id.list_item_sort_icon_action_image_view
                )!!.drawable
                setImageDrawable(drawable)
            }

            dragView.findViewById<TextView>(R.id.list_item_sort_icon_action_text_view)!!.apply {
                val text = clickedView.findViewById<TextView>(
                    R.id.list_item_sort_icon_action_text_view
                )!!.text
                setText(text)
            }

            // ドラッグ中は区切りテキストを消す
            dragView.findViewById<TextView>(R.id.list_item_sort_icon_section_text_view)!!.apply {
                visibility = View.GONE
            }
        }

        override fun onStartDragAnimation(dragView: View) {
            startAnimation(dragView, 16f)
        }

        override fun onEndDragAnimation(dragView: View) {
            startAnimation(dragView, 0f)
        }

        /**
         * Animates the row layout's elevation from its current value to the target over 250 ms: up
         * to 16 when a drag starts and back to 0 when it ends. ObjectAnimator reaches the property
         * through setElevation.
         */
        private fun startAnimation(dragView: View, elevation: Float) {
            dragView.findViewById<ViewGroup>(R.id.list_item_sort_icon_layout)!!.apply {
                ObjectAnimator.ofFloat(this, "Elevation", this.elevation, elevation)
                    .apply {
                        interpolator = DecelerateInterpolator()
                        duration = 250L
                    }.also {
                        it.start()
                    }
            }
        }
    }

    // 各アクションアイコンのグループを区切るセパレータ用の定数
    companion object {
        private const val ICON_GROUP_COUNT = 6              // 1グループのアイコンの数
        private const val VISIBLE_SEPARATOR_OFFSET = 1000   // 表示グループのセパレータのIDオフセット
        /**
         * Group headers would reach this id only at index 1000, so it stays distinct for any list
         * with fewer than 1000 visible icons.
         */
        private const val HIDDEN_SEPARATOR = 2000           // 非表示アイコンのセパレータのID（一つだけ配置される）
    }
}
