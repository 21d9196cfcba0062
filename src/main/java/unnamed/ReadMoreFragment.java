/*
 * Shows the selected purpose's read-more page on TV. The model is taken from the app component in
 * onAttach, so it is ready when onCreateView reads the selected purpose's name and its legal
 * description. The description is split on newlines, and ParagraphAdapter binds each piece to a
 * plain TextView. Focus moves to the list when the host calls requestInitialFocus.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import io.didomi.sdk.Purpose;

/**
 * The TV read-more of the selected purpose: its name and its legal description, a paragraph a
 * row, which D-pad up and down scroll (ReadMoreKeyListener2). Back returns to the purpose.
 */
public final class ReadMoreFragment extends Fragment implements FocusableFragment {
    public RecyclerView readMoreRecyclerView;
    private PurposeViewModel model;

    @Override
    public void onAttach(@NonNull Context context) {
        // The model is set before super.onAttach, so it exists before any later lifecycle step
        // reads it.
        model = ComponentHolder.getComponent().purposeViewModelProvider.get();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.didomi_fragment_tv_read_more, container, false);
        Purpose purpose = model.getSelectedPurposeData().getValue();
        ((TextView) view.findViewById(R.id.read_more_title)).setText(model.getPurposeName(purpose));
        readMoreRecyclerView = view.findViewById(R.id.recycler_read_more);
        readMoreRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // String.split keeps empty lines as empty rows but drops trailing empty strings, so
        // "A\n\nB\n" gives the rows "A", "" and "B". Arrays.asList gives a fixed-size list.
        readMoreRecyclerView.setAdapter(new ParagraphAdapter(Arrays.asList(model.getPurposeLegalDescription().split("\n"))));
        readMoreRecyclerView.setOnKeyListener(new ReadMoreKeyListener2(view, this));
        return view;
    }

    @Override
    public void requestInitialFocus() {
        readMoreRecyclerView.requestFocus();
    }

    /** One text view a paragraph. */
    static final class ParagraphAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> paragraphs;

        ParagraphAdapter(List<String> paragraphs) {
            this.paragraphs = paragraphs;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.didomi_tv_button_text));
            // The 12 dp bottom gap is turned into pixels; at density 2.0 that is 24 px.
            text.setPadding(0, 0, 0, (int) (12 * parent.getResources().getDisplayMetrics().density));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // TextView.
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(paragraphs.get(position));
        }

        @Override
        public int getItemCount() {
            return paragraphs.size();
        }
    }
}
