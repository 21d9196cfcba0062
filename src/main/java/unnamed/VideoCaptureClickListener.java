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
        // Stored on the fragment before launching; a failed launch clears it and shows an error.
        fragment.imageUri = outputUri;
        intent.putExtra("output", outputUri);
        intent.putExtra("android.intent.extra.videoQuality", 1);

        // Failures, for example IllegalStateException from requireActivity when the fragment is
        // detached, or ActivityNotFoundException when no app handles video capture, show an error.
        try {
            FragmentActivity activity = fragment.requireActivity();
            activity.startActivityForResult(intent, 200);
        } catch (Exception e) {
            fragment.imageUri = null;
            fragment.showToast(R.string.unknown_error);
        }

    }
}
