package jp.garrivan.papaikuji.photogallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.Photo;
import jp.garrivan.papaikuji.data.source.local.dao.PhotoDao;
import jp.garrivan.papaikuji.utils.ImageUtil;

public class PhotoLoadTask extends AsyncTask<Action, Integer, Photo> {

  private final WeakReference<Context> context;
  private final WeakReference<ImageView> imageView;
  private final PhotoDao photoDao;
  private PhotoLoadListener photoLoadListener;

  public PhotoLoadTask(Context context, ImageView imageView) {
    this.context = new WeakReference<>(context);
    this.imageView = new WeakReference<>(imageView);
    this.photoDao = new PhotoDao(context.getApplicationContext());
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected Photo doInBackground(Action... actions) {
    if (actions.length == 0 || actions[0] == null) {
      return null;
    }
    final Action action = actions[0];
    // Try loading the photo with the associated action from the local database.
    // if we already have the photo associated with the action, return with the photo
    final Photo dbPhoto = photoDao.findByActionId(action.getId());
    if (dbPhoto != null) {
      action.setPhoto(dbPhoto);
      return dbPhoto;
    }
    // No photo in the local database. let's check remote storage
    Photo photo = null;
    if (action.getFilePath() != null) {
      Log.d("PhotoLoadTask", "Load photo:" + action.getFilePath());
      final Bitmap bitmap =
          ImageUtil.fromUrl("https://photostore.example/photos/" + action.getFilePath());
      if (bitmap != null) {
        photo = new Photo(bitmap);
        photo.setActionId(action.getId());
        photo.setUploaded(true);
        // Update local database with obtained bitmap and relevant info
        final int id = (int) photoDao.insert(photo, action);
        // Update the action with read photo here as well.
        photo.setId(id);
        action.setPhoto(photo);
      }
    }
    return photo;
  }

  private boolean isValidContext() {
    return context.get() != null;
  }

  @Override
  protected void onPostExecute(Photo photo) {
    if (isValidContext() && photo != null && imageView.get() != null) {
      imageView.get().setImageBitmap(photo.getSmallImage());

      if (photoLoadListener != null) {
        photoLoadListener.onPhotoLoaded(imageView.get());
      }
    }
    super.onPostExecute(photo);
  }

  public void setOnCallBack(PhotoLoadListener callBack) {
    photoLoadListener = callBack;
  }

  public interface PhotoLoadListener {
    void onPhotoLoaded(ImageView view);
  }
}
