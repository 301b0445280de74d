/*
 * Pairs one date with a list of actions as a single value.
 */
package jp.garrivan.papaikuji.domain.summary.entireperiod

import jp.garrivan.papaikuji.data.model.Action
import java.util.Date

data class DateActions(val date : Date, val actions : List<Action>)
