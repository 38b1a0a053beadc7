package com.gallatec;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/** Runs tasks a given number of server ticks later, on the server thread. */
public final class TickScheduler {
    private TickScheduler() {}

    private record Task(long dueTick, Runnable action) {}

    private static final List<Task> TASKS = new ArrayList<>();
    private static long tick = 0;

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Incremented before the due check: schedule(1, r) at tick 5 is due at 6 and runs at
            // the end of the next tick. A delay of 0 or less also runs then.
            tick++;
            // Due tasks are taken out before any of them runs, so a task may schedule another.
            List<Task> due = TASKS.stream().filter(task -> task.dueTick() <= tick).toList();
            TASKS.removeAll(due);
            due.forEach(task -> task.action().run());
        });
    }

    /**
     * Adds to a plain ArrayList that the tick callback also reads, so call this on the server
     * thread.
     */
    public static void schedule(int ticks, Runnable task) {
        TASKS.add(new Task(tick + ticks, task));
    }
}
