// Stand-in for the GM ad SDK's GMAdSlotNative: the image size and count asked of a native ad load.
package com.bytedance.msdk.api.v2.slot;

/** What a native ad load asks for: the ad image size in dp and how many ads. */
public class GMAdSlotNative {
    private final int width;
    private final int height;
    private final int adCount;

    private GMAdSlotNative(Builder builder) {
        width = builder.width;
        height = builder.height;
        adCount = builder.adCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int width;
        private int height;
        private int adCount;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
