/*
 * Holds a photo attached to an action and builds a thumbnail from the large image in the
 * constructor. Only the thumbnail has a setter, so the large image stays the one passed to the
 * constructor.
 */
package jp.garrivan.papaikuji.data.model;

import android.graphics.Bitmap;

/**
 * アクションに付けた写真(tblPhoto)。大きい画像と一覧用の縮小画像を持つ。
 */
public class Photo {
    private static final int SMALL_IMAGE_SIZE = 200;

    private int id;
    private int actionId;
    private Bitmap largeImage;
    private Bitmap smallImage;
    private boolean uploaded;

    /** 縮小画像も作る。 */
    public Photo(Bitmap largeImage) {
        this.largeImage = largeImage;
        this.smallImage = toSmallImage(largeImage);
    }

    private static Bitmap toSmallImage(Bitmap image) {
        // A null image gives a null thumbnail.
        if (image == null) return null;
        int width = image.getWidth();
        int height = image.getHeight();
        // Scales the longer side down to 200 px and never enlarges; e.g. 800×600 gets a scale of
        // 0.25 and becomes 200×150, while 150×100 keeps a scale of 1.
        float scale = Math.min(1f, (float) SMALL_IMAGE_SIZE / Math.max(width, height));
        return Bitmap.createScaledBitmap(image,
                Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public Bitmap getLargeImage() {
        return largeImage;
    }

    public Bitmap getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(Bitmap smallImage) {
        this.smallImage = smallImage;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
