package jp.garrivan.papaikuji.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 成長曲線（growthCurve の画像）の上に重ねる折れ線グラフの領域。
 * 今のコードはレイアウトに置くだけで、データを渡す呼び出しはまだない。
 */
class LineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
