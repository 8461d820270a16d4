/*
 * Holds an observer with parallel arrays of table ids and names. The constructor throws
 * `IllegalStateException` when the two arrays differ in length.
 */
package app.room.invalidation;

import N1.m_2;

import java.util.Collections;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverInfo {
    public final m_2 observer;
    public final int[] tableIds;
    public final String[] tableNames;
    public final Set tables;

    public ObserverInfo(m_2 observer, int[] tableIds, String[] tableNames) {
        Set names;
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observer = observer;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        if (tableIds.length != tableNames.length) {
            throw new IllegalStateException("Check failed.");
        }
        // With no names the set is empty; otherwise it holds only `tableNames[0]`, and any later
        // names are not included.
        if (tableNames.length == 0) {
            names = SetsKt.emptySet();
        } else {
            names = Collections.singleton(tableNames[0]);
            Intrinsics.checkNotNullExpressionValue(names, "singleton(...)");
        }
        this.tables = names;
    }
}
