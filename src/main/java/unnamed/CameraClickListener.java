/*
 * Starts the camera app to capture a photo into a URI made by the fragment, showing an error toast
 * instead when no URI can be made or the camera activity cannot be started.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

public final class CameraClickListener implements View.OnClickListener {
    public final MediaPickerFragment fragment;

    @Override
    public final void onClick(View view) {
        MediaPickerFragment mediaPickerFragment = this.fragment;
        Objects.requireNonNull(mediaPickerFragment);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The URI is kept on the fragment so the photo's location outlives this call.
        mediaPickerFragment.imageUri = mediaPickerFragment.createMediaUri(1);
        if (mediaPickerFragment.imageUri == null) {
            mediaPickerFragment.showToast(R.string.unknown_error);
            return;
        }
        intent.putExtra("output", mediaPickerFragment.imageUri);
        try {
            mediaPickerFragment.requireActivity().startActivityForResult(intent, 100);
        } catch (Exception unused) {
            // Cleared so a failed launch leaves no stale URI behind.
            mediaPickerFragment.imageUri = null;
            mediaPickerFragment.showToast(R.string.unknown_error);
        }
    }

    public CameraClickListener(MediaPickerFragment mediaPickerFragment) {
        this.fragment = mediaPickerFragment;
    }
}
