/*
 * Fetches banner data from the server and reports banner clicks, returning each outcome as a
 * Result.
 */
package jp.garrivan.papaikuji.data.source.remote

import android.content.Context
import jp.garrivan.papaikuji.data.model.Banner
import jp.garrivan.papaikuji.data.source.BannerDataSource
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.APIClient

/**
 * バナー情報の取得とクリックの通知
 */
class RemoteBannerDataSource(val context: Context) : BannerDataSource {
    private val apiClient = APIClient(context)

    override fun getBanner(bannerId: Int, phoneId: String, gender: Int, birthDates: Int): Result<Banner> = try {
        // birthDates is widened to Long for the client. A null banner becomes an Error with
        // MESSAGE_API_RESPONSE_ERROR, and any Exception becomes an Error too.
        apiClient.banner(bannerId, phoneId, gender, birthDates.toLong())
            ?.let { Result.Success(it) } ?: Result.Error(Exception(Result.Error.MESSAGE_API_RESPONSE_ERROR))
    } catch (e: Exception) {
        Result.Error(e)
    }

    override fun clickBanner(logId: Int): Result<Unit> = try {
        // The client's return value is not checked, so this gives Success unless the call throws.
        apiClient.bannerClick(logId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
