package app.room.invalidation;

/**
 * What a block counter (TaggedHolder kind 2) guards. The counter never keeps it; the type only
 * marks which constructor builds that kind.
 */
public interface BlockOwner {
}
