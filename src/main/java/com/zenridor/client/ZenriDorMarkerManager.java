/*
 * Keeps the client's live whistle markers in one static list: whistle packets append to it, each
 * client tick ages every marker and drops expired ones, and both marker renderers read it every
 * frame.
 */
package com.zenridor.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Holds all live player markers in the world. */
public class ZenriDorMarkerManager {

    private static final List<ZenriDorMarker> MARKERS = new ArrayList<>();

    public static void add(ZenriDorMarker marker) {
        MARKERS.add(marker);
    }

    public static void tick() {
        Iterator<ZenriDorMarker> it = MARKERS.iterator();
        while (it.hasNext()) {
            ZenriDorMarker marker = it.next();
            marker.tick();
            if (marker.isExpired()) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the list.
                it.remove();
            }
        }
    }

    public static List<ZenriDorMarker> markers() {
        // Returns the live list itself, so callers see later additions and removals.
        return MARKERS;
    }

    public static void clear() {
        MARKERS.clear();
    }
}
