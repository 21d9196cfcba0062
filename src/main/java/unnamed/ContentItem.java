/*
 * Plain data holder for one content entry: the raw JSON it came from, fields read from it, its
 * sections and an optional badge.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ContentItem {

    public JSONObject json;
    public String id;
    public String title;
    public String url;
    public String description;
    public String imageUrl;
    public List<Section> sections;
    public Badge badge;

    public static class Section {
    }

    public static class Badge {
    }

}
