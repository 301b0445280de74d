package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Start
import jp.garrivan.papaikuji.data.source.InformationRepository
import jp.garrivan.papaikuji.data.source.Result

/**
 * Logs that the start message was shown, and whether it was clicked
 */
class LogMessageUseCase(private val informationRepository: InformationRepository) {
    suspend operator fun invoke(start: Start, isClicked: Boolean): Result<Unit> {
        return informationRepository.logMessage(start.messageId, isClicked)
    }
}
