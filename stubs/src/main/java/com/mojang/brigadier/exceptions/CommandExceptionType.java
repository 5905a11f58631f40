// Stand-in for brigadier's CommandExceptionType (not Mojang's code): the kind of a CommandSyntaxException.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
