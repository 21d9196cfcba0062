/*
 * Turns the media picker form into a mobile reporter post and hands it to the posting service. It
 * reads the selected category, title, description and location, and requires an image. Once the
 * image check passes, the button is disabled and the screen goes back whether or not the service
 * started.
 */
package unnamed;

import android.view.View;

import lu.elletec.newmedia.rtl.services.ServicePostData;
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterPost;

public final class ReportSubmitListener implements View.OnClickListener {
    public final MediaPickerFragment fragment;

    public ReportSubmitListener(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaPickerFragment mediaPickerFragment = fragment;
        // The id is looked up by spinner position, so categoryIds must follow the same order as
        // the spinner's items.
        String str = mediaPickerFragment.categoryIds.get(mediaPickerFragment.binding.spinnerCategory.getSelectedItemPosition());
        // With no image chosen nothing is posted and the form stays open for another try.
        if (mediaPickerFragment.imageUri == null) {
            mediaPickerFragment.showToast(R.string.media_category_missing);
            return;
        }
        // The title text fills two argument positions; the other two empty strings are passed as
        // is.
        MobileReporterPost mobileReporterPost = new MobileReporterPost("", mediaPickerFragment.binding.edittextStoryTitle.getText().toString(), mediaPickerFragment.binding.edittextDescription.getText().toString(), mediaPickerFragment.binding.edittextStoryLocation.getText().toString(), "", str, mediaPickerFragment.binding.edittextStoryTitle.getText().toString(), mediaPickerFragment.mediaType, mediaPickerFragment.imageUri);
        try {
            // The queued toast comes before the service starts, so if starting throws, the failure
            // toast follows it.
            mediaPickerFragment.showToast(R.string.media_queued);
            mediaPickerFragment.requireActivity().startService(ServicePostData.createIntent(mediaPickerFragment.getContext(), mediaPickerFragment.getString(R.string.category_app), mobileReporterPost));
        } catch (Exception e) {
            mediaPickerFragment.showToast(R.string.media_post_failed);
        }
        mediaPickerFragment.hideKeyboard();
        view.setEnabled(false);
        mediaPickerFragment.goBack();
    }
}
