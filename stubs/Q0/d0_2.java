// Stand-in for the media player's SampleQueue, the track output of one chunk track.
package Q0;

public class d0_2 implements Y0.G_2 {
}
