/*
 * Image helpers. fromUrl downloads and decodes a bitmap with the shared OkHttp client. toBytes
 * compresses a bitmap to PNG or JPEG bytes at quality 90. toResizedBitmap reads a content URI
 * twice: first for its size, then with a power-of-two sample size so that the longer side comes to
 * at most 1280 pixels.
 */
package jp.garrivan.papaikuji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.garrivan.papaikuji.data.source.remote.api.HTTPClientFactory;

/**
 * 画像の取得・圧縮・縮小。
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 90;

    /** URL の画像を取得する(呼び出したスレッドで待つ)。取れなければ null。 */
    public static Bitmap fromUrl(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            // execute() blocks until the response arrives, so this cannot run on Android's main
            // thread.
            Response response = HTTPClientFactory.getClient().newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    return null;
                }
                byte[] bytes = response.body().bytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } finally {
                // The body is closed on every path through the inner try, including the early
                // return for an unsuccessful response.
                response.body().close();
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /** ext("png" なら PNG、ほかは JPEG)で圧縮したバイト列。 */
    public static byte[] toBytes(Bitmap bitmap, String ext) {
        // Any other extension, including null, selects JPEG. PNG compression ignores the quality
        // value.
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(ext)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, QUALITY, out);
        return out.toByteArray();
    }

    /** 長辺が MAX_SIZE 以下になるよう縮小して読み込む。読めなければ null。 */
    public static Bitmap toResizedBitmap(Context context, Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight without allocating pixels, so the
            // stream has to be opened again for the real decode.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // Doubles until the longer side divided by the sample fits. For example, 4000 px needs
            // 4, because 4000/2 = 2000 and 4000/4 = 1000. If the bounds could not be read, they
            // stay at -1 and the sample stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // Data that cannot be decoded makes decodeStream return null.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }
}
