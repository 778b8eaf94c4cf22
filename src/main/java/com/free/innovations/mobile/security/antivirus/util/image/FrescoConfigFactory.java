package com.free.innovations.mobile.security.antivirus.util.image;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * The image pipeline of the app: downsampling on, so large photos are decoded at the size they
 * are shown.
 */
public class FrescoConfigFactory {

    public static ImagePipelineConfig createConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
    }
}
