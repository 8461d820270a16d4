// Stand-in for the media library's streaming manifest: the root element's attributes and one attribute map per stream element.
package P0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class c_2 {
    /** Where the manifest was loaded from; stream URLs are relative to it. */
    public final String uri;
    public final Map<String, String> attributes;
    public final List<Map<String, String>> streams = new ArrayList<>();

    public c_2(String uri, Map<String, String> attributes) {
        this.uri = uri;
        this.attributes = attributes;
    }
}
