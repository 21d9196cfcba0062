/*
 * Screen where the user picks or captures a photo or video and chooses a category loaded from the
 * server. Categories are requested with Retrofit in onActivityCreated, cancelled in onPause, and
 * requested again in onResume if none arrived. The response fills two parallel lists that back the
 * spinner. onCreateView builds the binding that the other callbacks use, and onDestroyView clears
 * it. Media results arrive in onActivityResult, which stores the URI and media type and shows a
 * thumbnail. createMediaUri supplies FileProvider URIs for new capture files.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lu.elletec.newmedia.rtl.services.ApiService;
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterCategoryItem;
import lu.elletec.newmedia.rtl.views.LazyLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user pick a photo or video and a mobile reporter category.
 */
@FragmentWithArgs
public class MediaPickerFragment extends BaseFragment {

    /**
     * Optional category to preselect. It is matched against server ids without regard to case, and
     * null matches nothing.
     */
    @Nullable
    @Arg(required = false)
    public String categoryId;

    public static final String TAG = MediaPickerFragment.class.getName();

    /**
     * Parallel lists: categoryIds at index i is the id of the title at index i, which the spinner
     * shows. Both lists are filled only in onResponse, in reverse server order.
     */
    public final ArrayList<String> categoryIds = new ArrayList<>();
    public final ArrayList<String> categoryTitles = new ArrayList<>();

    /**
     * Set in onCreateView and set to null in onDestroyView, so it holds views only between those
     * two calls.
     */
    public FragmentMediaPickerBinding binding;

    /**
     * URI of the chosen media. onActivityResult falls back to this value when the result intent
     * carries no data URI.
     */
    public Uri imageUri;

    /**
     * Stays null until a result arrives. It becomes "image" for request codes 100 and 300 and
     * "movie" for 200.
     */
    public String mediaType = null;

    public ApiService apiService;

    /**
     * Kept so that onPause can cancel the request and onResume can run a clone of it.
     */
    public Call<MobileReporterCategoryItem[]> categoriesCall;

    public final Callback<MobileReporterCategoryItem[]> categoriesCallback = new Callback<MobileReporterCategoryItem[]>() {

        @Override
        public void onResponse(final Call<MobileReporterCategoryItem[]> call, final Response<MobileReporterCategoryItem[]> response) {
            // A detached fragment or a response outside the 2xx range leaves the screen.
            if (MediaPickerFragment.this.getActivity() == null || !MediaPickerFragment.this.isAdded() || !response.isSuccessful()) {
                MediaPickerFragment.this.goBack();
                return;
            }
            final MobileReporterCategoryItem[] body = response.body();
            if (body == null) {
                MediaPickerFragment.this.goBack();
                return;
            }

            // clear the category list
            MediaPickerFragment.this.categoryTitles.clear();
            // Both lists are cleared so that a repeated response replaces the categories instead
            // of adding to them.
            MediaPickerFragment.this.categoryIds.clear();

            int selection = -1;
            for (final MobileReporterCategoryItem item : body) {
                // Inserting at 0 reverses the server order, so [A, B, C] is shown as C, B, A.
                // An earlier match moves one place down with each insertion.
                if (selection != -1) selection++;
                MediaPickerFragment.this.categoryTitles.add(0, item.getTitle());
                MediaPickerFragment.this.categoryIds.add(0, item.getId());
                // Example with ids [A, B, C] and categoryId B: selection becomes 0 at B and 1
                // after C is inserted, which is B's position in [C, B, A]. If several ids match,
                // the last one in server order wins.
                if (item.getId().equalsIgnoreCase(MediaPickerFragment.this.categoryId)) {
                    selection = 0;
                }
            }

            // The adapter wraps categoryTitles itself. requireActivity throws when the fragment is
            // detached, and any exception here leaves the screen before the refresh indicator is
            // touched.
            try {
                final Context context = MediaPickerFragment.this.requireActivity();
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, MediaPickerFragment.this.categoryTitles);

                MediaPickerFragment.this.binding.spinnerCategory.setAdapter(adapter);
            }
            catch (final Exception e) {
                MediaPickerFragment.this.goBack();
                return;
            }

            if (selection != -1) {
                MediaPickerFragment.this.binding.spinnerCategory.setSelection(selection);
            }

            // The refresh indicator is stopped here and on a failure that was not cancelled.
            MediaPickerFragment.this.binding.lazyLayout.setRefreshing(false);
        }

