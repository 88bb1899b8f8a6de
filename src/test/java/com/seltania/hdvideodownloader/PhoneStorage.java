package com.seltania.hdvideodownloader;

import android.os.Environment;

import androidx.core.content.FileProvider;

import java.util.Map;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lays out a test's storage as on a phone, where the public folders lie inside the external
 * storage that the app's FileProvider shares; FileProvider keeps the root of the first test that
 * used it, so that is dropped.
 */
public final class PhoneStorage {
    public static void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
