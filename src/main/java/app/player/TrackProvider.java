/*
 * Declares the name, track type, format support and listener hookup a track provider exposes.
 */
package app.player;

import app.media.Format;

public interface TrackProvider {
	void clearListener();

	String getName();

	int getTrackType();

	void setListener(CapabilitiesListener listener);

	int supportsFormat(Format format);

	int supportsMixedMimeTypeAdaptation();
}