        @Override
        public void onFailure(final Call<MobileReporterCategoryItem[]> call, final Throwable t) {
            // A call cancelled in onPause shows no toast. Other failures show a toast, stop the
            // refresh indicator and keep the screen.
            if (!call.isCanceled()) {
                MediaPickerFragment.this.showToast(R.string.failed_loading);
                MediaPickerFragment.this.binding.lazyLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each button gets a listener holding this fragment. What each button starts is defined in
        // those listener classes.
        this.binding.btnMediaFacebook.setOnClickListener(new CameraClickListener(this));
        this.binding.btnMediaInstagram.setOnClickListener(new MediaInstagramClickListener(this));
        this.binding.btnMediaMadecho.setOnClickListener(new ReportSubmitListener(this));
        this.binding.btnMediaTwitter.setOnClickListener(new VideoCaptureClickListener(this));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callback checks getActivity and isAdded before using the view, because the response
        // can arrive later.
        this.categoriesCall = this.apiService.getMobileReporterCategories();
        this.categoriesCall.enqueue(this.categoriesCallback);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_media_picker, container, false);

        // id tracks the view being looked up, so the exception at the end names the first missing
        // view. Each lookup runs only after all earlier ones succeeded.
        int id = R.id.btn_media_facebook;
        final Button btnMediaFacebook = view.findViewById(R.id.btn_media_facebook);
        if (btnMediaFacebook != null) {
            id = R.id.btn_media_instagram;
            final Button btnMediaInstagram = view.findViewById(R.id.btn_media_instagram);
            if (btnMediaInstagram != null) {
                id = R.id.btn_media_madecho;
                final Button btnMediaMadecho = view.findViewById(R.id.btn_media_madecho);
                if (btnMediaMadecho != null) {
                    id = R.id.btn_media_twitter;
                    final Button btnMediaTwitter = view.findViewById(R.id.btn_media_twitter);
                    if (btnMediaTwitter != null) {
                        id = R.id.edittext_description;
                        final EditText editTextDescription = view.findViewById(R.id.edittext_description);
                        if (editTextDescription != null) {
                            id = R.id.edittext_story_location;
                            final EditText editTextStoryLocation = view.findViewById(R.id.edittext_story_location);
                            if (editTextStoryLocation != null) {
                                id = R.id.edittext_story_title;
                                final EditText editTextStoryTitle = view.findViewById(R.id.edittext_story_title);
                                if (editTextStoryTitle != null) {
                                    id = R.id.imageview_image;
                                    final ImageView imageViewMediaImage = view.findViewById(R.id.imageview_image);
                                    if (imageViewMediaImage != null) {
                                        // The inflated root is cast to LazyLayout and passed to
                                        // the binding twice: once as the root and once as the
                                        // lazyLayout field that controls the refresh indicator.
                                        final LazyLayout lazyLayout = (LazyLayout) view;
                                        id = R.id.scroll_view;
                                        final NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
                                        if (scrollView != null) {
                                            id = R.id.spinner_category;
                                            final Spinner spinnerCategory = view.findViewById(R.id.spinner_category);
                                            if (spinnerCategory != null) {
                                                this.binding = new FragmentMediaPickerBinding(lazyLayout, btnMediaFacebook, btnMediaInstagram, btnMediaMadecho, btnMediaTwitter,editTextDescription, editTextStoryLocation, editTextStoryTitle,imageViewMediaImage, lazyLayout, scrollView, spinnerCategory);
                                                return lazyLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing spinner_category leaves
        // id at R.id.spinner_category, and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.sendAnalytics();
        // A category request cancelled in onPause before any category arrived is started again.
        if (this.categoriesCall != null && this.categoriesCall.isCanceled() && this.categoryTitles.isEmpty()) {
            this.categoriesCall = this.categoriesCall.clone();
            this.categoriesCall.enqueue(this.categoriesCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.categoriesCall != null) {
            // Cancelling makes Retrofit report onFailure with isCanceled true, which onFailure
            // handles silently.
            this.categoriesCall.cancel();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // analyticsUrl is set once for each fragment instance, before onResume calls
        // sendAnalytics.
        this.analyticsUrl = this.urlResolver.getUrl("mobilereporter");
        this.showKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.hideKeyboard();
        // After this point binding stays null until the next onCreateView, so the fragment holds
        // no destroyed views.
        this.binding = null;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Only request code 0 is handled. A result of 0 equals
                // PackageManager.PERMISSION_GRANTED, and an empty result from an interrupted
                // request takes the same path. That path opens the gallery picker with request
                // code 300, started from the activity rather than from the fragment.
                if (grantResults.length == 0 || grantResults[0] == 0) {
                    try {
                        this.requireActivity().startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 300);
                    }
                    catch (final Exception e) {
                        // Ignored
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 300 carry image results and 200 carries a video result. Any other code
        // returns without touching state.
        if (requestCode != 100 && requestCode != 200 && requestCode != 300) {
            return;
        }

        // The URI is taken from the result intent first and falls back to imageUri. With neither,
        // nothing changes. imageUri is overwritten before resultCode is checked, so a cancelled
        // result that still carries a URI replaces it.
        Uri result = null;
        if (data != null) {
            result = data.getData();
        }
        if (result == null) {
            result = this.imageUri;
        }
        if (result == null) {
            return;
        }

        this.imageUri = result;
        switch (requestCode) {
            case 100: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                this.mediaType = "image";
                Bitmap thumbnail = null;
                try {
                    // The whole bitmap is loaded, then scaled to a 200 by 200 thumbnail without
                    // keeping its aspect ratio. On an IOException, mediaType is already "image"
                    // and the previous thumbnail stays.
                    thumbnail = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(this.getContext().getContentResolver(), this.imageUri), 200, 200, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                this.binding.imageviewImage.setImageBitmap(thumbnail);
                return;
            }
            case 200: {
                Bitmap thumbnail;
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                this.mediaType = "movie";
                // A frame is read through the content URI, and a null bitmap clears the image.
                final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // release runs in finally, so the retriever is freed whether or not a frame was
                // read. A failure inside release is ignored.
                try {
                    retriever.setDataSource(this.getContext(), result);
                    thumbnail = retriever.getFrameAtTime();
                }
                catch (final RuntimeException e) {
                    thumbnail = null;
                }
                finally {
                    try {
                        retriever.release();
                    }
                    catch (final Exception e) {
                        // Ignored
                    }
                }
                this.binding.imageviewImage.setImageBitmap(thumbnail);
                return;
            }
            case 300: {
                Bitmap thumbnail;
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                this.mediaType = "image";
                try {
                    // Same thumbnail path as request code 100, used for images chosen through the
                    // gallery picker started in onRequestPermissionsResult.
                    thumbnail = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(this.getContext().getContentResolver(), this.imageUri), 200, 200, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                this.binding.imageviewImage.setImageBitmap(thumbnail);
                return;
            }
            default: {
                this.binding.imageviewImage.setImageBitmap(null);
                return;
            }
        }
    }

    /**
     * Creates a new empty file in the app's external Pictures directory. The name is IMG_ or VID_
     * plus a timestamp, ending in .jpg or .mp4. Returns null when the fragment is detached, when
     * the directory cannot be created, or for any requestCode other than 1 or 2. When
     * getExternalFilesDir returns null, createTempFile uses the default temporary directory.
     */
    public final File createMediaFile(final int requestCode) throws IOException {
        File file = null;
        File dir = null;
        String fileName;

        try {
            final Context context = this.requireActivity();
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        catch (final Exception e) {
            return file;
        }
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return file;
        }

        // Locale.GERMAN fixes the digits no matter what the device locale is. createTempFile adds
        // a random part between this prefix and the suffix, so two files made in the same second
        // still get different names.
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMAN);
        String timeStamp = format.format(new Date());
        switch (requestCode) {
            case 1: {
                fileName = "IMG_" + timeStamp;
                file = File.createTempFile(fileName, ".jpg", dir);
                break;
            }
            case 2: {
                fileName = "VID_" + timeStamp;
                file = File.createTempFile(fileName, ".mp4", dir);
                break;
            }
        }
        return file;
    }

    /**
     * Wraps the file from createMediaFile in a content URI from the FileProvider named by
     * R.string.file_provider_authority. Every failure, including an IOException or a detached
     * fragment, returns null instead of throwing.
     */
    public final Uri createMediaUri(final int requestCode) {
        File mediaFile;
        try {
            mediaFile = this.createMediaFile(requestCode);
        }
        catch (final IOException e) {
            return null;
        }
        if (mediaFile == null) {
            return null;
        }

        try {
            return FileProvider.getUriForFile(this.requireActivity(), this.getString(R.string.file_provider_authority), mediaFile);
        }
        catch (final Exception e) {
            return null;
        }
    }
}
