package jp.garrivan.papaikuji.summary.daily

import android.content.Context
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import jp.garrivan.papaikuji.R

fun setPercentageValue(
    textView: TextView,
    value: Int,
) {
    textView.text = textView.context.getString(R.string.percent, value)
    textView.setTextColor(
        ResourcesCompat.getColor(
            textView.context.resources,
            if (value >= 100) R.color.red else R.color.black, null,
        ),
    )
}

internal fun getHourMinuteLabel(
    context: Context,
    totalMinutes: Long,
): String {
    val minutesPerHour = 60
    val hours = totalMinutes / minutesPerHour
    val minutes = totalMinutes % minutesPerHour
    return if (hours > 0 && minutes > 0) {
        context.getString(R.string.hour, hours) + context.getString(R.string.minute, minutes)
    } else if (hours > 0) {
        context.getString(R.string.hour, hours)
    } else {
        context.getString(R.string.minute, minutes)
    }
}

internal fun getMinuteSecondLabel(
    context: Context,
    totalSeconds: Long,
): String {
    val secondsPerMinute = 60
    val minutes = totalSeconds / secondsPerMinute
    val seconds = totalSeconds % secondsPerMinute
    return if (minutes > 0 && seconds > 0) {
        context.getString(R.string.minute, minutes) + context.getString(R.string.second, seconds)
    } else if (minutes > 0) {
        context.getString(R.string.minute, minutes)
    } else {
        context.getString(R.string.second, seconds)
    }
}

fun getPercentage(
    dailyTotal: Long,
    average7Days: Float,
): Int {
    return when {
        dailyTotal <= 0 -> 0
        average7Days <= 0 -> 100
        else -> (dailyTotal.toDouble() / average7Days * 100).toInt()
    }
}
