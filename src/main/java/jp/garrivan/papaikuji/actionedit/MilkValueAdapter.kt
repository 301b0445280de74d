/*
 * Feeds a wheel picker with 1000 milk amounts, each formatted through a string resource.
 */
package jp.garrivan.papaikuji.actionedit

import android.content.Context
import com.contrarywind.adapter.WheelAdapter
import jp.garrivan.papaikuji.R

class MilkValueAdapter(private val context: Context) : WheelAdapter<String> {

    override fun getItemsCount(): Int {
        return 1000
    }

    override fun getItem(index: Int): String {
        // Steps of 10 starting at 10: index 0 gives 10, index 99 gives 1000 and the last index,
        // 999, gives 10000.
        return context.getString(R.string.action_log_milk_ml, (index + 1) * 10)
    }

    override fun indexOf(o: String): Int {
        return -1
    }
}
