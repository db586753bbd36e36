package com.telmerel.rfunmartjob.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import app.util.Config;
import app.util.Logger;

/**
 * Torch through CameraManager on the first camera with a flash: steady light, and strobe and SOS
 * blink loops run on the main looper.
 */
public class FlashControl {
    /**
     * All times here are in ms.
     */
    private static final long STROBE_INTERVAL = 100;
    private static final long DOT = 200;
    private static final long DASH = 600;
    private static final long GAP = 200;
    private static final long LETTER_GAP = 600;
    private static final long WORD_GAP = 1400;
    /**
     * SOS (... --- ...) as alternating on and off times in ms, starting with on.
     */
    private static final long[] SOS_PATTERN = {
            DOT, GAP, DOT, GAP, DOT, LETTER_GAP,
            DASH, GAP, DASH, GAP, DASH, LETTER_GAP,
            DOT, GAP, DOT, GAP, DOT, WORD_GAP
    };

    /**
     * Loop steps are posted to the main looper, so they all run on the main thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable blinkRunnable;

    public static void turnOn(Context context) {
        setTorch(context, true);
    }

    public static void turnOff(Context context) {
        setTorch(context, false);
    }

    public static void startStrobe() {
        // Any running loop is stopped first, so at most one loop runs at a time.
        stopBlinking();
        blinkRunnable = new Runnable() {
            boolean on = false;

            @Override
            public void run() {
                // The first run turns the torch on. At 100 ms on and 100 ms off, that gives 5
                // flashes per second.
                on = !on;
                // Loops use Config.appContext, so it must be set before a loop starts.
                setTorch(Config.appContext, on);
                handler.postDelayed(this, STROBE_INTERVAL);
            }
        };
        handler.post(blinkRunnable);
    }

    public static void startSos() {
        stopBlinking();
        blinkRunnable = new Runnable() {
            int step = 0;

            @Override
            public void run() {
                // Even steps light the torch, odd steps are the pauses.
                setTorch(Config.appContext, step % 2 == 0);
                // The delay is the length of the phase just started. For example, step 0 lights
                // the torch for 200 ms and step 5 leaves it off for 600 ms.
                handler.postDelayed(this, SOS_PATTERN[step]);
                step = (step + 1) % SOS_PATTERN.length;
            }
        };
        handler.post(blinkRunnable);
    }

    /**
     * Ends a strobe or SOS loop; the torch is left as it is, callers turn it off.
     */
    public static void stopBlinking() {
        if (blinkRunnable != null) {
            handler.removeCallbacks(blinkRunnable);
            blinkRunnable = null;
        }
    }

    private static void setTorch(Context context, boolean on) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (hasFlash != null && hasFlash) {
                    manager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // A failed camera access is only logged, and a running loop keeps going.
            Logger.log("flashlight", "torch " + e.getMessage());
        }
    }
}
