package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public final class VideoCaptureClickListener implements View.OnClickListener {
    public final MediaPickerFragment fragment;

    public VideoCaptureClickListener(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaPickerFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        Uri outputUri = fragment.createMediaUri(2);
        // Stored on the fragment before launching, and it stays set even when the launch below
        // fails.
        fragment.imageUri = outputUri;
        intent.putExtra("output", outputUri);
        intent.putExtra("android.intent.extra.videoQuality", 1);

        // Failures are swallowed, for example IllegalStateException from requireActivity when the
        // fragment is detached, or ActivityNotFoundException when no app handles video capture.
        try {
            FragmentActivity activity = fragment.requireActivity();
            activity.startActivityForResult(intent, 200);
        } catch (Exception ignored) {
        }

    }
}
