package pl.droidsonroids.gif;

public final class R {
    public static final class styleable {
        /**
         * Index into the one-entry GifView array below.
         */
        public static final int GifView_freezesAnimation = 0;
        public static final int[] GifTextureView = {
                0x7f0300a2,
                0x7f0300b5
        };
        /**
         * Indices into GifTextureView above; they must match its entry order.
         */
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {
                0x7f0300a0
        };
    }
}
