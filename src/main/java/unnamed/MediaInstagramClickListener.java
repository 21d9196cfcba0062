package unnamed;

import android.Manifest;
import android.view.View;

/**
 * Picks a photo from the gallery: asks for storage access with request code 0, and
 * MediaPickerFragment.onRequestPermissionsResult starts the picker.
 */
public final class MediaInstagramClickListener implements View.OnClickListener {
    public final MediaPickerFragment fragment;

    public MediaInstagramClickListener(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }
}
