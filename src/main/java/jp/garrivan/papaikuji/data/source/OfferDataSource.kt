/*
 * Fetches the offer list for a given phone id, wrapped in Result.
 */
package jp.garrivan.papaikuji.data.source

import jp.garrivan.papaikuji.data.model.Offer

/**
 * おすすめ商品情報の取得先
 */
interface OfferDataSource {
    fun getOffers(phoneId: String): Result<List<Offer>>
}
