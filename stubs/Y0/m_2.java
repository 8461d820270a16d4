// Stand-in for the media player's DummyTrackOutput, which discards what it gets.
package Y0;

public class m_2 implements G_2 {
}
