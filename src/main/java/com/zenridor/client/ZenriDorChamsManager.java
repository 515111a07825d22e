/*
 * Holds one static list of chams shared by every caller. add replaces any entry for the same
 * target id, so each id appears at most once. tick ages every entry and drops the expired ones.
 */
package com.zenridor.client;

import java.util.ArrayList;
import java.util.List;

public class ZenriDorChamsManager {
    private static final List<ZenriDorCham> CHAMS = new ArrayList<>();

    /**
     * Removes an older cham for the same target first, so a repeated reveal restarts that target's
     * timer instead of stacking.
     */
    public static void add(ZenriDorCham cham) {
        var iterator = CHAMS.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().targetId() == cham.targetId()) {
                iterator.remove();
            }
        }
        CHAMS.add(cham);
    }

    public static void tick() {
        var iterator = CHAMS.iterator();
        while (iterator.hasNext()) {
            ZenriDorCham cham = iterator.next();
            cham.tick();
            if (cham.isExpired()) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the live list itself, not a copy, so callers see later add/tick/clear changes.
     */
    public static List<ZenriDorCham> chams() {
        return CHAMS;
    }

    /**
     * Returns null when no cham exists for the id.
     */
    public static ZenriDorCham find(int targetId) {
        for (ZenriDorCham cham : CHAMS) {
            if (cham.targetId() == targetId) return cham;
        }
        return null;
    }

    public static void clear() {
        CHAMS.clear();
    }
}
