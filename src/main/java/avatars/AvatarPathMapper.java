package avatars;

import java.util.function.Function;

import json.JsonObject;
import media.MediaItem;
import media.MediaPaths;

/**
 * Turns one avatar object into a media item; kind 2 resolves its "path" against the prefix and
 * keeps its "width" (-1 when absent), with height unknown and level 4.
 */
public final class AvatarPathMapper implements Function<JsonObject, MediaItem> {

    public final String pathPrefix;

    public AvatarPathMapper(String pathPrefix, int kind) {
        this.pathPrefix = pathPrefix;
    }

    @Override
    public MediaItem apply(JsonObject avatar) {
        // getInt takes the default first, so -1 is the width when it is absent; the first -1 is
        // the height.
        return new MediaItem(MediaPaths.resolve(pathPrefix, avatar.getString("path", null)), -1, avatar.getInt(-1, "width"), 4);
    }
}
