package com.free.innovations.mobile.security.antivirus.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Takes one photo with the front camera (the back one when there is none), for the intruder
 * selfie. Open, init, set the preview display, then takePicture; release when done.
 */
public class CameraCapture {

    public interface CameraCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    private Camera camera;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private CameraCallback callback;

    public CameraCapture(Context context) {
    }

    public void openCamera() {
        int cameraId = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        Camera.getCameraInfo(cameraId, cameraInfo);
        camera = Camera.open(cameraId);
    }

    public void initCamera() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(getRotation());
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Logger.error("CameraCapture", "preview failed: " + e.getMessage());
        }
    }

    public void setCameraCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public void takePicture() {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (callback != null && data != null) {
                    callback.onPictureTaken(BitmapFactory.decodeByteArray(data, 0, data.length));
                }
            }
        });
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * The degrees by which a photo of the camera is turned to stand upright on a portrait screen.
     */
    public int getRotation() {
        return cameraInfo.orientation;
    }
}
