package lu.elletec.newmedia.rtl.ui.mobilereporter;

import unnamed.AlternateName;

/**
 * Mobile reporter category as listed by the backend.
 */
public class MobileReporterCategoryItem {

    @AlternateName("id")
    private String id;
    @AlternateName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
