package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Collect;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;

import java.util.ArrayList;

import app.config.SiteConfig;
import app.core.SharedHelper;
import app.pager.PageAdapter;
import app.player.TypedCallback;
import app.ui.binding.CollectBinding;

/**
 * Searches every site for the "keyword" it was started with and collects what they find: the
 * list on the left names "All" and then each site that answered; the pager shows the videos of
 * the one picked, "All" holding every site's.
 */
public class CollectActivity extends Activity {

    public CollectBinding binding;
    public SharedHelper collectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        collectAdapter = new SharedHelper(null);
        // "All" is added before any site answers, so it sits at position 0 of both list and pager.
        collectAdapter.add(new Collect(getString(R.string.all), new ArrayList<>()));
        binding.collect.setAdapter(collectAdapter);
        // List and pager positions line up because both are backed by collectAdapter.
        binding.collect.setOnItemClickListener((parent, view, position, id) -> binding.viewPager.setCurrentItem(position));
        binding.viewPager.setAdapter(new PageAdapter(getFragmentManager(), collectAdapter));
        String keyword = getIntent().getStringExtra("keyword");
        for (Site site : SiteConfig.instance.sites) {
            // One request per site with the keyword as "wd"; sites appear in the order they
            // answer, and one that fails never appears.
            Result.fetch(Uri.parse(site.api).buildUpon().appendQueryParameter("wd", keyword).toString(), site, new TypedCallback(this, 17));
        }
    }
}
