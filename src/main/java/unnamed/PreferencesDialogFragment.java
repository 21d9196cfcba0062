package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the phone's preferences screens (PurposesFragment, VendorsFragment): a full-screen
 * dialog in the SDK's theme, bound while resumed to the UI provider of the purposes' view model,
 * which holds the choices. The back key calls onBack.
 */
public abstract class PreferencesDialogFragment extends AppCompatDialogFragment {
    private final UiBinder uiBinder = new UiBinder();
    protected PurposeViewModel choicesModel;

    abstract void onBack();

    @Override
    public int getTheme() {
        return R.style.Didomi_Theme_Dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        choicesModel = ComponentHolder.getComponent().purposeViewModelProvider.get();
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                onBack();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        uiBinder.bind(this, choicesModel.getUiProvider());
    }

    @Override
    public void onPause() {
        uiBinder.unbind();
        super.onPause();
    }
}
