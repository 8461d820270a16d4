/*
 * Packs many unrelated single-method callbacks into one class: each instance holds a target object
 * and a type number, and whatever interface method is called casts target to the class it expects.
 * Methods that serve several uses (invoke, accept, releaseOutputBuffer, onResult, onChanged)
 * switch on type, so the type and target chosen at construction decide the branch, and a
 * mismatched pair fails with ClassCastException. The other methods ignore type and use target
 * directly, covering networking, document text, media parsing, subtitles, codec choice and
 * keyboard content.
 */
package app.player;

import android.content.ClipData;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ProgressBar;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;
import androidx.media3.decoder.mpegh.MpeghDecoder;

import app.codec.CodecInfo;
import app.codec.CodecUtil;
import app.codec.ScoreProvider;
import app.collect.FixedList;
import app.collect.ImmutableLists;
import app.collect.ListBuilder;
import app.collect.ListSplitter;
import app.collections.ListHelper;
import app.config.SiteConfig;
import app.core.SharedHelper;
import app.cue.CueGroup;
import app.cues.CueLists;
import app.decoder.OutputBuffer;
import app.decoder.OutputBufferOwner;
import app.extractor.CaptionUtil;
import app.extractor.FlacMetadata;
import app.extractor.SeiConsumer;
import app.extractor.TrackOutput;
import app.fragment.TypeFragment;
import app.fragment.VodListFragment;
import app.input.CommitContentListener;
import app.inputmethod.ContentInfoImpl;
import app.layout.ColumnCounts;
import app.media.DeviceInfo;
import app.media.Format;
import app.media.MediaMetadata;
import app.media.PlayerListener;
import app.media.TrackGroup;
import app.media.TrackSelectionParameters;
import app.media.VideoSize;
import app.nodes.CDataNode;
import app.nodes.DataNode;
import app.nodes.Node;
import app.nodes.TextNode;
import app.pager.PageAdapter;
import app.permission.PermissionCallback;
import app.presenter.FilterPresenter;
import app.presenter.VodPresenter;
import app.room.invalidation.DelegatingAdapter;
import app.seek.TimestampConverter;
import app.select.NodeVisitor;
import app.selection.SelectorParameters;
import app.selection.TextTrackInfo;
import app.selection.TrackInfoFactory;
import app.shared.PairHolder;
import app.text.CueCollector;
import app.text.CuesWithTiming;
import app.text.TimedCues;
import app.text.cea.CaptionDecoder;
import app.text.cea.CaptionOutputBuffer;
import app.tv.dispatch.PlatformContentInfoBuilder;
import app.util.Consumer;
import app.util.ListenerEvent;
import app.util.ParsableBytes;
import app.util.Util;
import app.view.ContentInfo;
import app.view.ContentInfoBuilder;
import app.view.ContentInfoBuilderBase;
import app.view.ContentReceivers;
import app.widget.ContentView;

import com.fongmi.android.tv.bean.Collect;
import com.fongmi.android.tv.bean.Page;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Style;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.ui.activity.CollectActivity;
import com.fongmi.android.tv.ui.activity.FileActivity;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.custom.CustomMic;

import java.util.ArrayList;
import java.util.List;

