package jp.garrivan.papaikuji.data.source

import jp.garrivan.papaikuji.data.model.Banner
import jp.garrivan.papaikuji.data.model.Offer
import jp.garrivan.papaikuji.data.model.Start

interface InformationRepository {

    /**
     * アプリ起動時に必要な情報を取得
     *
     * @param startCount アプリ起動回数
     * @param actionCount 総記録数
     * @param daysAfterBirth 誕生日からの日数
     * @param daysAfterLastMessage このメッセージを最後に表示した日付からの経過日数
     * @return スタート情報
     */
    suspend fun getStart(
        startCount: Int,
        actionCount: Int,
        daysAfterBirth: Int,
        daysAfterLastMessage: Int
    ): Result<Start>

    /**
     * ログ情報の送信
     *
     * @param messageId メッセージID
     * @param isClicked true: クリックした / false: クリックしていない
     * @return 送信結果
     */
    suspend fun logMessage(messageId: Long, isClicked: Boolean): Result<Unit>

    /**
     * おすすめ商品情報一覧の取得
     *
     * @param phoneId デバイスID
     * @return 取得結果
     */
    suspend fun getOffers(phoneId: String): Result<List<Offer>>

    /**
     * バナー情報の取得
     *
     * @param bannerId バナーID
     * @param phoneId デバイスID
     * @param gender 性別
     * @param birthDates 生後日数
     */
    suspend fun getBanner(
        bannerId: Int,
        phoneId: String,
        gender: Int,
        birthDates: Int
    ): Result<Banner>

    /**
     * クリックログの送信
     *
     * @param logId ログID
     * @return 送信結果
     */
    suspend fun clickBanner(logId: Int): Result<Unit>
}
