/*
 * Holds the display settings for a top banner in-app message: entry, stay and exit durations plus
 * left, top and right padding, with a listener handed to the parent constructor. The constructor
 * is private, so instances come only from the nested Builder. Each builder setter returns the
 * builder for chaining, and build copies its current fields. Duration setters take seconds and
 * store milliseconds, so the getters return milliseconds. Any field never set stays zero, or null
 * for the listener.
 */
package cn.jpush.android.ad;

import cn.jpush.android.callback.InAppMessageListener;
import cn.jpush.android.logging.Logger;

/**
 * 顶部通知配置
 */
public class InAppBannerMessage extends InAppMessage {

    /**
     * durations in milliseconds (builder takes seconds)
     */
    private float inDuration;
    private float outDuration;
    private float stayDuration;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;

    /**
     * Parameters run in, stay, out, which is not the field order; build passes its values in this
     * same order.
     */
    private InAppBannerMessage(float inDuration, float stayDuration, float outDuration,
                               int padding_left, int padding_top, int padding_right, InAppMessageListener listener) {
        super(listener);
        this.inDuration = inDuration;
        this.stayDuration = stayDuration;
        this.outDuration = outDuration;
        this.paddingLeft = padding_left;
        this.paddingTop = padding_top;
        this.paddingRight = padding_right;
    }


    public static Builder builder() {
        return new Builder();
    }

    public float getInDuration() {
        return inDuration;
    }

    public float getStayDuration() {
        return stayDuration;
    }

    public float getOutDuration() {
        return outDuration;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    /**
     * True only for a positive value, so an unset (zero) or negative entry duration gives false.
     */
    public boolean hasInDuration(){
        return inDuration > 0;
    }


    public static class Builder {

        private float inDuration;
        private float outDuration;
        private float stayDuration;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private InAppMessageListener listener;


        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several messages.
         */
        public InAppBannerMessage build() {
            Logger.d("InAppBannerMessage", "build InAppBannerMessage object");
            return new InAppBannerMessage(inDuration, stayDuration, outDuration,
                    paddingLeft, paddingTop, paddingRight, listener);
        }

        public Builder setListener(InAppMessageListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInDuration(float inDuration) {
            // Seconds become milliseconds here, so 0.5 is stored as 500; a later call replaces the
            // earlier value.
            this.inDuration = inDuration * 1000;
            return this;
        }

        public Builder setStayDuration(float stayDuration) {
            this.stayDuration = stayDuration * 1000;
            return this;
        }

        public Builder setOutDuration(float outDuration) {
            this.outDuration = outDuration * 1000;
            return this;
        }

        /**
         * Padding is stored as given, with no unit conversion or range check.
         */
        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

    }


}
