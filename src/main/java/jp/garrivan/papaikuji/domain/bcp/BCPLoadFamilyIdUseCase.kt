/*
 * Returns the stored family ID from the param repository as a Result, unchanged.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPLoadFamilyIdUseCase(private val bcpParamRepository: BCPParamRepository) {

    suspend operator fun invoke(): Result<Int> {
        return bcpParamRepository.loadFamilyId()
    }

}