import okhttp3.AsyncDns;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class TypedCallback implements ListenerEvent, TimestampConverter, ScoreProvider, TrackInfoFactory, NodeVisitor, OutputBufferOwner, androidx.lifecycle.Observer, CommitContentListener, SeiConsumer,
		PermissionCallback, Dns, EventListener.Factory, Consumer {

	public final int type;
	public final Object target;

	public TypedCallback(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	/**
	 * Fixes type at 24 and keeps only the presenter as target.
	 */
	public TypedCallback(FilterPresenter presenter, com.fongmi.android.tv.bean.Class item) {
		this.type = 24;
		this.target = presenter;
	}

	@Override
	public void invoke(Object obj) {
		PlayerListener listener = (PlayerListener) obj;
		// Types 0 to 2 and 4 pass target itself; type 3 reads the metadata from the listener's
		// player when the event is delivered; every other type treats target as a VideoSize.
		switch (this.type) {
			case 0:
				listener.onMediaMetadataChanged((MediaMetadata) target);
				return;
			case 1:
				listener.onTrackSelectionParametersChanged((TrackSelectionParameters) target);
				return;
			case 2:
				listener.onCues((CueGroup) target);
				return;
			case 3:
				listener.onMediaMetadataChanged(((PlayerComponentListener) target).player.mediaMetadata);
				return;
			case 4:
				listener.onDeviceInfoChanged((DeviceInfo) target);
				return;
			default:
				listener.onVideoSizeChanged((VideoSize) target);
				return;
		}
	}

	@Override
	public List lookup(String hostname) throws java.net.UnknownHostException {
		// Target must be an AsyncDns array; it is turned into a Dns on each call and that Dns
		// answers the lookup.
		return AsyncDns.Companion.toDns((AsyncDns[]) target).lookup(hostname);
	}

	/**
	 * Text is gathered only on entry to a node, so leaving a node needs no work.
	 */
	@Override
	public void tail(Node node, int depth) {
	}

	@Override
	public void head(Node node, int depth) {
		// Appends the raw text of text, data and CDATA nodes to the target StringBuilder; other
		// nodes add nothing, so the builder ends up with the document's text in visit order.
		boolean isText = node instanceof TextNode;
		StringBuilder builder = (StringBuilder) target;
		if (isText) {
			builder.append(((TextNode) node).getWholeText());
		} else if (node instanceof DataNode) {
			builder.append(((DataNode) node).getWholeData());
		} else if (node instanceof CDataNode) {
			builder.append(((CDataNode) node).getText());
		}
	}

	@Override
	public void accept(Object object) {
		CuesWithTiming cuesWithTiming = (CuesWithTiming) object;
		switch (this.type) {
			// Each cue set is stored as TimedCues whose cues carry its duration; it is always
			// kept, but is only output right away when its start is at or after the output start
			// or no start is set.
			case 27: {
				CueCollector collector = (CueCollector) target;
				TimedCues timedCues = new TimedCues(cuesWithTiming.startTimeUs, CueLists.withDuration(cuesWithTiming.cues, cuesWithTiming.durationUs));
				collector.timedCues.add(timedCues);
				long outputStartTimeUs = collector.outputStartTimeUs;
				// -9223372036854775807L marks an unset start time
				if (outputStartTimeUs == -9223372036854775807L || cuesWithTiming.startTimeUs >= outputStartTimeUs) {
					collector.output(timedCues);
				}
				return;
			}
			default:
				((ListBuilder) target).add(cuesWithTiming);
				return;
		}
	}

	@Override
	public void consume(long presentationTimeUs, ParsableBytes data) {
		// Target is a pair holder whose second element holds the track outputs that the caption
		// data is written to.
		CaptionUtil.consume(presentationTimeUs, data, (TrackOutput[]) ((PairHolder) target).second);
	}

	@Override
	public long toTargetTime(long timeUs) {
		FlacMetadata metadata = (FlacMetadata) target;
		// Turns microseconds into a sample index and clamps it to the stream: 1.5 s at 44100 Hz
		// gives 1500000 * 44100 / 1000000 = 66150, never above totalSamples - 1. Multiplying
		// before dividing keeps sub-second precision.
		return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
	}

	@Override
	public FixedList createTrackInfos(int rendererIndex, TrackGroup group, int[] supports) {
		ListBuilder builder = ImmutableLists.builder();
		for (int i = 0; i < group.length; i++) {
			int support = supports[i];
			SelectorParameters parameters = (SelectorParameters) target;
			builder.add(new TextTrackInfo(rendererIndex, group, i, parameters, support));
		}
		return builder.build();
	}

	@Override
	public int getScore(Object obj) {
		CodecInfo codecInfo = (CodecInfo) obj;
		Format format = (Format) target;
		String sampleMimeType = format.sampleMimeType;
		String mimeType = codecInfo.mimeType;
		// Score 1 needs three things: the codec's MIME type equals the format's sample type or its
		// alternative type, the codec supports the format, and it is compatible with it; otherwise
		// 0.
		return (mimeType.equals(sampleMimeType) || mimeType.equals(CodecUtil.getAlternativeMimeType(format))) && codecInfo.isCodecSupported(format, false) && codecInfo.isCompatible(format) ? 1 : 0;
	}

	@Override
	public EventListener create(Call call) {
		// Wraps the target listener in a factory that returns that same listener, so each call
		// gets the one shared instance.
		return _UtilJvmKt.asFactory((EventListener) target).create(call);
	}

	/**
	 * Turns content committed by a keyboard into a ContentInfo and offers it to the target view;
	 * returns false if read permission cannot be requested or performReceiveContent hands back a
	 * non-null result.
	 */
	public boolean commitContent(DelegatingAdapter inputContentInfo, int flags, Bundle bundle) {
		int sdkInt = Build.VERSION.SDK_INT;
		boolean accepted = true;
		// When read permission is granted (API 25 and up), it is requested before the content is
		// used, and a failure logs and rejects the commit. The input content info then goes into a
		// copy of the extras, so the caller's bundle is not changed.
		if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
			try {
				((ContentInfoImpl) inputContentInfo.delegate).requestPermission();
			} catch (Exception e) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
				return false;
			}
			Parcelable parcelable = (Parcelable) ((ContentInfoImpl) inputContentInfo.delegate).getInputContentInfo();
			if (bundle == null) {
				bundle = new Bundle();
			} else {
				bundle = new Bundle(bundle);
			}
			bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
		}
		ContentInfoImpl contentInfo = (ContentInfoImpl) inputContentInfo.delegate;
		ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
		ContentInfoBuilder builder;
		// API 31 and up use the platform-backed builder; older versions set the compat builder's
		// fields directly. Both mark the source as the input method.
		if (sdkInt >= Build.VERSION_CODES.S) {
			builder = new PlatformContentInfoBuilder(clipData, android.view.ContentInfo.SOURCE_INPUT_METHOD);
		} else {
			ContentInfoBuilderBase base = new ContentInfoBuilderBase();
			builder = base;
			base.clip = clipData;
			base.source = android.view.ContentInfo.SOURCE_INPUT_METHOD;
		}
		builder.setLinkUri(contentInfo.getLinkUri());
		builder.setExtras(bundle);
		ContentInfo payload = builder.build();
		if (ContentReceivers.performReceiveContent((ContentView) target, payload) != null) {
			accepted = false;
		}
		return accepted;
	}

	@Override
	public void releaseOutputBuffer(OutputBuffer buffer) {
		// Any type other than 16 clears the caption buffer before it goes back into the decoder's
		// available output buffers, so a reused buffer starts empty.
		switch (this.type) {
			case 16:
				MpeghDecoder.c((MpeghDecoder) target, (SimpleDecoderOutputBuffer) buffer);
				return;
			default: {
				CaptionOutputBuffer outputBuffer = (CaptionOutputBuffer) buffer;
				CaptionDecoder decoder = (CaptionDecoder) this.target;
				outputBuffer.clear();
				decoder.availableOutputBuffers.add(outputBuffer);
				return;
			}
		}
	}

	@Override
	public void onResult(boolean granted) {
		// Type 18: a grant opens the external storage root and a denial closes the activity. Any
		// other type starts the mic only on grant; denial does nothing.
		switch (this.type) {
			case 18: {
				FileActivity activity = (FileActivity) target;
				if (granted) {
					activity.openDirectory(Environment.getExternalStorageDirectory());
				} else {
					activity.finish();
				}
				return;
			}
			default: {
				CustomMic mic = (CustomMic) target;
				if (granted) {
					mic.start();
				}
				return;
			}
		}
	}

	@Override
	public void onChanged(Object obj) {
		switch (this.type) {
			// Adds the loaded videos to the pager's first fragment and to the collect list, then
			// signals both the pager's observer, under the adapter's lock, and its observable.
			case 17: {
				Result result = (Result) obj;
				CollectActivity activity = (CollectActivity) target;
				((VodListFragment) activity.binding.viewPager.getAdapter().createItem(activity.binding.viewPager, 0))
						.addVods(result.getList());
				activity.collectAdapter.add(Collect.create(result.getList()));
				PageAdapter adapter = activity.binding.viewPager.getAdapter();
				synchronized (adapter) {
					DataSetObserver observer = adapter.pagerObserver;
					if (observer != null) {
						observer.onChanged();
					}
				}
				adapter.observable.notifyChanged();
				return;
			}
			case 19: {
				// Removes the progress row, then splits the videos into groups sized by the
				// style's column count; each group becomes a row with its own presenter.
				HomeActivity activity = (HomeActivity) target;
				Result result = (Result) obj;
				activity.rowAdapter.remove("progress");
				activity.result = result;
				Style style = result.getStyle(SiteConfig.instance.getHome().getStyle());
				List<Vod> list = result.getList();
				for (List items : ListSplitter.partition(ColumnCounts.forStyle(style), list)) {
					SharedHelper helper = new SharedHelper(new VodPresenter(activity, style));
					helper.replaceAll(items);
					activity.rowAdapter.add(new androidx.leanback.widget.A_2(helper));
				}
				return;
			}
			case 22: {
				Result result = (Result) obj;
				VodListFragment fragment = (VodListFragment) target;
				// Page state is updated before the videos are added.
				fragment.pageState.update(result);
				fragment.addVods(result.getList());
				return;
			}
			default: {
				Result result = (Result) obj;
				TypeFragment fragment = (TypeFragment) target;
				// firstPage is 1 only when this result is for page 1; later it decides whether
				// focus moves to the first item.
				int firstPage = fragment.pageState.page == 1 ? 1 : 0;
				int size = result.getList().size();
				if (size > 0) {
					// The default style handed to result.getStyle is list style for folders;
					// otherwise the site's style, based on the last page entered or, with none, on
					// the style in the arguments.
					Style style = result.getStyle(fragment.t.getBoolean("folder") ? Style.list()
							: SiteConfig.instance.getSite(fragment.t.getString("key"))
							.getStyle(fragment.pages.isEmpty() ? (Style) fragment.t.getParcelable("style")
							: ListHelper.fromEnd(1, fragment.pages).getStyle()));
					// List style appends after the adapter's current items; other styles go
					// through addVideo with that style.
					if (style.isList()) {
						SharedHelper adapter = fragment.adapter;
						adapter.addAllAt(((ArrayList) adapter.first).size(), result.getList());
					} else {
						fragment.addVideo(result.getList(), style);
					}
				}
				fragment.pageState.update(result);
				Page page = fragment.page;
				// A saved page past position 0 hides the grid's current views before the saved
				// position is selected.
				if (page != null && page.getPosition() > 0) {
					List views = fragment.binding.gridView.views;
					if (views != null) {
						for (View view : (List<View>) views) {
							view.setVisibility(View.GONE);
						}
					}
				}
				Page currentPage = fragment.page;
				if (currentPage != null && currentPage.getPosition() < 1) {
					fragment.binding.gridView.moveTop();
				}
				Page selectedPage = fragment.page;
				// A saved page's position is selected; without one, focus goes to the first item
				// only for page 1 and when skipFocus is off.
				if (selectedPage != null) {
					fragment.binding.gridView.setSelectedPosition(selectedPage.getPosition());
				} else if (firstPage != 0 && !fragment.skipFocus) {
					fragment.binding.gridView.focusFirst();
				}
				// Cleared so a saved position applies to this one load only.
				fragment.page = null;
				// Keep loading while more pages exist and the list is still short
				if (fragment.pageState.hasMore && size != 0 && ((ArrayList) fragment.adapter.first).size() < 5) {
					fragment.getVideo(fragment.getTypeId(), String.valueOf(++fragment.pageState.page));
				}
				((ProgressBar) fragment.binding.progress.delegate).setVisibility(View.GONE);
				return;
			}
		}
	}
}
