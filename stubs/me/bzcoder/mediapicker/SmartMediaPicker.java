// Stand-in for SmartMediaPicker (media picker library, not rebuilt): camera mode only, through the system camera app writing to a file.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.bzcoder.mediapicker.engine.ImageEngine;

public class SmartMediaPicker {

    private static final int REQUEST_CODE = 0x5a1;

    /** The file the camera app was last asked to write. */
    private static String outputPath;

    private final Builder builder;

    private SmartMediaPicker(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    /** Starts the camera app for a photo into a new file; the file is shared through the app's FileProvider. */
    public void show() {
        FragmentActivity activity = builder.activity;
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        outputPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".camera_photos.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The path of the photo taken, or an empty list when this result is not the picker's or has no photo. */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<String>();
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK
                && outputPath != null && new File(outputPath).length() > 0) {
            paths.add(outputPath);
        }
        return paths;
    }

    /** The MIME type told by the file name, such as "image/jpeg"; "" when unknown. */
    public static String getFileType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type == null ? "" : type;
    }

    /** The length of a video in milliseconds, 0 when the file tells none. */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing left to free
            }
        }
    }

    public static class Builder {
        private final FragmentActivity activity;
        private int maxImageSelectable;
        private int maxVideoSelectable;
        private boolean countable;
        private int maxVideoLength;
        private boolean isMirror;
        private ImageEngine imageEngine;
        private MediaPickerEnum mediaPickerType;

        private Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder withMaxImageSelectable(int maxImageSelectable) {
            this.maxImageSelectable = maxImageSelectable;
            return this;
        }

        public Builder withMaxVideoSelectable(int maxVideoSelectable) {
            this.maxVideoSelectable = maxVideoSelectable;
            return this;
        }

        public Builder withCountable(boolean countable) {
            this.countable = countable;
            return this;
        }

        public Builder withMaxVideoLength(int maxVideoLength) {
            this.maxVideoLength = maxVideoLength;
            return this;
        }

        public Builder withIsMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder withImageEngine(ImageEngine imageEngine) {
            this.imageEngine = imageEngine;
            return this;
        }

        public Builder withMediaPickerType(MediaPickerEnum mediaPickerType) {
            this.mediaPickerType = mediaPickerType;
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }
}
