// Stand-in for Brigadier's CommandSyntaxException, so the mod runs without the game.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
