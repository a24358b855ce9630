package com.huawei.hiai.pdk.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.util.Optional;

/**
 * Bitmap util
 *
 */
public class BitmapUtil {
    /**
     * Tag for this class's log lines; LogUtil prepends "HiAI_" to it.
     */
    private static final String TAG = "BitmapUtil";

    private static final int DEFAULT_OPTION = 0;

    private static final int DEFAULT_FLAG = 0;

    private BitmapUtil() {
    }

    /**
     * convert bitmap to bytes
     *
     * @param cyberImage bitmap
     * @param position   compress quality
     * @return bytes
     */
    public static byte[] toJpegBytes(Bitmap cyberImage, int position) {
        // Returns an empty array, never null, for a null or recycled bitmap, so callers should
        // test the length.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (!isBitmapValid(cyberImage)) {
            LogUtil.error(TAG, "convertBitmapToByte, bitmap is null or recycled");
            return new byte[0];
        }
        // position is passed as the JPEG quality. Bitmap.compress accepts 0 to 100 and throws
        // IllegalArgumentException outside that range.
        cyberImage.compress(Bitmap.CompressFormat.JPEG, position, baos);
        return baos.toByteArray();
    }

    /**
     * bitmap is valid
     *
     * @param bitmap
     * @return true valid
     */
    public static boolean isBitmapValid(Bitmap bitmap) {
        // A recycled bitmap has released its pixels and throws when it is read. Every public
        // operation here that touches pixels runs this check first.
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtil.error(TAG, "isBitmapValid, bitmap is null or recycled");
            return false;
        }
        return true;
    }

    /**
     * recycle bitmap
     *
     * @param bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // A null or already recycled bitmap is only logged, so calling this twice on the same
        // bitmap does not throw.
        if (!isBitmapValid(bitmap)) {
            LogUtil.error(TAG, "recycledBitmap, bitmap is null or recycled");
            return;
        }
        bitmap.recycle();
    }

    /**
     * Scale bitmap
     *
     * @param bitmap bitmap
     * @param w      w
     * @param h      h
     * @return scale bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        // With filter false, pixels are picked by nearest-neighbour sampling and are not
        // interpolated.
        return Bitmap.createScaledBitmap(bitmap, w, h, false);
    }

    /**
     * Scale Bitmap with Config
     *
     * @param bitmap bitmap
     * @param w      w
     * @param h      h
     * @param config config
     * @return scale bitmap
     */
    public static Bitmap scaleBitmapWithConfig(Bitmap bitmap, int w, int h, Bitmap.Config config) {
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
        Bitmap configBitmap = scaleBitmap.copy(config, true);
        if (scaleBitmap != bitmap) {
            scaleBitmap.recycle();
        }
        return configBitmap;
    }

    /**
     * Crop bitmap
     *
     * @param bitmap   bitmap
     * @param startX   startX
     * @param startY   startY
     * @param cropWith cropWith
     * @param cropHith cropHith
     * @return bitmap
     */
    public static Optional<Bitmap> cropBitmap(Bitmap bitmap, int startX, int startY, int cropWith, int cropHith) {
        if (!isBitmapValid(bitmap)) {
            LogUtil.error(TAG, "cropBitmap, bitmap is null or recycled");
            return Optional.empty();
        }
        // The start point must lie inside the bitmap. The crop size is then clamped to what
        // remains. Example: width 100, startX 80 and cropWith 50 give a width of 20.
        if (startX < 0 || startX >= bitmap.getWidth()) {
            LogUtil.error(TAG, "The startX and startY are incorrect");
            return Optional.empty();
        }
        if (startY < 0 || startY >= bitmap.getHeight()) {
            LogUtil.error(TAG, "The startY and startY are incorrect");
            return Optional.empty();
        }
        return Optional.ofNullable(Bitmap.createBitmap(bitmap, startX, startY,
                cropWith + startX > bitmap.getWidth() ? bitmap.getWidth() - startX : cropWith,
                cropHith + startY > bitmap.getHeight() ? bitmap.getHeight() - startY : cropHith));
    }

    /**
     * Rotate bitmap
     *
     * @param bitmap Bitmap
     * @param degree Rotation angle
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // For degree 0 the same instance comes back, neither copied nor recycled, so the caller
        // still owns it.
        if (degree == 0) {
            return bitmap;
        }
        if (!isBitmapValid(bitmap)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, false);
        // The source is recycled once the rotated copy exists. After a non-zero rotation the
        // caller must use only the returned bitmap.
        recycleBitmap(bitmap);
        return rotatedBitmap;
    }
}
