// Replacement for Mojang's Brigadier (not served here): a node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final String name;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    protected CommandNode(String name, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.requirement = requirement == null ? source -> true : requirement;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Command<S> getCommand() {
        return command;
    }

    public Collection<CommandNode<S>> getChildren() {
        return Collections.unmodifiableCollection(children.values());
    }

    public CommandNode<S> getChild(String childName) {
        return children.get(childName);
    }

    /**
     * Adds a child. A child of the same name and kind is merged into the existing one: the existing
     * requirement is kept, a new command replaces the old one, and the grandchildren are merged.
     */
    public void addChild(CommandNode<S> child) {
        CommandNode<S> existing = children.get(child.getName());
        // A same-named child of another kind replaces the old one; Brigadier merges by name alone.
        if (existing == null || existing.getClass() != child.getClass()) {
            children.put(child.getName(), child);
            return;
        }
        if (child.getCommand() != null) {
            existing.command = child.getCommand();
        }
        for (CommandNode<S> grandchild : child.getChildren()) {
            existing.addChild(grandchild);
        }
    }
}
