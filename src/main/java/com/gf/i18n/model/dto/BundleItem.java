package com.gf.i18n.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Key and value of a bundle
 */
@Data
@Accessors(chain = true)
public class BundleItem {
	/**
	 * The key may itself hold dots, as in menu.open.
	 */
	private String bundle;
	private String key;
	private String value;
}
