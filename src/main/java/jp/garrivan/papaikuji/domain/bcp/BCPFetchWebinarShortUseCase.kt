/*
 * Forwards to the webinar-short repository and returns its Result unchanged, with no parameters or
 * checks of its own.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.model.bcp.BCPWebinarShort
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.webinarshort.BCPWebinarShortRepository

class BCPFetchWebinarShortUseCase(private val bcpWebinarShortRepository: BCPWebinarShortRepository) {

    suspend operator fun invoke(): Result<BCPWebinarShort> {
        return bcpWebinarShortRepository.fetchWebinarShort()
    }

}
