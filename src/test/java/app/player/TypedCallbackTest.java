/*
 * Exercises TypedCallback as one adapter over many callback roles, where the wrapped object and an
 * integer type pick what each method does. The roles range from telling a player listener by kind
 * and handing out an OkHttp event listener to splitting caption SEI into track outputs, scoring
 * codecs and committing keyboard content to a view. Each test wraps a target and checks what that
 * target, or a recording listener or output, received.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;
import androidx.media3.decoder.mpegh.MpeghDecoder;

import app.codec.CodecInfo;
import app.collect.FixedList;
import app.collect.ImmutableLists;
import app.collect.ListBuilder;
import app.cue.CueGroup;
import app.extractor.FlacMetadata;
import app.extractor.TrackOutput;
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
import app.room.invalidation.DelegatingAdapter;
import app.selection.SelectorParameters;
import app.selection.TextTrackInfo;
import app.shared.PairHolder;
import app.text.CueCollector;
import app.text.CuesWithTiming;
import app.text.TimedCues;
import app.text.cea.CaptionDecoder;
import app.text.cea.CaptionOutputBuffer;
import app.util.ParsableBytes;
import app.view.ContentInfo;
import app.widget.ContentView;

import com.android.internal.inputmethod.IInputContentUriToken;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypedCallbackTest {

	@Test
	public void invokeTellsListenerByType() {
		List<Object> told = new ArrayList<>();
		PlayerListener listener = new PlayerListener() {
			@Override
			public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
				told.add(mediaMetadata);
			}

			@Override
			public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
				told.add(parameters);
			}

			@Override
			public void onCues(CueGroup cueGroup) {
				told.add(cueGroup);
			}

			@Override
			public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
				told.add(deviceInfo);
			}

			@Override
			public void onVideoSizeChanged(VideoSize videoSize) {
				told.add(videoSize);
			}
		};
		Player player = new Player();
		player.mediaMetadata = new MediaMetadata();
		// The index doubles as the type except for the last target, type 9; type 3 tells the
		// listener the player's current metadata, not the PlayerComponentListener itself.
		Object[] targets = {new MediaMetadata(), new TrackSelectionParameters(), new CueGroup(), new PlayerComponentListener(player), new DeviceInfo(), new VideoSize()};
		for (int type = 0; type < targets.length; type++) {
			new TypedCallback(targets[type], type == 5 ? 9 : type).invoke(listener);
		}
		assertEquals(List.of(targets[0], targets[1], targets[2], player.mediaMetadata, targets[4], targets[5]), told);
	}

	@Test
	public void createKeepsOneListener() {
		EventListener listener = new EventListener() {
		};
		OkHttpClient client = new OkHttpClient();
		TypedCallback factory = new TypedCallback(listener, 0);
		// create returns the wrapped listener itself for the call it is given.
		assertSame(listener, factory.create(client.newCall(new Request.Builder().url("http://127.0.0.1/a").build())));
	}

	@Test
	public void gathersNodeTextAndCollectsCues() {
		StringBuilder text = new StringBuilder();
		// Type 0 on a StringBuilder acts as a node visitor: head appends the text of text, data
		// and CDATA nodes, tail adds nothing, and other nodes are skipped.
		TypedCallback visitor = new TypedCallback(text, 0);
		visitor.head(new TextNode("a "), 0);
		visitor.tail(new TextNode("left "), 0);
		visitor.head(new DataNode("b "), 1);
		visitor.head(new CDataNode("c"), 1);
		visitor.head(new Node() {
		}, 0);
		assertEquals("a b c", text.toString());

		// Cues before the output start are kept but not output; with the start unset all are.
		List<Object> output = new ArrayList<>();
		CueCollector collector = new CueCollector(output::add);
		// Type 27 passes accepted cues into the collector, which stores each one as a TimedCues of
		// start time paired with the cues and their duration.
		TypedCallback collect = new TypedCallback(collector, 27);
		collector.outputStartTimeUs = 2000;
		List<String> cues = List.of("hello");
		// Starting at 1000, before the 2000 output start, this one is stored but not output; the
		// one at 2000 is not before the start, so it reaches output.
		collect.accept(new CuesWithTiming(cues, 1000, 500));
		collect.accept(new CuesWithTiming(cues, 2000, 500));
		collector.outputStartTimeUs = -9223372036854775807L;
		collect.accept(new CuesWithTiming(cues, 0, 700));
		assertEquals(3, collector.timedCues.size());
		assertEquals(List.of(collector.timedCues.get(1), collector.timedCues.get(2)), output);
		TimedCues first = collector.timedCues.get(0);
		assertEquals(1000, first.startTimeUs);
		assertSame(cues, first.cues.first);
		assertEquals(500L, first.cues.second);

		// Type 0 on a list builder just adds each parsed item.
		ListBuilder builder = ImmutableLists.builder();
		CuesWithTiming parsed = new CuesWithTiming(cues, 0, 1);
		new TypedCallback(builder, 0).accept(parsed);
		assertEquals(List.of(parsed), builder.build());
	}

	@Test
	public void consumesCaptionSeiAndTakesBackBuffers() {
		// A message of another type (5) is skipped; the user data one carries two caption triplets.
		byte[] sei = {5, 2, (byte) 0xAA, (byte) 0xBB, 4, 16, (byte) 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, 0x42, (byte) 0xFF,
				(byte) 0xFC, (byte) 0x94, 0x2C, (byte) 0xFC, (byte) 0x80, (byte) 0x80, (byte) 0x80};
		StringBuilder first = new StringBuilder();
		StringBuilder second = new StringBuilder();
		// The pair's second holds the track outputs, and each gets the same sample; the recorder
		// shows the two three-byte triplets as one 6-byte sample at 1000.
		new TypedCallback(new PairHolder(null, new TrackOutput[] {recorder(first), recorder(second)}), 0).consume(1000, new ParsableBytes(sei));
		assertEquals("fc942cfc8080@1000/1/6/0", first.toString());
		assertEquals(first.toString(), second.toString());

		CaptionDecoder decoder = new CaptionDecoder();
		CaptionOutputBuffer buffer = new CaptionOutputBuffer();
		buffer.timeUs = 5;
		// Releasing clears the buffer's time and puts it back on the decoder's queue of available
		// output buffers, both for the caption decoder at type 0 and for MPEG-H at type 16.
		new TypedCallback(decoder, 0).releaseOutputBuffer(buffer);
		assertEquals(0, buffer.timeUs);
		assertSame(buffer, decoder.availableOutputBuffers.peek());
		MpeghDecoder mpegh = new MpeghDecoder();
		SimpleDecoderOutputBuffer output = new SimpleDecoderOutputBuffer();
		output.timeUs = 5;
		new TypedCallback(mpegh, 16).releaseOutputBuffer(output);
		assertEquals(0, output.timeUs);
		assertSame(output, mpegh.availableOutputBuffers.peek());
	}

	/**
	 * Logs sample bytes as two-digit hex, then each sample's time, flags, size and offset after an
	 * @, separated by slashes.
	 */
	private static TrackOutput recorder(StringBuilder log) {
		return new TrackOutput() {
			@Override
			public void sampleData(ParsableBytes data, int length) {
				for (int i = 0; i < length; i++) {
					log.append(String.format("%02x", data.readUnsignedByte()));
				}
			}

			@Override
			public void sampleMetadata(long timeUs, int flags, int size, int offset) {
				log.append('@').append(timeUs).append('/').append(flags).append('/').append(size).append('/').append(offset);
			}
		};
	}

	@Test
	public void seeksFlacBuildsTrackInfosAndScoresCodecs() {
		TypedCallback flac = new TypedCallback(new FlacMetadata(44100, 100000), 0);
		// 2000000 µs times 44100 per second, divided by one million, gives 88200.
		assertEquals(88200, flac.toTargetTime(2000000));

		SelectorParameters parameters = new SelectorParameters();
		TrackGroup group = new TrackGroup(new Format(), new Format());
		// Type 0 on selector parameters builds one TextTrackInfo per track of the group, taking
		// support from the matching array entry, so track 1 gets 0.
		FixedList infos = new TypedCallback(parameters, 0).createTrackInfos(3, group, new int[] {4, 0});
		assertEquals(2, infos.size());
		TextTrackInfo info = (TextTrackInfo) infos.get(1);
		assertEquals(3, info.rendererIndex);
		assertSame(group, info.trackGroup);
		assertEquals(1, info.trackIndex);
		assertSame(parameters, info.parameters);
		assertEquals(0, info.support);

		// Dolby Vision profile 5 may fall back to an HEVC decoder.
		Format format = new Format();
		format.sampleMimeType = "video/dolby-vision";
		format.codecs = "dvhe.05.06";
		format.width = 1920;
		format.height = 1080;
		TypedCallback score = new TypedCallback(format, 0);
		// Scores 1 only on an HEVC codec that lists dvhe.05 and fits 1920x1080; an AVC codec,
		// another profile, or a codec too small for the size scores 0.
		assertEquals(1, score.getScore(new CodecInfo("video/hevc", new String[] {"dvhe.05"}, 3840, 2160)));
		assertEquals(0, score.getScore(new CodecInfo("video/avc", new String[] {"dvhe"}, 3840, 2160)));
		assertEquals(0, score.getScore(new CodecInfo("video/dolby-vision", new String[] {"dvhe.08"}, 3840, 2160)));
		assertEquals(0, score.getScore(new CodecInfo("video/dolby-vision", new String[] {"dvhe"}, 1280, 720)));
	}

	@Test
	public void commitContentAsksPermissionAndHandsContentToView() {
		Uri content = Uri.parse("content://app.test/image.png");
		Uri link = Uri.parse("http://localhost/page");
		// The adapter carries the keyboard content's URI, its description and a link.
		DelegatingAdapter inputContentInfo = new DelegatingAdapter(content, new ClipDescription("image", new String[] {"image/png"}), link);
		List<ContentInfo> received = new ArrayList<>();
		TypedCallback callback = new TypedCallback((ContentView) payload -> {
			received.add(payload);
			return null;
		}, 0);
		Bundle bundle = new Bundle();
		bundle.putString("key", "value");
		// Flag 1 asks for read permission before handing over; the view gets a clip of the URI
		// with source 2, the link, and extras that add the content info while the caller's bundle
		// is left without that key.
		assertTrue(callback.commitContent(inputContentInfo, 1, bundle));
		ContentInfo payload = received.get(0);
		assertEquals(content, payload.clip.getItemAt(0).getUri());
		assertEquals(2, payload.source);
		assertEquals(link, payload.linkUri);
		assertEquals("value", payload.extras.getString("key"));
		assertSame(((S.f_2) inputContentInfo.delegate).info, payload.extras.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
		assertFalse(bundle.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));

		// Content the view leaves gives false.
		assertFalse(new TypedCallback((ContentView) rest -> rest, 0).commitContent(inputContentInfo, 0, null));

		// A keyboard grant that can't be taken gives false before anything is handed over.
		((S.f_2) inputContentInfo.delegate).info.setUriToken((IInputContentUriToken) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IInputContentUriToken.class}, (proxy, method, args) -> {
					throw new RemoteException();
				}));
		// The proxy throws RemoteException from every token method, so taking the grant fails with
		// flag 1 and received still holds only its one earlier payload.
		assertFalse(callback.commitContent(inputContentInfo, 1, null));
		assertEquals(1, received.size());
	}
}
