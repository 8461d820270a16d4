package app.media;

/**
 * What the device playing tells listeners about itself, e.g. local or remote playback.
 */
public final class DeviceInfo {
}
