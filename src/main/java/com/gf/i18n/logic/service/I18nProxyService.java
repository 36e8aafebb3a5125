package com.gf.i18n.logic.service;

import com.gf.i18n.model.dto.ResourceItemChangeRequest;
import com.gf.i18n.model.dto.ResourceItemData;
import com.gf.i18n.model.dto.ResourceItemDeleteRequest;
import com.gf.i18n.proxy.BundleProxy;
import com.gf.i18n.proxy.ResourceBundleProxy;
import com.gf.logic.cache.CacheHelper;
import com.gf.util.logic.exception.GenericException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

@Service
@Validated
/**
 * Proxy for managing I18n application description
 * 
 *
 */
public class I18nProxyService {

	/**
	 * A label must split into exactly a bundle and a key.
	 */
	private static final int REQUIRED_ELEMENTS = 2;

	private BundleProxy bundleProxy;
	private CacheHelper cache;
	private ResourceBundleProxy resourceBundleProxy;

	/**
	 * Create a new item in the resource bundle
	 * 
	 * @param pLocale Item locale
	 * @param pBundle Item bundle
	 * @param pKey New key
	 * @param pValue New value
	 * @return Stored object
	 */
	public ResourceItemData createResource(String pLocale, String pBundle, String pKey, String pValue) {
		ResourceItemChangeRequest resourceItemChangeRequest = new ResourceItemChangeRequest()
				.setKey(pKey)
				.setLocale(pLocale)
				.setBundle(pBundle)
				.setValue(pValue);
		// Uses createOrReplace, so an existing key in the same bundle and locale is overwritten
		// instead of rejected.
		return resourceBundleProxy.createOrReplace(resourceItemChangeRequest);
	}
	
	/**
	 * Get the value of a key in the I18n.
	 * 
	 * @param pLocale Locale to check the value
	 * @param pKey Key to look up
	 * @return Value associated to the key
	 */
	public String getString(String pLocale, String pKey) {
		// Cache entries are keyed as "key:locale", e.g. "title:en_US"; the remote call runs only
		// when that entry is absent.
		return cache.getValue(pKey + ":" + pLocale, String.class, () -> bundleProxy.getString(pLocale, pKey));
	}
	
	public void removeResource(String pLabel) {
		// The argument is a regex, so the dot is escaped; "menu.title" gives bundle "menu" and key
		// "title", while "a.b.c" or "title" is rejected.
		String[] elements = pLabel.split("\\.");
		if(elements.length != REQUIRED_ELEMENTS) {
			throw new GenericException("LEVEL LABEL: " + pLabel);
		}
		// The delete request carries no locale, only bundle and key.
		resourceBundleProxy.deleteResource(
				new ResourceItemDeleteRequest()
				.setBundle(elements[0])
				.setKey(elements[1])
				);
	}

	/**
	 * Dependencies are injected by setters, so the service is unusable until all three are set.
	 */
	@Autowired
	public void setBundleProxy(BundleProxy pBundleProxy) {
		bundleProxy = pBundleProxy;
	}
	
	@Autowired
	public void setCache(CacheHelper pCache) {
		this.cache = pCache;
	}
	
	@Autowired
	public void setResourceBundleProxy(ResourceBundleProxy pResourceBundleProxy) {
		resourceBundleProxy = pResourceBundleProxy;
	}
}
