// Stand-in for the media player's VideoSize.
package m0;

/**
 * No fields here; media3's VideoSize holds width, height and pixel ratio.
 */
public class k0_2 {
}
