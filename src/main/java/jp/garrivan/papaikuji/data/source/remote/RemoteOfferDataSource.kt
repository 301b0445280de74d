/*
 * Gets the offer list for a phone id from the server and wraps it in a Result.
 */
package jp.garrivan.papaikuji.data.source.remote

import android.content.Context
import jp.garrivan.papaikuji.data.model.Offer
import jp.garrivan.papaikuji.data.source.OfferDataSource
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.APIClient

/**
 * おすすめ商品情報をサーバーから取得する(失敗時は空のリスト)
 */
class RemoteOfferDataSource(val context: Context) : OfferDataSource {
    private val apiClient = APIClient(context)

    override fun getOffers(phoneId: String): Result<List<Offer>> = try {
        // The client's list goes out unchanged inside Success. Any Exception is returned as Error.
        Result.Success(apiClient.offer(phoneId))
    } catch (e: Exception) {
        Result.Error(e)
    }
}
