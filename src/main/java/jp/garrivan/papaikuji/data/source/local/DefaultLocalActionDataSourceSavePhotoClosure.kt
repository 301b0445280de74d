/*
 * Invocable that, when called, stamps the photo with the action's id, inserts it through the data
 * source's photo DAO together with the action, and returns that same photo as success.
 */
package jp.garrivan.papaikuji.data.source.local

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result

/**
 * Links the photo to the action and stores it.
 */
internal class DefaultLocalActionDataSourceSavePhotoClosure(
    private val photo: Photo,
    private val action: Action,
    private val dataSource: DefaultLocalActionDataSource
) : () -> Result<Photo> {

    override fun invoke(): Result<Photo> {
        photo.actionId = action.id
        dataSource.photoDao.insert(photo, action)
        return Result.Success(photo)
    }

}
