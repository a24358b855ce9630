/*
 * Holds the outcome of an image task: a success flag, a correlative flag, an ImageType, and two
 * optional lists of items. A BitmapItem wraps an android Bitmap and a ByteItem wraps a raw byte
 * array, and each carries a name, format, timestamp, label and extra info. Every class here is
 * created only through its nested builder: setters store one value and return the builder for
 * chaining, and build() hands the builder to a private constructor that copies each field across.
 * Lists, Bitmaps and byte arrays are kept as the same references the caller passed, not copies.
 * Nothing ties the type to which list is filled, and either list may be null.
 */
package com.huawei.hiai.pdk.imageupload;

import android.graphics.Bitmap;

import java.util.List;

/**
 * ImageResult Class
 * <p>
 * Image result, include following format data.
 */
public class ImageResult {
    /**
     * Copied from ImageResultBuilder.setCorrelative; stays false when the setter is never called,
     * since there is no other write to it.
     */
    private boolean correlative;

    public boolean isCorrelative() {
        return correlative;
    }



    /**
     *  success
     */
    private boolean success;

    /**
     *  type
     */
    private ImageType type;


    /**
     *  bitmap
     */
    private List<BitmapItem> bitmaps;


    /**
     *  byteParts
     */
    private List<ByteItem> byteParts;


    /**
     * Returns the very list given to setBitmaps, so changes the caller makes to that list later
     * are visible here; null when setBitmaps was never called.
     */
    public List<BitmapItem> getBitmaps() {
        return bitmaps;
    }

    /**
     * Same reference behaviour as getBitmaps, for the list given to setByteParts; null when never
     * set.
     */
    public List<ByteItem> getByteParts() {
        return byteParts;
    }


    /**
     * Null when setType was not called; the value is not checked against which of the two lists
     * actually holds data.
     */
    public ImageType getType() {
        return type;
    }

    /**
     * False unless the builder had setSuccess(true), because boolean fields default to false.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Reached only from ImageResultBuilder.build(), which passes itself; a null builder would
     * leave every field at its Java default (false or null).
     */
    private ImageResult(ImageResultBuilder builder) {
        if (builder == null) {
            return;
        }

        this.type = builder.type;
        this.correlative = builder.correlative;
        this.success = builder.success;
        this.byteParts = builder.byteParts;
        this.bitmaps = builder.bitmaps;
    }


    /**
     * ImageType
     *
     * <p>
     *    type
     */
    public enum ImageType {

        /**
         * TYPE_BITMAP.
         */
        TYPE_BITMAP,

        /**
         * TYPE_BYTES.
         */
        TYPE_BYTES
    }


    /**
     *BitmapItem
     *
     * <p>
     *   bitmap data
     */
    public static class BitmapItem {
        /**
         * Label and extra info are free-form strings copied from the builder, with no checks; null
         * when not set.
         */
        private String label;

        private String extraInfo;

        public String getLabel() {
            return label;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        /**
         * name
         */
        private String name;

        /**
         * data
         */
        private Bitmap bitmap;

        /**
         * format
         */
        private String format;


        /**
         * timestamp
         */
        private long timestamp;


        /**
         * Zero when setTimestamp was never called; this class does not fix the unit of the value.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public String getName() {
            return name;
        }

        /**
         * The same Bitmap object passed to setBitmap; recycling or editing it elsewhere affects
         * this item too.
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getFormat() {
            return format;
        }



        /**
         * Copies all six builder fields; with a null builder they stay null, and the timestamp
         * stays 0.
         */
        private BitmapItem(BitmapItemBuilder builder) {
            if (builder == null) {
                return;
            }

            this.bitmap = builder.bitmap;
            this.name = builder.name;
            this.timestamp = builder.timestamp;
            this.format = builder.format;
            this.label = builder.label;
            this.extraInfo = builder.extraInfo;

        }


        /**
         * BitmapItemBuilder.
         */
        public static class BitmapItemBuilder {
            /**
             * Builder-side copies of label and extra info, moved into the item by the private
             * constructor.
             */
            private String label;

            private String extraInfo;

            /**
             * Each setter overwrites the earlier value, so with setLabel("a") then setLabel("b")
             * the built item has label "b".
             */
            public BitmapItemBuilder setLabel(String label) {
                this.label = label;
                return this;
            }

            public BitmapItemBuilder setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
                return this;
            }

            /**
             * name
             */
            private String name;

            /**
             * format
             */
            private String format;

            /**
             * timestamp
             */
            private long timestamp;


            /**
             * data
             */
            private Bitmap bitmap;

            /**
             * BitmapItemBuilder.
             */
            public BitmapItemBuilder() {
            }


            /**
             *  name
             *
             * @param name name
             * @return builder
             */
            public BitmapItemBuilder setName(String name) {
                this.name = name;
                return this;
            }


            /**
             *  format
             *
             * @param format format
             * @return builder
             */
            public BitmapItemBuilder setFormat(String format) {
                this.format = format;
                return this;
            }


            /**
             *  timestamp
             *
             * @param timestamp timestamp
             * @return builder
             */
            public BitmapItemBuilder setTimestamp(long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            /**
             *  bitmap
             *
             * @param bitmap bitmap
             * @return builder
             */
            public BitmapItemBuilder setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
                return this;
            }


            /**
             * @return bitmap item
             */
            public BitmapItem build() {
                // Each call makes a new BitmapItem from the builder's current values, so setter
                // calls made afterwards do not change items already built, though they share any
                // Bitmap reference.
                return new BitmapItem(this);
            }
        }
    }

