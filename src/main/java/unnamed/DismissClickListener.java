/*
 * Click handler that closes a notice by calling dismiss on the presenter of the NoticeView it was
 * given.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final NoticeView noticeView;

    public DismissClickListener(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void onClick(View view) {
        NoticeView noticeView = this.noticeView;
        Intrinsics.checkNotNullParameter(noticeView, "this$0");
        noticeView.presenter.dismiss();
    }
}
