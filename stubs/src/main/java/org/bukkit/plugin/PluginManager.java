// Stand-in for the Bukkit API: registers event handlers and calls them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	record Handler(Listener listener, Method method) {
	}

	List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(listener, method));
		}
		handlers.sort(Comparator.comparing(h -> h.method.getAnnotation(EventHandler.class).priority()));
	}

	// Runs each handler whose parameter takes the event, in priority order
	public void callEvent(Event event) throws Exception {
		for(Handler h : handlers) {
			if(h.method.getParameterTypes()[0].isInstance(event)) h.method.invoke(h.listener, event);
		}
	}
}
