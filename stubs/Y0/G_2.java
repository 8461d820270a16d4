// Stand-in for the media player's TrackOutput.
package Y0;

public interface G_2 {
}
