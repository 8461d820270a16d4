// Stand-in for Kotlin's abstract collection, backed by a list.
package w4;

import java.util.ArrayList;

public class a_2 extends ArrayList {
}
