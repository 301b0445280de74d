/*
 * Lets the user add a photo to an action log, either by shooting one with the camera or by picking
 * a JPEG document, and hands it to onPhotoChooseListener as a resized bitmap. show() prepares a
 * camera destination and launches a chooser: before Q the destination is a FileProvider URI, and
 * from Q on it is a new MediaStore row. The callback registered in init decides whether the camera
 * or the picker answered and builds the bitmap from that source. captureFileURI is state shared
 * between launch and result, and the prepared destination is deleted when the user cancels or
 * picks from the album. From Q that deletion may need user consent through a second launcher.
 */
package jp.garrivan.papaikuji.actionedit

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import java.io.File
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.utils.Analytics
import jp.garrivan.papaikuji.utils.ImageUtil

/**
 * 行動記録の写真を選択するためのクラス
 */
class PhotoChooser(
    fragment: Fragment,
    private val activity: MainActivity = fragment.requireActivity() as MainActivity
) {
    companion object {
        private const val TAG = "PhotoChooser"
    }
    /**
     * Called only when a result yields a non-null bitmap; while the listener is null the bitmap is
     * dropped.
     */
    var onPhotoChooseListener: OnPhotoChooseListener? = null

    // カメラで撮影する画像の保存先
    private var captureFileURI: Uri? = null

    // カメラで撮影した画像のファイル
    private var capturedFile: File? = null

    private var activityResultLauncherWithChoose: ActivityResultLauncher<Intent>? = null
    private var activityResultLauncherWithDelete: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Both launchers are registered during construction, and registerForActivityResult must run
     * before the fragment is started, so a PhotoChooser has to be built early in the fragment's
     * life.
     */
    init {
        activityResultLauncherWithChoose = fragment
            .registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val bitmap = getBitmap(result.data)
                    if (bitmap != null) {
                        onPhotoChooseListener?.onPhotoChoose(bitmap)
                    }
                } else {
                    // Any non-OK result, including the user backing out, removes the prepared and
                    // unused camera destination.
                    deleteUnusedCaptureFile()
                }
            }
        activityResultLauncherWithDelete = fragment
            .registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    // Retries the deletion once the user has granted the consent requested by
                    // deleteUnusedCaptureFile.
                    deleteUnusedCaptureFile()
                }
            }
    }

    /**
     * 行動記録の写真を選択するためのダイアログを表示する
     */
    fun show() {
        startPhotoChooseIntent()
    }

    /**
     * 行動記録の写真を選択するためのダイアログを表示する
     */
    @Suppress("deprecation")
    private fun startPhotoChooseIntent() {
        val getIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        getIntent.addCategory(Intent.CATEGORY_OPENABLE)
        getIntent.type = "image/jpeg"

        val fileName = "papaikuji_" + System.currentTimeMillis() + ".jpg"

        val captureIntent: Intent
        // Before Q the camera writes to a file in the public Pictures directory, exposed through
        // the app's FileProvider authority. From Q the destination is a MediaStore row created up
        // front, and captureFileURI stays null if that insert fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val directory: File = getExternalStoragePublicDirectory()
            capturedFile = File(directory, fileName)
            captureFileURI = FileProvider.getUriForFile(
                activity,
                "jp.garrivan.papaikuji.fileprovider",
                capturedFile!!
            )
        } else {
            captureFileURI = getMediaStorePhotoFileUri(fileName)
        }

        captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureFileURI)

        // IntentChooser
        val chooserIntent = Intent.createChooser(captureIntent, activity.getString(R.string.actionLog_select_photo))
        // The camera is the chooser's main target, and the document picker is added as an initial
        // extra choice, so both appear in one dialog.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(getIntent))

        activityResultLauncherWithChoose?.launch(chooserIntent)
    }

    private fun getExternalStoragePublicDirectory(): File {
        @Suppress("deprecation")
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    }

    /**
     * カメラで撮影したかどうかを返す
     */
    private fun isCameraCapture(data: Intent?): Boolean {
        // Counts as a camera capture when there is no result intent, no data URI, or the returned
        // URI equals the prepared destination.
        return data == null || data.data == null || data.data?.equals(captureFileURI) == true
    }

    private fun getBitmap(data: Intent?): Bitmap? {
        var bitmap: Bitmap? = null

        if (isCameraCapture(data)) {
            activity.analytics.logEvent(
                "photo",
                Analytics.Param(type = "camera")
            )

            // カメラの uri の場合
            // スキャンして端末の画像リストに追加
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Before Q the captured file must be registered with the media store here. From Q
                // its MediaStore row already exists.
                registerAndroidMediaDatabase(capturedFile!!)
            }
            bitmap = ImageUtil.toResizedBitmap(activity, captureFileURI)
        } else {
            activity.analytics.logEvent(
                "photo",
                Analytics.Param(type = "album")
            )

            val selectedImageUri = data?.data
            try {
                val contentResolver = activity.contentResolver
                // The !! holds because isCameraCapture returned false, which requires a non-null
                // data.data. A SecurityException is only logged, so the bitmap is still decoded.
                contentResolver.takePersistableUriPermission(
                    selectedImageUri!!,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (e: SecurityException) {
                Log.e(TAG, e.message, e)
            }

            // アルバムから選択した場合は、撮影用に作成したファイルを削除する
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deleteUnusedCaptureFile()
            }
            bitmap = ImageUtil.toResizedBitmap(activity, selectedImageUri)
        }

        return bitmap
    }

    @Suppress("deprecation")
    private fun registerAndroidMediaDatabase(capturedFile: File) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, capturedFile.name)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, capturedFile.name)
        values.put(MediaStore.Images.Media.DESCRIPTION, "")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
        // Stores the absolute file path in the DATA column so the row points at the file the
        // camera wrote.
        values.put(MediaStore.Images.ImageColumns.DATA, capturedFile.absolutePath)

        // スキャンして端末の画像リストに追加
        activity.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )

        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = captureFileURI
        activity.sendBroadcast(mediaScanIntent)
    }

    private fun getMediaStorePhotoFileUri(fileName: String): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, fileName)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

        // Returns null when the insert fails, which then leaves EXTRA_OUTPUT null on the capture
        // intent.
        return activity.contentResolver
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * 写真を選択しない場合に、このファイルをデバイス内の写真から削除する。
     * （カメラで撮った写真は、MediaStore に登録される）
     */
    private fun deleteUnusedCaptureFile() {
        // Does nothing when no destination was prepared.
        captureFileURI?.let {
            try {
                // Deletes only if the URI still resolves to an existing document.
                if (checkUriExists(it)) {
                    activity.contentResolver.delete(it, null, null)
                }
            } catch (e: SecurityException) {
                // Before Q the exception is rethrown unchecked. From Q a
                // RecoverableSecurityException carries a consent dialog, which is launched, and an
                // OK result calls this method again through the delete launcher; any other
                // SecurityException is rethrown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    throw RuntimeException(e.message, e)
                } else {
                    val recoverableException = e as? RecoverableSecurityException
                        ?: throw RuntimeException(e.message, e)
                    val intentSender =
                        recoverableException.userAction.actionIntent.intentSender
                    activityResultLauncherWithDelete?.launch(
                        IntentSenderRequest.Builder(intentSender).build()
                    )
                }
            }
        }
    }

    private fun checkUriExists(uri: Uri): Boolean {
        // Both a null DocumentFile and a false exists() count as missing.
        val exists = DocumentFile.fromSingleUri(activity, uri)?.exists()
        return exists != null && exists
    }

    interface OnPhotoChooseListener {
        fun onPhotoChoose(bitmap: Bitmap)
    }
}
