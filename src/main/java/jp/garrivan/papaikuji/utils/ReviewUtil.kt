/*
 * Starts the Google Play in-app review: requestReviewFlow asynchronously asks for a ReviewInfo,
 * and only on success hands it to launchReviewFlow, which shows the review flow over the given
 * activity. A failed request ends silently with nothing shown or logged.
 */
package jp.garrivan.papaikuji.utils

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewUtil {
    private const val TAG = "ReviewUtil"

    const val REVIEW_INTERVAL = 100

    @JvmStatic
    fun requestReviewFlow(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        // The listener runs after the request completes, so the activity passed in is used later,
        // not at call time.
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = it.result
                launchReviewFlow(reviewManager, activity, reviewInfo)
            }
        }
    }

    private fun launchReviewFlow(reviewManager: ReviewManager, activity: Activity, reviewInfo: ReviewInfo) {
        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
        // Completion only means the flow ended; the code just logs it and does not act on the
        // outcome.
        flow.addOnCompleteListener {
            Log.d(TAG, "launchReviewFlow")
        }
    }
}
