package com.free.innovations.mobile.security.antivirus.util.image;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads one image into a drawee view; build() starts the load.
 */
public class ImageLoader2 {

    public static class Builder {
        private final SimpleDraweeView view;
        private final String uri;
        private ScalingUtils.ScaleType scaleType;
        private ControllerListener controllerListener;
        private int placeholder;
        private ResizeOptions resizeOptions;

        public Builder(Context context, SimpleDraweeView view, String uri) {
            this.view = view;
            this.uri = uri;
        }

        public Builder setScaleType(ScalingUtils.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setControllerListener(ControllerListener controllerListener) {
            this.controllerListener = controllerListener;
            return this;
        }

        /** 0 means no placeholder. */
        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setResizeOptions(ResizeOptions resizeOptions) {
            this.resizeOptions = resizeOptions;
            return this;
        }

        public void build() {
            if (scaleType != null) {
                view.getHierarchy().setActualImageScaleType(scaleType);
            }
            if (placeholder != 0) {
                view.getHierarchy().setPlaceholderImage(placeholder);
            }
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
            if (resizeOptions != null) {
                request.setResizeOptions(resizeOptions);
            }
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setControllerListener(controllerListener)
                    .setImageRequest(request.build())
                    .build());
        }
    }
}
