// Stand-in for the media library's streaming-manifest parser: reads a manifest element and its stream elements.
package P0;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class h {
    public final String baseUri;

    public h(String baseUri) {
        this.baseUri = baseUri;
    }

    /**
     * Reads the document to its end, so malformed markup anywhere fails; a read failure comes out
     * as a ParserException.
     */
    public c_2 e(XmlPullParser parser) throws XmlPullParserException, m0.J_2 {
        try {
            int event = parser.next();
            while (event != XmlPullParser.START_TAG) {
                if (event == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("No manifest element");
                }
                event = parser.next();
            }
            // This keeps raw attributes. The library's parser checks required ones and builds
            // typed streams.
            c_2 manifest = new c_2(baseUri, attributes(parser));
            int depth = parser.getDepth();
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == depth + 1) {
                    manifest.streams.add(attributes(parser));
                }
            }
            return manifest;
        } catch (IOException e) {
            throw m0.J_2.b("Couldn't read the manifest", e);
        }
    }

    private static Map<String, String> attributes(XmlPullParser parser) {
        Map<String, String> attributes = new HashMap<>();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        return attributes;
    }
}
