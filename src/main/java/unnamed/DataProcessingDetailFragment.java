/*
 * Shows one data processing entry on a TV screen: a header, a title and a description in text
 * switchers, plus left and right arrows that show whether neighbouring entries exist. onAttach
 * fetches the ConsentActions list holder and the ConfigurationEventsHelper from the app component,
 * so it must run before getModel or getPurposesModel is used. onCreateView seeds the helper with
 * the entry passed in the arguments, wires the views and draws them once. selectDataProcessing
 * later switches to the entry at ConsentActions.selectedPosition and redraws. The scroll view's
 * key listener is attached in onCreateView and removed in onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

public final class DataProcessingDetailFragment extends Fragment {
    public static final int DEFAULT_POSITION;
    public ConsentActions purposesModel;
    public ConfigurationEventsHelper model;
    public View rootView;
    public TextSwitcher descriptionTextSwitcher;
    public TextSwitcher titleTextSwitcher;
    public ScrollView scrollView;
    /**
     * A single listener instance per fragment, so the same object is attached in onCreateView and
     * detached in onDestroyView.
     */
    public final View.OnKeyListener keyListener = new FragmentKeyListener(this);

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Fails fast instead of returning null when called before onAttach has assigned the field.
     */
    public final ConfigurationEventsHelper getModel() {
        ConfigurationEventsHelper configurationEventsHelper = this.model;
        if (configurationEventsHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        return configurationEventsHelper;
    }

    /**
     * Same guard as getModel, so it is only valid after onAttach.
     */
    public final ConsentActions getPurposesModel() {
        ConsentActions consentActions = this.purposesModel;
        if (consentActions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purposesModel");
            throw null;
        }
        return consentActions;
    }

    public final void updateViews() {
        TextSwitcher textSwitcher = this.titleTextSwitcher;
        if (textSwitcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleTextSwitcher");
            throw null;
        }
        textSwitcher.setText(getModel().getTitle());
        String description = getModel().getDescription();
        // Adds a newline after the description only when the description is not blank. For
        // example, "Ads" and "Legal" give "Ads\nLegal", while a blank description "" gives just
        // "Legal".
        String str = Intrinsics.stringPlus(!StringUtils.isBlank(description) ? Intrinsics.stringPlus(description, "\n") : description, getModel().getDescriptionLegal());
        TextSwitcher textSwitcher2 = this.descriptionTextSwitcher;
        if (textSwitcher2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionTextSwitcher");
            throw null;
        }
        textSwitcher2.setText(str);
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ImageView rightArrow = (ImageView) view.findViewById(R.id.data_processing_right_arrow_image);
        View view2 = this.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ImageView leftArrow = (ImageView) view2.findViewById(R.id.left_arrow_image);
        // Arrow rule: with zero or one entry both arrows hide. Otherwise the first position shows
        // only the right arrow, the last shows only the left, and any middle position shows both.
        // With three entries and selectedPosition 2, only the left arrow shows. INVISIBLE keeps
        // the arrows' layout space.
        int size = getPurposesModel().getDataProcessings().size();
        if (size >= 0 && size <= 1) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            int selectedPosition = getPurposesModel().selectedPosition;
            if (selectedPosition == 0) {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
            } else if (selectedPosition == size - 1) {
                rightArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void selectDataProcessing() {
        List<io.didomi.sdk.h1> dataProcessings = getPurposesModel().getDataProcessings();
        // A position outside the list leaves the helper on its current entry, but the views are
        // still redrawn.
        int selectedPosition = getPurposesModel().selectedPosition;
        if (selectedPosition >= 0 && selectedPosition < dataProcessings.size()) {
            getModel().setDataProcessing(dataProcessings.get(selectedPosition));
        }
        updateViews();
    }

    @Override
    public void onAttach(Context context) {
        // The component must be set before this fragment attaches. Both models are fetched from it
        // here so that onCreateView and later calls can use them.
        AppComponent2 component = ComponentHolder.component;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        AppComponent2 appComponentImpl = component;
        this.purposesModel = appComponentImpl.consentActionsProvider.get();
        this.model = appComponentImpl.configurationEventsHelperProvider.get();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            View inflate = layoutInflater.inflate(R.layout.didomi_fragment_tv_data_processing_detail, viewGroup, false);
            this.rootView = inflate;
            ConfigurationEventsHelper model2 = getModel();
            Bundle arguments = getArguments();
            // The entry must arrive as the parcelable argument "data_processing". With no
            // arguments or no such key, view creation fails with the Throwable below.
            io.didomi.sdk.h1 dataProcessing = arguments != null ? (io.didomi.sdk.h1) arguments.getParcelable("data_processing") : null;
            if (dataProcessing == null) {
                throw new Throwable("DataProcessing is invalid");
            }
            // The helper must hold the entry before updateViews runs, because the title and texts
            // are read from it.
            model2.setDataProcessing(dataProcessing);
            View view = this.rootView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            ScrollView scrollView2 = (ScrollView) view.findViewById(R.id.data_processing_scroll_view);
            this.scrollView = scrollView2;
            scrollView2.setOnKeyListener(this.keyListener);
            View view2 = this.rootView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            TextSwitcher textSwitcher = (TextSwitcher) view2.findViewById(R.id.data_processing_description_legal);
            this.descriptionTextSwitcher = textSwitcher;
            // Both switchers get their child-view factories before updateViews calls setText,
            // which needs the children those factories create.
            textSwitcher.setFactory(new DescriptionFactory(this));
            View view3 = this.rootView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            TextSwitcher textSwitcher2 = (TextSwitcher) view3.findViewById(R.id.data_processing_title);
            this.titleTextSwitcher = textSwitcher2;
            textSwitcher2.setFactory(new TitleFactory(this));
            View view4 = this.rootView;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            ((TextView) view4.findViewById(R.id.data_processing_header_title)).setText(TextResolver.readResourceWithDefaults(getModel().languagesHelper, "additional_data_processing", null, null, null, 14, null));
            updateViews();
            // getLayoutTransition on the container returns null unless the layout declares a
            // transition, so the call below depends on the layout resource providing one.
            View view5 = this.rootView;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            ((LinearLayout) view5.findViewById(R.id.data_processing_container)).getLayoutTransition().enableTransitionType(4);
            View view6 = this.rootView;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            return view6;
        } catch (Throwable throwable) {
            // Any throwable from the block, checked or not, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroyView() {
        ScrollView scrollView2 = this.scrollView;
        if (scrollView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
            throw null;
        }
        // Detaches this fragment's listener from the view being destroyed. This needs onCreateView
        // to have set scrollView; otherwise the guard above throws.
        scrollView2.setOnKeyListener((View.OnKeyListener) null);
        super.onDestroyView();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked and the original throwable propagates as is. The
        // method never returns, and its RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
