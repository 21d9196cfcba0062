package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad left and right on a data processing's page: the previous or next data processing, where
 * there is one. Both keys stay with the page, so the focus does not leave it.
 */
public final class FragmentKeyListener implements View.OnKeyListener {
    public final DataProcessingDetailFragment fragment;

    public FragmentKeyListener(DataProcessingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        int step = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0;
        if (step == 0) {
            return false;
        }
        ConsentActions model = fragment.getPurposesModel();
        int position = model.selectedPosition + step;
        if (event.getAction() == KeyEvent.ACTION_UP && position >= 0 && position < model.getDataProcessings().size()) {
            model.selectedPosition = position;
            fragment.selectDataProcessing();
        }
        return true;
    }
}
