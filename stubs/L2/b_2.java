// Stand-in for leanback's saved child states (ViewsStateBundle): view states kept by adapter position.
package L2;

import android.os.Parcelable;
import android.util.SparseArray;

import androidx.collection.LruCache;

public class b_2 {
    /** The saved states, keyed by the position as a string; null while none are kept. */
    public LruCache<String, SparseArray<Parcelable>> p;
}
