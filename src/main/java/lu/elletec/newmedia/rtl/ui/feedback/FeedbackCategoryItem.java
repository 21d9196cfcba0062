package lu.elletec.newmedia.rtl.ui.feedback;

import unnamed.AlternateName;

/**
 * Feedback category as listed by the backend.
 */
public class FeedbackCategoryItem {

    @AlternateName("id")
    private String id;
    @AlternateName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
