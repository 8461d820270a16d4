// Stand-in for the media player's DecoderCounters; writers update it while holding its lock.
package A0;

public class j_2 {
}
