/*
 * Holds share details: title, share URL, header and thumbnail image URL. Nothing in the class
 * assigns the fields, so each getter returns null unless values are set by other means.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import unnamed.AlternateName;

public class ShareData {
    @AlternateName("title")
    private String title;
    @AlternateName("share_url")
    private String shareUrl;
    @AlternateName("header")
    private String header;
    @AlternateName("thumbnail")
    private String imageUrl;

    public String getHeader() {
        return header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }
}
