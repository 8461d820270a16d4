package com.fongmi.android.tv.bean;

import java.util.List;

/**
 * The videos a search found on one site, listed by the site's name on the collect screen.
 */
public class Collect {

    private final String name;
    private final List<Vod> list;

    public Collect(String name, List<Vod> list) {
        this.name = name;
        this.list = list;
    }

    /**
     * Named after the site the videos came from (all of one result share it).
     */
    public static Collect create(List<Vod> list) {
        // An empty result has no first video, and a first video may have no site; both give the
        // empty name.
        Site site = list.isEmpty() ? null : list.get(0).site;
        return new Collect(site == null ? "" : site.name, list);
    }

    public List<Vod> getList() {
        return list;
    }

    @Override
    public String toString() {
        return name;
    }
}
