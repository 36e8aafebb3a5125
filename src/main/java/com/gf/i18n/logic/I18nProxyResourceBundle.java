package com.gf.i18n.logic;

import com.gf.i18n.logic.service.I18nProxyService;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ResourceBundle of internationalization I18n based on queries to microservice
 * 
 *
 */
public class I18nProxyResourceBundle extends ResourceBundle {
	
	private static final Logger LOG = LogManager.getLogger(I18nProxyResourceBundle.class);
	
	protected Map<String, Object> lookup;
	protected Locale locale;
	protected I18nProxyService i18nService;
	
	/**
	 * Constructor based on locale and i18n service
	 * 
	 * @param pI18nService I18n service
	 * @param pLocale locale of the bundle
	 */
	public I18nProxyResourceBundle(I18nProxyService pI18nService, Locale pLocale) {
		locale = pLocale;
		i18nService = pI18nService;
		initLookup();
	}
	
	private Object getStringFromAPI(String pKey){
		LOG.info("I18nResourceBundle API {}", () -> pKey);
		return i18nService.getString(locale.toString(), pKey);
	}
	
	@Override
	protected Object handleGetObject(String pKey) {
		try {
			// A null key makes orElseThrow fail, which the catch turns into the "--null--"
			// placeholder. A key the API returns null for is not stored, so it is asked for again
			// on the next lookup.
			Object data = lookup.computeIfAbsent(Optional.ofNullable(pKey).orElseThrow(), this::getStringFromAPI);
			// Missing keys render as "--key--" instead of failing, e.g. "title" becomes
			// "--title--".
			return Optional.ofNullable(data).orElse("--" + pKey + "--");
		} catch (Exception e) {
			LOG.debug("Error getting string from API", e);
			// Any failure, including a remote call error, is logged at debug level only and yields
			// the same placeholder as a missing key.
			return "--" + pKey + "--";
		}
	}

	@Override
	public Enumeration<String> getKeys() {
		// Keys are merged through a map so one present in both the parent and the lookup is listed
		// once.
		Map<String, String> data = new HashMap<>();
		if(parent != null) {
			Collections.list(parent.getKeys()).forEach(k -> data.put(k, k));
		}
		// Only keys already fetched are listed; keys never requested from the API do not appear.
		lookup.keySet().forEach(k -> data.put(k, k));
		return Collections.enumeration(data.keySet());
	}

	/**
	 * Checks if contains the given key. If not already loaded, it is loaded from the API and added to the lookup map.
	 * @param pKey Key to find
	 */
	@Override
	public boolean containsKey(@NotNull String pKey) {
		if (lookup.containsKey(pKey)) {
			return true;
		}
		try {
			// Fetching here fills the lookup, so a later getString for the same key does not call
			// the API again.
			lookup.computeIfAbsent(Optional.ofNullable(pKey).orElseThrow(), this::getStringFromAPI);
			// super.containsKey builds its key set once, on its first call, so a key fetched later
			// is found in the lookup; super.containsKey still consults the parent.
			return lookup.containsKey(pKey) || super.containsKey(pKey);
		} catch (Exception e) {
			LOG.debug("Error getting string from API", e);
			return false;
		}
	}
	
	private void initLookup() {
		// Creates the map on first use and empties it if it already exists.
		Optional.ofNullable(lookup).orElseGet(() -> {
			lookup = new HashMap<String, Object>();
			return lookup;
		}).clear();
	}
	
}
