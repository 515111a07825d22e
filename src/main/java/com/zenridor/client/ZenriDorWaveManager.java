/*
 * Keeps every client-side wave in one shared static list. tick() advances each wave and drops the
 * finished ones, and the renderer reads the same list through waves().
 */
package com.zenridor.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Tracks all active client-side waves, ticks them and drops finished ones. */
public class ZenriDorWaveManager {

    private static final List<ZenriDorWave> WAVES = new ArrayList<>();

    public static void add(ZenriDorWave wave) {
        WAVES.add(wave);
    }

    public static void tick() {
        Iterator<ZenriDorWave> it = WAVES.iterator();
        while (it.hasNext()) {
            ZenriDorWave wave = it.next();
            wave.tick();
            if (wave.isFinished()) {
                // Removing through the iterator drops the finished wave without breaking the
                // ongoing loop over the list.
                it.remove();
            }
        }
    }

    public static List<ZenriDorWave> waves() {
        return WAVES;
    }

    public static void clear() {
        WAVES.clear();
    }
}
