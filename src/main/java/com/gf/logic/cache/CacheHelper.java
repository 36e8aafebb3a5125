package com.gf.logic.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.springframework.stereotype.Component;

/**
 * In-memory cache of values by key
 */
@Component
public class CacheHelper {

	private final Map<String, Object> values = new ConcurrentHashMap<>();

	/**
	 * Gets the value held under the key, else loads it with the loader and keeps it when it is not null.
	 */
	public <T> T getValue(String pKey, Class<T> pType, Supplier<T> pLoader) {
		// Values never expire. A null from the loader is not kept, so it loads again next time. A
		// different type under the same key fails the cast.
		return pType.cast(values.computeIfAbsent(pKey, k -> pLoader.get()));
	}
}
