// Stands in for the server's API: the server's console.
package org.bukkit.command;

public interface ConsoleCommandSender {
	void sendMessage(String message);
}
