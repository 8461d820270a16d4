// Stand-in for Room's invalidation callback interface: what a client hands the invalidation service to be told of changes (TablesService gives its call).
package N1;

import android.os.IInterface;

public interface d extends IInterface {
}
