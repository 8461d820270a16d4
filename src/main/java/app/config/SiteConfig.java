package app.config;

import com.fongmi.android.tv.bean.Site;

import java.util.ArrayList;
import java.util.List;

/**
 * The sites the app knows, and the one whose home page the home screen shows.
 */
public class SiteConfig {

    public static final SiteConfig instance = new SiteConfig();

    public final List<Site> sites = new ArrayList<>();
    /**
     * Starts as a blank site, so getHome gives non-null until something assigns null.
     */
    public Site home = new Site("", "", "", null);

    public Site getHome() {
        return home;
    }

    /**
     * An unknown key gives a blank site, which has no API and no style of its own.
     */
    public Site getSite(String key) {
        for (Site site : sites) {
            if (site.key.equals(key)) {
                return site;
            }
        }
        // A new blank site on every miss, not added to sites, so two misses give different
        // objects.
        return new Site(key, "", "", null);
    }
}
