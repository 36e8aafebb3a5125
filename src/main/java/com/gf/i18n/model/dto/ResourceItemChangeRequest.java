package com.gf.i18n.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Request to create or change the value of a key of a bundle in a locale
 */
@Data
@Accessors(chain = true)
public class ResourceItemChangeRequest {
	/**
	 * The locale is written with an underscore, like fi_FI, not a language tag.
	 */
	private String locale;
	private String bundle;
	private String key;
	private String value;
}
