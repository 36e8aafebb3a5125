package com.gf.i18n.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Template text of a name in a locale
 */
@Data
@Accessors(chain = true)
public class TemplateData {
	private String locale;
	private String name;
	/**
	 * This is the text itself, which getTemplateData returns without the wrapper.
	 */
	private String data;
}
