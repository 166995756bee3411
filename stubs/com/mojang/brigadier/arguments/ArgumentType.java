// Replacement for Mojang's Brigadier (not served here): turns one word of the input into a typed value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses one whitespace-free word of the command line. */
    T parse(String word) throws CommandSyntaxException;
}
