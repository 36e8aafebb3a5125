package com.gf.i18n.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Value of a key of a bundle in a locale
 */
@Data
@Accessors(chain = true)
public class ResourceItemData {
	/**
	 * The tests expect listFields to give these four names in this order.
	 */
	private String locale;
	private String bundle;
	private String key;
	private String value;
}
