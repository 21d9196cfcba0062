/*
 * Lists feedback category titles that come from ApiService. Each onResume sends analytics and
 * enqueues a new call, and onPause cancels it, so a request runs only while the screen is resumed.
 * The callback refills the titles list, which the ArrayAdapter wraps directly, and then notifies
 * the adapter. apiService must be set before onResume.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;

import lu.elletec.newmedia.rtl.services.ApiService;
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackCategoryItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The feedback screen: lists the feedback categories the backend gives.
 */
public class RemoteContentFragment extends BaseFragment {
    public ApiService apiService;
    public Call<FeedbackCategoryItem[]> call;
    /**
     * The adapter holds this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the rows on screen.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analyticsUrl = urlResolver.resolve("feedback");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        list.setBackgroundColor(MaterialColors.getColor(list, android.R.attr.colorBackground));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendAnalytics();
        call = apiService.getFeedbackCategories();
        call.enqueue(new Callback<FeedbackCategoryItem[]>() {
            @Override
            public void onResponse(Call<FeedbackCategoryItem[]> call, Response<FeedbackCategoryItem[]> response) {
                // A detached fragment or a null body (which Retrofit gives for error statuses)
                // both end here with the failure toast, and the list stays unchanged.
                if (!isAdded() || response.body() == null) {
                    showToast(R.string.failed_loading);
                    return;
                }
                // The list is cleared first so that repeated resumes do not add the titles twice.
                titles.clear();
                for (FeedbackCategoryItem item : response.body()) {
                    titles.add(item.getTitle());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<FeedbackCategoryItem[]> call, Throwable t) {
                // Cancelling the call in onPause also ends in onFailure; this check keeps that
                // case silent.
                if (!call.isCanceled()) {
                    showToast(R.string.failed_loading);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The call is null if the fragment pauses before its first onResume.
        if (call != null) {
            call.cancel();
        }
    }
}
