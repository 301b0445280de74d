/*
 * Type and amount of one milk action, as listed in summaries.
 */
package jp.garrivan.papaikuji.domain.summary.milk

import jp.garrivan.papaikuji.data.model.ActionConstants

data class MilkSummary(val type: ActionConstants.MilkType, val amount: Int)
