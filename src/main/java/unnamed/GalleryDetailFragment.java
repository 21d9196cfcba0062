/*
 * Shows one photo gallery as a swipeable pager with a header, caption, position counter and credit
 * line. onResume takes the category from the fragment arguments or fetches it through apiService
 * by galleryId, and galleryCallback stores the result before calling showGallery. showGallery
 * clamps currentPosition, builds a GalleryPagerAdapter and attaches pageChangeListener. On each
 * swipe that listener updates currentPosition, sends a photo analytics hit and refreshes the
 * caption. currentPosition survives recreation through the saved state, and the options menu can
 * share the current photo's URL or open the grid view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import lu.elletec.newmedia.rtl.services.ApiService;
import lu.elletec.newmedia.rtl.ui.gallery.GalleryCategory;
import lu.elletec.newmedia.rtl.ui.gallery.GalleryCategoryItem;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.views.PhotoViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@FragmentWithArgs
public class GalleryDetailFragment extends BaseFragment {

	/**
	 * Position used when there is no saved value or when the current one lies outside the gallery.
	 */
	public static final int EMPTY_INDEX = 0;
	private static final String STATE_CURRENT_POSITION = "fragment_gallery_detail.state.current_position";

	public FragmentGalleryDetailBinding binding;
	public Call<GalleryCategory> call;
	public GalleryPagerAdapter pagerAdapter;
	/**
	 * -1 until onViewCreated sets it; showGallery turns -1, or any value past the last item, into
	 * EMPTY_INDEX.
	 */
	public int currentPosition = -1;

	public ApiService apiService;

	/**
	 * At least one of category and galleryId must be set, or onResume shows an error and goes
	 * back; category is carried through the Parceler bundler.
	 */
	@Arg(required = false) public String galleryId;
	@Nullable @Arg(required = false) public String label;
	@Arg(bundler = ParcelerArgsBundler.class, required = false) public GalleryCategory category;
	@Arg public int initialPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
		// this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		if (getUserVisibleHint()) {
			MenuItem searchItem = menu.findItem(R.id.menu_item_search);
			// The gallery menu replaces the current items only when the search item is absent, so
			// a menu that already has it is left as is; a hidden fragment leaves the menu alone.
			if (searchItem == null) {
				menu.clear();
				inflater.inflate(R.menu.menu_gallery_detail, menu);
			}
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each required view is looked up in turn. id keeps the id of the last lookup, so the
		// exception names the first view that is missing.
		View root = inflater.inflate(R.layout.fragment_gallery_detail, container, false);
		int id = R.id.back;
		ImageButton back = root.findViewById(id);
		if (back != null) {
			id = R.id.credit_layout;
			RelativeLayout creditLayout = root.findViewById(id);
			if (creditLayout != null) {
				id = R.id.credit_text;
				TextView creditText = root.findViewById(id);
				if (creditText != null) {
					id = R.id.description;
					TextView description = root.findViewById(id);
					if (description != null) {
						id = R.id.title;
						TextView title = root.findViewById(id);
						if (title != null) {
							id = R.id.title_count;
							TextView titleCount = root.findViewById(id);
							if (titleCount != null) {
								id = R.id.view_pager;
								PhotoViewPager viewPager = root.findViewById(id);
								if (viewPager != null) {
									binding = new FragmentGalleryDetailBinding((RelativeLayout) root, back, creditLayout, creditText, description, title, titleCount, viewPager);
									return root;
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter is detached before binding is dropped; after this, binding stays null until
		// the next onCreateView.
		binding.viewPager.setAdapter(null);
		pagerAdapter = null;
		binding = null;
	}

	@Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// A hidden fragment returns false, so the item falls through to other handlers.
		final boolean isVisible = getUserVisibleHint();
		if (isVisible) {
			if (item.getItemId() == R.id.menu_item_search) {
				// Clears the navigator's fragment stack and toolbar, then opens
				// GalleryGridFragment with this category and label under the tag gallery_grid. The
				// navigator is cast to ActivityMain, and the item counts as handled even when
				// there is no navigator.
				Navigator navigator = viewModel.navigator;
				if (navigator != null) {
					ActivityMain activity = (ActivityMain) navigator;
					activity.fragmentNavigator.reset();
					activity.invalidateOptionsMenu();
					activity.resetToolbar();
					Bundle args = new Bundle();
					args.putParcelable("galleryCategory", category);
					args.putString("galleryLabel", label);
					Fragment fragment = new GalleryGridFragment();
					fragment.setArguments(args);
					activity.fragmentNavigator.addFragment(fragment, "gallery_grid");
				}
				return true;
			}
			if (item.getItemId() == R.id.menu_item_share) {
				// Shares the URL of the item at currentPosition. Any exception, such as a null
				// adapter before the gallery loads or an index into an empty gallery, is
				// swallowed, and the item still counts as handled.
				try {
					ShareCompat.IntentBuilder
							.from(requireActivity())
							.setType("text/plain")
							.setText(pagerAdapter.items[currentPosition].getShareUrl())
							.startChooser();
				} catch (Exception ignored) { }
				return true;
			}
		}
		return false;
	}

	@Override public void onPause() {
		super.onPause();
		if (call != null) {
			// A call cancelled here reaches onFailure with isCanceled true, so no error toast
			// appears.
			call.cancel();
		}
		// showGallery adds the listener again on the next resume, so a pause followed by a resume
		// re-registers it once rather than stacking it.
		binding.viewPager.removeOnPageChangeListener(pageChangeListener);
	}

	@Override public void onResume() {
		super.onResume();
		if (category == null && galleryId == null) {
			showToast(R.string.error_something_went_wrong);
			goBack();
			return;
		}
		// A category from the arguments or from an earlier successful fetch is shown at once, so
		// the network is used only while no category is held.
		if (category != null) {
			showGallery();
		} else {
			call = label != null
					? apiService.getGallery(galleryId, label)
					: apiService.getGallery(galleryId);
			call.enqueue(galleryCallback);
		}
	}

	@Override public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets recreation return to the photo that was on screen instead of to initialPosition.
		outState.putInt(STATE_CURRENT_POSITION, currentPosition);
	}

	@Override public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fresh start with initialPosition 4 gives 4; a restored bundle without the key gives
		// EMPTY_INDEX, 0. showGallery clamps the value later.
		currentPosition = savedInstanceState == null
				? initialPosition
				: savedInstanceState.getInt(STATE_CURRENT_POSITION, EMPTY_INDEX);
		binding.back.setOnClickListener(v -> requireActivity().onBackPressed());
	}

	public final Callback<GalleryCategory> galleryCallback = new Callback<GalleryCategory>() {
		@Override
		public void onResponse(Call<GalleryCategory> call, Response<GalleryCategory> response) {
			// A response that arrives after the fragment has left its activity is dropped.
			boolean isSessionDead = getActivity() == null || !isAdded();
			if (isSessionDead) { return; }
			// A non-2xx response is handled like a missing gallery: a toast, then back.
			if (!response.isSuccessful()) {
				showToast(R.string.error_something_went_wrong);
				goBack();
			} else {
				category = response.body();
				showGallery();
			}
		}

		@Override public void onFailure(Call<GalleryCategory> call, Throwable t) {
			// Cancellations from onPause stay silent. Other failures show a toast but, unlike an
			// unsuccessful response, keep the screen open.
			if (!call.isCanceled()) {
				showToast(R.string.error_something_went_wrong);
			}
		}
	};

	public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override public void onPageScrollStateChanged(int state) { }
		@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
		@Override public void onPageSelected(int position) {
			// The stored position is what sharing and onSaveInstanceState read.
			currentPosition = position;
			loadPhoto(currentPosition);
			updateCaption(currentPosition, category.getItem(currentPosition).getAuthor());
		}
	};

	public final void showGallery() {
		// Example: a saved 7 in a gallery of 5 becomes 0, and so does -1; 2 stays 2. An empty
		// gallery also ends at 0.
		boolean invalidIndex = currentPosition == -1 || currentPosition >= category.getItemCount();
		currentPosition = invalidIndex ? EMPTY_INDEX : currentPosition;
		CharSequence headbarText = getString(R.string.gallery_overview, category.getTitle(), category.getDescription());
		SpannableString titleText = new SpannableString(headbarText);
		// The bold span covers the first title-length characters, so it marks the title only if
		// gallery_overview places the title first.
		titleText.setSpan(new StyleSpan(Typeface.BOLD), 0, category.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.title.setText(titleText);
		binding.title.setMovementMethod(new ScrollingMovementMethod());
		pagerAdapter = new GalleryPagerAdapter(category);
		binding.viewPager.setAdapter(pagerAdapter);
		// The jump happens before pageChangeListener is added, so it fires no onPageSelected here;
		// loadPhoto and updateCaption below handle the first page directly.
		binding.viewPager.setCurrentItem(currentPosition);
		binding.viewPager.addOnPageChangeListener(pageChangeListener);
		loadPhoto(currentPosition);
		// An empty gallery passes an empty credit instead of calling getItem on no items.
		updateCaption(currentPosition, category.getItemCount() == 0 ? "" : category.getItem(currentPosition).getAuthor());
	}

	public final void loadPhoto(int position) {
		// No analytics hit is sent for position -1, a null category or an empty gallery. Otherwise
		// the hit is photo/ followed by the item id, for example photo/42 for an item with id 42.
		if (position == -1 || category == null) { return; }
		GalleryCategoryItem[] items = category.getItems();
		if (category.getItemCount() == 0) { return; }
		setAnalyticsUrl("photo/"+items[position].getId());
		sendAnalytics();
	}

	public final void updateCaption(int position, String credit) {
		// Positions past the adapter's items are formatted with an empty description; the view
		// hides only when the formatted caption itself is empty.
		binding.description.setText(getString(R.string.gallery_caption, position >= pagerAdapter.items.length
				? ""
				: pagerAdapter.items[position].getDescription()));
		if (binding.description.getText().length() == 0)
			binding.description.setVisibility(View.GONE);
		else
			binding.description.setVisibility(View.VISIBLE);
		// The counter is 1-based: position 0 in a gallery of 12 passes 1 and 12.
		binding.titleCount.setText(getString(R.string.gallery_counter, position+1, category.getItemCount()));
		binding.creditText.setText(credit);
	}

	public static class GalleryPagerAdapter extends PagerAdapter {
		public final GalleryCategoryItem[] items;

		public GalleryPagerAdapter(final GalleryCategory category) {
			// An empty category yields an empty array without reading getItems, so getCount
			// returns 0.
			this.items = category.getItemCount() == 0 ? new GalleryCategoryItem[0] : category.getItems();
		}

		@Override @NonNull
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			Context context = container.getContext();
			View itemView = LayoutInflater.from(context).inflate(R.layout.viewitem_photo, container, false);
			// id names the missing view in the exception, as in onCreateView.
			int id = R.id.item_photo;
			PhotoView photoView = itemView.findViewById(id);
			if (photoView != null) {
				id = R.id.progress_bar;
				ProgressBar progressBar = itemView.findViewById(id);
				if (progressBar != null) {
					RelativeLayout root = (RelativeLayout) itemView;
					ViewitemPhotoBinding pagerItemLayout = new ViewitemPhotoBinding(root, photoView, progressBar);
					progressBar.setVisibility(View.VISIBLE);
					photoView.setVisibility(View.GONE);
					String photoUrl = items[position].getUrl();
					if (photoUrl != null && !photoUrl.isEmpty()) {
						// onError reuses onSuccess, so the spinner hides and the photo view shows
						// whether or not the load succeeds.
						ImageLoader.get().load(photoUrl).placeholder(R.drawable.no_image_placeholder).into(photoView, new com.squareup.picasso.Callback() {
							@Override public void onSuccess() { progressBar.setVisibility(View.GONE); photoView.setVisibility(View.VISIBLE); }
							@Override public void onError(Exception e) { onSuccess(); }
						});
					} else {
						// Without a URL, the placeholder is shown at once and there is no loading
						// state.
						photoView.setImageResource(R.drawable.no_image_placeholder);
						progressBar.setVisibility(View.GONE);
						photoView.setVisibility(View.VISIBLE);
					}
					// The root is both the added child and the page key; isViewFromObject matches
					// it by identity, and destroyItem removes it.
					container.addView(root, 0);
					return root;
				}
			}
			throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
		}

		@Override public int getCount() {
			return items.length;
		}

		@Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}

		@Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}
	}
}
