// Stand-in for the media player's Extractor.
package Y0;

public interface n_2 {
}
