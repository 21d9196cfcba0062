/*
 * Fragment showing a vendor's additional information as a scrolling list with sticky header rows.
 * onAttach takes the vendor details view model from the app component, onCreateView builds the
 * adapter for the legal type named in its arguments and sets up the list, onResume refreshes the
 * adapter each time the fragment returns, and onDestroyView detaches the key listener. The list,
 * adapter and model are filled in by those lifecycle steps, so their order is what keeps the field
 * reads valid.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.adapters.CenterLayoutManager;
import io.didomi.sdk.vendors.ctv.model.TVVendorLegalType;

public final class VendorAdditionalInfoFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created in onCreateView and read by the header checker and onResume.
     */
    public VendorAdditionalInfoAdapter adapter;
    /**
     * Set in onAttach; onCreateView throws if it is still null.
     */
    public VendorDetailsViewModel model;
    /**
     * Assigned in onCreateView; onDestroyView throws if the view was never created.
     */
    public RecyclerView readMoreRecyclerView;

    @Override 
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // ComponentHolder must have been initialized before attach, or getComponent throws; the
        // model is fetched before super.onAttach runs.
        this.model = ((AppComponent2) ComponentHolder.getComponent()).consentUiProvider.get();
        super.onAttach(context);
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.didomi_fragment_tv_vendor_additional_info, container, false);
        VendorDetailsViewModel consentUi = this.model;
        if (consentUi != null) {
            Bundle arguments = getArguments();
            String name = TVVendorLegalType.CONSENT.toString();
            // The DATA_PROCESSING_TYPE argument selects the legal type; a missing bundle or key
            // falls back to the CONSENT constant name.
            String value = arguments != null ? arguments.getString("DATA_PROCESSING_TYPE", name) : null;
            // valueOf must find a TVVendorLegalType constant with exactly that name, e.g. a
            // lowercase consent would make it throw.
            TVVendorLegalType valueOf2 = TVVendorLegalType.valueOf(value == null ? name : value);
            this.adapter = new VendorAdditionalInfoAdapter(consentUi, valueOf2);

            View findViewById = view.findViewById(R.id.recycler_read_more);
            // A layout without recycler_read_more fails here with a null-check error.
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.recycler_read_more)");
            RecyclerView recyclerView = (RecyclerView) findViewById;
            this.readMoreRecyclerView = recyclerView;
            // Every later read of the list field is null-checked again; a null throws the
            // uninitialized-property exception naming the field.
            if (recyclerView != null) {
                // Fixed size lets the list skip re-measuring itself when item contents change.
                recyclerView.setHasFixedSize(true);
                RecyclerView recyclerView2 = this.readMoreRecyclerView;
                if (recyclerView2 != null) {
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    recyclerView2.setLayoutManager(new CenterLayoutManager(context, 1, false));
                    RecyclerView recyclerView3 = this.readMoreRecyclerView;
                    if (recyclerView3 != null) {
                        VendorAdditionalInfoAdapter vendorAdditionalInfoAdapter = this.adapter;
                        if (vendorAdditionalInfoAdapter != null) {
                            recyclerView3.setAdapter(vendorAdditionalInfoAdapter);
                            RecyclerView recyclerView4 = this.readMoreRecyclerView;
                            if (recyclerView4 != null) {
                                // Tells the decoration which positions are header rows
                                Function1 headerChecker = new Function1() {
                                    @Override
                                    public Object invoke(Object o) {
                                        // The decoration passes a boxed position; view type -1
                                        // marks a header, e.g. position 0 is a header exactly when
                                        // the adapter reports -1 for it.
                                        int position = ((Number) o).intValue();
                                        VendorAdditionalInfoAdapter vendorAdditionalInfoAdapter2 = VendorAdditionalInfoFragment.this.adapter;
                                        if (vendorAdditionalInfoAdapter2 != null) {
                                            return vendorAdditionalInfoAdapter2.getItemViewType(position) == -1;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                };
                                // The decoration is built once per view creation and holds the
                                // list and the header checker.
                                StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(recyclerView4, false, headerChecker, 2);
                                RecyclerView recyclerView5 = this.readMoreRecyclerView;
                                if (recyclerView5 != null) {
                                    recyclerView5.addItemDecoration(stickyHeaderDecoration);
                                    RecyclerView recyclerView6 = this.readMoreRecyclerView;
                                    if (recyclerView6 != null) {
                                        // Removing the item animator turns off add, remove and
                                        // change animations on the list.
                                        recyclerView6.setItemAnimator(null);
                                        RecyclerView recyclerView7 = this.readMoreRecyclerView;
                                        if (recyclerView7 != null) {
                                            // It is removed again in onDestroyView, so the list
                                            // holds this fragment only while its view exists.
                                            recyclerView7.setOnKeyListener(new ReadMoreKeyListener(view, this));
                                            return view;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    @Override 
    public void onDestroyView() {
        RecyclerView recyclerView = this.readMoreRecyclerView;
        if (recyclerView != null) {
            // Clearing the listener before super.onDestroyView drops the list's reference to this
            // fragment.
            recyclerView.setOnKeyListener(null);
            super.onDestroyView();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
            throw null;
        }
    }

    @Override 
    public void onResume() {
        super.onResume();
        VendorAdditionalInfoAdapter vendorAdditionalInfoAdapter = this.adapter;
        if (vendorAdditionalInfoAdapter != null) {
            // Runs on every resume, including the first one right after onCreateView, so the
            // adapter is refreshed each time the screen comes back.
            vendorAdditionalInfoAdapter.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
