// Stand-in for brigadier's Message (not Mojang's code): a text that an error or a suggestion carries.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
