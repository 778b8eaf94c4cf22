package com.free.innovations.mobile.security.antivirus.util.image;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads images into drawee views with Fresco.
 */
public class ImageLoader {

    /** ImageLoadRequest.type for rounded corners of radius dimenRes. */
    public static final int TYPE_ROUNDED = 2;

    /**
     * What to load and how to show it. Resource fields left 0 are not applied.
     */
    public static class ImageLoadRequest {
        public Context context;
        public String url;
        public int type;
        public SimpleDraweeView view;
        public ScalingUtils.ScaleType scaleType;
        public int borderColorRes;
        public int borderWidthRes;
        public int placeholderRes;
        public int failureRes;
        public int dimenRes;
    }

    public static void load(ImageLoadRequest request) {
        applyStyle(request);
        request.view.setImageURI(Uri.parse(request.url));
    }

    /**
     * Loads the image decoded at width x height.
     */
    public static void load(Uri uri, int width, int height, ImageLoadRequest request) {
        applyStyle(request);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        request.view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(request.view.getController())
                .setImageRequest(imageRequest)
                .build());
    }

    /**
     * Loads a local image decoded at width x height.
     */
    public static void loadImage(Uri uri, SimpleDraweeView view, int width, int height) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(imageRequest)
                .build());
    }

    private static void applyStyle(ImageLoadRequest request) {
        GenericDraweeHierarchy hierarchy = request.view.getHierarchy();
        if (request.scaleType != null) {
            hierarchy.setActualImageScaleType(request.scaleType);
        }
        if (request.placeholderRes != 0) {
            hierarchy.setPlaceholderImage(request.placeholderRes);
        }
        if (request.failureRes != 0) {
            hierarchy.setFailureImage(request.failureRes);
        }
        RoundingParams rounding = null;
        if (request.type == TYPE_ROUNDED && request.dimenRes != 0) {
            rounding = RoundingParams.fromCornersRadius(request.context.getResources().getDimension(request.dimenRes));
        }
        if (request.borderColorRes != 0 && request.borderWidthRes != 0) {
            if (rounding == null) {
                rounding = new RoundingParams();
            }
            rounding.setBorder(request.context.getResources().getColor(request.borderColorRes),
                    request.context.getResources().getDimension(request.borderWidthRes));
        }
        if (rounding != null) {
            hierarchy.setRoundingParams(rounding);
        }
    }

    /**
     * Loads one image into a drawee view; build() starts the load.
     */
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
