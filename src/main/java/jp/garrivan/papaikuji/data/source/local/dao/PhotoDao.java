/*
 * Stores one or more photos per action, with the large and small images kept as PNG bytes and an
 * uploaded flag. toBytes and toBitmap convert between Bitmap and BLOB on write and read.
 * buildValues decides which action id a photo belongs to and writes that id back onto the Photo.
 * insertOrUpdate uses findByActionId to replace an action's existing photo in place, and
 * getNotUploadedPhotos and markUploaded track which photos have been sent.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.Photo;
import jp.garrivan.papaikuji.data.source.local.db.DataSQLiteManger.DBTablePhoto;
import jp.garrivan.papaikuji.utils.DateUtil;

/**
 * DAO of photos (tblPhoto). 画像は PNG の BLOB で持つ。
 */
public class PhotoDao extends BaseDao<Photo> {

    /**
     * Pattern used only to write created and modified; neither is read back by parse.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Columns that parse reads; created and modified are not among them.
     */
    private static final String[] SELECT_COLUMN = {
            DBTablePhoto.COL_ID, DBTablePhoto.COL_ACTION_ID, DBTablePhoto.COL_SMALL_IMAGE,
            DBTablePhoto.COL_LARGE_IMAGE, DBTablePhoto.COL_UPLOADED
    };

    public PhotoDao(Context context) {
        super(context);
    }

    @Override
    protected Photo parse(Cursor cursor) {
        // The constructor takes the large image, and the small one is set afterwards. A null blob
        // becomes a null Bitmap, and uploaded is true for any nonzero stored value.
        Photo photo = new Photo(toBitmap(cursor.getBlob(cursor.getColumnIndexOrThrow(DBTablePhoto.COL_LARGE_IMAGE))));
        photo.setSmallImage(toBitmap(cursor.getBlob(cursor.getColumnIndexOrThrow(DBTablePhoto.COL_SMALL_IMAGE))));
        photo.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTablePhoto.COL_ID)));
        photo.setActionId(cursor.getInt(cursor.getColumnIndexOrThrow(DBTablePhoto.COL_ACTION_ID)));
        photo.setUploaded(cursor.getInt(cursor.getColumnIndexOrThrow(DBTablePhoto.COL_UPLOADED)) != 0);
        return photo;
    }

    private static Bitmap toBitmap(byte[] bytes) {
        // BitmapFactory returns null for bytes it cannot decode, so a damaged blob also yields a
        // null image.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality setting, so 100 does not change the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private ContentValues buildValues(Photo photo, Action action) {
        // A positive photo action id wins, and otherwise the action's id is used. For example,
        // photo 0 with action 12 gives 12. The chosen id is written onto the photo, so later calls
        // see it.
        int actionId = photo.getActionId() > 0 ? photo.getActionId() : action.getId();
        photo.setActionId(actionId);
        ContentValues values = new ContentValues();
        values.put(DBTablePhoto.COL_ACTION_ID, actionId);
        values.put(DBTablePhoto.COL_SMALL_IMAGE, toBytes(photo.getSmallImage()));
        values.put(DBTablePhoto.COL_LARGE_IMAGE, toBytes(photo.getLargeImage()));
        values.put(DBTablePhoto.COL_UPLOADED, photo.isUploaded() ? 1 : 0);
        values.put(DBTablePhoto.COL_MODIFIED, DateUtil.toString(new Date(), DATE_FORMAT));
        return values;
    }

    /**
     * アクションの写真を追加する。
     *
     * @return 写真の id。失敗したら -1
     */
    public long insert(Photo photo, Action action) {
        ContentValues values = buildValues(photo, action);
        // Created is stamped only here, so an update through insertOrUpdate keeps the original
        // creation time.
        values.put(DBTablePhoto.COL_CREATED, DateUtil.toString(new Date(), DATE_FORMAT));
        long id = insert(DBTablePhoto.TABLE_NAME, null, values);
        // Only a positive id is copied onto the photo; -1 from a failed insert is returned as is.
        if (id > 0) {
            photo.setId((int) id);
        }
        return id;
    }

    /** アクションに写真があれば置き換え、なければ追加する。写真の id を返す。 */
    public long insertOrUpdate(Photo photo, Action action) {
        // Applies the same choice as buildValues, so the lookup targets the action that the values
        // will carry.
        int actionId = photo.getActionId() > 0 ? photo.getActionId() : action.getId();
        Photo exist = findByActionId(actionId);
        if (exist == null) {
            return insert(photo, action);
        }
        // Replaces the images, uploaded flag and modified time of the newest photo for that
        // action. The update's row count is not checked, and the existing id is returned either
        // way.
        update(DBTablePhoto.TABLE_NAME, buildValues(photo, action), DBTablePhoto.COL_ID + "=?",
                new String[]{String.valueOf(exist.getId())});
        photo.setId(exist.getId());
        return exist.getId();
    }

    public int deleteByActionId(int actionId) {
        return delete(DBTablePhoto.TABLE_NAME, DBTablePhoto.COL_ACTION_ID + "=?",
                new String[]{String.valueOf(actionId)});
    }

    public Photo findByActionId(int actionId) {
        List<Photo> photos = query(DBTablePhoto.TABLE_NAME, SELECT_COLUMN, DBTablePhoto.COL_ACTION_ID + "=?",
                new String[]{String.valueOf(actionId)}, null, null, DBTablePhoto.COL_ID + " DESC", "1");
        return photos.isEmpty() ? null : photos.get(0);
    }

    public Photo findByPhotoId(int photoId) {
        List<Photo> photos = query(DBTablePhoto.TABLE_NAME, SELECT_COLUMN, DBTablePhoto.COL_ID + "=?",
                new String[]{String.valueOf(photoId)}, null, null, null);
        return photos.isEmpty() ? null : photos.get(0);
    }

    public List<Photo> listByActionIds(List<Integer> actionIds) {
        // A null or empty list returns a new empty list without querying.
        if (actionIds == null || actionIds.isEmpty()) {
            return new ArrayList<>();
        }
        // One text argument per id, in list order, bound to the placeholders that
        // SqlUtil.makePlaceholders builds for that count.
        String[] args = new String[actionIds.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(actionIds.get(i));
        }
        return query(DBTablePhoto.TABLE_NAME, SELECT_COLUMN,
                DBTablePhoto.COL_ACTION_ID + " IN (" + SqlUtil.makePlaceholders(args.length) + ")",
                args, null, null, null);
    }

    /** サーバーに送っていない写真(古い順)。 */
    public List<Photo> getNotUploadedPhotos() {
        // Rows whose uploaded column is 0, lowest id first.
        return query(DBTablePhoto.TABLE_NAME, SELECT_COLUMN, DBTablePhoto.COL_UPLOADED + "=0", null,
                null, null, DBTablePhoto.COL_ID + " ASC");
    }

    /**
     * Also stamps modified. Returns true when at least one row changed, and false when no photo
     * has that id.
     */
    public boolean markUploaded(int photoId) {
        ContentValues values = new ContentValues();
        values.put(DBTablePhoto.COL_UPLOADED, 1);
        values.put(DBTablePhoto.COL_MODIFIED, DateUtil.toString(new Date(), DATE_FORMAT));
        return update(DBTablePhoto.TABLE_NAME, values, DBTablePhoto.COL_ID + "=?",
                new String[]{String.valueOf(photoId)}) > 0;
    }

    public int clear() {
        // "1" deletes every photo and reports how many were removed.
        return delete(DBTablePhoto.TABLE_NAME, "1", null);
    }
}
