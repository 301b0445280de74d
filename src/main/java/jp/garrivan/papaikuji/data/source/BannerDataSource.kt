/*
 * Declares fetching a banner and reporting a click by log id, both returning a Result.
 */
package jp.garrivan.papaikuji.data.source

import jp.garrivan.papaikuji.data.model.Banner

/**
 * バナー情報の取得先
 */
interface BannerDataSource {
    fun getBanner(bannerId: Int, phoneId: String, gender: Int, birthDates: Int): Result<Banner>
    fun clickBanner(logId: Int): Result<Unit>
}
