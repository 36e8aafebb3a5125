package com.gf.i18n.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Request to delete a key of a bundle in every locale
 */
@Data
@Accessors(chain = true)
public class ResourceItemDeleteRequest {
	/**
	 * There is no locale field, so one request covers the key in every locale.
	 */
	private String bundle;
	private String key;
}
