// Stand-in for the media player object a kind-13 holder keeps.
package W0;

public class d {
}
