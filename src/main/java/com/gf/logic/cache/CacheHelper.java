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
	 * Gets the value held under the key, else loads it and keeps it when it is not null.
	 * 
	 * @param pKey Key of the value
	 * @param pType Type of the value
	 * @param pLoader Loads the value when the key holds none
	 * @return Value of the key
	 */
	public <T> T getValue(String pKey, Class<T> pType, Supplier<T> pLoader) {
		return pType.cast(values.computeIfAbsent(pKey, k -> pLoader.get()));
	}
}
