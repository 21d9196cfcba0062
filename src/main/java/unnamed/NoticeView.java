/*
 * Binds the notice layout's views to the view model's texts, visibility flags and lazily computed
 * colours, and sends every tap to the Listener. bind must run once the view is inflated: it looks
 * up each child by id, sets its text and style, and installs the click handlers. In the message,
 * links whose URL the model counts as a preferences link are replaced by spans that call
 * onPreferencesClicked, while other links keep their usual behaviour. The Presenter wraps the same
 * listener, so its dismiss ends in onDisagreeClicked.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;

import kotlin.Lazy;

/**
 * The consent notice's content: the message, the agree button, the disagree button or link as the
 * configuration asks, the learn more button and the close cross, in the theme's colours.
 */
public final class NoticeView {
    public final View view;
    public final NoticeViewModel model;
    public final Listener listener;
    public final Presenter presenter;

    public NoticeView(View view, NoticeViewModel model, Listener listener) {
        this.view = view;
        this.model = model;
        this.listener = listener;
        this.presenter = new Presenter(listener);
    }

    public void bind() {
        TextView message = view.findViewById(R.id.notice_text);
        message.setText(withPreferencesLinks(model.getNoticeMessage()));
        // Without a movement method, the link spans in the message would not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // A Lazy value is computed the first time it is read, and the layout's own text colour
        // stays unless the model supplies one.
        if ((Boolean) model.hasTextColor.getValue()) {
            message.setTextColor((Integer) model.textColor.getValue());
        }
        Button agree = view.findViewById(R.id.button_agree);
        agree.setText(model.getAgreeCloseLabel());
        style(agree, model.title, model.agreeButtonColor);
        agree.setOnClickListener(v -> listener.onAgreeClicked());

        // NONE hides the disagree button, PRIMARY styles it like the agree button, and any other
        // value gives it the secondary look of the learn more button.
        AppConfiguration.Notice.DenyOptions.DenyButton denyButton = model.getDefaultConsentState();
        Button disagree = view.findViewById(R.id.button_disagree);
        disagree.setVisibility(denyButton == AppConfiguration.Notice.DenyOptions.DenyButton.NONE ? View.GONE : View.VISIBLE);
        disagree.setText(model.buildDisagreeText(false));
        if (denyButton == AppConfiguration.Notice.DenyOptions.DenyButton.PRIMARY) {
            style(disagree, model.title, model.agreeButtonColor);
        } else {
            style(disagree, model.message, model.disagreeButtonColor);
        }
        disagree.setOnClickListener(v -> listener.onDisagreeClicked());

        TextView disagreeLink = view.findViewById(R.id.link_disagree);
        // The link's visibility is decided separately from the button's, so both, either or
        // neither may show, and both call onDisagreeClicked.
        disagreeLink.setVisibility((Boolean) model.optinConsentDefault.getValue() ? View.VISIBLE : View.GONE);
        disagreeLink.setText(model.buildDisagreeText(true));
        disagreeLink.setOnClickListener(v -> listener.onDisagreeClicked());

        Button learnMore = view.findViewById(R.id.button_learn_more);
        learnMore.setText(model.buildLearnMoreText(false));
        style(learnMore, model.message, model.disagreeButtonColor);
        learnMore.setOnClickListener(v -> listener.onMoreInfoClicked());

        View close = view.findViewById(R.id.button_close);
        // The cross appears only when legitimateInterestDefault is true.
        close.setVisibility((Boolean) model.legitimateInterestDefault.getValue() ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * The background drawable and the text colour both come from Lazy values, read here once for
     * each button.
     */
    private static void style(Button button, Lazy background, Lazy textColor) {
        button.setBackground((android.graphics.drawable.Drawable) background.getValue());
        ViewCompat.setBackgroundTintList(button, null); // the drawable's own colour, not the theme's button tint
        button.setTextColor((Integer) textColor.getValue());
    }

    /** The message's HTML; its links to the partners' list open the preferences there. */
    private CharSequence withPreferencesLinks(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            if (model.isPreferencesLink(link.getURL())) {
                // The clickable span takes the URL span's exact start, end and flags before the
                // URL span is removed, so a tap opens the preferences instead of a browser.
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onPreferencesClicked();
                    }
                }, text.getSpanStart(link), text.getSpanEnd(link), text.getSpanFlags(link));
                text.removeSpan(link);
            }
        }
        return text;
    }

    /** What the notice's buttons do. */
    public interface Listener {
        void onAgreeClicked();

        void onDisagreeClicked();

        void onMoreInfoClicked();

        void onPreferencesClicked();
    }

    /** Closing the notice with its cross refuses consent, as its disagree button does. */
    public static final class Presenter {
        public final Listener listener;

        public Presenter(Listener listener) {
            this.listener = listener;
        }

        public void dismiss() {
            listener.onDisagreeClicked();
        }
    }
}
