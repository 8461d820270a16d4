// Stand-in for the lifecycle library's LifecycleOwner (no member is called here).
package androidx.lifecycle;

public interface s_2 {
}
