/*
 * Stores the given family id through the parameter repository and returns nothing to the caller.
 */
package jp.garrivan.papaikuji.domain.bcp

import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository

class BCPSaveFamilyIdUseCase(
    private val bcpParamRepository: BCPParamRepository,
) {

    suspend operator fun invoke(familyId: Int) {
        bcpParamRepository.saveFamilyId(familyId)
    }

}