    /**
     *ByteItem
     *
     * <p>
     *   byte data
     */
    public static class ByteItem {
        private String label;

        private String extraInfo;

        public String getLabel() {
            return label;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        /**
         * name
         */
        private String name;

        /**
         * format
         */
        private String format;

        /**
         * timestamp
         */
        private long timestamp;


        /**
         * data
         */
        private byte[] data;

        /**
         * Stores the builder's byte array by reference, so the built item and the builder point at
         * the same array.
         */
        private ByteItem(ByteItemBuilder builder) {
            if (builder == null) {
                return;
            }
            this.data = builder.data;
            this.name = builder.name;
            this.timestamp = builder.timestamp;
            this.format = builder.format;
            this.label = builder.label;
            this.extraInfo = builder.extraInfo;
        }


        public long getTimestamp() {
            return timestamp;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored array itself; writing into it changes the data every holder of this
         * item sees.
         */
        public byte[] getData() {
            return data;
        }

        public String getFormat() {
            return format;
        }


        /**
         * ByteItemBuilder.
         */
        public static class ByteItemBuilder {
            private String label;

            private String extraInfo;

            public ByteItemBuilder setLabel(String label) {
                this.label = label;
                return this;
            }

            public ByteItemBuilder setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
                return this;
            }

            /**
             * name
             */
            private String name;

            /**
             * format
             */
            private String format;

            /**
             * timestamp
             */
            private long timestamp;


            /**
             * data
             */
            private byte[] data;

            /**
             * ByteItemBuilder.
             */
            public ByteItemBuilder() {
            }

            /**
             * @param data data
             * @return builder
             */
            public ByteItemBuilder setData(byte[] data) {
                // Keeps the array reference without copying; null is accepted and getData then
                // returns null.
                this.data = data;
                return this;
            }


            /**
             *  name
             *
             * @param name name
             * @return builder
             */
            public ByteItemBuilder setName(String name) {
                this.name = name;
                return this;
            }


            /**
             *  format
             *
             * @param format format
             * @return builder
             */
            public ByteItemBuilder setFormat(String format) {
                this.format = format;
                return this;
            }


            /**
             *  timestamp
             *
             * @param timestamp timestamp
             * @return builder
             */
            public ByteItemBuilder setTimestamp(long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            /**
             * @return byte item
             */
            public ByteItem build() {
                // Like BitmapItemBuilder.build, each call yields a separate ByteItem holding the
                // values set so far.
                return new ByteItem(this);
            }
        }
    }



    /**
     * ImageResultBuilder.
     */
    public static class ImageResultBuilder {
        /**
         * Defaults to false; it is passed through to ImageResult unchanged.
         */
        private boolean correlative;

        /**
         * Returns this builder so it can be chained with the other setters before build().
         */
        public ImageResultBuilder setCorrelative(boolean correlative) {
            this.correlative = correlative;
            return this;
        }

        /**
         * success
         */
        private boolean success;


        /**
         * type
         */
        private ImageType type;

        /**
         *  byteParts
         */
        private List<ByteItem> byteParts;

        /**
         *  bitmaps
         */
        private List<BitmapItem> bitmaps;

        /**
         * ImageResultBuilder.
         */
        public ImageResultBuilder() {
        }


        /**
         * @param success success
         * @return builder
         */
        public ImageResultBuilder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        /**
         *  type
         *
         * @param type type
         * @return builder
         */
        public ImageResultBuilder setType(ImageType type) {
            this.type = type;
            return this;
        }


        /**
         *  byteParts
         *
         * @param byteParts byte parts
         * @return builder
         */
        public ImageResultBuilder setByteParts(List<ByteItem> byteParts) {
            // Stores the caller's list reference, so items added to that list after build() also
            // appear through getByteParts.
            this.byteParts = byteParts;
            return this;
        }


        /**
         * bitmaps
         *
         * @param bitmaps bitmaps
         * @return builder
         */
        public ImageResultBuilder setBitmaps(List<BitmapItem> bitmaps) {
            this.bitmaps = bitmaps;
            return this;
        }

        /**
         * @return image result
         */
        public ImageResult build() {
            // Each call creates a new ImageResult from the current builder state; the builder can
            // be reused and changed afterwards without affecting earlier results.
            return new ImageResult(this);
        }
    }

}
