package app.bridge;

/**
 * 全局共享的 {@link WebHelper} 实例，用作脚本内容的内存缓存。
 */
public abstract class SharedHolder {
    /**
     * Type 0 gives a ConcurrentHashMap target, which resolveUrl requires.
     */
    public static volatile WebHelper shared = new WebHelper(0);
}
