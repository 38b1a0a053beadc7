package com.gallatec;

import java.util.function.Predicate;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

/**
 * Per-command permission levels backed by the "commandPermissions" block of the config, built on
 * vanilla permission levels.
 *
 * <p>Recognized values: {@code everyone} (the default), {@code moderators}, {@code gamemasters},
 * {@code admins} and {@code owners}. An unrecognized value falls back to {@code everyone}.
 */
public final class Permissions {
    private Permissions() {}

    private static final Predicate<class_2168> EVERYONE = source -> true;
    private static final Predicate<class_2168> MODERATORS = class_2170.method_71774(class_2170.field_31838);
    private static final Predicate<class_2168> GAMEMASTERS = class_2170.method_71774(class_2170.field_31839);
    private static final Predicate<class_2168> ADMINS = class_2170.method_71774(class_2170.field_31840);
    private static final Predicate<class_2168> OWNERS = class_2170.method_71774(class_2170.field_31841);

    /** Returns a predicate that checks the tier configured for {@code commandKey} (e.g. "rules") each time it is tested. */
    public static Predicate<class_2168> forCommand(String commandKey) {
        // The tier is looked up on every test rather than once at registration, so a changed
        // config value applies without re-registering the command.
        return source -> tierFor(commandKey).test(source);
    }

    private static Predicate<class_2168> tierFor(String commandKey) {
        // A command with no entry in the block gets the everyone tier.
        String configured = GallaTecMod.DATA.commandPermissions.getOrDefault(commandKey, "everyone");
        // Lowercased first, so "Admins" and "ADMINS" both match; any other spelling falls to the
        // everyone default.
        return switch (configured.toLowerCase()) {
            case "moderators" -> MODERATORS;
            case "gamemasters" -> GAMEMASTERS;
            case "admins" -> ADMINS;
            case "owners" -> OWNERS;
            default -> EVERYONE;
        };
    }
}
