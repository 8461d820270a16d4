package dns;

import java.util.regex.Pattern;

/**
 * Matches host names against the patterns of the host map, where '*' stands for any run of
 * characters; "*.example.com" matches every subdomain of example.com. Case is ignored, as in
 * host names.
 */
public final class HostMatcher {
    public static boolean matches(String host, String pattern) {
        // Limit -1 keeps empty parts. So "*.a.com" splits into "" and ".a.com", and the leading
        // '*' still becomes ".*".
        String[] parts = pattern.split("\\*", -1);
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append(".*");
            }
            // Quoting makes dots and other regex signs match only themselves.
            regex.append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(host).matches();
    }
}
